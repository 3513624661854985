/*
 * Implements the screen where a user types a verification code sent to their phone or email to
 * finish creating an account. The "codeType" extra chooses the route: 1 for phone, 2 for email.
 * When the code view reports a complete entry, the account and password saved earlier under
 * "createAccount" and "createPwd" are sent with the code to the matching login call. On success, a
 * second username/password login through UserManager stores auto-login settings, notifies the
 * static listener and opens MainActivity. A resend button appears 10 seconds after each resume and
 * requests a new code by the same route.
 */
package com.tordador.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tordador.manager.UserEnglishManager;
import com.tordador.widget.VerifyCodeView;
import com.selsarix.android.hcy.AbstractBaseActivity;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.util.StatusBarUtils;
import com.selsarix.hcyandroid.util.ToastUtil;
import com.selsarix.hcyphone.MainActivity;
import com.telink.R;

public class FtjVerifyCodeActivity extends AbstractBaseActivity implements View.OnClickListener {
    /**
     * Static, so any code can set it before this screen opens; it is called only after the final
     * login succeeds, and a null value is skipped.
     */
    public static OnCompleteListener onCompleteListener;
    VerifyCodeView verifyCodeView;
    private TextView tv_number;
    private Button tv_problem;
    private TextView tv_have_account;
    private UserEnglishManager userEnglishManager;
    /**
     * Filled from the same "codeType" extra as codeType, but only when a resend is requested.
     */
    private int userType;
    /**
     * Stays 0 when the extra is missing, so neither login nor resend does anything.
     */
    private int codeType;

    @Override
    protected void setContentView() {
        StatusBarUtils.setWindowStatusBarColor(this, R.color.white);
        setContentView(com.lorvanix.ky3h.R.layout.activity_ftj_verify_code);
    }

    @Override
    protected void initViews() {
        tv_number = findViewById(com.lorvanix.ky3h.R.id.tv_number);
        tv_problem = findViewById(com.lorvanix.ky3h.R.id.tv_problem);
        tv_have_account = findViewById(com.lorvanix.ky3h.R.id.tv_have_account);
        // Hidden at start; the delayed runnable posted in onResume makes it visible.
        tv_problem.setVisibility(View.GONE);
        tv_have_account.setOnClickListener(FtjVerifyCodeActivity.this);
        tv_problem.setOnClickListener(FtjVerifyCodeActivity.this);
        userEnglishManager = new UserEnglishManager();
        codeType = getIntent().getIntExtra("codeType", 0);
        String account = (String) SpUtils.get(FtjVerifyCodeActivity.this, "createAccount", "");
        // With codeType 1 and a saved account "abc" this reads "Enter the code sent to +1 abc";
        // other types show the account with no prefix.
        tv_number.setText("Enter the code sent to " + (codeType == 1 ? "+1 " : "") + account);
        verifyCodeView = findViewById(com.lorvanix.ky3h.R.id.verify_code_view);
        verifyCodeView.setInputCompleteListener(new VerifyCodeView.InputCompleteListener() {
            // Only codeType 1 and 2 act on a finished code; any other value ignores it.
            @Override
            public void inputComplete() {
                if (codeType == 1) {
                    final String createAccount = (String) SpUtils.get(FtjVerifyCodeActivity.this, "createAccount", "");
                    final String createPwd = (String) SpUtils.get(FtjVerifyCodeActivity.this, "createPwd", "");
                    String editContent = verifyCodeView.getEditContent();
                    Log.e("retrofit", "======短信验证码1=====");
                    userEnglishManager.getPhoneLogin(createAccount, createPwd, editContent, new AbstractDefaultHttpHandlerCallback(FtjVerifyCodeActivity.this) {
                        @Override
                        protected void onResponseSuccess(Object responseObject) {
                            // Asks BaseApplication to destroy the activities registered under
                            // these three names before logging in.
                            BaseApplication.destoryActivity("loginActivity");
                            BaseApplication.destoryActivity("accountActivity");
                            BaseApplication.destoryActivity("passwordActivity");
                            // Logs in again with the stored credentials, this time through
                            // UserManager, which finishes the flow.
                            goLoginMM(createAccount, createPwd);
                        }
                    });
                } else if (codeType == 2) {
                    final String createAccount = (String) SpUtils.get(FtjVerifyCodeActivity.this, "createAccount", "");
                    final String createPwd = (String) SpUtils.get(FtjVerifyCodeActivity.this, "createPwd", "");
                    String editContent = verifyCodeView.getEditContent();
                    Log.e("retrofit", "======短信验证码2=====");
                    userEnglishManager.getEmailLogin(createAccount, createPwd, editContent, new AbstractDefaultHttpHandlerCallback(FtjVerifyCodeActivity.this) {
                        @Override
                        protected void onResponseSuccess(Object responseObject) {
                            BaseApplication.destoryActivity("loginActivity");
                            BaseApplication.destoryActivity("accountActivity");
                            BaseApplication.destoryActivity("passwordActivity");
                            goLoginMM(createAccount, createPwd);
                        }
                    });
                }
            }

            @Override
            public void invalidContent() {
            }
        });
    }

