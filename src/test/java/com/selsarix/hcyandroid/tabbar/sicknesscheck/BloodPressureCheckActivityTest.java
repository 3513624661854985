/*
 * Robolectric tests that drive the blood pressure screens against a BloodPressureCuff advertising
 * on the shadow Bluetooth adapter, and check what the user sees and what reaches the backend.
 * setUp makes a fresh member, grants coarse location, turns on BLE support and the adapter, and
 * builds the cuff. Each test sets the cuff's readings or error code, builds the screen, advertises
 * the cuff and idles the main looper until the screen connects. It then calls measure and checks
 * the result dialog, toasts, the cuff's command log and the stored records.
 */
package com.selsarix.hcyandroid.tabbar.sicknesscheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.Backend;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.lorvanix.ky3h.testsupport.MeasureLogin;
import com.selsarix.android.health.device.model.BloodPressureModel;
import com.selsarix.android.health.device.standin.BloodPressureCuff;
import com.selsarix.hcyandroid.bean.RecordIndexData;
import com.selsarix.hcyphone.MainActivity;
import com.tordador.activity.FtjBloodPressureCheckActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 27: blood pressure measured with the BLE cuff stand-in, graded, uploaded, then the archive. */
@RunWith(RobolectricTestRunner.class)
public class BloodPressureCheckActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private BluetoothAdapter adapter;
    private BloodPressureCuff cuff;
    /**
     * Id of the member made in setUp; stored readings are looked up under it, so a test sees only
     * its own uploads.
     */
    private int childId;

    @Before
    public void setUp() {
        childId = MeasureLogin.newMember("13700137000");
        Context context = RuntimeEnvironment.getApplication();
        // Granted before any screen is built, so the screens find the permission already in place
        // when they start scanning.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        // The same adapter the cuff advertises on later, so the screen's scan can see it.
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // The cuff takes BloodPressureModel's device name and UUIDs, the constants the screen's
        // model holds, so it matches the device the screen looks for.
        cuff = new BloodPressureCuff("00:11:22:33:44:55", BloodPressureModel.DEVICE_NAME,
                BloodPressureModel.UUID_SERVICE, BloodPressureModel.UUID_CHARACTER_RECEIVE,
                BloodPressureModel.UUID_CHARACTER_SEND, BloodPressureModel.UUID_CLIENT_CHARACTER_CONFIG);
    }

    /**
     * Clicks the given button, then moves virtual time forward in STEP_MILLIS steps while the cuff
     * reports it is measuring. The loop stops after 100 steps, at most 100 × STEP_MILLIS of
     * virtual time, so a cuff that never finishes cannot hang the test. The last idle runs work
     * already posted for the current moment.
     */
    private void measure(Activity screen, int button) {
        screen.findViewById(button).performClick();
        for (int i = 0; i < 100 && cuff.isMeasuring(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BloodPressureCuff.STEP_MILLIS));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cuffMeasurement_isGradedUploadedAndOpensTheArchive() {
        // The first two values come back as the systolic and diastolic shown in the dialog (150
        // and 95) and as the stored result "150/95mmHg".
        cuff.setArm(150, 95, 80);
        BloodPressureCheckActivity screen = Robolectric.buildActivity(BloodPressureCheckActivity.class).setup().get();
        // Advertised only after the screen is set up, so its scan is already running; the idle
        // lets the connection finish before the status text is read.
        cuff.advertise(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = screen.findViewById(R.id.tv_device_connect_status);
        assertEquals(screen.getString(R.string.bpc_connected), status.getText().toString());

        measure(screen, R.id.iv_up_button);
        Looping.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 20000);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("150mmHg", ((TextView) dialog.findViewById(R.id.tv_breath_prompt_tishi_ssy)).getText().toString());
        assertEquals("95mmHg", ((TextView) dialog.findViewById(R.id.tv_breath_prompt_tishi_szy)).getText().toString());
        // For 150/95 the screen must choose the bpc_isNormal3 grade.
        assertEquals(screen.getString(R.string.bpc_isNormal3), ((TextView) dialog.findViewById(R.id.tv_is_normal)).getText().toString());
        // the cuff was told to stop once the result came
        byte[] last = cuff.getCommands().get(cuff.getCommands().size() - 1);
        assertEquals((byte) 0xA2, last[3]);
        // Entry 0 is the member's latest stored value, the reading just uploaded.
        RecordIndexData stored = MeasureLogin.latestValues(childId).get(0);
        assertEquals("血压", stored.getCategory());
        assertEquals("150/95mmHg", stored.getResult());

        // The archive button should send one MyHealthFileBroadcast with Jump 6 and also open
        // MainActivity. get(0) is the first broadcast sent since the application started.
        dialog.findViewById(R.id.text_see_dangan).performClick();
        Intent broadcast = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals("com.selsarix.hcyandroid.tabbar.intent.action.MyHealthFileBroadcast", broadcast.getAction());
        assertEquals(6, broadcast.getIntExtra("Jump", 0));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Counts the records held in the backend's archives store. It returns 0 when there is no
     * "records" key yet.
     */
    private static int storedRecords() {
        Object records = ((Map<?, ?>) Backend.call("store", "archives")).get("records");
        return records == null ? 0 : ((List<?>) records).size();
    }

    @Test
    public void secondMeasurementWithoutAResult_doesNotUploadThePreviousReadingAgain() throws Exception {
        cuff.setArm(150, 95, 80);
        BloodPressureCheckActivity screen = Robolectric.buildActivity(BloodPressureCheckActivity.class).setup().get();
        cuff.advertise(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        measure(screen, R.id.iv_up_button);
        Looping.idleUntil(() -> ShadowDialog.getLatestDialog() != null, 20000);
        // text_back closes the dialog without opening the archive. The first reading is already
        // uploaded, so one record is stored.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_back).performClick();
        assertEquals(1, storedRecords());

        // the cuff fails this time, so the countdown ends without a result
        cuff.setErrorCode(4);
        // With error code 4 the cuff ends this run without a reading.
        measure(screen, R.id.iv_up_button);
        // the 80-second countdown is cut to its last second
        Field time = BloodPressureCheckActivity.class.getDeclaredField("time");
        time.setAccessible(true);
        // Needs an int field named "time" on the screen; 1 leaves a single tick before the
        // countdown ends.
        time.setInt(screen, 1);
        // The bpc_data_empty toast marks the countdown ending without data. The count staying at 1
        // shows the earlier 150/95 reading was not sent again.
        Looping.idleUntil(() -> screen.getString(R.string.bpc_data_empty).equals(ShadowToast.getTextOfLatestToast()), 10000);
        assertEquals(1, storedRecords());
    }

    @Test
    public void cuffErrors_eachShowTheirTipAndNothingIsUploaded() {
        FtjBloodPressureCheckActivity screen = Robolectric.buildActivity(FtjBloodPressureCheckActivity.class).setup().get();
        cuff.advertise(adapter);
        shadowOf(Looper.getMainLooper()).idle();
        // Indexed by error code minus one: code 4, for example, expects tips[3],
        // bpc_tips_guosong_or_louqi.
        int[] tips = {R.string.bpc_tips_exception, R.string.bpc_tips_not_measure, R.string.bpc_tips_measure_exception,
                R.string.bpc_tips_guosong_or_louqi, R.string.bpc_tips_guojin_or_zuse, R.string.bpc_tips_ganraoyanzhong,
                R.string.bpc_tips_yali};
        for (int code = 1; code <= 7; code++) {
            cuff.setErrorCode(code);
            // Code 1 starts with iv_up_button. Codes 2 to 7 use iv_xueya_restart, so the later
            // runs follow a failed one.
            measure(screen, code == 1 ? R.id.iv_up_button : R.id.iv_xueya_restart);
            assertEquals(screen.getString(tips[code - 1]), ShadowToast.getTextOfLatestToast());
        }
        assertNotNull(ShadowToast.getLatestToast());
        // No result dialog ever opened, and the member has no stored value.
        assertTrue(ShadowDialog.getLatestDialog() == null);
        assertTrue(MeasureLogin.latestValues(childId).isEmpty());
    }
}
