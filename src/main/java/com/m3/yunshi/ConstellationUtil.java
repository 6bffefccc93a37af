/*
 * Works out a person's star sign from a birth day and a zero-based month, and turns that sign into
 * the resource ids used to show it. getSignName returns a sign number as a string from "1" to
 * "12". getSignResources maps that string to a summary string id and a sign image id. The date and
 * save listeners call getSignName first, then either show its result through getSignResources or
 * store it on a UserInfo. loadRecordNames separately fills the shared Yunshi.names array from the
 * stored records.
 */
package com.m3.yunshi;

import android.content.Context;

import com.m3.util.DbUtil;
import com.m3.util.UserInfo;
import com.m3.util.Yunshi;

import java.util.List;

/**
 * 判断是什么星座
 */
public final class ConstellationUtil {
    //月分
    private static final String[] MONTH_NAMES = new String[]{
            "1", "2", "3", "4", "5", "6", "7", "8", "9", "10", "11", "12"
    };
    //每月的星座交接天数
    private static final int[] DAY_BOUNDARIES = new int[]{
            20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22};

    /**
     * Month is zero-based, as DatePicker gives it, and must lie in 0..11 because it indexes
     * DAY_BOUNDARIES. The result is the sign that starts in that month, or in the month before it
     * when the day falls before that month's boundary.
     */
    public static final String getSignName(int day, int month) {
        int i = month;
        String str = "12";
        // Before the boundary day the sign still belongs to the previous month. For example, day
        // 15 with month 2 (March) gives 15 < 21, so i becomes 1 and the result is "2" (pisces).
        if (day < DAY_BOUNDARIES[month]) {
            i = month - 1;
        }
        // Only January before the 20th makes i equal to -1, and then the default "12" (capricorn)
        // stays. Day 25 with month 0 gives 25 >= 20, so the result is "1" (aquarius).
        if (i >= 0) {
            str = MONTH_NAMES[i];
        }
        return str;
    }

    //加载所有记录的名称，最后一项为修改入口
    public static final void loadRecordNames(Context paramContext) {
        // A null or empty list leaves Yunshi.names exactly as it was.
        List localList = DbUtil.getAllUsers(paramContext);
        if ((localList != null) && (localList.size() > 0)) {
            // One slot more than the records, for the modify entry. Two users give an array of
            // length 3 with the modify label at index 2.
            int i = localList.size() + 1;
            Yunshi.names = new String[i];
            for (int j = 0; j < i - 1; j++) {
                UserInfo user = (UserInfo) localList.get(j);
                Yunshi.names[j] = user.name.trim();
            }
            Yunshi.names[(i - 1)] = paramContext.getString(R.string.str_modify);
        }
    }

    //返回数组 0: 星座占卜语句id (in R.string)
    //1 : 星座图片id(in R.drawable)
    public static final int[] getSignResources(String paramString) {
        int icon = R.drawable.sign_capricorn;
        int summary = R.string.sum_capricorn;
        // A non-numeric string makes parseInt throw NumberFormatException.
        switch (Integer.parseInt(paramString)) {
            // "12" and any number outside 1..11 land here, keeping the capricorn values set above.
            default:
                break;
            case 1:
                summary = R.string.sum_aquarius;
                icon = R.drawable.sign_aquarius;
                break;
            case 2:
                summary = R.string.sum_pisces;
                icon = R.drawable.sign_pisces;
                break;
            case 3:
                summary = R.string.sum_aries;
                icon = R.drawable.sign_aries;
                break;
            case 4:
                summary = R.string.sum_taurus;
                icon = R.drawable.sign_taurus;
                break;
            case 5:
                summary = R.string.sum_gemini;
                icon = R.drawable.sign_gemini;
                break;
            case 6:
                summary = R.string.sum_cancer;
                icon = R.drawable.sign_cancer;
                break;
            case 7:
                summary = R.string.sum_leo;
                icon = R.drawable.sign_leo;
                break;
            case 8:
                summary = R.string.sum_virgo;
                icon = R.drawable.sign_virgo;
                break;
            case 9:
                summary = R.string.sum_libra;
                icon = R.drawable.sign_libra;
                break;
            case 10:
                summary = R.string.sum_scorpio;
                icon = R.drawable.sign_scorpio;
                break;
            case 11:
                summary = R.string.sum_sagittarius;
                icon = R.drawable.sign_sagittarius;
        }
        return new int[]{summary, icon};
    }
}
