/*
 * Screen helpers that convert dp to pixels with the system display density and recognise tablets
 * by the configured screen size class.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

/**
 * 界面尺寸工具类
 */
public class UIUtils {

    public static int dp2px(float dp) {
        // At density 1.5, 3 dp is 4.5 and rounds to 5 px.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Large and extra-large screens count as tablets. */
    public static boolean isTablet(Context context) {
        int size = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }
}
