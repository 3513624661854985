/*
 * Lets the user choose between the 530 screen (AjhMassageMainActivity) and the 730 screen
 * (AJH730MainActivity). Each choice starts its screen, finishes this one so back does not return
 * here, and swaps the default animation for a fade.
 */
package com.jalsato.ajh730develop;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.BaseActivity;
import com.jalsato.AjhMassageMainActivity;

public class AJHSelectActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mIvBack;
    private TextView mTvTitle;
    private LinearLayout mBtKangMei530;
    private LinearLayout mBtAojiahua730;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ajh_select);
    }

    @Override
    public void initViews() {
        mIvBack = findViewById(R.id.iv_main_left);
        mTvTitle = findViewById(R.id.tv_title);

        mBtKangMei530 = findViewById(R.id.ll_530);
        mBtAojiahua730 = findViewById(R.id.ll_730);

        mIvBack.setOnClickListener(this);
        mBtKangMei530.setOnClickListener(this);
        mBtAojiahua730.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
        mTvTitle.setText(getResources().getString(R.string.ajh_select));
    }

    @Override
    public void onClick(View v) {
        // The back icon finishes this screen; each tile opens its own chair screen.
        switch (v.getId()) {
            case R.id.iv_main_left:
                finish();
                break;
            case R.id.ll_530:
                toBreak530();
                break;
            case R.id.ll_730:
                toBreak730();
                break;
        }
    }

    private void toBreak730() {
        startActivity(new Intent(this, AJH730MainActivity.class));
        finish();
        // Called right after startActivity and finish, so the fade replaces the default transition
        // for this switch.
        AJHSelectActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    private void toBreak530() {
        startActivity(new Intent(this, AjhMassageMainActivity.class));
        finish();
        AJHSelectActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
