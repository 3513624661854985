/*
 * Intro screen for constitution identification: tapping the image records "false" under
 * "oneClick", opens FtjBodyQuestionActivity with a title and category "TZBS", and closes itself.
 */
package com.selsarix.hcyandroid.tabbar.home_jczs;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.AbstractBaseActivity;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;
import com.tordador.activity.FtjBodyQuestionActivity;

/**
 * “一点”介绍页：点一下进入体质辨识问卷（TZBS），之后首页直接进入问卷。
 */
public class OneClockActivity extends AbstractBaseActivity implements View.OnClickListener {
    private ImageView img_click;

    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_one_clock);
    }

    @Override
    protected void initViews() {
        TitleBarView titleBar = new TitleBarView();
        titleBar.init(this, getString(R.string.one_clock_title), titleBar, 1);
        img_click = (ImageView) findViewById(R.id.img_click);
        img_click.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onClick(View v) {
        // The flag is saved before leaving, so it is already stored when the questionnaire starts.
        SharedPreferenceUtil.saveString("oneClick", "false");
        Intent intent = new Intent(this, FtjBodyQuestionActivity.class);
        intent.putExtra("title", getString(R.string.home_physical_identification));
        // The category code tells the questionnaire page which question set to load.
        intent.putExtra("categorySn", "TZBS");
        startActivity(intent);
        // Finishing removes this intro page, so pressing back from the questionnaire does not
        // return to it.
        finish();
    }
}
