/*
 * Fills in the four hooks MeasureGuideActivity declares for the blood-oxygen first-use guide: the
 * "SPO2H" flag key, the title and guide text resources, and SPO2HCheckActivity as the check
 * screen.
 */
package com.selsarix.hcyandroid.tabbar.sicknesscheck;

import com.lorvanix.ky3h.R;

/**
 * 血氧检测的首次使用引导：看完后打开血氧检测。
 */
public class SPO2HUseFirstActivity extends MeasureGuideActivity {

    @Override
    protected String getFlagKey() {
        return "SPO2H";
    }

    @Override
    protected int getTitleId() {
        return R.string.guide_spo2h_title;
    }

    @Override
    protected int getGuideTextId() {
        return R.string.guide_spo2h_text;
    }

    @Override
    protected Class<?> getCheckActivity() {
        return SPO2HCheckActivity.class;
    }
}
