/*
 * Screen where the presenter looks up a heater's password from a typed machine code: the button
 * sends the trimmed code to findPwd, and the presenter answers through showError, findPwdSuccess
 * or findPwdFailure, each writing one message into the result text.
 */
package com.welnenix.moxademo.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.telink.ibluetooth.interfaces.ForgetPasswdContract;
import com.telink.ibluetooth.ui.ForgetPasswdPresenter;
import com.welnenix.moxademo.R;

/**
 * The user types the machine code printed on the heater; the password it advertises is shown.
 */
public class ForgotPasswdActivity extends AppCompatActivity implements ForgetPasswdContract.View {

    private ForgetPasswdContract.Presenter presenter;
    private EditText codeView;
    private TextView resultView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moxa_forgot_pswd);
        codeView = (EditText) findViewById(R.id.edit_moxa_machine_code);
        resultView = (TextView) findViewById(R.id.text_moxa_found_pswd);
        presenter = new ForgetPasswdPresenter(this, this);
        presenter.start();
        findViewById(R.id.btn_moxa_find_pswd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sent after trimming even when empty; the reply arrives through the view
                // callbacks.
                presenter.findPwd(codeView.getText().toString().trim());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the presenter started in onCreate.
        presenter.end();
    }

    @Override
    public void showError(int code) {
        // Known codes map to their own messages, e.g. 8196 to the invalid machine code text; any
        // other code falls back to the password-not-found text.
        switch (code) {
            case 8193:
                resultView.setText(R.string.ble_not_supported);
                break;
            case 8194:
                resultView.setText(R.string.moxa_bt_off);
                break;
            case 8195:
                resultView.setText(R.string.moxa_input_machine_code);
                break;
            case 8196:
                resultView.setText(R.string.moxa_machine_code_invalid);
                break;
            default:
                resultView.setText(R.string.moxa_pswd_not_found);
                break;
        }
    }

    @Override
    public void findPwdSuccess(String password) {
        resultView.setText(getString(R.string.moxa_fmt_found_pswd, password));
    }

    @Override
    public void finding() {
    }

    @Override
    public void findPwdFailure() {
        // Skipped once the presenter holds a password, so a password already shown is not replaced
        // by the not-found message.
        if (!presenter.isGotPasswd()) {
            resultView.setText(R.string.moxa_pswd_not_found);
        }
    }
}
