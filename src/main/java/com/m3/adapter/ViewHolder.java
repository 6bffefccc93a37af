/*
 * Holds the title and modify-button views of one mychart row.
 */
package com.m3.adapter;

import android.widget.TextView;

final class ViewHolder {
    TextView button;
    TextView title;

    ViewHolder() {
    }
}
