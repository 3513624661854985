/*
 * Shows the result of an ache and fatigue check. Two levels come in as intent extras, and each one
 * colours a three-segment bar and sets a matching level label. The power icon follows the chair's
 * massage mode through AjhUtils.isAjhOpen each time the activity resumes, and it switches to off
 * when the device-close callback fires. Clicks either go back, send a BLE power command, or store
 * a start time and move on to the automatic massage screen.
 */
package com.jalsato.ajh730develop;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.util.IntentConfigUtils;
import com.melrirex.ble530a730.ble.BleTransferController730;
import com.melrirex.ble530a730.listener.DevDataListener730;

/**
 * The activity implements DevDataListener730 to receive device callbacks, but only onDevClose730
 * does anything here.
 */
public class Ajh730AcheDetectionResultActivity extends BaseActivity implements View.OnClickListener, DevDataListener730 {


    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ajh_ache_detection_result);
    }


    @SuppressLint("WrongConstant")
    @Override
    public void initDatas() {
        Intent intent = getIntent();
        // A missing extra defaults to 1. Any value other than 2 or 3 (for example 0 or 4) goes to
        // the same lowest-level branch as 1.
        int painNum = intent.getIntExtra("painNum", 1);
        int tiredNum = intent.getIntExtra("tiredNum", 1);

        ((TextView) findViewById(R.id.tv_start_massage)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_title)).setText("一推");


        ((ImageView) findViewById(R.id.iv_favorite)).setVisibility(View.GONE);
        iv_back_big = (ImageView) findViewById(R.id.iv_back_big);
        iv_back_big.setOnClickListener(this);

        iv_power = (ImageView) findViewById(R.id.iv_power);
        iv_power.setOnClickListener(this);

        tv_tired_1 = (TextView) findViewById(R.id.tv_tired_1);
        tv_tired_2 = (TextView) findViewById(R.id.tv_tired_2);
        tv_tired_3 = (TextView) findViewById(R.id.tv_tired_3);

        tv_ache_1 = (TextView) findViewById(R.id.tv_ache_1);
        tv_ache_2 = (TextView) findViewById(R.id.tv_ache_2);
        tv_ache_3 = (TextView) findViewById(R.id.tv_ache_3);

        tv_ache_level = (TextView) findViewById(R.id.tv_ache_level);
        tv_tried_level = (TextView) findViewById(R.id.tv_tried_level);

        // The segments fill from left to right. Level 1 colours segment 1, level 2 also colours
        // segment 2, and level 3 colours all three. The label takes the text and colour of the
        // highest filled segment.
        if (tiredNum == 2) {
            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable1.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // The radii come in pairs for top-left, top-right, bottom-right and bottom-left. The
            // very large value rounds the left end as far as the view's size allows, and the right
            // side stays square so it meets segment 2.
            gradientDrawable1.setCornerRadii(new float[]{2.13109987E9F, 2.13109987E9F, 0.0F, 0.0F, 0.0F, 0.0F, 2.13109987E9F, 2.13109987E9F});
            gradientDrawable1.setColor(Color.parseColor("#ffd3f1bb"));
            tv_tired_1.setBackground(gradientDrawable1);
            // The middle segment gets a flat colour with no rounding, because both of its sides
            // touch other segments.
            tv_tired_2.setBackgroundColor(Color.parseColor("#fffee7b9"));
            tv_tried_level.setText("中度");
            tv_tried_level.setTextColor(Color.parseColor("#fffee7b9"));
        } else if (tiredNum == 3) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            // This is the mirror of the left-end array: only top-right and bottom-right are
            // rounded, which gives segment 3 a rounded right end.
            gradientDrawable.setCornerRadii(new float[]{0.0F, 0.0F, 2.13109987E9F, 2.13109987E9F, 2.13109987E9F, 2.13109987E9F, 0.0F, 0.0F});
            gradientDrawable.setColor(Color.parseColor("#fffcc6b8"));
            tv_tired_3.setBackground(gradientDrawable);

            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable1.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable1.setCornerRadii(new float[]{2.13109987E9F, 2.13109987E9F, 0.0F, 0.0F, 0.0F, 0.0F, 2.13109987E9F, 2.13109987E9F});
            gradientDrawable1.setColor(Color.parseColor("#ffd3f1bb"));
            tv_tired_1.setBackground(gradientDrawable1);
            tv_tired_2.setBackgroundColor(Color.parseColor("#fffee7b9"));
            tv_tried_level.setText("重度");
            tv_tried_level.setTextColor(Color.parseColor("#fffcc6b8"));

        } else {
            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable1.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable1.setCornerRadii(new float[]{2.13109987E9F, 2.13109987E9F, 0.0F, 0.0F, 0.0F, 0.0F, 2.13109987E9F, 2.13109987E9F});
            gradientDrawable1.setColor(Color.parseColor("#ffd3f1bb"));
            tv_tired_1.setBackground(gradientDrawable1);
            tv_tried_level.setText("轻度");
            tv_tried_level.setTextColor(Color.parseColor("#ffd3f1bb"));
        }

        // The pain bar uses the same fill and colour scheme as the fatigue bar, drawn on the
        // tv_ache views.
        if (painNum == 2) {
            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable1.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable1.setCornerRadii(new float[]{2.13109987E9F, 2.13109987E9F, 0.0F, 0.0F, 0.0F, 0.0F, 2.13109987E9F, 2.13109987E9F});
            gradientDrawable1.setColor(Color.parseColor("#ffd3f1bb"));
            tv_ache_1.setBackground(gradientDrawable1);
            tv_ache_2.setBackgroundColor(Color.parseColor("#fffee7b9"));
            tv_ache_level.setText("中度");
            tv_ache_level.setTextColor(Color.parseColor("#fffee7b9"));
        } else if (painNum == 3) {
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable.setCornerRadii(new float[]{2.13109987E9F, 2.13109987E9F, 0.0F, 0.0F, 0.0F, 0.0F, 2.13109987E9F, 2.13109987E9F});
            gradientDrawable.setColor(Color.parseColor("#ffd3f1bb"));
            tv_ache_1.setBackground(gradientDrawable);
            tv_ache_2.setBackgroundColor(Color.parseColor("#fffee7b9"));


            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable1.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable1.setCornerRadii(new float[]{0.0F, 0.0F, 2.13109987E9F, 2.13109987E9F, 2.13109987E9F, 2.13109987E9F, 0.0F, 0.0F});
            gradientDrawable1.setColor(Color.parseColor("#fffcc6b8"));
            tv_ache_3.setBackground(gradientDrawable1);

            tv_ache_level.setText("重度");
            tv_ache_level.setTextColor(Color.parseColor("#fffcc6b8"));

        } else {
            GradientDrawable gradientDrawable1 = new GradientDrawable();
            gradientDrawable1.setShape(GradientDrawable.RECTANGLE);
            gradientDrawable1.setGradientType(GradientDrawable.LINEAR_GRADIENT);
            gradientDrawable1.setCornerRadii(new float[]{2.13109987E9F, 2.13109987E9F, 0.0F, 0.0F, 0.0F, 0.0F, 2.13109987E9F, 2.13109987E9F});
            gradientDrawable1.setColor(Color.parseColor("#ffd3f1bb"));
            tv_ache_1.setBackground(gradientDrawable1);
            tv_ache_level.setText("轻度");
            tv_ache_level.setTextColor(Color.parseColor("#ffd3f1bb"));
        }
    }

    @Override
    public void onSendReply730(String oriDevState, String devState) {

    }

    @Override
    public void onDevStateReply730() {

    }

    @Override
    public void onDevClose730() {
        // Once the device reports it has closed, the icon shows off without checking the massage
        // mode.
        iv_power.setImageResource(R.drawable.ajh_power_off);
    }

    /**
     * These views are bound in initDatas, and the callbacks and click handlers use them
     * afterwards.
     */
    private ImageView iv_back_big, iv_power, iv_power_big;
    private TextView tv_tired_1, tv_tired_2, tv_tired_3, tv_ache_1, tv_ache_2, tv_ache_3, tv_ache_level, tv_tried_level;

    @Override
    public void initViews() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the mode on every resume, so the icon also catches changes made on other
        // screens.
        refershUI();
    }

    private void refershUI() {
        // If onResume runs before initDatas has bound iv_power, this check skips the refresh
        // instead of throwing.
        if (iv_power != null) {
            if (AjhUtils.isAjhOpen()) {
                iv_power.setImageResource(R.drawable.ajh_power_on);
            } else {
                iv_power.setImageResource(R.drawable.ajh_power_off);
            }
        }

    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {


            case R.id.iv_back_big:
                finish();
                break;
            case R.id.iv_power:
                // The current mode decides which command to send. Mode 1 to 14 counts as on, so
                // the tap sends the off command.
                if (AjhUtils.isAjhOpen()) {
                    //关机
                    BleTransferController730.getInstance().writeNormalCommand("55");

                    // The screen closes after powering off. After powering on it stays open, and
                    // the icon is left unchanged until refershUI or a device callback updates it.
                    finish();

                } else {
                    //开机
                    BleTransferController730.getInstance().writeNormalCommand("25");

                }

                break;

            case R.id.tv_start_massage:
                // The start time is stored before the next screen launches, so it is already saved
                // when AJH730AutoActivity starts.
                SpUtils.put(Ajh730AcheDetectionResultActivity.this, "massageEffectStartTime", System.currentTimeMillis());
                intent = new Intent(Ajh730AcheDetectionResultActivity.this, AJH730AutoActivity.class);
                intent.putExtra(IntentConfigUtils.AJH730Title, "酸痛推拿1");
                startActivity(intent);
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                // Finishing here means Back from the massage screen skips this result screen.
                finish();
                break;
        }
    }
}
