// Stand-in for Umeng push (com.umeng.message.UmengNotifyClickActivity): the activity a vendor push
// channel opens when the user taps a notification. The push payload arrives as the intent extra
// "body"; when the opening intent carries one, it is handed to onMessage, as the push SDK does
// for a tapped notification. No push service runs here, so only an intent that names this activity
// (a test, or the launcher of the manifest entry) brings a message.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class UmengNotifyClickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null && intent.hasExtra("body")) {
            onMessage(intent);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.hasExtra("body")) {
            onMessage(intent);
        }
    }

    /** Receives a tapped push message; the payload is the extra "body". */
    public void onMessage(Intent intent) {
    }
}
