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
     * month is 0-based. If day is before that month's boundary, the sign is the previous month's.
     * Month 2, day 25 gives "3". Month 0, day 10 gives index -1, which wraps to "12".
     */
    public static final String getSignName(int day, int month) {
        int i = month;
        String str = "12";
        if (day < DAY_BOUNDARIES[month]) {
            i = month - 1;
        }
        if (i >= 0) {
            str = MONTH_NAMES[i];
        }
        return str;
    }

    //加载所有记录的名称，最后一项为修改入口
    public static final void loadRecordNames(Context paramContext) {
        // With a null or empty list, Yunshi.names keeps its previous value.
        List localList = DbUtil.getAllUsers(paramContext);
        if ((localList != null) && (localList.size() > 0)) {
            // One extra slot for the modify entry: 3 users give 4 names, and index 3 is
            // str_modify.
            int i = localList.size() + 1;
            Yunshi.names = new String[i];
            for (int j = 0; j < i - 1; j++) {
                UserInfo nameArray = (UserInfo) localList.get(j);
                Yunshi.names[j] = nameArray.name.toString().trim();
            }
            Yunshi.names[(i - 1)] = paramContext.getString(R.string.str_modify);
        }
    }

    //返回数组 0: 星座占卜语句id (in R.string)
    //1 : 星座图片id(in R.drawable)
    public static final int[] getSignResources(String paramString) {
        // These starting values are used for "12" and any number without a case.
        int i = 2130837613;
        int j = 2131099664;
        // A string that is not a number throws NumberFormatException; getSignName only returns "1"
        // to "12".
        switch (Integer.parseInt(paramString)) {
            default:
                break;
            case 1:
                j = 2131099653;
                i = 2130837614;
                break;
            case 2:
                j = 2131099654;
                i = 2130837615;
                break;
            case 3:
                j = 2131099655;
                i = 2130837616;
                break;
            case 4:
                j = 2131099656;
                i = 2130837617;
                break;
            case 5:
                j = 2131099657;
                i = 2130837618;
                break;
            case 6:
                j = 2131099658;
                i = 2130837619;
                break;
            case 7:
                j = 2131099659;
                i = 2130837620;
                break;
            case 8:
                j = 2131099660;
                i = 2130837621;
                break;
            case 9:
                j = 2131099661;
                i = 2130837622;
                break;
            case 10:
                j = 2131099662;
                i = 2130837611;
                break;
            case 11:
                j = 2131099663;
                i = 2130837612;
        }
        return new int[]{j, i};
    }
}
