/*
 * Resets a password in two steps on one screen. A tap on the code link asks UserManager to have a
 * code texted to the phone number. A tap on submit sends the number, code and new password. Both
 * taps go through onClick, which checks the phone number first, so neither request goes out with a
 * malformed number. The screen closes only after the reset succeeds.
 */
package com.selsarix.android.hcy.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.util.IsMobile;
import com.selsarix.hcyandroid.util.ToastUtil;

/**
 * Sets a new password: phone number, the code the server texts to it, the new password.
 */
public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private EditText etPassword;
    private TextView tvGetCode;
    private Button btSubmit;
    private final UserManager userManager = new UserManager();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    public void initViews() {
        // These lookups find the views only after setContentView has installed the layout.
        etPhone = (EditText) findViewById(R.id.et_forget_phone);
        etCode = (EditText) findViewById(R.id.et_forget_code);
        etPassword = (EditText) findViewById(R.id.et_forget_password);
        tvGetCode = (TextView) findViewById(R.id.tv_forget_get_code);
        btSubmit = (Button) findViewById(R.id.bt_forget_submit);
        tvGetCode.setOnClickListener(this);
        btSubmit.setOnClickListener(this);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void onClick(View v) {
        String phone = etPhone.getText().toString();
        // Checked before the two buttons are told apart, so a bad number blocks both requests and
        // the code field is never read.
        if (!IsMobile.isMobileNO(phone)) {
            ToastUtil.invokeShortTimeToast(this, getString(R.string.login_phone_format_error));
            return;
        }
        if (v.getId() == R.id.tv_forget_get_code) {
            // Only the success case is overridden here; other outcomes are left to the callback's
            // base class.
            userManager.getCaptcha(phone, new AbstractDefaultHttpHandlerCallback(this) {
                @Override
                protected void onResponseSuccess(Object obj) {
                    ToastUtil.invokeShortTimeToast(getContext(), getString(R.string.login_has_been_send));
                }
            });
        } else if (v.getId() == R.id.bt_forget_submit) {
            String code = etCode.getText().toString();
            String password = etPassword.getText().toString();
            // TextUtils.isEmpty is true only for null or zero length, so a code or password made
            // only of spaces still passes.
            if (TextUtils.isEmpty(code) || TextUtils.isEmpty(password)) {
                ToastUtil.invokeShortTimeToast(this, getString(R.string.forget_password_empty));
                return;
            }
            userManager.createNewPassword(phone, code, password, new AbstractDefaultHttpHandlerCallback(this) {
                @Override
                protected void onResponseSuccess(Object obj) {
                    ToastUtil.invokeShortTimeToast(getContext(), getString(R.string.forget_password_done));
                    // Leaves the screen only on success, so after a failed reset the entered
                    // values stay for another try.
                    finish();
                }
            });
        }
    }
}
