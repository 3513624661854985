/*
 * Robolectric tests for the launcher and the login flows that end on MainActivity. loggedOut runs
 * before and after each test and clears the login, the static completion listeners, the language
 * flag and the sign-in account, so no state leaks between tests. startMain launches MainActivity
 * as the launcher would. opened takes the next started intent from the application and builds that
 * screen, and assertLoggedInOnMain waits for the login screen to finish before checking the
 * member, the chosen child and the home tab. The tests cover password, SMS code, WeChat and
 * English sign-up logins, stored auto-login flags, logout, and tab switching by broadcast and
 * "mainId".
 */
package com.selsarix.hcyphone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.Backend;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.tabbar.MyFragmentBroadcast;
import com.tordador.activity.EnglishLoginActivity;
import com.tordador.activity.FtjLoginActivity;
import com.tordador.activity.FtjVerifyCodeActivity;
import com.umeng.socialize.UMShareAPI;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The start and the account jobs from the launcher: each login way lands on MainActivity
 * with the member and its home tab, the stored flags log in on the next start, logout or a refused
 * stored login brings the login screen back, and MainActivity's tabs follow the broadcasts and "mainId".
 */
@RunWith(RobolectricTestRunner.class)
public class StartAndLoginTest {

    /**
     * Phone number used as the account name in the password and SMS tests.
     */
    private static final String PHONE = "13800138000";

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    @After
    public void loggedOut() {
        LoginControllor.clearLastLoginInfo();
        FtjLoginActivity.onCompleteListener = null;
        EnglishLoginActivity.onCompleteListener = null;
        FtjVerifyCodeActivity.onCompleteListener = null;
        Constant.isEnglish = false;
        // With no sign-in account, a WeChat login attempt fails until a test calls signInAs with
        // values.
        UMShareAPI.signInAs(null, null, null, null);
    }

    private static ActivityController<MainActivity> startMain() {
        // Launched with ACTION_MAIN, as from the launcher, so MainActivity decides itself whether
        // to open a login screen.
        return Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
    }

    /** The screen the app opened last, built and shown. */
    private static <T extends Activity> T opened(Class<T> type) {
        // getNextStartedActivity removes the intent from the queue, so each call checks the next
        // screen opened. The test fails when nothing was opened or the class differs.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was opened", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    private static void assertLoggedInOnMain(MainActivity main, Activity login, String username) {
        // The login screen finishing marks the end of the login; 60000 is the wait limit.
        Looping.idleUntil(login::isFinishing, 60000);
        assertTrue(LoginControllor.isLogin());
        assertEquals(username, LoginControllor.getLoginMember().getUserName());
        assertNotNull(LoginControllor.getChoosedChildMember());
        // A finished login opens MainActivity again; that intent is taken here so later checks do
        // not see it.
        opened(MainActivity.class);
        assertEquals(MainActivity.TAB_HOME, main.getCurrentTab());
    }

