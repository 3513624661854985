/*
 * Runs the sign-in screen with three routes: phone plus a code sent by SMS, phone plus password,
 * and WeChat authorization through the UMeng share SDK. initViews wires up the two form panels,
 * the agreement links and four TextWatchers. The watchers copy the phone number between the SMS
 * and password panels and tint the login buttons, while onClick handles every tap. Each successful
 * route stores its own auto-login data through LoginControllor, clears the other two, fires the
 * static onCompleteListener, sets Constant.loginType and ends in toMainActivity, which replaces
 * this screen with MainActivity. The WeChat route first fetches a secret from the server, then
 * authorizes, then logs in with the profile it gets back.
 */
package com.tordador.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.collectdata.CDRequestUtils;
import com.selsarix.android.hcy.AbstractBaseActivity;
import com.selsarix.android.hcy.OnCompleteListener;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.selsarix.android.hcy.user.ForgetPasswordActivity;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.android.hcy.utils.MyCountTimer;
import com.selsarix.android.hcy.utils.SpUtils;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.bodydiagnose.IntroductionActivity;
import com.selsarix.hcyandroid.util.IsMobile;
import com.selsarix.hcyandroid.util.StatusBarUtils;
import com.selsarix.hcyandroid.util.ToastUtil;
import com.selsarix.hcyandroid.view.ContainsEmojiEditText;
import com.selsarix.hcyphone.MainActivity;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Both panels share one layout, and only one of ll_sms_login and ll_pwd_login is visible at a
 * time, switched by the two tab labels.
 */
public class FtjLoginActivity extends AbstractBaseActivity implements View.OnClickListener {

    private LinearLayout ll_sms_login;
    private LinearLayout ll_pwd_login;
    private TextView tv_pwd_login;
    private TextView tv_sms_login;
    private ImageView weixin_login;
    private Context context;
    private Button bt_login_yzm;
    private ContainsEmojiEditText et_sms_phone;
    private ContainsEmojiEditText et_sms_yzm;
    private TextView tv_get_yzm;
    /**
     * One-shot guard for copying the phone number between et_sms_phone and et_pwd_phone. It is set
     * true before copying into the other field, so that field's watcher, which runs during the
     * setText, sees true, resets it to false and does not copy back.
     */
    private boolean isChange = false;
    private ContainsEmojiEditText et_pwd_phone;
    private ContainsEmojiEditText et_pwd_mm;
    private Button bt_login_mm;
    private TextView tv_forget_password;
    private CheckBox cb_pwd;
    private CheckBox cb_sms;
    private TextView tv_sms_login_line;
    private TextView tv_pwd_login_line;
    private ImageView iv_visible;
    /**
     * True while the password shows as plain text. iv_visible toggles it, and it starts false to
     * match the masked default.
     */
    private boolean flag = false;
    private TextView tv_xieyi;
    private TextView tv_pwd_xieyi;

    /**
     * Static handle to the live login screen, assigned in setContentView so other code can reach
     * this instance.
     */
    public static Activity activity;
    /**
     * Optional static callback run after any successful login and before navigation. Each caller
     * checks it for null, and this class never resets it.
     */
    public static OnCompleteListener onCompleteListener;

    /**
     * Sets the status bar color before inflating the layout. context and activity are captured
     * here and hold this instance from then on.
     */
    @Override
    protected void setContentView() {
        StatusBarUtils.setWindowStatusBarColor(this, com.telink.R.color.white);
        setContentView(R.layout.activity_ftj_login);
        context = this;
        activity = this;
    }

