/*
 * Supplies the blood sugar guide with its flag key, title and text, and names
 * FtjBloodSugarCheckActivity as the page opened after the button is pressed.
 */
package com.selsarix.hcyandroid.tabbar.sicknesscheck;

import com.lorvanix.ky3h.R;
import com.tordador.activity.FtjBloodSugarCheckActivity;

/**
 * 血糖录入的首次使用引导：看完后打开血糖录入。
 */
public class BloodSugarUseFirstActivity extends MeasureGuideActivity {

    @Override
    protected String getFlagKey() {
        return "BloodSugar";
    }

    @Override
    protected int getTitleId() {
        return R.string.guide_sugar_title;
    }

    @Override
    protected int getGuideTextId() {
        return R.string.guide_sugar_text;
    }

    @Override
    protected Class<?> getCheckActivity() {
        // The target is a non-null class in another package, so the button reads "start" and
        // launches that page.
        return FtjBloodSugarCheckActivity.class;
    }
}
