/*
 * Robolectric tests for ECGCheckActivity against an EcgModule paired on the default adapter, using
 * the RFCOMM device and drawing surface shadows set in @Config. setUp makes a member, empties the
 * local ECG folder, and pairs and powers on a module reporting 72 beats per minute. measure builds
 * the screen, starts the check, waits for the heart rate and more than 100 drawn frames, then
 * shortens the countdown. The tests then wait for the result dialog or the failed-upload
 * preference and check the backend, the local file or the kept JSON. tearDown destroys the screen
 * before powering the module off.
 */
package com.selsarix.hcyandroid.tabbar.sicknesscheckecg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.lorvanix.ky3h.testsupport.MeasureLogin;
import com.lorvanix.ky3h.testsupport.ShadowDrawingSurfaceView;
import com.selsarix.android.hcy.user.ChildMember;
import com.selsarix.android.hcy.user.LoginControllor;
import com.selsarix.android.health.device.model.ChargePal;
import com.selsarix.android.health.device.standin.EcgModule;
import com.selsarix.android.health.device.standin.ShadowRfcommBluetoothDevice;
import com.selsarix.hcyandroid.Constant;
import com.selsarix.hcyandroid.bean.RecordIndexData;
import com.selsarix.hcyandroid.util.SharedPreferenceUtil;

import java.io.File;
import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;

/** Job 29: ECG from the module stand-in: live wave and heart rate, the recorded file uploaded, failures kept. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ShadowRfcommBluetoothDevice.class, ShadowDrawingSurfaceView.class})
public class ECGCheckActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private EcgModule module;
    // Kept as a field so tearDown can destroy the screen. It stays null when a test fails before
    // building one.
    private ActivityController<ECGCheckActivity> controller;
    private int childId;

    @Before
    public void setUp() throws Exception {
        childId = MeasureLogin.newMember("13500135000");
        // Old recordings are deleted so the later check can expect exactly one ecg.dat. listFiles
        // returns null when the folder does not exist, which the loop condition allows for.
        File[] old = new File(Constant.BASE_PATH + "/ECG").listFiles();
        for (int i = 0; old != null && i < old.length; i++) {
            old[i].delete();
        }
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        module = new EcgModule("00:22:44:66:88:AA", ChargePal.DEVICE_NAME, 1);
        // The value the screen must show live and store as "72次/分".
        module.setHeartRate(72);
        module.pairWith(adapter);
        module.powerOn();
    }

    @After
    public void tearDown() throws InterruptedException {
        if (controller != null) {
            // The screen is paused, stopped and destroyed in that order, then the looper is idled
            // so its shutdown work runs before the module goes off.
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        module.powerOff();
    }

    /** Connects, checks the live wave and heart rate, and lets the countdown end after a few seconds. */
    private ECGCheckActivity measure() throws Exception {
        controller = Robolectric.buildActivity(ECGCheckActivity.class).setup();
        final ECGCheckActivity screen = controller.get();
        screen.findViewById(R.id.tv_start_check).performClick();
        final TextView heartRate = screen.findViewById(R.id.tv_ecg_data);
        // The heart rate text reaching "72" shows that data is flowing. Only then is the restart
        // button expected to be visible.
        Looping.idleUntil(() -> "72".equals(heartRate.getText().toString()), 20000);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.iv_restart_check_ecg).getVisibility());
        // Shadow.extract returns the ShadowDrawingSurfaceView from @Config. Its posted-frame count
        // shows the live wave is being drawn.
        final ShadowDrawingSurfaceView surface = Shadow.extract(screen.findViewById(R.id.sv_ecg));
        Looping.idleUntil(() -> surface.getPostedFrames() > 100, 20000);

        // the 60-second countdown is cut to 6 s: enough for the recording to pass the 1000 samples it skips
        Field remain = ECGCheckActivity.class.getDeclaredField("remainSeconds");
        remain.setAccessible(true);
        // Needs an int field named "remainSeconds"; the value 6 is counted down from this point.
        remain.setInt(screen, 6);
        return screen;
    }

    @Test
    public void recordedEcgIsUploadedWithItsAverageHeartRate() throws Exception {
        measure();
        Looping.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 30000);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog text ends with the average heart rate, 72 for a steady module.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_breath_prompt_tishi)).getText().toString().endsWith("72"));
        RecordIndexData stored = MeasureLogin.latestValues(childId).get(0);
        assertEquals("心率", stored.getCategory());
        assertEquals("72次/分", stored.getResult());
        // the local recording now carries the server's name
        File[] files = new File(Constant.BASE_PATH + "/ECG").listFiles((d, name) -> name.endsWith("ecg.dat"));
        // A single file, because setUp emptied the folder. Its length over 100 bytes shows samples
        // were written.
        assertEquals(1, files.length);
        assertTrue(files[0].length() > 100);
    }

    @Test
    public void restartRightAfterConnecting_startsTheWaveOnceItComes() throws Exception {
        controller = Robolectric.buildActivity(ECGCheckActivity.class).setup();
        final ECGCheckActivity screen = controller.get();
        screen.findViewById(R.id.tv_start_check).performClick();
        // the screen shows the connection before any wave message is handled
        final View restart = screen.findViewById(R.id.iv_restart_check_ecg);
        // Runs one main-looper task at a time instead of idling, so the loop stops as soon as the
        // restart button shows and before later queued wave messages are handled. When the looper
        // is idle it sleeps 10 ms of real time for the Bluetooth thread, and fails after 20
        // seconds.
        for (long end = System.currentTimeMillis() + 20000; restart.getVisibility() != View.VISIBLE; ) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                assertTrue("not connected", System.currentTimeMillis() < end);
                Thread.sleep(10);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        // Restart is pressed before any wave has arrived. The checks below expect the wave and
        // heart rate to start anyway.
        restart.performClick();

        final TextView heartRate = screen.findViewById(R.id.tv_ecg_data);
        Looping.idleUntil(() -> "72".equals(heartRate.getText().toString()), 20000);
        final ShadowDrawingSurfaceView surface = Shadow.extract(screen.findViewById(R.id.sv_ecg));
        Looping.idleUntil(() -> surface.getPostedFrames() > 100, 20000);
    }

    @Test
    public void refusedRecordIsKeptForALaterUpload() throws Exception {
        // The chosen member is swapped for one whose id differs from the created member's by 1000,
        // so the backend refuses the ECG record.
        ChildMember gone = new ChildMember();
        gone.setId(childId + 1000);
        LoginControllor.setChoosedChildMember(gone);
        measure();
        // Waits until the failed-upload list is written under ECGUploadFaileManager.KEY, which is
        // empty until then.
        Looping.idleUntil(() -> !SharedPreferenceUtil.getString(ECGUploadFaileManager.KEY).isEmpty(), 30000);

        JSONArray kept = JSON.parseArray(SharedPreferenceUtil.getString(ECGUploadFaileManager.KEY));
        assertEquals(1, kept.size());
        JSONObject failed = kept.getJSONObject(0);
        assertEquals(2, failed.getIntValue("status"));
        assertEquals(childId + 1000, failed.getIntValue("memberChildId"));
        assertEquals(10, failed.getIntValue("datatype"));
        // fileName already holds a server URL, so the kept entry refers to the uploaded file and
        // needs only the record sent again.
        assertTrue(failed.getJSONObject("ecgData").getString("fileName").startsWith("http://api.example/"));
        assertEquals(72, failed.getJSONObject("ecgData").getIntValue("heartRate"));
    }
}
