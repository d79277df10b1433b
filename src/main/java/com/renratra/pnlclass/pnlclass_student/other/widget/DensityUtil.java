package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;

/**
 * dp 转 px
 */
public class DensityUtil {

    /**
     * Rounds to the nearest pixel for the screen density of the given context.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds non-negative values: 11dp at density 1.5 is 16.5 +
        // 0.5, which gives 17.
        return (int) (dpValue * scale + 0.5f);
    }
}
