/*
 * Shows a one-time prompt screen. Tapping its image clears the "oneWrite" preference, opens
 * FtjVisceraIdentityActivity and closes the prompt.
 */
package com.selsarix.hcyandroid.tabbar.home_jczs;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.lorvanix.ky3h.R;
import com.tordador.activity.FtjVisceraIdentityActivity;
import com.selsarix.android.hcy.AbstractBaseActivity;
import com.selsarix.android.hcy.view.TitleBarView;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;

public class OneWriteActivity extends AbstractBaseActivity implements View.OnClickListener {
    private ImageView img_wirte;

    @Override
    protected void setContentView() {
        setContentView(R.layout.layout_one_write);
    }

    @Override
    protected void initViews() {
        TitleBarView titleBar = new TitleBarView();
        titleBar.init(this, getString(R.string.one_write_title), titleBar, 1);
        img_wirte = (ImageView) findViewById(R.id.img_wirte);
        img_wirte.setOnClickListener(this);

    }


    @Override
    protected void initDatas() {

    }

    @Override
    public void onClick(View v) {
        // The value is stored as the string "false" rather than a boolean, so code that reads the
        // "oneWrite" key must compare strings.
        SharedPreferenceUtil.saveString("oneWrite", "false");
        Intent intent = new Intent(this, FtjVisceraIdentityActivity.class);
        startActivity(intent);
        // Finishing removes the prompt from the back stack, so pressing back on the next screen
        // skips it.
        finish();
    }


}
