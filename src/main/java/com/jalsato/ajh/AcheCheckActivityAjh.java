/*
 * Shows live body-check and ache-check progress from the massage chair. The start button sends the
 * command "2:" over BLE. Each device state reply triggers onDevStateReply530, which reads the
 * shared MassageArmchair530 instance and rewrites the status labels. Per-area ache levels arrive
 * one area per reply and are kept in ints, so the pain and fatigue indices computed at check
 * completion reflect every area reported so far during this activity's lifetime.
 */
package com.jalsato.ajh;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.jalsato.AjhMyBaseActivity;
import com.melrirex.ble530a730.bean.MassageArmchair530;
import com.melrirex.ble530a730.ble.BleTransferController530;
import com.melrirex.ble530a730.utils.DataUtil530;

public class AcheCheckActivityAjh extends AjhMyBaseActivity {

    private TextView tvState,tvHandState,tvNeck,tvShoulderIn,tvShoulderOut,tvShoulder,tvBack,tvWaist;
    private TextView tvCheckState,tvResult;
    /**
     * One slot per body area, indexed by area code minus 1: neck, inner shoulder, outer shoulder,
     * shoulder blade, back, waist. Slots for areas not yet reported stay 0.
     */
    private int[] ints = new int[6];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ajh_activity_ache_check);
        initView(1);
    }

    public void initView(int type) {
        setTitle("酸痛检测");

        findViewById(R.id.btn_begin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BleTransferController530.getInstance().writeNormalCommand("2:");
            }
        });

        tvState = findViewById(R.id.tv_state);
        tvHandState = findViewById(R.id.tv_hand_state);
        tvNeck = findViewById(R.id.tv_neck);
        tvShoulderIn = findViewById(R.id.tv_shoulder_in);
        tvShoulderOut = findViewById(R.id.tv_shoulder_out);
        tvShoulder = findViewById(R.id.tv_shoulder);
        tvBack = findViewById(R.id.tv_back);
        tvWaist = findViewById(R.id.tv_waist);
        tvCheckState = findViewById(R.id.tv_check_state);
        tvResult = findViewById(R.id.tv_result);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onDevStateReply530() {
        super.onDevStateReply530();
        MassageArmchair530 instance = MassageArmchair530.getInstance();
        // Later setText calls win: shoulder checking replaces the generic checking text, and a
        // posture error below replaces any body-check state.
        if(instance.getBodyChecking() == 1) {
            //体征检测中
            tvState.setText("检测状态：体征检测中");
            if (instance.getShoulderModify() == 1) {
                tvState.setText("检测状态：肩部检测中");
            }
        }else if(instance.getBodyCheckFinish() == 1){
            tvState.setText("检测状态：体征检测完成");
        }

        if(instance.getErrPosture() == 1) {
            tvState.setText("检测状态：坐姿错误");
        }
        tvHandState.setText("手柄状态：" + (instance.getAcheHandShankState() == 1 ? "握住" : "松开"));

        if(instance.getAcheChecking() == 1) {//酸痛检测中
            tvCheckState.setText("酸痛检测状态：检测中");
        }
        // The checking and finished flags are tested independently, so when both are 1 the
        // finished text wins; the indices use whatever levels ints holds at this reply.
        if(instance.getAcheCheckFinish() == 1) {//酸痛检测完成
            tvCheckState.setText("酸痛检测状态：检测完成");

            tvResult.setText("酸痛指数：" + DataUtil530.getPainNum(ints) +
                    "       疲劳指数：" + DataUtil530.getTiredNum(ints));
        }

        int acheCheckResult = instance.getAcheCheckResult();
        int acheCheckArea = instance.getAcheCheckArea();
        // Map the device result code to the displayed level
        int state = 0;
        // Example: result 3 gives level 2, result 2 gives level 1, and any other code, such as 1
        // or 0, leaves level 0.
        switch (acheCheckResult) {
            case 3:
                state = 2;
                break;
            case 2:
                state = 1;
                break;
        }

        // Area codes outside 1 to 6 update no label and leave ints untouched.
        switch (acheCheckArea) {
            case 1:
                tvNeck.setText("颈部：" + state);
                ints[0] = state;
                break;
            case 2:
                tvShoulderIn.setText("内肩：" + state);
                ints[1] = state;
                break;
            case 3:
                tvShoulderOut.setText("外肩：" + state);
                ints[2] = state;
                break;
            case 4:
                tvShoulder.setText("肩胛骨：" + state);
                ints[3] = state;
                break;
            case 5:
                tvBack.setText("背部：" + state);
                ints[4] = state;
                break;
            case 6:
                tvWaist.setText("腰部：" + state);
                ints[5] = state;
                break;
        }
    }
}
