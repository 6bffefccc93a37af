/*
 * Feeds a list or grid with rows that pair a string from the myapparray resource with a drawable
 * from a fixed icon table, matched by position. getCount follows the length of the string array.
 * getView inflates a new imagetext row on each call, fills its icon and label, and returns it.
 */
package com.m3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.m3.yunshi.R;

public final class ImageTextAdapter extends BaseAdapter {
    /**
     * Backgrounds for rows 0, 1 and 2; entry i is drawn beside labels[i].
     */
    private static final int[] icons = {R.drawable.wenxinxi, R.drawable.chajiantishi, R.drawable.help};
    private ImageTextHolder holder;
    private LayoutInflater inflater;
    private String[] labels;

    public ImageTextAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.labels = context.getResources().getStringArray(R.array.myapparray);
    }

    @Override
    public final int getCount() {
        return this.labels.length;
    }

    @Override
    public final Object getItem(int position) {
        return this.labels[position];
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        // The view passed in is not reused, so every call builds a new row and a new holder.
        this.holder = new ImageTextHolder();
        View inflate = this.inflater.inflate(R.layout.imagetext, null);
        this.holder.icon = (ImageView) inflate.findViewById(R.id.icon);
        this.holder.label = (TextView) inflate.findViewById(R.id.iconlabel);
        this.holder.label.setText(this.labels[i]);
        this.holder.icon.setBackgroundResource(icons[i]);
        return inflate;
    }
}
