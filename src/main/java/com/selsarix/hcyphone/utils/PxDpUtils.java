package com.selsarix.hcyphone.utils;

import android.content.Context;

public class PxDpUtils {

    /**
     * px转dp
     */
    public static int px2dip(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + 0.5f);
    }
}
