/*
 * The parent's list, where each item is a code that textOf turns into a string resource; only XL,
 * XYa and XT have text of their own.
 */
package com.selsarix.hcyphone.adapter;

import android.content.Context;

import com.lorvanix.ky3h.R;

/**
 * 体征检测页的保健监测提示列表。数据是检测项目的编号（XL 心率、XYa 血压、XT 血糖），每行显示该项目的监测建议。
 */
public class HealthMonitorSuggestAdapter extends HealthDetectionSuggestAdapter {

    public HealthMonitorSuggestAdapter(Context context) {
        super(context);
    }

    @Override
    protected String textOf(String code) {
        // The match is exact and case-sensitive, e.g. "XYA" is not "XYa"; any other code shows as
        // the code itself.
        switch (code) {
            case "XL":
                return context.getString(R.string.measure_suggest_xl);
            case "XYa":
                return context.getString(R.string.measure_suggest_xya);
            case "XT":
                return context.getString(R.string.measure_suggest_xt);
            default:
                return code;
        }
    }
}
