/*
 * Checks that each profile row of an account with no mobile number reaches the backend: name,
 * gender, email, birthday and portrait. Placeholder labels and a malformed email must not be
 * stored, the phone row must lead to phone binding, and the third-party bind row must report the
 * signed-in id in a toast. Setup creates the account in the backend and logs in through
 * LoginControllor. The helpers drive the row dialogs and wait on the stored account fields.
 */
package com.tordador.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.Backend;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.Constant;
import com.tordador.MySupport;
import com.umeng.socialize.UMShareAPI;

import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Profile (job 25) of an account without a mobile number: each field reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class FtjUserInfoActivityTest {

    /**
     * Serves as both the login name and the key for reading the account back from the backend.
     */
    private static final String UNION = "wx-union-77";

    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void loggedInWithoutMobile() {
        LoginControllor.clearLastLoginInfo();
        // The account is created with a null mobile number, which is the case this screen is
        // tested for.
        Backend.call("createAccount", UNION, "pw", null, "微信用户");
        LoginControllor.setAutoLoginByMiMa(true, UNION, "pw");
        // A one-element array lets the login callback set a flag that the wait condition reads.
        final boolean[] done = {false};
        LoginControllor.requestLogin(BaseApplication.getContext(), () -> done[0] = true);
        Looping.idleUntil(() -> done[0], 20000);
        Constant.loginType = 2;  // as after a WeChat login
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Fills a row's text dialog: opens it, types into et_input and confirms with tv_sure.
     */
    private static void input(Activity a, int rowId, String value) {
        a.findViewById(rowId).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(value);
        d.findViewById(R.id.tv_sure).performClick();
    }

    /**
     * Waits until the stored account field equals value; the lookup's checked exception is
     * rethrown as AssertionError so the lambda compiles and a failed lookup fails the test.
     */
    private static void awaitServer(String field, String value) {
        Looping.idleUntil(() -> {
            try {
                return value.equals(MySupport.account(UNION, field));
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }, 20000);
    }

    @Test
    public void profileFields_areSaved_unboundLabelsAndBadEmailAreNotSent() throws Exception {
        FtjUserInfoActivity info = Robolectric.buildActivity(FtjUserInfoActivity.class).setup().get();
        // With no mobile, the phone row shows the unbound label.
        assertEquals("未绑定", text(info, R.id.tv_phone_number));

        input(info, R.id.ll_nickname, "小吴");
        awaitServer("name", "小吴");
        // Saving the name must not send the other rows' placeholder labels as values, so these
        // fields stay null.
        assertNull(MySupport.account(UNION, "mobile"));
        assertNull(MySupport.account(UNION, "email"));
        assertNull(MySupport.account(UNION, "birthday"));

        info.findViewById(R.id.ll_sex).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sex_female).performClick();
        awaitServer("gender", "female");

        // A malformed email brings up the error message, and the valid address that follows is the
        // one stored.
        input(info, R.id.ll_bind_email, "not-an-email");
        assertEquals("请输入正确的邮箱",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message)).getText().toString());
        input(info, R.id.ll_bind_email, "wu@example.com");
        awaitServer("email", "wu@example.com");

        info.findViewById(R.id.ll_birthday).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 4 here is May and the stored date reads 1990-05-06.
        picker.updateDate(1990, 4, 6);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitServer("birthday", "1990-05-06");

        // Camera permission and mounted storage let the portrait dialog start a capture.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        info.findViewById(R.id.ll_alter_head_portrait).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_icon_camera).performClick();
        Intent capture = shadowOf(info).getNextStartedActivityForResult().intent;
        // Answers the capture with an 8 by 8 bitmap in the "data" extra.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, photo);
        Looping.idleUntil(() -> LoginControllor.getLoginMember().getMemberImage() != null, 20000);
        assertEquals(LoginControllor.getLoginMember().getMemberImage(), MySupport.account(UNION, "memberImage"));
        @SuppressWarnings("unchecked")
        Map<String, Object> files = (Map<String, Object>) Backend.call("store", "archives");
        // Exactly one uploaded file must be in the backend store, keyed with the "file:" prefix.
        assertEquals(1, files.keySet().stream().filter(k -> k.startsWith("file:")).count());

        info.findViewById(R.id.ll_phone_number).performClick();
        MySupport.next(info, BandingPhoneNumberActivity.class);

        // Fakes a signed-in third-party account; the finally block signs it out so no later test
        // sees it.
        UMShareAPI.signInAs(UNION, "微信用户", "1", "");
        try {
            info.findViewById(R.id.ll_bind_weChat).performClick();
            Looping.idleUntil(() -> ("===id====" + UNION).equals(ShadowToast.getTextOfLatestToast()), 20000);
        } finally {
            UMShareAPI.signInAs(null, null, null, null);
        }
    }
}
