/*
 * Holds the icon and text views of a single list row in one object.
 */
package com.solsalio.View;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * The views of one ItemListAdapter row; a view missing from the row layout is null.
 */
final class ItemHolder {
	ImageView icon;
	TextView openType;
	TextView name;
	TextView description;
	TextView size;
}
