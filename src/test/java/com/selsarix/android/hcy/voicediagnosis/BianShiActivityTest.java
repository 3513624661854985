/*
 * Tests BianShiActivity's record-and-upload flow with three MediaRecorder shadows, one chosen per
 * test through @Config. VoiceShadow reports rising amplitudes and writes RECORDED into the output
 * file when recording starts; SilenceShadow reports zero amplitude; BusyShadow fails on start. The
 * voice test logs in by SMS and waits for the backend to hold one recording with those bytes for
 * the chosen family member. The silent test checks that the one file made is deleted and nothing
 * is uploaded, and the busy test checks the failure text. After each test, the session headers are
 * removed from HcyHttpClient's shared client.
 */
package com.selsarix.android.hcy.voicediagnosis;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaRecorder;
import android.os.Looper;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpClient;
import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.Backend;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.selsarix.android.hcy.asynchttp.HcyHttpClient;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.Constant;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** Job 34: a voice recording is checked for voice and uploaded; a silent one is refused and deleted. */
@RunWith(RobolectricTestRunner.class)
public class BianShiActivityTest {

    /**
     * The bytes every recording holds; the upload check compares the backend's stored data with
     * them byte for byte.
     */
    static final byte[] RECORDED = "m4a voice".getBytes(StandardCharsets.UTF_8);

    /** The microphone: syllables (12 rising samples, then 2 quiet ones), written to the output file. */
    @Implements(MediaRecorder.class)
    public static class VoiceShadow extends ShadowMediaRecorder {
        /**
         * Counts amplitude reads; its value modulo 14 gives the place in the syllable cycle.
         */
        static final AtomicInteger samples = new AtomicInteger();

        @Implementation
        protected int getMaxAmplitude() {
            // Example: reads 0 to 11 give 100, 200, 400 and so on up to 100 << 11 = 204800, reads
            // 12 and 13 give 1, and read 14 starts again at 100.
            int i = samples.getAndIncrement() % 14;
            return i < 12 ? 100 << i : 1;
        }

        @Implementation
        @Override
        protected void start() {
            super.start();
            // Writing here means the output file exists, with known content, as soon as recording
            // starts.
            try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
                out.write(RECORDED);
            } catch (IOException e) {
                // Turns a write failure into an unchecked exception, so it surfaces in the test
                // instead of leaving an empty file.
                throw new IllegalStateException(e);
            }
        }
    }

    /** A microphone that hears nothing. */
    @Implements(MediaRecorder.class)
    public static class SilenceShadow extends VoiceShadow {
        @Implementation
        @Override
        protected int getMaxAmplitude() {
            // Every read is 0, while start is inherited, so a file holding RECORDED is still
            // written for the activity to judge and delete.
            return 0;
        }
    }

    /** A microphone that another app holds: the recording cannot start. */
    @Implements(MediaRecorder.class)
    public static class BusyShadow extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // Thrown on start; the test expects the activity to show bianshi_record_fail and keep
            // the start label.
            throw new IllegalStateException("start failed");
        }
    }

    @Rule
    public BackendRule backend = new BackendRule();

    /** The upload puts the session into HcyHttpClient's shared client as headers: take them off again. */
    @After
    public void sessionHeadersOff() throws Exception {
        // client is a private static field, so it is read with a null target.
        Field field = HcyHttpClient.class.getDeclaredField("client");
        field.setAccessible(true);
        AsyncHttpClient client = (AsyncHttpClient) field.get(null);
        client.removeHeader("Cookie");
        client.removeHeader("token");
    }

    private static List<?> recordings() {
        // The backend's quest store is a map that may not hold a recordings entry yet, so callers
        // accept null.
        return (List<?>) ((Map<?, ?>) Backend.call("store", "quest")).get("recordings");
    }

    private static void login() {
        // Clears any stored login first, so the account added here is the one signed in by SMS.
        LoginControllor.clearLastLoginInfo();
        Backend.addAccount("13800138003", "pw", "钱七");
        LoginControllor.setIsAutologinBySms(true, "13800138003");
        final boolean[] done = {false};
        LoginControllor.requestLogin(BaseApplication.getContext(), () -> done[0] = true);
        Looping.idleUntil(() -> done[0], 20000);
    }

    @Test
    @Config(shadows = VoiceShadow.class)
    public void voiceRecording_isUploadedForTheChosenMember() throws Exception {
        login();
        BianShiActivity activity = Robolectric.buildActivity(BianShiActivity.class).setup().get();
        TextView state = activity.findViewById(R.id.tv_bianshi_state);
        activity.findViewById(R.id.tv_bianshi_record).performClick();
        // Waits for more than 70 amplitude reads, that is more than five full 14-read cycles,
        // before the second click stops recording.
        Looping.idleUntil(() -> VoiceShadow.samples.get() > 14 * 5, 20000);
        activity.findViewById(R.id.tv_bianshi_record).performClick();

        // Waits for both the backend's single stored recording and the success text before
        // checking them.
        Looping.idleUntil(() -> recordings() != null && recordings().size() == 1
                && state.getText().toString().startsWith("上传成功"), 20000);
        Object r = recordings().get(0);
        assertArrayEquals(RECORDED, (byte[]) r.getClass().getField("data").get(r));
        // The upload must carry the id of the family member chosen at login.
        assertEquals(LoginControllor.getChoosedChildMember().getId(), r.getClass().getField("memberChildId").get(r));
    }

    @Test
    @Config(shadows = SilenceShadow.class)
    public void silentRecording_isRefusedAndDeleted() {
        login();
        BianShiActivity activity = Robolectric.buildActivity(BianShiActivity.class).setup().get();
        TextView state = activity.findViewById(R.id.tv_bianshi_state);
        activity.findViewById(R.id.tv_bianshi_record).performClick();
        // The recording label marks that recording has started, and by then the output file exists
        // in UPLOAD_PATH.
        Looping.idleUntil(() -> activity.getString(R.string.bianshi_recording).equals(state.getText().toString()), 5000);
        File[] made = new File(Constant.UPLOAD_PATH).listFiles();
        assertEquals(1, made.length);

        activity.findViewById(R.id.tv_bianshi_record).performClick();
        // The second click stops recording; with only zero amplitudes, the activity must show the
        // no-voice text.
        Looping.idleUntil(() -> activity.getString(R.string.bianshi_no_voice).equals(state.getText().toString()), 5000);
        assertFalse(made[0].exists());
        assertTrue(recordings() == null || recordings().isEmpty());
    }

    @Test
    @Config(shadows = BusyShadow.class)
    public void busyMicrophone_showsTheFailureInsteadOfRecording() {
        BianShiActivity activity = Robolectric.buildActivity(BianShiActivity.class).setup().get();
        TextView state = activity.findViewById(R.id.tv_bianshi_state);
        activity.findViewById(R.id.tv_bianshi_record).performClick();
        // Runs whatever the click posted to the main looper before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(activity.getString(R.string.bianshi_record_fail), state.getText().toString());
        // The record button must still read as the start action after the failed start.
        assertEquals(activity.getString(R.string.bianshi_start),
                ((TextView) activity.findViewById(R.id.tv_bianshi_record)).getText().toString());
    }
}
