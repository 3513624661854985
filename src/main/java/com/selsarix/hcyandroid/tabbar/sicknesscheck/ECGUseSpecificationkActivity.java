/*
 * Reuses the ECG guide's key, title and text with no check page, so its button only records the
 * flag and closes.
 */
package com.selsarix.hcyandroid.tabbar.sicknesscheck;

import com.lorvanix.ky3h.R;

/**
 * 心电检测页中的使用说明。
 */
public class ECGUseSpecificationkActivity extends MeasureGuideActivity {

    @Override
    protected String getFlagKey() {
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
        // Null gives the "known" button label and means no page is launched.
        return null;
    }
}
