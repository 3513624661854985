/*
 * Runs a one-button record/stop cycle over BianShiManager. A click while idle asks the manager to
 * start, and the manager answers through the main-thread handler; only its START_RECORD message
 * sets recording and turns the button into a stop button. A click while recording stops the
 * recorder. It then either discards the file and shows the no-voice text, or uploads the file and
 * shows the result or the server's error text. onDestroy stops the recorder, so leaving the screen
 * also ends any recording.
 */
package com.selsarix.android.hcy.voicediagnosis;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;

/**
 * 闻音辨识 (voice diagnosis): records the user's voice, checks that the recording holds enough
 * voice (BianShiManager.isRecordSuccess) and uploads it for analysis; an invalid recording is
 * deleted and the user is asked to record again.
 */
public class BianShiActivity extends Activity implements View.OnClickListener {

    private TextView tv_bianshi_state;
    private TextView tv_bianshi_record;
    private BianShiManager bianShiManager;
    /**
     * Set only by the START_RECORD message, not by the click, so a click made before the manager
     * confirms the start counts as another start request.
     */
    private boolean recording;

    /**
     * Bound to the main looper, so messages from the manager update views on the UI thread
     * whatever thread sends them.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case BianShiManager.START_RECORD:
                    recording = true;
                    tv_bianshi_state.setText(R.string.bianshi_recording);
                    tv_bianshi_record.setText(R.string.bianshi_stop);
                    break;
                // A failed start leaves recording false, so the next click tries to start again.
                case BianShiManager.INIT_RECORDER_FAIL:
                    tv_bianshi_state.setText(R.string.bianshi_record_fail);
                    break;
                case BianShiManager.NO_VOICE:
                    tv_bianshi_state.setText(R.string.bianshi_no_voice);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bianshi);
        setTitle(R.string.bianshi_title);
        tv_bianshi_state = (TextView) findViewById(R.id.tv_bianshi_state);
        tv_bianshi_record = (TextView) findViewById(R.id.tv_bianshi_record);
        tv_bianshi_record.setOnClickListener(this);
        bianShiManager = new BianShiManager(handler);
    }

    @Override
    public void onClick(View v) {
        if (!recording) {
            bianShiManager.startVoiceRecording();
            return;
        }
        // Cleared before stopping, so a click during the upload starts a new recording rather than
        // stopping again.
        recording = false;
        bianShiManager.stopVoiceRecord();
        tv_bianshi_record.setText(R.string.bianshi_start);
        if (!bianShiManager.isRecordSuccess()) {
            bianShiManager.clearVoiceFile();
            // Sent through the handler instead of setting the text here, so the NO_VOICE case sets
            // the text for both paths.
            handler.obtainMessage(BianShiManager.NO_VOICE).sendToTarget();
            return;
        }
        tv_bianshi_state.setText(R.string.bianshi_uploading);
        bianShiManager.startUploadVoiceFile(new AbstractDefaultHttpHandlerCallback(this) {
            @Override
            protected void onResponseSuccess(Object response) {
                // The file is deleted only after a successful upload; the error path leaves it in
                // place.
                bianShiManager.clearVoiceFile();
                // The parsed response fills the placeholder in bianshi_uploaded.
                tv_bianshi_state.setText(getString(R.string.bianshi_uploaded, response));
            }

            @Override
            protected void onResponseError(int responseCode, String responseText) {
                // The base error handling runs first, then the state line shows the server's text.
                super.onResponseError(responseCode, responseText);
                tv_bianshi_state.setText(responseText);
            }
        });
    }

    @Override
    protected void onDestroy() {
        bianShiManager.stopVoiceRecord();
        super.onDestroy();
    }
}
