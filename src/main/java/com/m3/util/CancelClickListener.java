/*
 * Empty handler for the exit dialog's cancel button; the dialog still closes.
 */
package com.m3.util;

import android.content.DialogInterface;

final class CancelClickListener implements DialogInterface.OnClickListener {
    CancelClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
    }
}
