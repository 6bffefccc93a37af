/*
 * Keeps the edit screen's sign summary text and sign image in step with its date picker. Each date
 * change recomputes the sign and sets both views. Unlike NewDateChangedListener, it stores no date
 * on its owner.
 */
package com.m3.yunshi;

import android.widget.DatePicker;
import android.widget.TextView;

/**
 * 修改日期 changed listener
 */
final class ModifyDateChangedListener implements DatePicker.OnDateChangedListener {
    private final TextView summaryText;
    private final TextView iconView;
    private final ModifyYunShi owner;

    ModifyDateChangedListener(ModifyYunShi owner, TextView summaryText, TextView iconView) {
        this.owner = owner;
        this.summaryText = summaryText;
        this.iconView = iconView;
    }

    @Override
    public final void onDateChanged(DatePicker paramDatePicker, int y, int m, int d) {
        // m is the picker's zero-based month, which is the index getSignName expects. The year
        // plays no part in the sign.
        String constellation = ConstellationUtil.getSignName(d, m);
        int[] sign = ConstellationUtil.getSignResources(constellation);
        this.summaryText.setText(sign[0]);
        this.iconView.setBackgroundResource(sign[1]);
    }
}