    /**
     * 实例化控件
     */
    @Override
    protected void initViews() {
        // Looks up every view, routes taps to onClick, shows the SMS panel as the default tab,
        // builds the agreement link text and registers the input watchers.
        ll_sms_login = (LinearLayout) findViewById(R.id.ll_sms_login);
        ll_pwd_login = (LinearLayout) findViewById(R.id.ll_pwd_login);
        tv_pwd_login = (TextView) findViewById(R.id.tv_pwd_login);
        tv_sms_login = (TextView) findViewById(R.id.tv_sms_login);
        weixin_login = (ImageView) findViewById(R.id.weixin_login);


        bt_login_yzm = (Button) findViewById(R.id.bt_login_yzm);
        bt_login_mm = (Button) findViewById(R.id.bt_login_mm);

        et_sms_phone = (ContainsEmojiEditText) findViewById(R.id.et_sms_phone);
        et_sms_yzm = (ContainsEmojiEditText) findViewById(R.id.et_sms_yzm);
        tv_get_yzm = (TextView) findViewById(R.id.tv_get_yzm);
        cb_sms = (CheckBox) findViewById(R.id.cb_sms);

        et_pwd_phone = (ContainsEmojiEditText) findViewById(R.id.et_pwd_phone);
        et_pwd_mm = (ContainsEmojiEditText) findViewById(R.id.et_pwd_mm);
        tv_forget_password = (TextView) findViewById(R.id.tv_forget_password);
        cb_pwd = (CheckBox) findViewById(R.id.cb_pwd);

        tv_sms_login_line = (TextView) findViewById(R.id.tv_sms_login_line);
        tv_pwd_login_line = (TextView) findViewById(R.id.tv_pwd_login_line);

        iv_visible = (ImageView) findViewById(R.id.iv_visible);

        tv_xieyi = (TextView) findViewById(R.id.tv_xieyi);
        tv_pwd_xieyi = (TextView) findViewById(R.id.tv_pwd_xieyi);


        tv_pwd_login.setOnClickListener(this);
        tv_sms_login.setOnClickListener(this);
        weixin_login.setOnClickListener(this);

        bt_login_mm.setOnClickListener(this);
        bt_login_yzm.setOnClickListener(this);
        tv_get_yzm.setOnClickListener(this);
        tv_forget_password.setOnClickListener(this);
        iv_visible.setOnClickListener(this);

        // Starting tab state: the SMS tab is blue with its underline visible and the password tab
        // is gray. INVISIBLE keeps the password underline's space in the layout, while later tab
        // taps use GONE.
        tv_pwd_login_line.setVisibility(View.INVISIBLE);
        tv_pwd_login.setTextColor(Color.parseColor("#9b9b9b"));
        tv_sms_login_line.setVisibility(View.VISIBLE);
        tv_sms_login.setTextColor(Color.parseColor("#1E82D2"));
        ll_pwd_login.setVisibility(View.GONE);
        ll_sms_login.setVisibility(View.VISIBLE);

        //自定义点击文字
        SpannableString clickString = new SpannableString(getString(R.string.ftj_user_xieyi));

        // The span covers the whole agreement string, so any tap on that text opens
        // IntroductionActivity with a title and a page address chosen by Constant.isEnglish.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(FtjLoginActivity.this, IntroductionActivity.class);
                intent.putExtra("title", getString(R.string.ftj_login_yonghuxieyi));
                if (Constant.isEnglish) {
                    intent.putExtra("introduceCategory", "http://terms.example/upload/article/content/201903/61/1.html");
                } else {
                    intent.putExtra("introduceCategory", "http://terms.example/upload/article/content/201602/61/1.html");
                }

                startActivity(intent);
            }

