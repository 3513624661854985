/*
 * Passes a broadcast on to a Handler. onReceive copies the intent's "MyFragment" string extra into
 * a Bundle and sends it as message 1500 to the handler given at construction, which then processes
 * it on its own thread.
 */
package com.selsarix.hcyandroid.tabbar;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class MyFragmentBroadcast extends BroadcastReceiver {
    public static final String ACTION = "com.selsarix.hcyandroid.tabbar.intent.action.MyFragmentBroadcast";
    private Handler handler;
    /**
     * Overwritten by each broadcast, so it holds only the latest value.
     */
    private String myFragment = "";

    public MyFragmentBroadcast(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = new Bundle();
        myFragment = intent.getStringExtra("MyFragment");
        bundle.putString("MyFragment", myFragment);
        Message message = new Message();
        // 1500 is the code the handler must check to recognise this message.
        message.what = 1500;
        message.setData(bundle);
        handler.sendMessage(message);
    }

}
