/*
 * Supplies the breath-check guide with its flag key, title and text, and names BreathActivity as
 * the page opened when the guide's button is pressed.
 */
package com.selsarix.hcyandroid.tabbar.home.vitalsign;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.tabbar.sicknesscheck.MeasureGuideActivity;

/**
 * 呼吸检测的首次使用引导：看完后打开呼吸检测。
 */
public class BreathUseFirstActivity extends MeasureGuideActivity {

    @Override
    protected String getFlagKey() {
        // MeasureGuideActivity stores "0" under this key when the button is pressed.
        return "Breath";
    }

    @Override
    protected int getTitleId() {
        return R.string.guide_breath_title;
    }

    @Override
    protected int getGuideTextId() {
        return R.string.guide_breath_text;
    }

    @Override
    protected Class<?> getCheckActivity() {
        return BreathActivity.class;
    }
}