    /**
     * Runs only after the phone or email code call succeeds, and performs the password login that
     * leads to the main screen.
     */
    private void goLoginMM(final String userName, final String password) {
        UserManager manager = new UserManager();
        manager.login(userName, password, new AbstractDefaultHttpHandlerCallback(this) {
            @Override
            protected void onResponseSuccess(Object responseObject) {
                // Enables password auto-login with these credentials and switches off the other
                // two auto-login modes.
                LoginControllor.setAutoLoginByMiMa(true, userName, password);
                LoginControllor.setIsAutologinBySms(false, "");
                LoginControllor.setAutoLoginByWeiChart(false, "", "", "", "");
                if (onCompleteListener != null) {
                    onCompleteListener.onComplete();
                }
                // Set before navigating, so MainActivity can already read it.
                Constant.loginType = 1;
                toMainActivity();
            }
        });
    }

    private void toMainActivity() {
        Intent intent = new Intent(FtjVerifyCodeActivity.this, MainActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so Back from MainActivity does not return to code entry.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume posts a new 10000 ms runnable on the main looper; a repeated post only sets
        // the same visibility again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                //延时10s显示按钮
                tv_problem.setVisibility(View.VISIBLE);
            }
        }, 10000);
    }

    @Override
    protected void initDatas() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == com.lorvanix.ky3h.R.id.tv_have_account) {
            //已经注册
            startActivity(new Intent(FtjVerifyCodeActivity.this, EnglishLoginActivity.class));
            finish();

        } else if (i == com.lorvanix.ky3h.R.id.tv_problem) {
            // The button only appears after the delay, so a resend can only be requested after
            // waiting.
            getCode();

        }
    }

    private void getCode() {
        String account = (String) SpUtils.get(FtjVerifyCodeActivity.this, "createAccount", "");
        // Reads the extra again rather than reusing codeType; both hold the same value.
        userType = getIntent().getIntExtra("codeType", 0);
        if (userType == 1) {
            //外国手机号重新获取验证码
            userEnglishManager.getPhoneCodeCreate(account, new AbstractDefaultHttpHandlerCallback(FtjVerifyCodeActivity.this) {
                @Override
                protected void onResponseSuccess(Object responseObject) {
                    // The toast appears only on success; any other outcome is left to the base
                    // callback class.
                    ToastUtil.invokeShortTimeToast(FtjVerifyCodeActivity.this, "Verification code sent successfully");
                    Log.e("retrofit", "====外国手机号重新获取验证码接口===" + responseObject.toString());
                }

            });
        } else if (userType == 2) {
            //邮箱重新获取验证码
            userEnglishManager.getEmailCodeCreate(account, new AbstractDefaultHttpHandlerCallback(FtjVerifyCodeActivity.this) {
                @Override
                protected void onResponseSuccess(Object responseObject) {
                    ToastUtil.invokeShortTimeToast(FtjVerifyCodeActivity.this, "Verification code sent successfully");
                    Log.e("retrofit", "====邮箱重新获取验证码接口===" + responseObject.toString());
                }
            });
        }
    }
}
