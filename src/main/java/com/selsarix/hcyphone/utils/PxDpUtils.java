/*
 * Converts pixels to dp by dividing by the display density and adding 0.5 before truncating, e.g.
 * 50px at density 3 gives 16.67 + 0.5 = 17.17, so 17.
 */
package com.selsarix.hcyphone.utils;

import android.content.Context;

public class PxDpUtils {

    /** Pixels to dp, rounded. */
    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }
}
