/*
 * Holds the icon and label views of one imagetext row.
 */
package com.m3.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ImageTextHolder {
    ImageView icon;
    TextView label;

    ImageTextHolder() {
    }
}
