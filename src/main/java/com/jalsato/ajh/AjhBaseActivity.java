/*
 * Base activity for the chair screens that supplies a shared frame with a title bar and inflates
 * each subclass's layout, named by setLayoutId, into the frame's content area. For its whole
 * lifetime it listens for Bluetooth adapter state broadcasts, which it passes to the overridable
 * onBleStateChange. It also registers as a DevDataListener530 with the BLE transfer controller,
 * and every device callback is an empty default for subclasses to override. Both registrations are
 * undone in onDestroy.
 */
package com.jalsato.ajh;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.lorvanix.ky3h.R;
import com.melrirex.ble530a730.ble.BleTransferController530;
import com.melrirex.ble530a730.listener.DevDataListener530;

import java.util.List;

public abstract class AjhBaseActivity extends Activity implements DevDataListener530 {

    private BleBroadCastReceiver receiver;

    protected TitleBar titleBar;

    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ajh_activity_base);

        titleBar = findViewById(R.id.title_bar);
        titleBar.setOnBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The back arrow is shown on every subclass except AjhMassageMainActivityAjh.
        titleBar.setOnBackVisibility(!(this instanceof AjhMassageMainActivityAjh));

        receiver = new BleBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(receiver, filter);

        BleTransferController530.getInstance().registerDevDataListener(this);

        // Runs last, after titleBar is found, because subclass overrides of initView call
        // setTitle, which uses titleBar.
        initView(setLayoutId());
    }

    class BleBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra falls back to 0, which matches none of BluetoothAdapter's STATE_
                // constants, so subclasses see it as an unknown state.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                onBleStateChange(blueState);
            }
        }
    }

    protected void onBleStateChange(int blueState) {
    }

    public void initView(int type) {
        FrameLayout fl_content = findViewById(R.id.fl_content);
        LayoutInflater.from(this).inflate(type, fl_content);
    }

    /**
     * Overloads Activity.setTitle for String arguments so titles go to the custom title bar rather
     * than the window title.
     */
    public void setTitle(String title) {
        titleBar.setTitle(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
        BleTransferController530.getInstance().unRegisterDevDataListener(this);
    }

    @Override
    public void onDevFault530(List<Integer> list) {

    }

    @Override
    public void onDevClose530() {

    }

    @Override
    public void onDevUseTimeReply530(int curr, int total) {

    }

    @Override
    public void onSendReply530(String s, String s1) {

    }

    @Override
    public void onDevIdReply530(String devId) {

    }

    @Override
    public void onDevStateReply530() {

    }

    public abstract int setLayoutId();

}
