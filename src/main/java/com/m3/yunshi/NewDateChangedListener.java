/*
 * On each date change in the new-record screen, this listener shows the sign summary and image for
 * the picked date. It also copies the year, zero-based month and day onto the NewYunShi owner.
 */
package com.m3.yunshi;

import android.widget.DatePicker;
import android.widget.TextView;

/**
 * 日期改变listener
 */
final class NewDateChangedListener implements DatePicker.OnDateChangedListener {
    private final TextView summaryText;
    private final TextView iconView;
    private final NewYunShi owner;

    NewDateChangedListener(NewYunShi owner, TextView summaryText, TextView iconView) {
        this.owner = owner;
        this.summaryText = summaryText;
        this.iconView = iconView;
    }

    @Override
    public final void onDateChanged(DatePicker paramDatePicker, int y, int m, int d) {
        String constellation = ConstellationUtil.getSignName(d, m);
        int[] sign = ConstellationUtil.getSignResources(constellation);
        this.summaryText.setText(sign[0]);
        this.iconView.setBackgroundResource(sign[1]);
        // SaveNewListener builds the birthday and sign from these three fields, so they must
        // follow the picker. The month is kept zero-based.
        this.owner.year = y;
        this.owner.dayOfMonth = d;
        this.owner.month = m;
    }
}
