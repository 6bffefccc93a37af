/*
 * Opens ModifyYunShi for one list row, passing the name at that row's position in Yunshi.names as
 * the "username" extra.
 */
package com.m3.adapter;

import android.content.Intent;
import android.view.View;

import com.m3.util.Yunshi;
import com.m3.yunshi.ModifyYunShi;

final class ModifyClickListener implements View.OnClickListener {
    final YunshiListAdapter adapter;
    private final int position;

    ModifyClickListener(YunshiListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent();
        intent.putExtra("username", Yunshi.names[this.position]);
        // If a ModifyYunShi already sits in the task, the activities above it are closed instead
        // of a second copy being stacked on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this.adapter.context, ModifyYunShi.class);
        this.adapter.context.startActivity(intent);
    }
}
