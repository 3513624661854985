/*
 * Robolectric tests of the HHDoctor entry points, run against the backend provided by BackendRule:
 * init writes options into SDKConfig and request URLs, logging in by token, placing, refusing and
 * ending calls through CallSelectorAct and AVChatManager, and the medical-record URLs with the
 * screen that opens them. setUp logs out, hangs up and unlocks the call observer, so each test
 * starts with no user and no active call, and tearDown stops the request queue. Asynchronous
 * results are awaited with Looping.idleUntil, and server pages are fetched directly through page()
 * to check what the server kept.
 */
package com.galmenix.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.galmenix.activity.CallSelectorAct;
import com.galmenix.activity.ViewDetailAct;
import com.galmenix.android.sdk.config.HHSDKOptions;
import com.galmenix.android.sdk.config.SDKConfig;
import com.galmenix.android.sdk.core.net.HHNetQueue;
import com.galmenix.android.sdk.core.net.RequestConfig;
import com.galmenix.android.sdk.core.net.SessionState;
import com.galmenix.android.sdk.listener.HHCallListener;
import com.galmenix.android.sdk.listener.HHLoginListener;
import com.galmenix.android.sdk.module.user.UserUtils;
import com.galmenix.android.sdk.module.video.avchat.sound.AvChatObserver;
import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class HHDoctorTest {
    /**
     * The backend that login() and page() reach in every test here.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();   // BaseApplication has initialised the SDK
        // The order matters: logging out first removes the stored user, then the line is hung up
        // and the observer unlocked, so neither a user nor a call from an earlier test can affect
        // the next one.
        HHDoctor.loginOut(app);
        AVChatManager.getInstance().hangUp();
        AvChatObserver.getInstance().unlockCall();
    }

    @After
    public void tearDown() {
        HHNetQueue.stop();
    }

    /**
     * Reads the call screen's status line, which the tests compare with string resources such as
     * sdk_call_in_call.
     */
    private static String status(Activity act) {
        return ((TextView) act.findViewById(R.id.tv_call_status)).getText().toString();
    }

    /** Logs in through HHDoctor; returns the error, or null on success. */
    private String login(String token) {
        // A one-element array lets the anonymous listener write the outcome: null means no answer
        // yet, "" means success, any other text is the error message.
        final String[] result = new String[1];
        HHDoctor.login(app, token, new HHLoginListener() {
            @Override
            public void onSuccess() {
                result[0] = "";
            }

            @Override
            public void onError(String errorMsg) {
                result[0] = errorMsg;
            }
        });
        // The wait ends as soon as either callback has run, with 20000 as the limit passed to the
        // helper.
        Looping.idleUntil(() -> result[0] != null, 20000);
        return result[0].isEmpty() ? null : result[0];
    }

    /**
     * Returns the status code, a space and the body as UTF-8 text, for example "401 ..." or "404
     * ...", so tests can check both with startsWith and contains.
     */
    private static String page(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        // HttpURLConnection.getInputStream throws for codes of 400 and above, so the body of an
        // error response has to be read from getErrorStream.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return c.getResponseCode() + " " + new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            c.disconnect();
        }
    }

    @Test
    public void initWritesOptionsIntoConfigAndRequests() {
        HHSDKOptions options = new HHSDKOptions("3010");
        options.dev = true;
        options.mCoopId = "coop-1";
        HHDoctor.init(app, options);
        // A second init with an empty product id must leave the first options in place, which the
        // assertions below check.
        HHDoctor.init(app, new HHSDKOptions(""));   // no product id: ignored

        assertEquals("3010", SDKConfig.getProductId());
        assertTrue(SDKConfig.isInTest());
        // dev = true selects the test host; the product id and coopId are appended to every
        // request URL as pid and coopId.
        String url = new RequestConfig("/sdk/user/login", null, Object.class).getRequestUrl();
        assertTrue(url, url.startsWith("http://test.sdk.doctor.example/sdk/user/login?"));
        assertTrue(url, url.contains("pid=3010") && url.contains("coopId=coop-1"));

        // Without dev, a later init switches back out of test mode.
        HHDoctor.init(app, new HHSDKOptions("3001"));
        assertFalse(SDKConfig.isInTest());
    }

    @Test
    public void loginByTokenAgainstTheServer() {
        assertEquals(null, login("member-token-1"));
        assertTrue(HHDoctor.isLogined(app));
        String uuid = UserUtils.getUserId(app);
        String userToken = UserUtils.getUserToken(app);

        HHDoctor.loginOut(app);
        assertFalse(HHDoctor.isLogined(app));
        // Logging in again as the same member must give back the same user id but a newly issued
        // userToken.
        assertEquals(null, login("member-token-1"));   // the same member: the same user, a new userToken
        assertEquals(uuid, UserUtils.getUserId(app));
        assertNotEquals(userToken, UserUtils.getUserToken(app));
    }

    @Test
    public void loginFailuresAndCallWithoutLoginEndInMinus5() {
        // An empty token fails with this message through onError.
        assertEquals("token is empty", login(""));
        CallSelectorAct act = Robolectric.buildActivity(CallSelectorAct.class).setup().get();
        String needLogin = app.getString(R.string.sdk_call_need_login);

        // With no stored user id the adult button only reports that a login is needed; no call
        // starts.
        act.findViewById(R.id.btn_call_adult).performClick();   // no stored user id
        assertEquals(needLogin, status(act));
        assertFalse(AvChatObserver.getInstance().isCall());

        // a stored user id the server doesn't know: the automatic login is refused, then -5
        app.getSharedPreferences("hh_sdk_user", Context.MODE_PRIVATE).edit().putString("uuid", "42").commit();
        act.findViewById(R.id.btn_call_child).performClick();
        // Waits for the refusal toast shown when the automatic login for the unknown id fails.
        Looping.idleUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()), 20000);
        assertEquals(needLogin, status(act));
        assertFalse(AvChatObserver.getInstance().isCall());
        // A current chat id of 0 means the line holds no chat.
        assertEquals(0, AVChatManager.getInstance().getCurrentChatId());
    }

    @Test
    public void callPlacedRefusedWhileActiveHungUpAndItsRecordShown() throws Exception {
        login("member-token-2");
        SessionState.reset();   // as after a restart: the stored user id logs in again before the call
        CallSelectorAct act = Robolectric.buildActivity(CallSelectorAct.class).setup().get();
        AVChatManager line = AVChatManager.getInstance();
        final String[] orderId = new String[1];

        // The child button places the call to the children's doctor account checked below; the
        // wait lasts until the status line shows that the call is in progress.
        act.findViewById(R.id.btn_call_child).performClick();
        String inCall = app.getString(R.string.sdk_call_in_call);
        Looping.idleUntil(() -> inCall.equals(status(act)), 20000);
        assertEquals("hh_doctor_c01", line.getPeerAccount());
        long chatId = line.getCurrentChatId();

        // Both callbacks write orderId, so its staying null shows that neither onStart nor onFail
        // ran; the unchanged chat id and peer show that the first call was left alone.
        HHDoctor.callForAdult(app, new HHCallListener() {   // refused: a call is active
            @Override
            public void onStart(String id) {
                orderId[0] = id;
            }

            @Override
            public void onInTheCall() {
            }

            @Override
            public void onFinish(long seconds) {
            }

            @Override
            public void onFail(int code) {
                orderId[0] = "fail";
            }
        });
        assertEquals(null, orderId[0]);
        assertEquals(chatId, line.getCurrentChatId());
        assertEquals("hh_doctor_c01", line.getPeerAccount());

        act.findViewById(R.id.btn_call_hangup).performClick();
        // The finished text is formatted with a duration of 0 seconds, which is what an immediate
        // hang-up gives.
        assertEquals(app.getString(R.string.sdk_call_finished, 0L), status(act));
        assertEquals(0, line.getCurrentChatId());
        assertFalse(AvChatObserver.getInstance().isCall());

        // the server kept the call: the medical-record list shows it
        String list = page(HHDoctor.getMedicListUrl(app, "就诊记录"));
        // The list page must answer 200 and contain an entry naming the department and the doctor
        // account of the call just made.
        assertTrue(list, list.startsWith("200 ") && list.contains("儿科 hh_doctor_c01"));
    }

    @Test
    public void doctorCallAcceptedHungUpAndRefused() {
        CallSelectorAct act = Robolectric.buildActivity(CallSelectorAct.class).setup().get();
        AVChatManager line = AVChatManager.getInstance();

        // peerCall rings the line from the given account and returns true; the screen must then
        // show the incoming state.
        assertTrue(line.peerCall("doctor-7"));
        assertEquals(app.getString(R.string.sdk_call_incoming), status(act));
        act.findViewById(R.id.btn_call_accept).performClick();
        assertEquals(app.getString(R.string.sdk_call_in_call), status(act));

        act.findViewById(R.id.btn_call_hangup).performClick();
        assertEquals(app.getString(R.string.sdk_call_finished, 0L), status(act));
        assertEquals(0, line.getCurrentChatId());
        assertFalse(AvChatObserver.getInstance().isCall());

        // A second ring from the same doctor, this time refused, must also leave no chat and no
        // active call.
        assertTrue(line.peerCall("doctor-7"));
        act.findViewById(R.id.btn_call_refuse).performClick();
        assertEquals(app.getString(R.string.sdk_call_refused), status(act));
        assertEquals(0, line.getCurrentChatId());
        assertFalse(AvChatObserver.getInstance().isCall());

        // the doctor hangs up
        assertTrue(line.peerCall("doctor-7"));
        act.findViewById(R.id.btn_call_accept).performClick();
        // This time the doctor's side ends the call, and the screen must show the same finished
        // text as for a local hang-up.
        assertTrue(line.peerHangUp());
        assertEquals(app.getString(R.string.sdk_call_finished, 0L), status(act));
        assertFalse(AvChatObserver.getInstance().isCall());
    }

    @Test
    public void medicRecordUrlsOpenInViewDetailAct() throws Exception {
        // The detail URL carries the record id, the product id and the title URL-encoded as UTF-8,
        // which the contains checks below rebuild with URLEncoder.
        String detail = HHDoctor.getMedicDetailUrl(app, "病历存档", "m-1");
        assertTrue(detail, detail.startsWith("http://web.doctor.example/medicRecord/detail.html?"));
        assertTrue(detail, detail.contains("medicRecordId=m-1") && detail.contains("sdkProductId=3001")
                && detail.contains("title=" + URLEncoder.encode("病历存档", "UTF-8")));
        // The two list URLs differ only in scope: all records or the user's own.
        assertTrue(HHDoctor.getAllMedics(app, "t").contains("scope=all"));
        assertTrue(HHDoctor.getMedicListUrl(app, "t").contains("scope=self"));
        // The server rejects the page with 401 before login; after login, an unknown record id
        // gives 404 with the server's not-found message.
        assertTrue(page(detail).startsWith("401 "));   // not logged in
        login("member-token-3");
        String unknown = page(HHDoctor.getMedicDetailUrl(app, "病历存档", "m-1"));
        assertTrue(unknown, unknown.startsWith("404 ") && unknown.contains("无此就诊记录"));

        // ViewDetailAct is opened with the url, title and pageId extras; it must load that url
        // into its WebView unchanged and use the title as the activity title.
        Intent intent = new Intent(app, ViewDetailAct.class)
                .putExtra("url", detail).putExtra("title", "病历存档").putExtra("pageId", "54");
        ViewDetailAct act = Robolectric.buildActivity(ViewDetailAct.class, intent).setup().get();
        assertEquals(detail, shadowOf((WebView) act.findViewById(R.id.wv_detail)).getLastLoadedUrl());
        assertEquals("病历存档", act.getTitle().toString());
    }
}
