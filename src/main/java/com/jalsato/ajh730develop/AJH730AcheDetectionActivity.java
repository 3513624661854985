/*
 * Runs a timed ache check on the 730 chair, then opens a result page. initViews registers this
 * activity for device callbacks. onResume sends the check command when AjhUtils.isAjhOpen() is
 * true, and initDatas starts a 220-second countdown that drives the circular progress view. Each
 * device state reply fills areaStates with per-area findings. Once the countdown has finished and
 * a reply reports check state 3, the pain and tiredness counts derived from areaStates go to the
 * result activity and this page closes.
 */
package com.jalsato.ajh730develop;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyphone.widget.CircularProgressView;
import com.melrirex.ble530a730.bean.MassageArmchair730;
import com.melrirex.ble530a730.ble.BleTransferController730;
import com.melrirex.ble530a730.listener.DevDataListener730;
import com.melrirex.ble530a730.utils.DataUtil730;

public class AJH730AcheDetectionActivity extends BaseActivity implements DevDataListener730, View.OnClickListener {

    private static final String TAG = "AJH730AcheDetectionActivity";
    private ImageView mIvBack;
    private TextView mTvTitle;
    private ImageView ivBle;
    private ImageView ivPower;
    private CircularProgressView mProgressView;
    private boolean isCheckOver = false;// 酸痛检测是否完成，检测完成弹出结果页面
    /**
     * Ticks once a second over 220000 ms. onTick touches mProgressView, so the timer must be
     * started only after initViews has found that view.
     */
    private CountDownTimer cdTimer = new CountDownTimer(220000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Elapsed milliseconds divided by 2200 maps the 220-second run onto 0 to 100. For
            // example, 110000 ms left gives (220000 - 110000) / 2200 = 50.
            int i = (int) ((220000 - millisUntilFinished) / 2200);
            mProgressView.setProgress(i);
        }

        @Override
        public void onFinish() {
            // Only arms the jump to the result page; the jump itself waits for the next state
            // reply that reports check state 3.
            isCheckOver = true;
        }
    };
    /**
     * One slot per checked area, filled from checkArea codes 1, 2, 3, 4, 8 and 12 in that order.
     * Each slot holds 0, 1 for checkResult 1, or 2 for checkResult 3.
     */
    private int[] areaStates = new int[6];

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_ajh730_ache);
    }

    @Override
    public void initViews() {
        mIvBack = (ImageView) findViewById(R.id.iv_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        ivBle = (ImageView) findViewById(R.id.iv_ble);
        ivBle.setVisibility(View.GONE);
        ivPower = (ImageView) findViewById(R.id.iv_power);
        mProgressView = (CircularProgressView) findViewById(R.id.progress_ache);
        BleTransferController730.getInstance().registerDevDataListener(this);
        mIvBack.setOnClickListener(this);
        ivPower.setOnClickListener(this);
        showPowerIv();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (AjhUtils.isAjhOpen()) {
            BleTransferController730.getInstance().writeNormalCommand("2<");// 酸痛检测
        }
    }

    /**
     * 切换开关指示图标
     */
    private void showPowerIv() {
        if (AjhUtils.isAjhOpen()) {
            ivPower.setImageResource(R.drawable.ajh_power_on);
        } else {
            ivPower.setImageResource(R.drawable.ajh_power_off);
        }
    }


    @Override
    public void initDatas() {
        mTvTitle.setText("酸痛检测");
        cdTimer.start();
    }


    @Override
    public void onSendReply730(String request, String response) {

    }

    // 主动获取设备状态成功回调
    @Override
    public void onDevStateReply730() {
        MassageArmchair730 massageArmchair = MassageArmchair730.getInstance();

        int checkState = massageArmchair.getAcheCheckState();

        switch (checkState) {
            case 0:

                break;
            case 1:

                break;
            case 3:

                // Clearing the flag before starting the activity keeps a second state 3 reply from
                // opening the result page again.
                if (isCheckOver) { // 检测完成 跳转到结果页面
                    isCheckOver = false;
                    Intent intent = new Intent(AJH730AcheDetectionActivity.this, Ajh730AcheDetectionResultActivity.class);
                    int painNum = DataUtil730.getPainNum(areaStates);
                    int tiredNum = DataUtil730.getTiredNum(areaStates);
                    intent.putExtra("painNum", painNum);
                    intent.putExtra("tiredNum", tiredNum);
                    startActivity(intent);
                    finish();
                }

                break;
        }


        if (checkState != 1 && checkState != 3) {
            int checkResult = massageArmchair.getAcheCheckResult();
            int checkArea = massageArmchair.getAcheCheckArea();
            // Results are recorded for every state except 1 and 3. Any checkResult other than 1 or
            // 3 leaves 0, so a later reply can clear an area that was marked earlier.
            int acheState = 0;
            switch (checkResult) {
                case 1:    // 肌肉疲劳
                    acheState = 1;
                    break;
                case 3:    // 酸痛
                    acheState = 2;
                    break;
            }
            // A newer reply for the same area overwrites the older one, and area codes outside the
            // six listed are ignored. For example, checkResult 3 with checkArea 8 sets
            // areaStates[4] to 2.
            switch (checkArea) {
                case 1:
                    areaStates[0] = acheState;
                    break;
                case 2:
                    areaStates[1] = acheState;
                    break;
                case 3:
                    areaStates[2] = acheState;
                    break;
                case 4:
                    areaStates[3] = acheState;
                    break;
                case 8:
                    areaStates[4] = acheState;
                    break;
                case 12:
                    areaStates[5] = acheState;
                    break;
            }
        }

    }

    // 关闭设备、断电回调
    @Override
    public void onDevClose730() {
        showPowerIv();
    }

    @Override
    public void onClick(View v) {
        // Back sends the exit command before closing. Power sends the close command and leaves
        // when the chair is open; otherwise it sends the exit command and stays.
        switch (v.getId()) {
            case R.id.iv_back:
                BleTransferController730.getInstance().writeNormalCommand("25");// 退出矫正指令
                finish();
                break;
            case R.id.iv_power:
                if (AjhUtils.isAjhOpen()) {
                    BleTransferController730.getInstance().writeNormalCommand("55");// 关闭指令
                    finish();
                } else {
                    BleTransferController730.getInstance().writeNormalCommand("25");// 退出矫正指令
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from running after destruction, and unregistering
        // stops further device callbacks reaching this activity.
        cdTimer.cancel();
        BleTransferController730.getInstance().unRegisterDevDataListener(this);
    }
}
