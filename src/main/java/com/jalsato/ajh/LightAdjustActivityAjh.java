/*
 * Light adjustment page: three buttons send the LED switch, dim and hot commands, and each device
 * state report marks the switch and dim buttons as on when the chair reports 1 for them.
 */
package com.jalsato.ajh;

import android.view.View;
import android.widget.Button;

import com.lorvanix.ky3h.R;
import com.melrirex.ble530a730.bean.MassageArmchair530;
import com.melrirex.ble530a730.ble.BleConstant530;
import com.melrirex.ble530a730.ble.BleTransferController530;

/**
 * 灯光调节
 */
public class LightAdjustActivityAjh extends AjhBaseActivity implements View.OnClickListener {

    private Button btnSwitch, btnDim;

    @Override
    public int setLayoutId() {
        return R.layout.ajh_activity_light_adjust;
    }

    @Override
    public void initView(int layoutId) {
        super.initView(layoutId);
        setTitle("灯光调节");
        btnSwitch = (Button) findViewById(R.id.btn_led_switch);
        btnSwitch.setOnClickListener(this);
        btnDim = (Button) findViewById(R.id.btn_led_dim);
        btnDim.setOnClickListener(this);
        // The hot button is not kept in a field because no state report updates it.
        findViewById(R.id.btn_led_hot).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Stays null for an id not handled below, so nothing is sent.
        String cmd = null;
        switch (v.getId()) {
            case R.id.btn_led_switch:
                cmd = BleConstant530.LED_SWITCH;
                break;
            case R.id.btn_led_dim:
                cmd = BleConstant530.LED_DIM;
                break;
            case R.id.btn_led_hot:
                cmd = BleConstant530.LED_HOT;
                break;
        }
        if (cmd != null) {
            BleTransferController530.getInstance().writeNormalCommand(cmd);
        }
    }

    @Override
    public void onDevStateReply530() {
        // Runs the base handler first, then shows the LED state read from the shared
        // MassageArmchair530 instance.
        super.onDevStateReply530();
        MassageArmchair530 chair = MassageArmchair530.getInstance();
        btnSwitch.setSelected(chair.getLedSwitch() == 1);
        btnDim.setSelected(chair.getLedDim() == 1);
    }
}
