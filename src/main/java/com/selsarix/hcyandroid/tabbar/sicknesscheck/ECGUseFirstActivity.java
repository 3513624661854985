/*
 * Supplies the ECG guide with its flag key, title and text, and names ECGCheckActivity as the page
 * opened after the button is pressed.
 */
package com.selsarix.hcyandroid.tabbar.sicknesscheck;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.tabbar.sicknesscheckecg.ECGCheckActivity;

/**
 * 心电检测的首次使用引导：看完后打开心电检测。
 */
public class ECGUseFirstActivity extends MeasureGuideActivity {

    @Override
    protected String getFlagKey() {
        // ECGUseSpecificationkActivity uses the same key, so pressing the button on either page
        // sets one shared flag.
        return "ECG";
    }

    @Override
    protected int getTitleId() {
        return R.string.guide_ecg_title;
    }

    @Override
    protected int getGuideTextId() {
        return R.string.guide_ecg_text;
    }

    @Override
    protected Class<?> getCheckActivity() {
        return ECGCheckActivity.class;
    }
}
