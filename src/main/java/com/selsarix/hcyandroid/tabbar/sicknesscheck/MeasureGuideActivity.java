/*
 * Subclasses supply four values: flag key, title, text and an optional target page. initViews uses
 * the title and text, and picks the button label according to whether a target exists. The button
 * click stores the flag, launches the target when there is one, and finishes this page.
 */
package com.selsarix.hcyandroid.tabbar.sicknesscheck;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;

/**
 * 检测的使用说明页（首次使用引导 *UseFirst* 和检测页里的使用说明 *UseSpecification*）。
 * 看过说明后按下按钮即记下"已看过"（SharedPreferenceUtil 中该检测的键存 "0"，体征检测页据此直接打开检测页），
 * 首次使用引导接着打开检测页。
 */
public abstract class MeasureGuideActivity extends BaseActivity implements View.OnClickListener {

    /** SharedPreferenceUtil 中该检测的键（ECG、BloodPressure、BloodSugar、SPO2H、Breath） */
    protected abstract String getFlagKey();

    protected abstract int getTitleId();

    protected abstract int getGuideTextId();

    /** 看完说明后打开的检测页；只看说明时为 null */
    protected abstract Class<?> getCheckActivity();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_measure_guide);
    }

    @Override
    public void initViews() {
        TitleBarView titleBarView = new TitleBarView();
        titleBarView.init(this, getString(getTitleId()), titleBarView, 1);
        ((TextView) findViewById(R.id.tv_guide_text)).setText(getGuideTextId());
        TextView start = (TextView) findViewById(R.id.tv_guide_start);
        // A target page gives the "start" label; null gives the "known" label for instruction-only
        // pages.
        start.setText(getCheckActivity() != null ? R.string.measure_guide_start : R.string.measure_guide_known);
        start.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_guide_start) {
            // The flag is written before any launch, and it is written whether or not a check page
            // follows.
            SharedPreferenceUtil.saveString(getFlagKey(), "0");
            // getCheckActivity is called again here; the subclasses shown return constants, so
            // this result matches the label chosen in initViews.
            if (getCheckActivity() != null) {
                startActivity(new Intent(this, getCheckActivity()));
            }
            // Finishing in both cases keeps the guide off the back stack, so back from the check
            // page skips it.
            finish();
        }
    }
}
