package com.galmenix.android.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;


import com.galmenix.activity.CallSelectorAct;
import com.galmenix.activity.ViewDetailAct;
import com.galmenix.android.sdk.config.HHSDKOptions;
import com.galmenix.android.sdk.config.SDKConfig;
import com.galmenix.android.sdk.core.net.HHNetQueue;
import com.galmenix.android.sdk.core.net.RequestConfig;
import com.galmenix.android.sdk.listener.HHLoginListener;
import com.galmenix.android.sdk.module.video.avchat.sound.AvChatObserver;
import com.lorvanix.ky3h.R;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

@RunWith(RobolectricTestRunner.class)
public class HHDoctorTest {
    private Context app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        HHDoctor.loginOut(app);
        AVChatManager.getInstance().hangUp();
        AvChatObserver.getInstance().unlockCall();
        HHDoctor.init(app, new HHSDKOptions("3001"));
    }

    @After
    public void tearDown() {
        HHNetQueue.stop();
    }

    private static void idleUntil(java.util.concurrent.Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 200 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
    }

    private static String status(Activity act) {
        return ((TextView) act.findViewById(R.id.tv_call_status)).getText().toString();
    }

    @Test
    public void initWritesOptionsIntoConfigAndRequests() {
        HHSDKOptions options = new HHSDKOptions("3010");
        options.dev = true;
        options.mCoopId = "coop-1";
        HHDoctor.init(app, options);
        HHDoctor.init(app, new HHSDKOptions(""));   // no product id: ignored

        assertEquals("3010", SDKConfig.getProductId());
        assertTrue(SDKConfig.isInTest());
        String url = new RequestConfig("/sdk/user/login", null, Object.class).getRequestUrl();
        assertTrue(url, url.startsWith("http://test.sdk.doctor.example/sdk/user/login?"));
        assertTrue(url, url.contains("pid=3010") && url.contains("coopId=coop-1"));

        HHDoctor.init(app, new HHSDKOptions("3001"));
        assertFalse(SDKConfig.isInTest());
    }

    @Test
    public void loginFailuresReachTheListener() throws Exception {
        final String[] error = new String[1];
        HHLoginListener listener = new HHLoginListener() {
            @Override
            public void onSuccess() {
                error[0] = "success";
            }

            @Override
            public void onError(String errorMsg) {
                error[0] = errorMsg;
            }
        };
        HHDoctor.login(app, "", listener);
        assertEquals("token is empty", error[0]);

        error[0] = null;
        HHDoctor.login(app, "token-1", listener);   // no SDK server answers here
        idleUntil(() -> error[0] != null);
        assertNotEquals("success", error[0]);
        assertFalse(error[0].isEmpty());
        assertFalse(HHDoctor.isLogined(app));
    }

    @Test
    public void callWithoutLoginIsRefusedWithMinus5() throws Exception {
        CallSelectorAct act = Robolectric.buildActivity(CallSelectorAct.class).setup().get();
        String needLogin = app.getString(R.string.sdk_call_need_login);

        act.findViewById(R.id.btn_call_adult).performClick();   // no stored user id
        assertEquals(needLogin, status(act));
        assertFalse(AvChatObserver.getInstance().isCall());

        // a stored user id without a session: automatic login first, its failure ends in -5 too
        app.getSharedPreferences("hh_sdk_user", Context.MODE_PRIVATE).edit().putString("uuid", "42").commit();
        act.findViewById(R.id.btn_call_child).performClick();
        idleUntil(() -> needLogin.equals(status(act)) && ShadowToast.getTextOfLatestToast() != null);
        assertEquals(needLogin, status(act));
        assertTrue(ShadowToast.getTextOfLatestToast() != null);   // the login error, shown
        assertFalse(AvChatObserver.getInstance().isCall());
        assertEquals(0, AVChatManager.getInstance().getCurrentChatId());
    }

    @Test
    public void doctorCallAcceptedRefusedWhileActiveHungUpAndRefused() {
        CallSelectorAct act = Robolectric.buildActivity(CallSelectorAct.class).setup().get();
        AVChatManager line = AVChatManager.getInstance();

        assertTrue(line.peerCall("doctor-7"));
        assertEquals(app.getString(R.string.sdk_call_incoming), status(act));
        act.findViewById(R.id.btn_call_accept).performClick();
        assertEquals(app.getString(R.string.sdk_call_in_call), status(act));
        long chatId = line.getCurrentChatId();

        act.findViewById(R.id.btn_call_adult).performClick();   // refused: a call is active
        assertEquals(app.getString(R.string.sdk_call_in_call), status(act));
        assertEquals(chatId, line.getCurrentChatId());

        act.findViewById(R.id.btn_call_hangup).performClick();
        assertEquals(app.getString(R.string.sdk_call_finished, 0L), status(act));
        assertEquals(0, line.getCurrentChatId());
        assertFalse(AvChatObserver.getInstance().isCall());

        assertTrue(line.peerCall("doctor-7"));
        act.findViewById(R.id.btn_call_refuse).performClick();
        assertEquals(app.getString(R.string.sdk_call_refused), status(act));
        assertEquals(0, line.getCurrentChatId());
        assertFalse(AvChatObserver.getInstance().isCall());

        // the doctor hangs up
        assertTrue(line.peerCall("doctor-7"));
        act.findViewById(R.id.btn_call_accept).performClick();
        assertTrue(line.peerHangUp());
        assertEquals(app.getString(R.string.sdk_call_finished, 0L), status(act));
        assertFalse(AvChatObserver.getInstance().isCall());
    }

    @Test
    public void medicRecordUrlsOpenInViewDetailAct() throws Exception {
        String detail = HHDoctor.getMedicDetailUrl(app, "病历存档", "m-1");
        assertTrue(detail, detail.startsWith("http://web.doctor.example/medicRecord/detail.html?"));
        assertTrue(detail, detail.contains("medicRecordId=m-1") && detail.contains("sdkProductId=3001")
                && detail.contains("title=" + URLEncoder.encode("病历存档", "UTF-8")));
        assertTrue(HHDoctor.getAllMedics(app, "t").contains("scope=all"));
        assertTrue(HHDoctor.getMedicListUrl(app, "t").contains("scope=self"));

        Intent intent = new Intent(app, ViewDetailAct.class)
                .putExtra("url", detail).putExtra("title", "病历存档").putExtra("pageId", "54");
        ViewDetailAct act = Robolectric.buildActivity(ViewDetailAct.class, intent).setup().get();
        assertEquals(detail, shadowOf((WebView) act.findViewById(R.id.wv_detail)).getLastLoadedUrl());
        assertEquals("病历存档", act.getTitle().toString());
    }
}
