/*
 * Drives UserManager and LoginControllor through HcyHttpClient against BackendRule and checks what
 * each call leaves behind. The cases are password login, wrong password, SMS-code login with a
 * single-use code, logins of a member whose only family member was deleted, dropping a deleted
 * chosen family member after a refresh, and a 404 from an unknown endpoint. Result records which
 * callback ran, and await idles the looper until one has. Stored login info is cleared before each
 * test.
 */
package com.selsarix.android.hcy.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.lorvanix.ky3h.testsupport.Backend;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.asynchttp.HcyHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.selsarix.hcyandroid.BaseApplication;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The account layer against the backend replacement: HcyHttpClient's envelope, success and error
 * paths, through UserManager and LoginControllor.
 */
@RunWith(RobolectricTestRunner.class)
public class UserManagerLoginTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** What the callback was told. */
    private static class Result extends AbstractDefaultHttpHandlerCallback {
        /**
         * Every callback sets this, so await stops on success and on each kind of error.
         */
        boolean done;
        boolean success;
        /**
         * The server code for a response error, the HTTP status for an HTTP error, or -1 for a
         * network error; it stays 0 on success.
         */
        int errorCode;
        String errorText;

        Result() {
            super(BaseApplication.getContext());
        }

        @Override
        protected void onResponseSuccess(Object obj) {
            success = true;
            done = true;
        }

        @Override
        protected void onResponseError(int responseCode, String responseText) {
            // super runs first, so the base class still handles the server error before the values
            // are recorded here.
            super.onResponseError(responseCode, responseText);
            errorCode = responseCode;
            errorText = responseText;
            done = true;
        }

        @Override
        protected void onHttpError(int responseCode) {
            errorCode = responseCode;
            done = true;
        }

        @Override
        protected void onNetworkError() {
            errorCode = -1;
            done = true;
        }

        Result await() {
            // If no callback comes within 20 s, await returns with done still false, and the
            // asserts that follow fail on the default values.
            Looping.idleUntil(() -> done, 20000);
            return this;
        }
    }

    @Before
    public void loggedOut() {
        LoginControllor.clearLastLoginInfo();
    }

    @Test
    public void passwordLogin_setsMemberChildAndSession() {
        int id = Backend.addAccount("13800138000", "secret1", "张三");

        Result r = new Result();
        new UserManager().login("13800138000", "secret1", r);
        r.await();

        assertTrue(r.success);
        Member member = LoginControllor.getLoginMember();
        assertEquals(id, member.getId());
        assertEquals("13800138000", member.getUsername());
        assertEquals("13800138000", LoginControllor.getChoosedChildMember().getMobile());
        // Login must leave a token cookie in the client, equal to the token LoginControllor keeps
        // for the member.
        assertNotNull(HcyHttpClient.getCookie("token"));
        assertEquals(HcyHttpClient.getCookie("token"), LoginControllor.getLoginMemberToken());
    }

    @Test
    public void wrongPassword_reportsServerMessageAndStaysLoggedOut() {
        Backend.addAccount("13800138001", "secret1", "李四");

        Result r = new Result();
        new UserManager().login("13800138001", "wrong", r);
        r.await();

        assertFalse(r.success);
        // The code and text come from the backend's reply to a wrong password, passed on through
        // onResponseError.
        assertEquals(101, r.errorCode);
        assertEquals("用户名或密码错误", r.errorText);
        assertFalse(LoginControllor.isLogin());
    }

    @Test
    public void smsCodeThenLogin_createsMemberForNewPhone_andCodeIsSingleUse() {
        Result sent = new Result();
        new UserManager().getCaptchaAgain("13900139000", sent);
        sent.await();
        assertTrue(sent.success);
        // The code is read from the backend instead of from an SMS; null would mean no code was
        // issued.
        String code = Backend.smsCode("13900139000");
        assertNotNull(code);

        Result login = new Result();
        new UserManager().loginByDuanXin("13900139000", code, login);
        login.await();

        assertTrue(login.success);
        assertEquals("13900139000", LoginControllor.getLoginMember().getUserName());
        assertEquals("13900139000", LoginControllor.getChoosedChildMember().getMobile());
        // Null after the login shows the backend used up the code, so the second login with it
        // must fail and leave the user logged out.
        assertNull(Backend.smsCode("13900139000"));

        LoginControllor.clearLastLoginInfo();
        Result again = new Result();
        new UserManager().loginByDuanXin("13900139000", code, again);
        again.await();
        assertFalse(again.success);
        assertFalse(LoginControllor.isLogin());
    }

    @Test
    public void memberWithNoFamilyMember_logsInByPasswordAndBySms() {
        Backend.addAccount("13800138002", "secret1", "赵六");
        Result first = new Result();
        new UserManager().login("13800138002", "secret1", first);
        first.await();
        Result deleted = new Result();
        // Deletes the family member chosen at login so the member has none; the later password and
        // SMS logins must still succeed.
        new UserManager().deleteMemberChild(LoginControllor.getChoosedChildMember().getId(), deleted);
        deleted.await();
        assertTrue(deleted.success);

        LoginControllor.clearLastLoginInfo();
        Result byPassword = new Result();
        new UserManager().login("13800138002", "secret1", byPassword);
        byPassword.await();
        assertTrue(byPassword.success);
        assertTrue(LoginControllor.isLogin());

        LoginControllor.clearLastLoginInfo();
        Result sent = new Result();
        new UserManager().getCaptchaAgain("13800138002", sent);
        sent.await();
        Result bySms = new Result();
        new UserManager().loginByDuanXin("13800138002", Backend.smsCode("13800138002"), bySms);
        bySms.await();
        assertTrue(bySms.success);
        assertTrue(LoginControllor.isLogin());
    }

    @Test
    public void refreshedMemberWithoutTheChosenFamilyMember_noLongerChoosesIt() {
        int id = Backend.addAccount("13800138003", "secret1", "孙七");
        Result login = new Result();
        new UserManager().login("13800138003", "secret1", login);
        login.await();
        Result added = new Result();
        new UserManager().addMemberChild("小明", "1", "2015-01-01", "", "0", "", added);
        added.await();
        ChildMember child = null;
        // The new child and its id are looked up by name in the backend's member record; if
        // several match, the last one wins.
        for (ChildMember c : JSON.parseObject(Backend.memberJson(id), Member.class).getMengberchild()) {
            if ("小明".equals(c.getName())) {
                child = c;
            }
        }
        LoginControllor.setChoosedChildMember(child);

        Result deleted = new Result();
        new UserManager().deleteMemberChild(child.getId(), deleted);
        deleted.await();
        // The refreshed member record no longer lists the deleted child, so setting it must make
        // LoginControllor drop or replace the chosen child.
        LoginControllor.setLoginMember(JSON.parseObject(Backend.memberJson(id), Member.class));

        ChildMember chosen = LoginControllor.getChoosedChildMember();
        // Passes when no child is chosen or when a different child is chosen.
        assertTrue(chosen == null || chosen.getId() != child.getId());
    }

    @Test
    public void httpErrorOfServer_reachesOnHttpError() {
        Result r = new Result();
        // contentParse returns the raw body since no parsed object is needed. The backend answers
        // an unknown path with 404, which must arrive at onHttpError and not at onResponseError.
        HcyHttpClient.submit(HcyHttpClient.METHOD_GET, "/no/such/endpoint.jhtml", new RequestParams(),
                new HcyHttpResponseHandler(r) {
                    @Override
                    protected Object contentParse(String response) {
                        return response;
                    }
                });
        r.await();

        assertFalse(r.success);
        assertEquals(404, r.errorCode);
    }
}
