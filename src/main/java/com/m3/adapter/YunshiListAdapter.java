/*
 * Shows every entry of the shared Yunshi.names array as one mychart row, each with a modify button
 * that opens the edit screen for that name through ModifyClickListener. The array must be set
 * before the list is shown, because getCount reads its length directly.
 */
package com.m3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.m3.util.Yunshi;
import com.m3.yunshi.R;

public final class YunshiListAdapter extends BaseAdapter {
    /**
     * Package-visible so that ModifyClickListener can start activities from it.
     */
    Context context;
    private ViewHolder holder;

    public YunshiListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public final int getCount() {
        return Yunshi.names.length;
    }

    @Override
    public final Object getItem(int i) {
        return Yunshi.names[i];
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        this.holder = new ViewHolder();
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.mychart, null);
        this.holder.title = (TextView) inflate.findViewById(R.id.graphname);
        this.holder.button = (TextView) inflate.findViewById(R.id.modify);
        this.holder.title.setText(Yunshi.names[i]);
        this.holder.button.setOnClickListener(new ModifyClickListener(this, i));
        // The last name gets no modify button; with three names, only rows 0 and 1 show one.
        if (i == Yunshi.names.length - 1) {
            this.holder.button.setVisibility(View.GONE);
        }
        return inflate;
    }
}
