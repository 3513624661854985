package com.tordador.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.util.ToastUtil;
import com.selsarix.hcyphone.MainActivity;

/**
 * The login screen of the English interface (LoginControllor opens it when Constant.isEnglish):
 * phone number and password. onCompleteListener is told when the login is done.
 */
public class EnglishLoginActivity extends BaseActivity {

    public static OnCompleteListener onCompleteListener;

    private EditText etAccount;
    private EditText etPassword;

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_english_login);
    }

    @Override
    public void initViews() {
        etAccount = (EditText) findViewById(R.id.et_english_account);
        etPassword = (EditText) findViewById(R.id.et_english_password);
        Button btLogin = (Button) findViewById(R.id.bt_english_login);
        btLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });
    }

    @Override
    public void initDatas() {
    }

    private void login() {
        final String account = etAccount.getText().toString();
        final String password = etPassword.getText().toString();
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
            ToastUtil.invokeShortTimeToast(this, getString(R.string.english_login_empty));
            return;
        }
        new UserManager().login(account, password, new AbstractDefaultHttpHandlerCallback(this) {
            @Override
            protected void onResponseSuccess(Object obj) {
                LoginControllor.setAutoLoginByMiMa(true, account, password);
                LoginControllor.setIsAutologinBySms(false, "");
                LoginControllor.setAutoLoginByWeiChart(false, "", "", "", "");
                Constant.loginType = 1;
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete();
                }
                startActivity(new Intent(EnglishLoginActivity.this, MainActivity.class));
                finish();
            }
        });
    }
}
