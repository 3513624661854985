/*
 * Reuses the blood pressure guide's key, title and text, but with no check page, so its button
 * only records the flag and closes.
 */
package com.selsarix.hcyandroid.tabbar.sicknesscheck;

import com.lorvanix.ky3h.R;

/**
 * 血压检测页中的使用说明。
 */
public class BloodPressureUseSpecificationActivity extends MeasureGuideActivity {

    @Override
    protected String getFlagKey() {
        return "BloodPressure";
    }

    @Override
    protected int getTitleId() {
        return R.string.guide_bp_title;
    }

    @Override
    protected int getGuideTextId() {
        return R.string.guide_bp_text;
    }

    @Override
    protected Class<?> getCheckActivity() {
        // Null switches the button to the "known" label and skips launching anything.
        return null;
    }
}
