/*
 * Exercises the settings screen through its rows and dialogs with Robolectric and the BackendRule
 * backend. It covers font size kept per member across logout and login, rows that send a
 * logged-out user to login, feedback and password change written to the backend store, and the
 * about page extra. It also follows the version check through to a download that is never
 * installed. Helpers build the screen, log in through the real login form and read the app-wide
 * font scale; every test starts logged out, and backend writes are read back through MySupport.
 */
package com.tordador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.Backend;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.bodydiagnose.IntroductionActivity;
import com.selsarix.hcyandroid.tabbar.usercenter.ChangePasswordActivity;
import com.selsarix.hcyandroid.tabbar.usercenter.FeedbackActivity;
import com.selsarix.hcyphone.MainActivity;
import com.tordador.MySupport;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/** Settings (job 24): font size, feedback, password change, version check and update, logout. */
@RunWith(RobolectricTestRunner.class)
public class FtjSettingActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void loggedOut() {
        // Clears static login state, so rows that need a member redirect to login at first.
        LoginControllor.clearLastLoginInfo();
    }

    /**
     * Builds a fresh settings screen on each call; the font test calls it again after logging in
     * so the label is read anew.
     */
    private static FtjSettingActivity settings() {
        return Robolectric.buildActivity(FtjSettingActivity.class).setup().get();
    }

    /**
     * Logs in through the real form with the fixed password "pw" and the agreement box ticked, so
     * the account must have been created with that password; it returns once the login screen
     * finishes or the 20000 limit of Looping.idleUntil is reached.
     */
    private static void passwordLogin(String phone) {
        FtjLoginActivity login = Robolectric.buildActivity(FtjLoginActivity.class).setup().get();
        login.findViewById(R.id.tv_pwd_login).performClick();
        ((EditText) login.findViewById(R.id.et_pwd_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd_mm)).setText("pw");
        ((CheckBox) login.findViewById(R.id.cb_pwd)).setChecked(true);
        login.findViewById(R.id.bt_login_mm).performClick();
        Looping.idleUntil(login::isFinishing, 20000);
    }

    private static float fontScale() {
        // Reads fontScale from the application context's configuration, which setAppFontSize
        // changes, not from any one activity.
        return BaseApplication.getContext().getResources().getConfiguration().fontScale;
    }

    @Test
    public void fontSize_isKeptForTheMember_andAppliedAtTheNextLogin() {
        Backend.addAccount("13500135000", "pw", "钱七");
        passwordLogin("13500135000");
        FtjSettingActivity settings = settings();

        settings.findViewById(R.id.ll_font_size).performClick();
        Dialog fontDialog = ShadowDialog.getLatestDialog();
        ((RadioButton) fontDialog.findViewById(R.id.rb_da)).setChecked(true);
        // Picking the large option and confirming must relabel the row and set the scale to 1.2.
        fontDialog.findViewById(R.id.tvConfirm).performClick();
        assertEquals("大", ((TextView) settings.findViewById(R.id.tv_font_text)).getText().toString());
        assertEquals(1.2f, fontScale(), 0.001f);

        // Logout asks for confirmation; confirming opens the login screen.
        settings.findViewById(R.id.bt_exit_login).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        MySupport.next(settings, FtjLoginActivity.class);
        // A newly built main screen also sends the logged-out user to login, showing the logout
        // took effect.
        MySupport.next(Robolectric.buildActivity(MainActivity.class).setup().get(), FtjLoginActivity.class);
        assertFalse(LoginControllor.isIsAutologinByMiMa());
        // Resets the scale to 1.0, so the 1.2 checked after the next login can only come from the
        // value kept for the member.
        BaseApplication.setAppFontSize(1.0f);

        passwordLogin("13500135000");
        assertEquals(1.2f, fontScale(), 0.001f);
        assertEquals("大", ((TextView) settings().findViewById(R.id.tv_font_text)).getText().toString());
    }

    @Test
    public void feedbackPasswordAndAbout_needLogin_thenReachTheServer() throws Exception {
        FtjSettingActivity settings = settings();
        // Without a member, the feedback row leads to the login screen instead.
        settings.findViewById(R.id.ll_feedback).performClick();
        MySupport.next(settings, FtjLoginActivity.class);

        // MySupport.loggedIn returns the member id, which keys the stored feedback below.
        int id = MySupport.loggedIn("13400134000", "孙八");
        settings.findViewById(R.id.ll_feedback).performClick();
        FeedbackActivity feedback = MySupport.start(FeedbackActivity.class, MySupport.next(settings, FeedbackActivity.class));
        ((EditText) feedback.findViewById(R.id.et_feedback_content)).setText("字太小了");
        feedback.findViewById(R.id.bt_feedback_submit).performClick();
        Looping.idleUntil(feedback::isFinishing, 20000);
        // The backend keeps feedback under "feedback:" plus the member id.
        assertTrue(((String) MySupport.store().get("feedback:" + id)).contains("字太小了"));

        // Sets SMS auto-login off and password auto-login on with the current password before the
        // change.
        LoginControllor.setIsAutologinBySms(false, "");
        LoginControllor.setAutoLoginByMiMa(true, "13400134000", "pw");
        settings.findViewById(R.id.bt_change_password).performClick();
        ChangePasswordActivity change = MySupport.start(ChangePasswordActivity.class,
                MySupport.next(settings, ChangePasswordActivity.class));
        ((EditText) change.findViewById(R.id.et_old_password)).setText("pw");
        ((EditText) change.findViewById(R.id.et_new_password1)).setText("new-pw");
        ((EditText) change.findViewById(R.id.et_new_password2)).setText("new-pw");
        change.findViewById(R.id.bt_change_password_submit).performClick();
        Looping.idleUntil(change::isFinishing, 20000);
        // The backend account's password field must now hold the new value.
        assertEquals("new-pw", MySupport.account("13400134000", "password"));
        // Drops local login state, then builds the main screen and waits until LoginControllor
        // reports logged in before the about row is checked.
        LoginControllor.clearLastLoginInfo();
        Robolectric.buildActivity(MainActivity.class).setup();
        Looping.idleUntil(LoginControllor::isLogin, 20000);

        settings.findViewById(R.id.ll_about_us).performClick();
        // The about row opens the introduction screen with a fixed article address in the
        // introduceCategory extra.
        assertEquals("http://content.example/article/201602/60/1.html",
                MySupport.next(settings, IntroductionActivity.class).getStringExtra("introduceCategory"));
    }

    @Test
    public void versionCheck_currentShowsNoUpdate_newerDownloads_unsignedApkIsNotInstalled() throws Exception {
        MySupport.loggedIn("13300133000", "周九");
        FtjSettingActivity settings = settings();

        // With the backend's default version data, the check must end in the no-update message.
        settings.findViewById(R.id.ll_version_update).performClick();
        Looping.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 20000);
        assertEquals(settings.getString(R.string.tips_version),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();

        String url = "http://app.example/healthlm/download/hcy.apk";
        // Stores newer version data: code 53, release notes, a download address and no forced
        // update.
        MySupport.store().put("version", "{\"versionCode\":53,\"releaseContent\":\"修复若干问题\",\"downurl\":\"" + url
                + "\",\"enforcement\":false}");
        settings.findViewById(R.id.ll_version_update).performClick();
        // Waits until the latest dialog is the one with the update button, not the dismissed
        // message dialog.
        Looping.idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_update) != null, 20000);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("修复若干问题",
                ((TextView) update.findViewById(R.id.tv_dialog_update_content)).getText().toString());
        update.findViewById(R.id.tv_dialog_update).performClick();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE));
        // Pressing update must queue exactly one download, for the address given above.
        assertEquals(1, downloads.getRequestCount());
        // Takes whichever of the first two request slots holds the queued request.
        DownloadManager.Request request = downloads.getRequest(0) != null ? downloads.getRequest(0) : downloads.getRequest(1);
        assertEquals(url, shadowOf(request).getUri().toString());

        // Writes a plain-text file where the download is expected, under HCY in the public
        // Downloads folder.
        File apk = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "HCY/hcy.apk");
        apk.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(apk)) {
            out.write("not an apk".getBytes("UTF-8"));
        }
        // Signals a finished download; idling the main looper lets the receiver run before the
        // checks.
        settings.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The file is not a valid package, so no installer starts, the screen stays open and the
        // file is left in place.
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertFalse(settings.isFinishing());
        assertTrue(apk.exists());
    }
}
