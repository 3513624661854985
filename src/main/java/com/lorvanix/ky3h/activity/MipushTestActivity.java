/*
 * Acts as a notification-click entry point: on creation it starts MainActivity and finishes at
 * once, while pushed message bodies reaching onMessage are only logged.
 */
package com.lorvanix.ky3h.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lorvanix.ky3h.R;
import com.selsarix.hcyphone.MainActivity;
import com.umeng.message.UmengNotifyClickActivity;

public class MipushTestActivity extends UmengNotifyClickActivity {

    private static String TAG = MipushTestActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onMessage(Intent intent) {
        // The base class handles the message first; this override then logs the body extra at
        // error level.
        super.onMessage(intent);
        String body = intent.getStringExtra("body");
        Log.e(TAG, body);
    }


}
