package com.tordador.manager;

import com.loopj.android.http.RequestParams;
import com.selsarix.android.hcy.asynchttp.AbstractHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;

/**
 * 英文版注册: sign-up by a foreign phone number or an email. A code is sent to the account
 * (getPhoneCodeCreate / getEmailCodeCreate); the account is then created with its password and that
 * code (getPhoneLogin / getEmailLogin), after which the app logs in with the password.
 */
public class UserEnglishManager {

    /** 外国手机号获取验证码 */
    public void getPhoneCodeCreate(String phone, AbstractHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        submit("/english/register/phoneCode.jhtml", params, callback);
    }

    /** 邮箱获取验证码 */
    public void getEmailCodeCreate(String email, AbstractHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        submit("/english/register/emailCode.jhtml", params, callback);
    }

    /** 外国手机号注册 */
    public void getPhoneLogin(String phone, String password, String code, AbstractHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("phone", phone);
        params.put("password", password);
        params.put("code", code);
        submit("/english/register/phone.jhtml", params, callback);
    }

    /** 邮箱注册 */
    public void getEmailLogin(String email, String password, String code, AbstractHttpHandlerCallback callback) {
        RequestParams params = new RequestParams();
        params.put("email", email);
        params.put("password", password);
        params.put("code", code);
        submit("/english/register/email.jhtml", params, callback);
    }

    private void submit(String url, RequestParams params, AbstractHttpHandlerCallback callback) {
        HcyHttpClient.submit(HcyHttpClient.METHOD_POST, url, params, new HcyHttpResponseHandler(callback) {
            @Override
            protected Object contentParse(String content) {
                return content;
            }
        });
    }
}
