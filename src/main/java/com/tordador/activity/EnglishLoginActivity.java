/*
 * Handles both buttons in onClick, which rejects an empty account or password, and an account that
 * is neither a phone number nor an email, before calling login or signUp. login turns on password
 * auto-login with these credentials, turns off the SMS and WeChat modes, calls the static listener
 * and opens MainActivity. signUp saves the credentials to preferences and asks UserEnglishManager
 * for a phone or email code, opening the verify screen only when that request succeeds.
 */
package com.tordador.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.AbstractBaseActivity;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.util.IsMobile;
import com.selsarix.hcyandroid.util.ToastUtil;
import com.selsarix.hcyphone.MainActivity;
import com.tordador.manager.UserEnglishManager;

/**
 * English login (LoginControllor opens it in English mode): log in with a foreign phone number or
 * an email and a password, or sign up: the account and password are kept under "createAccount" /
 * "createPwd", a code is sent, and FtjVerifyCodeActivity ("codeType" 1 phone, 2 email) takes it.
 */
public class EnglishLoginActivity extends AbstractBaseActivity implements View.OnClickListener {

    /**
     * Static and set from outside before this screen opens, so it outlives the instance and can be
     * passed on to the verify screen. When it is null, nobody is told.
     */
    public static OnCompleteListener onCompleteListener;

    private EditText et_english_account;
    private EditText et_english_password;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_english_login);
        // FtjVerifyCodeActivity closes this screen by this name once the account is made.
        BaseApplication.addDestoryActivity(this, "loginActivity");
    }

    @Override
    protected void initViews() {
        et_english_account = (EditText) findViewById(R.id.et_english_account);
        et_english_password = (EditText) findViewById(R.id.et_english_password);
        Button bt_english_login = (Button) findViewById(R.id.bt_english_login);
        TextView tv_english_sign_up = (TextView) findViewById(R.id.tv_english_sign_up);
        bt_english_login.setOnClickListener(this);
        tv_english_sign_up.setOnClickListener(this);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onClick(View v) {
        final String account = et_english_account.getText().toString().trim();
        // Only the account is trimmed; spaces in the password are kept and sent as typed.
        final String password = et_english_password.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtil.invokeShortTimeToast(this, getString(R.string.english_login_empty));
            return;
        }
        // Computed once and used twice: it admits the account here and picks the code type in
        // signUp.
        boolean isPhone = IsMobile.isEnglishMobileNO(account);
        if (!isPhone && !IsMobile.isEmail(account)) {
            ToastUtil.invokeShortTimeToast(this, getString(R.string.english_login_account_error));
            return;
        }
        int id = v.getId();
        if (id == R.id.bt_english_login) {
            login(account, password);
        } else if (id == R.id.tv_english_sign_up) {
            signUp(account, password, isPhone);
        }
    }

    private void login(final String account, final String password) {
        new UserManager().login(account, password, new AbstractDefaultHttpHandlerCallback(this) {
            @Override
            protected void onResponseSuccess(Object result) {
                // Switches auto-login to password mode with these credentials. The next two calls
                // switch off the SMS and WeChat modes with empty values.
                LoginControllor.setAutoLoginByMiMa(true, account, password);
                LoginControllor.setIsAutologinBySms(false, "");
                LoginControllor.setAutoLoginByWeiChart(false, "", "", "", "");
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete();
                }
                Constant.loginType = 1;
                startActivity(new Intent(EnglishLoginActivity.this, MainActivity.class));
                // Closed so that Back from MainActivity does not return to the login form.
                finish();
            }
        });
    }

    private void signUp(String account, String password, boolean isPhone) {
        // Saved before the code request, so they stay in preferences even when the request fails.
        SpUtils.put(this, "createAccount", account);
        SpUtils.put(this, "createPwd", password);
        // For example, an email account fails the phone check, so codeType is 2 and
        // getEmailCodeCreate sends the code.
        final int codeType = isPhone ? 1 : 2;
        AbstractDefaultHttpHandlerCallback callback = new AbstractDefaultHttpHandlerCallback(this) {
            @Override
            protected void onResponseSuccess(Object result) {
                // The verify screen logs in once the account is made and tells the same listener.
                FtjVerifyCodeActivity.onCompleteListener = onCompleteListener;
                Intent intent = new Intent(EnglishLoginActivity.this, FtjVerifyCodeActivity.class);
                intent.putExtra("codeType", codeType);
                startActivity(intent);
            }
        };
        UserEnglishManager manager = new UserEnglishManager();
        if (isPhone) {
            manager.getPhoneCodeCreate(account, callback);
        } else {
            manager.getEmailCodeCreate(account, callback);
        }
    }
}
