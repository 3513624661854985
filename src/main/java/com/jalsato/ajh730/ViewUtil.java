/*
 * Converts dp to pixels, rounding to the nearest: 10 dp at density 2.75 gives 27.5 + 0.5, which is
 * cut to 28.
 */
package com.jalsato.ajh730;

import android.content.res.Resources;

public class ViewUtil {

    /**
     * dp转px，按系统屏幕密度
     */
    public static int dip2px(int dp) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
