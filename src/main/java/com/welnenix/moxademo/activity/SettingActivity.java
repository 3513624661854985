/*
 * Lets the user toggle voice prompts, ask for a password change through a ResetPasswdContract
 * presenter, or leave for the forgotten-password path. Each voice toggle is written back to
 * Configuration at once. The presenter exists only when MoxaModule has a Telink app. It is started
 * in onCreate and ended in onDestroy. It answers through inputError, resetting, resetSuccess and
 * resetFailure, which either update the state text or finish the screen with a result Intent.
 */
package com.welnenix.moxademo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.telink.ibluetooth.interfaces.ResetPasswdContract;
import com.telink.ibluetooth.sdk.Configuration;
import com.telink.ibluetooth.sdk.MoxaModule;
import com.telink.ibluetooth.ui.ResetPasswdPresenter;
import com.welnenix.moxademo.R;

/**
 * Moxibustion settings: voice prompts on/off, a new password for the connected heater, and the way
 * to a forgotten password. Returns RESULT_OK with the action MODIFY_PSWD after a password change,
 * or FORGOT_PSWD when the user chose "forgot password".
 */
public class SettingActivity extends AppCompatActivity implements ResetPasswdContract.View, View.OnClickListener {

    /**
     * Null when no Telink app was available at creation, so every use checks it first.
     */
    private ResetPasswdContract.Presenter presenter;
    private Configuration config;
    private EditText newPwdView;
    private EditText repeatPwdView;
    private TextView stateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moxa_setting);

        config = new Configuration();
        config.read(this);
        CheckBox voice = (CheckBox) findViewById(R.id.check_moxa_voice);
        // The stored value is applied before the listener is attached, so restoring it does not
        // trigger a save.
        voice.setChecked(config.isVoiceOn());
        voice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saves on every toggle, so the setting persists even if the screen is left with
                // no other action.
                config.setVoiceOn(isChecked);
                config.save(SettingActivity.this);
            }
        });

        newPwdView = (EditText) findViewById(R.id.edit_moxa_new_pswd);
        repeatPwdView = (EditText) findViewById(R.id.edit_moxa_repeat_pswd);
        stateView = (TextView) findViewById(R.id.text_moxa_pswd_state);
        findViewById(R.id.btn_moxa_modify_pswd).setOnClickListener(this);
        findViewById(R.id.btn_moxa_forgot_pswd).setOnClickListener(this);

        // Without a Telink app no presenter is made, and the modify button then only shows the
        // no-link message.
        if (MoxaModule.getInstance().getTelinkApp() != null) {
            presenter = new ResetPasswdPresenter(this, this);
            presenter.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.end();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_moxa_modify_pswd) {
            if (presenter == null) {
                // Reports code 4099 through the same path the presenter uses, which shows the
                // moxa_nolink_ble_hint text.
                inputError(4099);
                return;
            }
            // Both entries are trimmed first. The presenter decides whether they are valid and
            // equal, and answers through inputError or the reset callbacks.
            presenter.resetPwd(newPwdView.getText().toString().trim(), repeatPwdView.getText().toString().trim());
        } else if (v.getId() == R.id.btn_moxa_forgot_pswd) {
            // Both exits return RESULT_OK, so the caller tells them apart by the Intent's action,
            // not by the result code.
            setResult(RESULT_OK, new Intent(MoxaModule.ACTION_FORGOT_PSWD));
            finish();
        }
    }

    @Override
    public void inputError(int code) {
        switch (code) {
            case 4097:
                stateView.setText(R.string.moxa_pswd_invalid);
                break;
            case 4098:
                stateView.setText(R.string.moxa_pswd_not_same);
                break;
            case 4099:
                stateView.setText(R.string.moxa_nolink_ble_hint);
                break;
            // Any code other than 4097, 4098 or 4099 falls back to the moxa_no_channel text.
            default:
                stateView.setText(R.string.moxa_no_channel);
                break;
        }
    }

    @Override
    public void resetting() {
        stateView.setText(R.string.moxa_pswd_resetting);
    }

    @Override
    public void resetSuccess() {
        // Finishes only after a successful reset. A failure keeps the screen open so the user can
        // try again.
        setResult(RESULT_OK, new Intent(MoxaModule.ACTION_MODIFY_PSWD));
        finish();
    }

    @Override
    public void resetFailure() {
        stateView.setText(R.string.moxa_pswd_reset_failure);
    }
}