    @Test
    public void passwordLoginRefusesAWrongPassword() {
        Backend.addAccount(PHONE, "secret1", "张三");
        MainActivity main = startMain().get();
        FtjLoginActivity login = opened(FtjLoginActivity.class);
        click(login, R.id.tv_pwd_login);
        type(login, R.id.et_pwd_phone, PHONE);
        type(login, R.id.et_pwd_mm, "wrong");
        ((CheckBox) login.findViewById(R.id.cb_pwd)).setChecked(true);
        click(login, R.id.bt_login_mm);
        // A wrong password shows the error toast, and the login screen stays open with nobody
        // logged in.
        Looping.idleUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()), 60000);
        assertFalse(login.isFinishing());
        assertFalse(LoginControllor.isLogin());

        type(login, R.id.et_pwd_mm, "secret1");
        click(login, R.id.bt_login_mm);
        assertLoggedInOnMain(main, login, PHONE);
        assertTrue(LoginControllor.isIsAutologinByMiMa());
    }

    @Test
    public void smsCodeLoginAndItsChecks() {
        MainActivity main = startMain().get();
        FtjLoginActivity login = opened(FtjLoginActivity.class);
        // With empty fields, asking for a code and logging in each show their own empty-field
        // toast.
        click(login, R.id.tv_get_yzm);
        assertEquals(login.getString(R.string.username_is_empty), ShadowToast.getTextOfLatestToast());
        click(login, R.id.bt_login_yzm);
        assertEquals(login.getString(R.string.login_phone_sms_empty), ShadowToast.getTextOfLatestToast());

        type(login, R.id.et_sms_phone, PHONE);
        click(login, R.id.tv_get_yzm);
        TextView getCode = (TextView) login.findViewById(R.id.tv_get_yzm);
        // The get-code button turns unclickable once a code is requested, which signals that the
        // backend now holds a code for the phone.
        Looping.idleUntil(() -> !getCode.isClickable(), 60000);
        String code = Backend.smsCode(PHONE);
        assertNotNull(code);
        type(login, R.id.et_sms_yzm, code);
        ((CheckBox) login.findViewById(R.id.cb_sms)).setChecked(true);
        click(login, R.id.bt_login_yzm);
        assertLoggedInOnMain(main, login, PHONE);
        assertTrue(LoginControllor.isIsAutologinBySms());
        // After a successful login the backend has no code left for the phone.
        assertNull("the code is used up", Backend.smsCode(PHONE));
    }

    @Test
    public void weixinLoginThroughTheSignInStandIn() {
        MainActivity main = startMain().get();
        FtjLoginActivity login = opened(FtjLoginActivity.class);
        // The first tap fails with the authorisation toast, because loggedOut left no sign-in
        // account.
        click(login, R.id.weixin_login);
        Looping.idleUntil(() -> login.getString(R.string.login_authorization_failure)
                .equals(ShadowToast.getTextOfLatestToast()), 60000);
        assertFalse(LoginControllor.isLogin());

        // The first argument becomes the login member's user name and the second the stored WeChat
        // nickname.
        UMShareAPI.signInAs("wx-union-1", "微信用户", "1", "");
        click(login, R.id.weixin_login);
        assertLoggedInOnMain(main, login, "wx-union-1");
        assertEquals("微信用户", LoginControllor.getWeixinNickName());
        assertTrue(LoginControllor.isIsAutologinByWeiChat());
    }

    @Test
    public void storedFlagsLogInOnTheNextStartUntilLogout() {
        Backend.addAccount(PHONE, "secret1", "张三");
        String[] ways = {"password", "sms", "weixin"};
        // For each way, only that way's auto-login flag is set. clearLastLoginInfo then ends the
        // session, and starting MainActivity must log in from the flag alone, reach the home tab
        // and open no login screen.
        for (String way : ways) {
            LoginControllor.clearAutoLogin();
            if (way.equals("password")) {
                LoginControllor.setAutoLoginByMiMa(true, PHONE, "secret1");
            } else if (way.equals("sms")) {
                LoginControllor.setIsAutologinBySms(true, PHONE);
            } else {
                LoginControllor.setAutoLoginByWeiChart(true, "wx-union-2", "微信用户", "1", "");
            }
            LoginControllor.clearLastLoginInfo();
            MainActivity main = startMain().get();
            Looping.idleUntil(() -> main.getCurrentTab() == MainActivity.TAB_HOME, 60000);
            assertTrue(way, LoginControllor.isLogin());
            assertNull(way, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        }

        // Logout clears the member and the auto-login flags, so the next start opens the login
        // screen.
        LoginControllor.logout();
        assertNull(LoginControllor.getLoginMember());
        assertFalse(LoginControllor.isIsAutologinByWeiChat());
        startMain();
        opened(FtjLoginActivity.class);

        // A stored password the backend refuses makes the app clear the flag and open the login
        // screen.
        LoginControllor.setAutoLoginByMiMa(true, PHONE, "refused");
        startMain();
        Looping.idleUntil(() -> !LoginControllor.isIsAutologinByMiMa(), 60000);
        opened(FtjLoginActivity.class);
    }

    @Test
    public void englishSignUpWithTheVerifyCode() {
        // With isEnglish set, MainActivity opens EnglishLoginActivity instead of FtjLoginActivity.
        Constant.isEnglish = true;
        MainActivity main = startMain().get();
        EnglishLoginActivity login = opened(EnglishLoginActivity.class);
        type(login, R.id.et_english_account, "amy@mail.example");
        type(login, R.id.et_english_password, "pw123456");
        click(login, R.id.tv_english_sign_up);
        // peekNextStartedActivity waits for the verify screen without removing its intent, which
        // opened then takes.
        Looping.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 60000);
        FtjVerifyCodeActivity verify = opened(FtjVerifyCodeActivity.class);

        ViewGroup codeView = (ViewGroup) verify.findViewById(R.id.verify_code_view);
        ((EditText) codeView.getChildAt(0)).setText(Backend.smsCode("amy@mail.example"));
        Looping.idleUntil(verify::isFinishing, 60000);
        assertTrue(login.isFinishing());
        assertEquals("amy@mail.example", LoginControllor.getLoginMember().getUserName());
        opened(MainActivity.class);
        assertEquals(MainActivity.TAB_HOME, main.getCurrentTab());
    }

    @Test
    public void tabsFollowTheBroadcastsAndMainId() {
        Backend.addAccount(PHONE, "secret1", "张三");
        LoginControllor.setAutoLoginByMiMa(true, PHONE, "secret1");
        ActivityController<MainActivity> controller = startMain();
        MainActivity main = controller.get();
        Looping.idleUntil(() -> main.getCurrentTab() == MainActivity.TAB_HOME, 60000);

        // A MyFragmentBroadcast with "MyFragment" = "myFrag" switches to the My tab and checks its
        // radio button.
        Intent my = new Intent(MyFragmentBroadcast.ACTION).putExtra("MyFragment", "myFrag");
        RuntimeEnvironment.getApplication().sendBroadcast(my);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.TAB_MY, main.getCurrentTab());
        assertTrue(((RadioButton) main.findViewById(R.id.rb_main_my)).isChecked());

        // From a measurement screen: MainActivity is stopped when the broadcast comes.
        controller.pause().stop();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(MainActivity.ACTION_MY_HEALTH_FILE)
                .putExtra("ArchivesFragment", "3").putExtra("otherReport", "true").putExtra("Jump", 6));
        shadowOf(Looper.getMainLooper()).idle();
        // The broadcast came while MainActivity was stopped. The archives tab must be showing
        // after the single-top new intent and the restart through resume.
        controller.newIntent(new Intent().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP))
                .restart().start().resume();
        assertEquals(MainActivity.TAB_ARCHIVES, main.getCurrentTab());

        // A new intent carrying "mainId" 3 selects the mall tab.
        controller.newIntent(new Intent().putExtra("mainId", 3));
        assertEquals(MainActivity.TAB_MALL, main.getCurrentTab());
    }
}