            // Keeps the link blue and removes the underline ClickableSpan draws by default.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor("#1e82d2"));
                ds.setUnderlineText(false);
            }
        };
        // The same SpannableString, with its one span, is appended to both agreement labels after
        // their plain prefix text.
        clickString.setSpan(clickableSpan, 0, clickString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tv_xieyi.setText(getString(R.string.ftj_woyiyuedu));
        tv_xieyi.append(clickString);
        // LinkMovementMethod routes touches to the ClickableSpan; without it the text would show
        // but not react to taps.
        tv_xieyi.setMovementMethod(LinkMovementMethod.getInstance());

        tv_pwd_xieyi.setText(getString(R.string.ftj_woyiyuedu));
        tv_pwd_xieyi.append(clickString);
        tv_pwd_xieyi.setMovementMethod(LinkMovementMethod.getInstance());


        // Copies typing into et_pwd_phone and tints bt_login_yzm. Trace: typing "1" here with
        // isChange false sets it true and calls et_pwd_phone.setText("1"). That field's watcher
        // finds isChange true, sets it false and stops, so the copy happens once and the flag ends
        // false again.
        et_sms_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() != 0) {
                    if (!isChange) {
                        isChange = true;
                        if (!TextUtils.isEmpty(s.toString())) {
                            et_pwd_phone.setText(s.toString());
                        }
                        //判断输入不为空，设置登录Button可点击
                        if (!TextUtils.isEmpty(et_sms_yzm.getText().toString()) && cb_sms.isChecked()) {
                            bt_login_yzm.setBackgroundResource(R.drawable.yuanjiaojuxing_login_blue);
                        }
                    } else {
                        isChange = false;
                    }
                } else {
                    // Clearing this field also clears the other phone field through the same
                    // guard. The gray background is applied whether or not this call came from the
                    // copy.
                    if (!isChange) {
                        isChange = true;
                        et_pwd_phone.setText("");
                    } else {
                        isChange = false;
                    }
                    //设置登录Button不可点击
                    bt_login_yzm.setBackgroundResource(R.drawable.yuanjiaojuxing);
                }
            }
        });

        // Re-checks the SMS login button tint whenever the code field changes; an empty code
        // always turns it gray.
        et_sms_yzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() != 0) {
                    //验证码
                    //判断输入不为空，设置登录Button可点击
                    if (!TextUtils.isEmpty(et_sms_phone.getText().toString()) && cb_sms.isChecked()) {
                        bt_login_yzm.setBackgroundResource(R.drawable.yuanjiaojuxing_login_blue);
                    }
                } else {
                    //设置登录Button不可点击
                    bt_login_yzm.setBackgroundResource(R.drawable.yuanjiaojuxing);
                }
            }
        });


        // Same copying as the SMS phone watcher in reverse: it copies into et_sms_phone and tints
        // bt_login_mm based on et_pwd_mm and cb_pwd. When this field is the one receiving a copy
        // of non-empty text, it only resets isChange and leaves its button background unchanged.
        et_pwd_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() != 0) {
                    if (!isChange) {
                        isChange = true;
                        if (!TextUtils.isEmpty(s.toString())) {
                            et_sms_phone.setText(s.toString());
                        }
                        //判断输入不为空，设置登录Button可点击
                        if (!TextUtils.isEmpty(et_pwd_mm.getText().toString()) && cb_pwd.isChecked()) {
                            bt_login_mm.setBackgroundResource(R.drawable.yuanjiaojuxing_login_blue);
                        }
                    } else {
                        isChange = false;
                    }
                } else {
                    if (!isChange) {
                        isChange = true;
                        et_sms_phone.setText("");
                    } else {
                        isChange = false;
                    }
                    //设置登录Button不可点击
                    bt_login_mm.setBackgroundResource(R.drawable.yuanjiaojuxing);
                }
            }
        });

        // Re-checks the password login button tint whenever the password changes; an empty
        // password always turns it gray.
        et_pwd_mm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.length() != 0) {
                    //密码
                    //判断输入不为空，设置登录Button可点击
                    if (!TextUtils.isEmpty(et_pwd_phone.getText().toString()) && cb_pwd.isChecked()) {
                        bt_login_mm.setBackgroundResource(R.drawable.yuanjiaojuxing_login_blue);
                    }
                } else {
                    //设置登录Button不可点击
                    bt_login_mm.setBackgroundResource(R.drawable.yuanjiaojuxing);
                }
            }
        });

    }


    /**
     * Receives the WeChat authorization started in onClick. onComplete passes unionid,
     * screen_name, gender and profile_image_url from the SDK's map to UserManager.loginByWeiXin.
     */
    UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, final Map<String, String> data) {
            UserManager manager = new UserManager();
            manager.loginByWeiXin(data.get("unionid"), data.get("screen_name"), data.get("gender"), data.get
                    ("profile_image_url"), new AbstractDefaultHttpHandlerCallback(FtjLoginActivity.this) {
                @Override
                protected void onResponseSuccess(Object result) {
                    // The callback result is expected to be a Boolean, and unboxing a null here
                    // would throw. A false result does nothing visible.
                    boolean success = (boolean) result;
                    if (success) {
                        // Stores WeChat auto-login data and clears the SMS and password modes, so
                        // only one auto-login mode stays set.
                        LoginControllor.setAutoLoginByWeiChart(true, data.get("unionid"), data.get("screen_name"), data.get("gender"),
                                data.get("profile_image_url"));
                        LoginControllor.setIsAutologinBySms(false, "");
                        LoginControllor.setAutoLoginByMiMa(false, "", "");
                        if (onCompleteListener != null) {
                            onCompleteListener.onComplete();
                        }
                        // mShareAPI is non-null here because this listener is only passed to
                        // getPlatformInfo after mShareAPI is assigned. The WeChat authorization is
                        // revoked after the server login succeeds.
                        mShareAPI.deleteOauth(FtjLoginActivity.this, SHARE_MEDIA.WEIXIN, umDeleteOauthListener);
                        // loginType 2 marks a WeChat login; SMS and password logins both set 1.
                        Constant.loginType = 2;
                        Log.e("retrofit", "===字体保存微信登录账号==" + LoginControllor.getWeixinNickName() + "");
                        toMainActivity(LoginControllor.getWeixinNickName());

                    }
                }
            });
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(FtjLoginActivity.this.context, getString(R.string.login_authorization_failure), Toast.LENGTH_SHORT)
                    .show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(FtjLoginActivity.this.context, getString(R.string.login_authorization_cancel), Toast.LENGTH_SHORT)
                    .show();
        }
    };
    /**
     * Assigned only in the WeChat tap path, just before authorization starts.
     */
    private UMShareAPI mShareAPI;
    //删除微信授权的回调
    UMAuthListener umDeleteOauthListener = new UMAuthListener() {

        // Every callback of this listener is empty, so the outcome of revoking the authorization
        // is not reported anywhere.
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {

        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {

        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {

        }
    };

    @Override
    public void onClick(View v) {
        // Single handler for every tappable view registered in initViews.
        switch (v.getId()) {
            case R.id.tv_sms_login:
                // Switching tabs stops any animation on the panel being hidden, swaps the panels'
                // visibility and swaps the label colors and underlines.
                ll_pwd_login.clearAnimation();
                ll_sms_login.setVisibility(View.VISIBLE);
                ll_pwd_login.setVisibility(View.GONE);
                tv_pwd_login.setTextColor(Color.parseColor("#9b9b9b"));
                tv_pwd_login_line.setVisibility(View.GONE);
                tv_sms_login.setTextColor(Color.parseColor("#1E82D2"));
                tv_sms_login_line.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_pwd_login:
                ll_sms_login.clearAnimation();
                ll_pwd_login.setVisibility(View.VISIBLE);
                ll_sms_login.setVisibility(View.GONE);
                tv_sms_login.setTextColor(Color.parseColor("#9b9b9b"));
                tv_sms_login_line.setVisibility(View.GONE);
                tv_pwd_login.setTextColor(Color.parseColor("#1E82D2"));
                tv_pwd_login_line.setVisibility(View.VISIBLE);
                break;
            case R.id.weixin_login:
                // Fetches the WeChat secret from the server first. Configuring the SDK, requesting
                // permissions and starting authorization all happen inside contentParse, so none
                // of them run unless that reply is parsed. Its null return value is unused.
                HcyHttpClient.getSecret(new HcyHttpResponseHandler(null) {
                    @Override
                    protected Object contentParse(String result) {
                        JSONObject jo = JSON.parseObject(result);
                        // Reads the "secret" field of the JSON reply and registers it with
                        // PlatformConfig together with the app id key.
                        PlatformConfig.setWeixin("WEIXIN_APP_ID", jo.getString("secret"));
                        //QQ，新浪微博 不设置

                        shengQingQuanXian();

                        mShareAPI = UMShareAPI.get(FtjLoginActivity.this);
                        mShareAPI.getPlatformInfo(FtjLoginActivity.this, SHARE_MEDIA.WEIXIN, umAuthListener);
                        return null;
                    }
                });
                break;
            case R.id.bt_login_yzm:
                //短信登录
                //验证手机号码
                final String userNameYZM = et_sms_phone.getText().toString();
                //获取验证码登录
                String YZM = et_sms_yzm.getText().toString();
                // Order of checks: both fields non-empty, then the phone format via IsMobile, then
                // the agreement checkbox in goLoginYZM. Each failure shows its own toast.
                if (!TextUtils.isEmpty(userNameYZM) && !TextUtils.isEmpty(YZM)) {
                    if (IsMobile.isMobileNO(userNameYZM)) {
                        goLoginYZM(userNameYZM, YZM);
                    } else {
                        ToastUtil.invokeShortTimeToast(context, getString(R.string.login_phone_format_error));
                    }
                } else {
                    ToastUtil.invokeShortTimeToast(context, getString(R.string.login_phone_sms_empty));
                }

                break;
            case R.id.bt_login_mm:
                //第一登录方式,用户名＋密码
                final String username = et_pwd_phone.getText().toString();
                final String password = et_pwd_mm.getText().toString();
                // Unlike the SMS branch, an empty phone or password here shows no toast and does
                // nothing.
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                    if (IsMobile.isMobileNO(username)) {
                        goLoginMM(username, password);
                    } else {
                        ToastUtil.invokeShortTimeToast(context, getString(R.string.login_phone_format_error));
                    }
                }

                break;
            case R.id.tv_forget_password:
                startActivity(new Intent(FtjLoginActivity.this, ForgetPasswordActivity.class));
                break;
            case R.id.tv_get_yzm:
                getYZM();
                break;
            case R.id.iv_visible:
                // flag true means plain text is showing, so this branch masks the password and
                // switches the eye icon back.
                if (flag) {
                    iv_visible.setImageResource(R.drawable.login_pwd_1);
                    //隐藏密码
                    et_pwd_mm.setTransformationMethod(PasswordTransformationMethod.getInstance());

                    flag = false;
                } else {
                    iv_visible.setImageResource(R.drawable.login_pwd_2);
                    //显示明文密码
                    et_pwd_mm.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                    flag = true;
                }
                break;
        }
    }

    /**
     * 密码登录
     */
    private void goLoginMM(final String userName, final String password) {
        // Requires the agreement checkbox, otherwise it toasts ftj_login_cb_tips. On success it
        // stores phone and password for auto-login, clears the SMS and WeChat modes, runs
        // onCompleteListener, sets loginType 1, logs the phone number under tag "retrofit" and
        // navigates.
        if (cb_pwd.isChecked()) {
            UserManager manager = new UserManager();
            manager.login(userName, password, new AbstractDefaultHttpHandlerCallback(context) {
                @Override
                protected void onResponseSuccess(Object result) {
                    LoginControllor.setAutoLoginByMiMa(true, userName, password);
                    LoginControllor.setIsAutologinBySms(false, "");
                    LoginControllor.setAutoLoginByWeiChart(false, "", "", "", "");
                    if (onCompleteListener != null) {
                        onCompleteListener.onComplete();
                    }
                    Constant.loginType = 1;
                    Log.e("retrofit", "===字体保存密码登录账号==" + userName + "");
                    toMainActivity(userName);
                }
            });
        } else {
            ToastUtil.invokeShortTimeToast(this, getString(R.string.ftj_login_cb_tips));
        }
    }

    /**
     * Common end of every successful login. Saves userName under key "userNameSize" and copies the
     * chosen child member's id into CDRequestUtils.childId as a string. It then applies the font
     * size saved under the userName key (1.0f if none), opens MainActivity and finishes so Back
     * does not return here.
     */
    private void toMainActivity(String userName) {
        //传递用户信息
        SpUtils.put(this, "userNameSize", userName);
        // Assumes a chosen child member exists after login; a null from getChoosedChildMember
        // would throw here.
        CDRequestUtils.childId = "" + LoginControllor.getChoosedChildMember().getId();
        //切换APP字体大小
        BaseApplication.setAppFontSize((Float) SpUtils.get(this, userName, 1.0f));
        startActivity(new Intent(FtjLoginActivity.this, MainActivity.class));
        finish();
    }

    /**
     * app 6.0以上版本添加系统权限
     */
    private void shengQingQuanXian() {
        // Runtime permission requests exist only from API 23 (M), so below that nothing is
        // requested here. Request code 123 identifies the result.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.CALL_PHONE,
                    Manifest.permission.READ_LOGS,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.SET_DEBUG_APP,
                    Manifest.permission.SYSTEM_ALERT_WINDOW,
                    Manifest.permission.GET_ACCOUNTS,
                    Manifest.permission.WRITE_APN_SETTINGS}, 123);

        }
    }


    private void goLoginYZM(final String userNameYZM, String YZM) {
        // Requires cb_sms, otherwise it toasts ftj_login_cb_tips. On success it stores the phone
        // for SMS auto-login, clears the WeChat and password modes, runs onCompleteListener, sets
        // loginType 1 and navigates with the phone number as the user name.
        if (cb_sms.isChecked()) {
            new UserManager().loginByDuanXin(userNameYZM, YZM, new AbstractDefaultHttpHandlerCallback(context) {
                @Override
                protected void onResponseSuccess(Object result) {
                    LoginControllor.setIsAutologinBySms(true, userNameYZM);
                    LoginControllor.setAutoLoginByWeiChart(false, "", "", "", "");
                    LoginControllor.setAutoLoginByMiMa(false, "", "");
                    if (onCompleteListener != null) {
                        onCompleteListener.onComplete();
                    }
                    Constant.loginType = 1;
                    Log.e("retrofit", "===字体保存验证码登录账号==" + userNameYZM + "");
                    toMainActivity(userNameYZM);

                }
            });
        } else {
            ToastUtil.invokeShortTimeToast(this, getString(R.string.ftj_login_cb_tips));
        }
    }

    /**
     * Checks that the phone in et_sms_phone is non-empty and passes IsMobile.isMobileNO, each
     * failure with its own toast. It clears the last login info before asking the server to send a
     * new code.
     */
    public void getYZM() {
        //验证手机号码
        String userNameYZM = et_sms_phone.getText().toString();

        if (!TextUtils.isEmpty(userNameYZM)) {
            if (IsMobile.isMobileNO(userNameYZM)) {
                //获取验证码
                LoginControllor.clearLastLoginInfo();
                UserManager userManager = new UserManager();
                userManager.getCaptchaAgain(userNameYZM, new AbstractDefaultHttpHandlerCallback(context) {
                    @Override
                    protected void onResponseSuccess(Object result) {
                        ToastUtil.invokeShortTimeToast(getContext(), getString(R.string.login_has_been_send));
                        // The label is grayed and made unclickable right after the timer starts,
                        // so no second request can be sent until onTimerFinish restores its color,
                        // clickability and text.
                        MyCountTimer timer = new MyCountTimer(FtjLoginActivity.this, 60000, 1000, tv_get_yzm, 2);
                        timer.start();
                        tv_get_yzm.setTextColor(Color.parseColor("#9A9B9B"));
                        tv_get_yzm.setClickable(false);
                        timer.setCountTimerFinishListener(new MyCountTimer.OnCountTimerFinishListener() {
                            @Override
                            public void onTimerFinish() {
                                tv_get_yzm.setTextColor(Color.parseColor("#1E82D2"));
                                tv_get_yzm.setClickable(true);
                                tv_get_yzm.setText(getString(R.string.bt_get_test_number));
                            }
                        });

                    }
                });

            } else {
                ToastUtil.invokeShortTimeToast(context, getString(R.string.login_phone_format_error));
            }
        } else {
            ToastUtil.invokeShortTimeToast(context, context.getString(R.string.username_is_empty));
        }

    }



    /**
     * Nothing to load, since all setup happens in initViews.
     */
    @Override
    protected void initDatas() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points to this instance, so destroying
        // an older instance does not wipe a newer one.
        if (activity == this) {
            activity = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the UMeng SDK so the WeChat authorization can finish and
        // reach umAuthListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
