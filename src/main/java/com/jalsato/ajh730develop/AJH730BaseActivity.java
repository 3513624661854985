/*
 * Plain Activity that implements DevDataListener730 with all three callbacks left empty, so a
 * subclass overrides only the ones it needs.
 */
package com.jalsato.ajh730develop;

import android.app.Activity;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;

import com.melrirex.ble530a730.listener.DevDataListener730;

public class AJH730BaseActivity extends Activity implements DevDataListener730 {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onSendReply730(String request, String response) {

    }

    // 主动获取设备状态成功回调
    @Override
    public void onDevStateReply730() {

    }

    // 关闭设备、断电回调
    @Override
    public void onDevClose730() {

    }
}
