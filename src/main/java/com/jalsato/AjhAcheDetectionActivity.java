/*
 * Shows an in-progress screen while the chair runs an ache check, then opens the result screen.
 * onCreate starts a looping dot animation and sends the command that begins the check. Each device
 * state reply then records a graded reading into ints for the reported area. Once the chair
 * reports the check as not running and finished, pain and tired counts derived from ints go as
 * extras to AjhAcheDetectionResultActivity, and this screen closes. The power icon follows the
 * shared chair state on resume and on device close, and tapping it sends a power command.
 */
package com.jalsato;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.melrirex.ble530a730.bean.MassageArmchair530;
import com.melrirex.ble530a730.ble.BleTransferController530;
import com.melrirex.ble530a730.utils.DataUtil530;

public class AjhAcheDetectionActivity extends AjhMyBaseActivity implements View.OnClickListener {
    private ImageView iv_back_big;
    private ImageView iv_power;
    private ImageView iv_power_big;
    private ImageView iv_favorite;
    private TextView tv_checking;
    private TextView tv_dots;
    /**
     * Created once in onCreate and driving the dots; onDestroy removes its listeners and cancels
     * it so updates stop reaching tv_dots.
     */
    private ValueAnimator valueAnimator;
    String TAG = "AjhAcheDetectionActivity";

    private boolean acheCheckFinish;
    private boolean bodyCheckFinish;

    //疼痛疲劳的点数
    private int[] ints = new int[6];
    //计时器的文本
    private String[] scoreText = new String[]{"   ", ".  ", ". . ", ". . ."};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ajh_ache_detection);

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getString(R.string.ajh_ache_detection_title));

        ImageView iv_favorite = findViewById(R.id.iv_favorite);
        iv_favorite.setVisibility(View.GONE);

        iv_back_big = findViewById(R.id.iv_back_big);
        iv_back_big.setOnClickListener(this);

        iv_power = (ImageView) findViewById(R.id.iv_power);
        iv_power.setOnClickListener(this);

        tv_checking = findViewById(R.id.tv_checking);
        tv_dots = findViewById(R.id.tv_dots);

        if (valueAnimator == null) {
            // Counts 0 to 4 over 2 seconds and repeats forever. The value indexes scoreText modulo
            // its length of 4, so 0 shows blank, 2 shows ". . ", and 4 wraps back to blank.
            valueAnimator = ValueAnimator.ofInt(0, 4).setDuration(2000);
            valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int value = (int) valueAnimator.getAnimatedValue();
                    tv_dots.setText(scoreText[value % scoreText.length]);
                }
            });

        }
        valueAnimator.start();
        ImageView iv_result = findViewById(R.id.iv_result);

        // Starts the check on the chair as soon as the screen is built; readings arrive later
        // through onDevStateReply530.
        BleTransferController530.getInstance().writeNormalCommand("2:");

    }

    @Override
    public void onDevClose530() {
        super.onDevClose530();
        iv_power.setImageResource(R.drawable.ajh_power_off);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Power may have changed while the screen was hidden, so the icon is read back from the
        // shared MassageArmchair530 state on each resume.
        refershUI();
    }

    @Override
    protected void onDestroy() {
        if (valueAnimator != null) {
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
        super.onDestroy();
    }

    private void refershUI() {
        MassageArmchair530 instance2 = MassageArmchair530.getInstance();

        int powerOn = instance2.getPowerOn();
        Log.d(TAG, "onSendReply:powerOn " + powerOn);
        if (iv_power != null) {
            // Any powerOn other than 1, including 0, shows the off icon.
            if (powerOn == 1) {
                iv_power.setImageResource(R.drawable.ajh_power_on);
            } else {
                iv_power.setImageResource(R.drawable.ajh_power_off);
            }
        }
    }

    @Override
    public void onDevStateReply530() {
        super.onDevStateReply530();

        MassageArmchair530 instance = MassageArmchair530.getInstance();
        int acheChecking = instance.getAcheChecking();
        instance.getBodyChecking();

        // The result screen opens only when acheChecking is not 1 and the finish flag is 1.
        // finish() then removes this screen, so going back skips the finished check.
        if (acheChecking != 1) {
            int acheCheckFinish = instance.getAcheCheckFinish();
            if (acheCheckFinish == 1) {
                Intent intent = new Intent(AjhAcheDetectionActivity.this, AjhAcheDetectionResultActivity.class);
                int painNum = DataUtil530.getPainNum(ints);
                int tiredNum = DataUtil530.getTiredNum(ints);
                intent.putExtra("painNum", painNum);
                intent.putExtra("tiredNum", tiredNum);
                startActivity(intent);
                finish();
            }
        }
        // Grades the reading: result 2 becomes 1, result 3 becomes 2, and 1 or any other value
        // becomes 0. For example, result 3 for area 4 stores 2 in ints[3].
        int acheCheckResult = instance.getAcheCheckResult();
        int acheCheckArea = instance.getAcheCheckArea();
        int i = 0;
        switch (acheCheckResult) {
            case 1:

                break;
            case 2:
                i = 1;
                break;
            case 3:
                i = 2;
                break;
            default:
                break;
        }
        // Areas 1 to 6 map to indexes 0 to 5, and any other area leaves the array unchanged. A
        // later reading for the same area overwrites the earlier one.
        switch (acheCheckArea) {
            case 1:
                ints[0] = i;
                break;
            case 2:
                ints[1] = i;
                break;
            case 3:
                ints[2] = i;
                break;
            case 4:
                ints[3] = i;
                break;
            case 5:
                ints[4] = i;
                break;
            case 6:
                ints[5] = i;
                break;
            default:
                break;
        }
    }

    @Override
    public void onSendReply530(String s, String s1) {
        super.onSendReply530(s, s1);
        Log.d(TAG, "onSendReply s: " + s + "s1: " + s1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_big:
                finish();
                break;
            case R.id.iv_power:
                // When the chair is on, this sends the off command and leaves the screen. When it
                // is off, it sends the on command and stays; the icon is not changed here.
                if (MassageArmchair530.getInstance().getPowerOn() == 1) {
                    BleTransferController530.getInstance().writeNormalCommand("28");
                    finish();
                } else {
                    BleTransferController530.getInstance().writeNormalCommand("25");
                }
                break;
            default:
                break;
        }
    }
}
