/*
 * Binds a phone number to the logged-in account through an SMS code. Both buttons share onClick,
 * which first checks the number's format. The code button requests an SMS and starts a one-minute
 * countdown on itself. The submit button sends the number, the entered code and the WeChat
 * unionid, and a success answer updates the cached login member and closes the screen.
 */
package com.tordador.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.hcy.user.Member;
import com.selsarix.android.hcy.user.UserManager;
import com.selsarix.android.hcy.utils.MyCountTimer;
import com.selsarix.hcyandroid.BaseActivity;
import com.selsarix.hcyandroid.util.IsMobile;
import com.selsarix.hcyandroid.util.ToastUtil;

/**
 * 绑定手机号: an account without a mobile number (a WeChat login) binds one with the SMS code sent
 * to it (UserManager.bindPhoneNumber). The number then becomes the member's login name.
 */
public class BandingPhoneNumberActivity extends BaseActivity implements View.OnClickListener {

    private EditText etPhone;
    private EditText etCode;
    private TextView tvGetCode;
    private final UserManager userManager = new UserManager();

    @Override
    public void setContentView() {
        setContentView(R.layout.activity_banding_phone);
    }

    @Override
    public void initViews() {
        etPhone = (EditText) findViewById(R.id.et_bind_phone);
        etCode = (EditText) findViewById(R.id.et_bind_code);
        tvGetCode = (TextView) findViewById(R.id.tv_bind_get_code);
        tvGetCode.setOnClickListener(this);
        findViewById(R.id.bt_bind_submit).setOnClickListener(this);
    }

    @Override
    public void initDatas() {
    }

    @Override
    public void onClick(View v) {
        // The number is checked before the buttons are told apart, so a bad number stops both the
        // code request and the submit.
        final String phone = etPhone.getText().toString().trim();
        if (!IsMobile.isMobileNO(phone)) {
            ToastUtil.invokeShortTimeToast(this, getString(R.string.login_phone_format_error));
            return;
        }
        if (v.getId() == R.id.tv_bind_get_code) {
            userManager.getCaptchaAgain(phone, new AbstractDefaultHttpHandlerCallback(this) {
                @Override
                protected void onResponseSuccess(Object obj) {
                    ToastUtil.invokeShortTimeToast(getContext(), getString(R.string.login_has_been_send));
                    // Disabled only after the server accepts the code request, not on the tap
                    // itself.
                    tvGetCode.setEnabled(false);
                    // Counts 60000 ms in 1000 ms steps on tvGetCode. The finish listener turns the
                    // button back on and restores its label.
                    MyCountTimer timer = new MyCountTimer(BandingPhoneNumberActivity.this, 60000, 1000, tvGetCode, 1);
                    timer.setCountTimerFinishListener(new MyCountTimer.OnCountTimerFinishListener() {
                        @Override
                        public void onTimerFinish() {
                            tvGetCode.setEnabled(true);
                            tvGetCode.setText(R.string.bt_get_test_number);
                        }
                    });
                    timer.start();
                }
            });
            return;
        }
        String code = etCode.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            ToastUtil.invokeShortTimeToast(this, getString(R.string.login_phone_sms_empty));
            return;
        }
        // The unionid is read from the stored WeChat login info and sent with the number and code.
        String unionid = LoginControllor.getWeiChatInfo().get("unionid");
        userManager.bindPhoneNumber(this, phone, unionid, code, new AbstractDefaultHttpHandlerCallback(this) {
            @Override
            protected void onResponseSuccess(Object obj) {
                // Only a Boolean true counts as bound. Any other result, including null, shows the
                // failure toast and keeps the screen open.
                if (!Boolean.TRUE.equals(obj)) {
                    ToastUtil.invokeShortTimeToast(getContext(), getString(R.string.bind_phone_failed));
                    return;
                }
                // The cached member takes the phone as both username and mobile and is stored
                // back, so later reads of the login member see the new number. With no member
                // cached, this step is skipped.
                Member member = LoginControllor.getLoginMember();
                if (member != null) {
                    member.setUsername(phone);
                    member.setMobile(phone);
                    LoginControllor.setLoginMember(member);
                }
                ToastUtil.invokeShortTimeToast(getContext(), getString(R.string.bind_phone_done));
                finish();
            }
        });
    }
}
