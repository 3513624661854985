// Backend replacement, accounts: password, SMS-code and WeChat login, the SMS auto-login,
// the login check, registration and password reset, the member's details and family members.
package com.lorvanix.ky3h.backend;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;

class AccountPart implements BackendPart {

    /** The salts the app signs its SMS and WeChat-secret requests with (its placeholders, as they stand). */
    static final String SMS_TOKEN_SALT = "TOKEN_SALT_PLACEHOLDER";
    static final String SECRET_TOKEN_SALT = "YOUR_TOKEN_SALT";

    /** The WeChat app secret the server hands to the app; made when the server starts. */
    private final String weixinSecret = randomHex(16);

    @Override
    public void register(Routes routes) {
        final BackendState state = routes.state();

        routes.api("/login/commit.jhtml", req -> {
            String username = req.required("username");
            String password = req.required("password");
            BackendState.Account a = state.accountByUsername(username);
            if (a == null || a.password == null || !a.password.equals(password)) {
                return Reply.error(Reply.STATUS_ERROR, "用户名或密码错误");
            }
            return loggedIn(state, a);
        });

        routes.api("/weiq/sms/getsmsCode.jhtml", req -> {
            String phone = req.required("phone");
            if (!md5(phone + SMS_TOKEN_SALT).equals(req.param("token"))) {
                return Reply.error(Reply.STATUS_ERROR, "非法请求");
            }
            if (!phone.matches("1[3-9]\\d{9}")) {
                return Reply.error(Reply.STATUS_ERROR, "手机号格式不正确");
            }
            state.sendSmsCode(phone);
            return Reply.ok("验证码已发送");
        });

        routes.api("/weiq/sms/login.jhtml", req -> {
            String phone = req.required("phone");
            String code = req.required("code");
            if (!state.useSmsCode(phone, code)) {
                return Reply.error(Reply.STATUS_ERROR, "验证码错误或已失效");
            }
            BackendState.Account a = state.accountByUsername(phone);
            if (a == null) {
                a = state.createAccount(phone, null, phone, phone);
            }
            return loggedIn(state, a);
        });

        routes.api("/weiq/sms/relogin.jhtml", req -> {
            String phone = req.required("phone");
            String timestamp = req.required("timestamp");
            if (!md5(phone + timestamp + SMS_TOKEN_SALT).equals(req.param("token"))) {
                return Reply.error(Reply.STATUS_ERROR, "登录已失效，请重新登录");
            }
            BackendState.Account a = state.accountByUsername(phone);
            if (a == null) {
                return Reply.error(Reply.STATUS_ERROR, "用户不存在");
            }
            return loggedIn(state, a);
        });

        routes.api("/weiq/weiq/getWeiqSecret.jhtml", req -> {
            String plugin = req.required("pluginname");
            if (!md5(plugin + SECRET_TOKEN_SALT).equals(req.param("token"))) {
                return Reply.error(Reply.STATUS_ERROR, "非法请求");
            }
            JSONObject data = new JSONObject();
            data.put("secret", weixinSecret);
            return Reply.ok(data);
        });

        routes.api("/weiq/weiq/weix/authlogin.jhtml", req -> {
            String unionid = req.required("unionid");
            BackendState.Account a = state.accountByUnionid(unionid);
            if (a == null) {
                String nickName = req.param("screen_name");
                a = state.createAccount(unionid, null, null, nickName);
                a.unionid = unionid;
                a.gender = req.param("gender");
                a.memberImage = req.param("profile_image_url");
            }
            return loggedIn(state, a);
        });

        routes.api("/weiq/setUserInfo.jhtml", req -> {
            BackendState.Account a = req.account();
            String phone = req.required("phone");
            if (!state.useSmsCode(phone, req.param("vftcode"))) {
                return Reply.error(Reply.STATUS_ERROR, "验证码错误或已失效");
            }
            a.mobile = phone;
            a.username = phone;
            if (!a.children.isEmpty() && a.children.get(0).mobile != null
                    && a.children.get(0).mobile.equals(a.unionid)) {
                a.children.get(0).mobile = phone;
            }
            return Reply.ok("true");
        });

        // UserManager.checkLoginStatus reads "true" for a live session.
        routes.api("/login/logincheck.jhtml", req -> {
            req.account();
            return Reply.ok("true");
        });

        routes.api("/register/captcha.jhtml", req -> {
            String username = req.required("username");
            if (!md5(username).equals(req.param("UserPhoneKey"))) {
                return Reply.error(Reply.STATUS_ERROR, "非法请求");
            }
            state.sendSmsCode(username);
            return Reply.ok("验证码已发送");
        });

        routes.api("/register/commit.jhtml", req -> {
            String username = req.required("username");
            String password = req.required("password");
            if (!password.equals(req.param("password2"))) {
                return Reply.error(Reply.STATUS_ERROR, "两次输入的密码不一致");
            }
            if (state.accountByUsername(username) != null) {
                return Reply.error(Reply.STATUS_ERROR, "该手机号已注册");
            }
            if (!state.useSmsCode(username, req.param("code"))) {
                return Reply.error(Reply.STATUS_ERROR, "验证码错误或已失效");
            }
            state.createAccount(username, password, username, username);
            return Reply.ok("注册成功");
        });

        routes.api("/password/resetPassword.jhtml", req -> {
            String username = req.required("username");
            String newPassword = req.required("newPassword");
            BackendState.Account a = state.accountByUsername(username);
            if (a == null) {
                return Reply.error(Reply.STATUS_ERROR, "用户不存在");
            }
            if (!state.useSmsCode(username, req.param("code"))) {
                return Reply.error(Reply.STATUS_ERROR, "验证码错误或已失效");
            }
            a.password = newPassword;
            return Reply.ok("密码已重置");
        });

        routes.api("/member/memberModifi/reset.jhtml", req -> {
            BackendState.Account a = req.account();
            if (a.password == null || !a.password.equals(req.param("password"))) {
                return Reply.error(Reply.STATUS_ERROR, "原密码错误");
            }
            String p1 = req.required("newPassword1");
            if (!p1.equals(req.param("newPassword2"))) {
                return Reply.error(Reply.STATUS_ERROR, "两次输入的密码不一致");
            }
            a.password = p1;
            return Reply.ok("修改成功");
        });

        routes.api("/member/update.jhtml", req -> {
            BackendState.Account a = req.account();
            synchronized (a) {
                a.memberImage = valueOr(req.param("memberImage"), a.memberImage);
                a.gender = valueOr(req.param("gender"), a.gender);
                a.name = valueOr(req.param("name"), a.name);
                a.mobile = valueOr(req.param("mobile"), a.mobile);
                a.phone = valueOr(req.param("phone"), a.phone);
                a.nation = valueOr(req.param("nation"), a.nation);
                a.address = valueOr(req.param("address"), a.address);
                a.email = valueOr(req.param("email"), a.email);
                if (req.param("isMarried") != null) {
                    a.isMarried = Boolean.valueOf(req.param("isMarried"));
                }
                a.identityType = valueOr(req.param("identityType"), a.identityType);
                a.idNumber = valueOr(req.param("idNumber"), a.idNumber);
                a.birthday = valueOr(req.param("birthday"), a.birthday);
            }
            return Reply.ok(a.toJson());
        });

        routes.api("/member/memberModifi/save.jhtml", req -> {
            BackendState.Account a = req.account();
            BackendState.Child c = new BackendState.Child();
            c.id = state.nextId();
            fillChild(c, req);
            synchronized (a) {
                a.children.add(c);
            }
            return Reply.ok(a.childrenJson());
        });

        routes.api("/member/memberModifi/update.jhtml", req -> {
            BackendState.Account a = req.account();
            BackendState.Child c = a.child(Integer.parseInt(req.required("id")));
            if (c == null) {
                return Reply.error(Reply.STATUS_ERROR, "家庭成员不存在");
            }
            fillChild(c, req);
            return Reply.ok(a.childrenJson());
        });

        routes.api("/member/memberModifi/delete.jhtml", req -> {
            BackendState.Account a = req.account();
            BackendState.Child c = a.child(Integer.parseInt(req.required("id")));
            if (c == null) {
                return Reply.error(Reply.STATUS_ERROR, "家庭成员不存在");
            }
            synchronized (a) {
                a.children.remove(c);
            }
            return Reply.ok("删除成功");
        });
    }

    /** Opens a session: the reply carries it in cookies and in data with the member. */
    static Reply loggedIn(BackendState state, BackendState.Account a) {
        BackendState.Session s = state.openSession(a);
        JSONObject data = new JSONObject(true);
        data.put("member", a.toJson());
        data.put("token", s.token);
        data.put("JSESSIONID", s.jsessionid);
        return Reply.ok(data).cookie("token", s.token).cookie("JSESSIONID", s.jsessionid);
    }

    private static void fillChild(BackendState.Child c, Request req) {
        c.name = valueOr(req.param("name"), c.name);
        c.gender = valueOr(req.param("gender"), c.gender);
        c.birthday = valueOr(req.param("birthday"), c.birthday);
        c.idCard = valueOr(req.param("IDCard"), c.idCard);
        c.isMedicare = valueOr(req.param("isMedicare"), c.isMedicare);
        c.mobile = valueOr(req.param("mobile"), c.mobile);
    }

    private static String valueOr(String value, String old) {
        return value != null ? value : old;
    }

    static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        new SecureRandom().nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }
}
