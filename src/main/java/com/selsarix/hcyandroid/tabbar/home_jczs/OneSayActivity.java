/*
 * Intro screen for voice identification: tapping the image records "false" under "oneSay", stores
 * 1 under "tagMassage", opens BianShiActivity and closes itself.
 */
package com.selsarix.hcyandroid.tabbar.home_jczs;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.AbstractBaseActivity;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.android.hcy.voicediagnosis.BianShiActivity;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;

/**
 * “一说”介绍页：点一下进入闻音辨识，之后首页直接进入辨识。
 */
public class OneSayActivity extends AbstractBaseActivity implements View.OnClickListener {
    private ImageView img_say;

    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_one_say);
    }

    @Override
    protected void initViews() {
        TitleBarView titleBar = new TitleBarView();
        titleBar.init(this, getString(R.string.one_say_title), titleBar, 1);
        img_say = (ImageView) findViewById(R.id.img_say);
        img_say.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onClick(View v) {
        SharedPreferenceUtil.saveString("oneSay", "false");
        // This value is written to SpUtils, a different store from the "oneSay" flag above, and
        // both are set before BianShiActivity starts.
        SpUtils.put(this, "tagMassage", 1);
        Intent intent = new Intent(this, BianShiActivity.class);
        startActivity(intent);
        // Finishing removes this intro page, so pressing back from BianShiActivity does not return
        // to it.
        finish();
    }
}
