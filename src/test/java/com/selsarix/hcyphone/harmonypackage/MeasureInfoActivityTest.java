/*
 * Robolectric tests for MeasureInfoActivity, the vital-sign hub, run against the backend that
 * BackendRule provides, with a new member logged in before each test. One test uploads a
 * blood-pressure reading through UploadManager and waits for it to succeed. It then checks the
 * hub's values and suggestion lists, and walks each detection link through its first-use guide to
 * its measurement screen. The other two tests pair a simulated EcgModule with the shadowed
 * Bluetooth adapter, let a measurement screen read and submit a value, and then wait for the hub
 * to show that value. Small helpers read TextView text and pop the next started activity from the
 * Robolectric shadow.
 */
package com.selsarix.hcyphone.harmonypackage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.lorvanix.ky3h.R;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.HomeData;
import com.lorvanix.ky3h.testsupport.Looping;
import com.lorvanix.ky3h.testsupport.MeasureLogin;
import com.selsarix.android.hcy.asynchttp.AbstractDefaultHttpHandlerCallback;
import com.selsarix.android.hcy.report.UploadManager;
import com.selsarix.android.health.device.model.ChargePal;
import com.selsarix.android.health.device.standin.EcgModule;
import com.selsarix.android.health.device.standin.ShadowRfcommBluetoothDevice;
import com.selsarix.hcyandroid.BaseApplication;
import com.selsarix.hcyandroid.bean.BloodPressureData;
import com.selsarix.hcyandroid.tabbar.home.vitalsign.BreathActivity;
import com.selsarix.hcyandroid.tabbar.home.vitalsign.BreathUseFirstActivity;
import com.selsarix.hcyandroid.tabbar.home.vitalsign.TemperatureDetectionWriteActivity;
import com.selsarix.hcyandroid.tabbar.home_jczs.WebViewActivity;
import com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureCheckActivity;
import com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodPressureUseFirstActivity;
import com.selsarix.hcyandroid.tabbar.sicknesscheck.BloodSugarUseFirstActivity;
import com.selsarix.hcyandroid.tabbar.sicknesscheck.ECGUseFirstActivity;
import com.selsarix.hcyandroid.tabbar.sicknesscheck.SPO2HCheckActivity;
import com.selsarix.hcyandroid.tabbar.sicknesscheck.SPO2HUseFirstActivity;
import com.selsarix.hcyandroid.tabbar.sicknesscheckecg.ECGCheckActivity;
import com.tordador.activity.FtjBloodSugarCheckActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Job 30: the vital-sign hub (from the package page's manbing link), its first-use guides, and the SpO2 / temperature screens. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRfcommBluetoothDevice.class)
public class MeasureInfoActivityTest {

    /**
     * JUnit applies this rule around each test method; the uploads and hub loads below go to the
     * backend it provides.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Before
    public void setUp() {
        // Each test gets a newly registered member, which is why blood glucose, never uploaded
        // here, is expected to show the not-measured string.
        MeasureLogin.newMember("13400134000");
    }

    /**
     * The cast assumes the id names a TextView: a missing view throws NullPointerException, and a
     * view of another kind throws ClassCastException, either of which fails the test.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity removes the intent from the shadow's queue, so each call consumes one
     * start. The method returns null when nothing was started, and otherwise the class name, which
     * callers compare with Class.getName().
     */
    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /**
     * The click runs synchronously and the started intent is read straight after it, with no
     * looper idling in between.
     */
    private static String clickAndNext(Activity screen, int id) {
        screen.findViewById(id).performClick();
        return started(screen);
    }

    @Test
    public void hubShowsLatestValuesAndSuggestions_andEachLinkReachesItsGuideThenItsScreen() throws Exception {
        // The hub later expects "128/82mmHg": the high value first, then the low one, then the
        // unit.
        BloodPressureData bp = new BloodPressureData();
        bp.setHighPressure("128");
        bp.setLowPressure("82");
        bp.setPulse("70");
        // A one-element array lets the anonymous callback set a flag that the lambda below can
        // read, since captured locals must be effectively final.
        final boolean[] done = new boolean[1];
        new UploadManager().uploadCheckedData(30, bp, 0L, new AbstractDefaultHttpHandlerCallback(BaseApplication.getContext()) {
            @Override
            protected void onResponseSuccess(Object obj) {
                // Only a success response sets the flag, so an error leaves it false and idleUntil
                // gives up at its 20000 limit.
                done[0] = true;
            }
        });
        // Blocks until the upload has succeeded, so the hub built below can find the stored
        // reading.
        Looping.idleUntil(() -> done[0], 20000);

        // the package page's chronic-disease link opens the hub
        WebViewActivity home = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("type", "/member/service/home/1/")).setup().get();
        // tapAction resolves the page's "manbing" action to the class that it starts, and that
        // name is compared with the hub's name.
        assertEquals(MeasureInfoActivity.class.getName(), HomeData.tapAction(home, home.findViewById(R.id.home_wv), "manbing"));

        MeasureInfoActivity hub = Robolectric.buildActivity(MeasureInfoActivity.class).setup().get();
        // The hub fills its values asynchronously after setup, so the test polls for the text
        // instead of asserting at once.
        Looping.idleUntil(() -> "128/82mmHg".equals(text(hub, R.id.tv_blood_pressure_detection_value)), 20000);
        // The reading was uploaded moments earlier and its date shows the
        // measure_info_strDes_jintian resource. Glucose, which was never uploaded, shows
        // measure_info_shangweijiance.
        assertEquals(hub.getString(R.string.measure_info_strDes_jintian), text(hub, R.id.tv_blood_pressure_detection_date));
        assertEquals(hub.getString(R.string.measure_info_shangweijiance), text(hub, R.id.tv_blood_glucose_detection_value));
        // Only the adapters' item counts are checked: 3 monitoring suggestions and 2 detection
        // suggestions.
        assertEquals(3, ((ListView) hub.findViewById(R.id.lv_monitor_suggest)).getAdapter().getCount());
        assertEquals(2, ((ListView) hub.findViewById(R.id.lv_detection_suggest)).getAdapter().getCount());

        // links, guides and screens are parallel arrays: index i pairs a hub icon with its guide
        // and its measurement screen. All three must keep the same order, and none may be shorter
        // than links, which bounds the loop.
        int[] links = {R.id.iv_detection_heart_rate, R.id.iv_detection_blood_pressure, R.id.iv_detection_blood_glucose,
                R.id.iv_detection_blood_oxygen, R.id.iv_detection_breathe};
        Class<?>[] guides = {ECGUseFirstActivity.class, BloodPressureUseFirstActivity.class, BloodSugarUseFirstActivity.class,
                SPO2HUseFirstActivity.class, BreathUseFirstActivity.class};
        Class<?>[] screens = {ECGCheckActivity.class, BloodPressureCheckActivity.class, FtjBloodSugarCheckActivity.class,
                SPO2HCheckActivity.class, BreathActivity.class};
        // The thermometer link opens its write screen directly with no guide, so it is checked
        // outside the loop.
        assertEquals(TemperatureDetectionWriteActivity.class.getName(), clickAndNext(hub, R.id.iv_detection_thermometer));
        for (int i = 0; i < links.length; i++) {
            assertEquals(guides[i].getName(), clickAndNext(hub, links[i]));
            // the guide, once read, leads to the measurement and is not shown again
            ActivityController<? extends Activity> guide = Robolectric.buildActivity(guides[i].asSubclass(Activity.class)).setup();
            assertEquals(screens[i].getName(), clickAndNext(guide.get(), R.id.tv_guide_start));
            assertEquals(true, guide.get().isFinishing());
            // The second click on the same hub link now skips the guide. This depends on the
            // guide's start click just before it, so the order inside each loop pass matters.
            assertEquals(screens[i].getName(), clickAndNext(hub, links[i]));
        }
    }

    /**
     * Switches the adapter on, powers a simulated module reporting heart rate 66, and builds the
     * screen. It waits until the value field reads expected, submits, and waits for the
     * upload-success toast. It returns the screen after tearing it down.
     */
    private Activity vitalSign(Class<? extends Activity> type, int samplesPerFrame, String expected) throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // samplesPerFrame is passed through as given: the SpO2 test uses 5 and the temperature
        // test uses 1.
        EcgModule module = new EcgModule("00:22:44:66:88:AB", ChargePal.DEVICE_NAME, samplesPerFrame);
        module.setHeartRate(66);
        module.pairWith(adapter);
        // The module is paired and powered before the activity is built, so it is already
        // available when the screen starts.
        module.powerOn();
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
        Activity screen = controller.get();
        try {
            Looping.idleUntil(() -> expected.equals(text(screen, R.id.et_vital_value)), 20000);
            screen.findViewById(R.id.tv_vital_submit).performClick();
            Looping.idleUntil(() -> screen.getString(R.string.vital_upload_success).equals(ShadowToast.getTextOfLatestToast()), 20000);
        } finally {
            controller.pause().stop().destroy();
            // Idling after destroy runs the tasks posted during teardown before the module goes
            // off.
            shadowOf(Looper.getMainLooper()).idle();
            module.powerOff();
        }
        // The destroyed activity is returned, and its views keep their last text, which the SpO2
        // test reads.
        return screen;
    }

    @Test
    public void spo2FromTheModule_isStoredAndShownOnTheHub() throws Exception {
        Activity spo2 = vitalSign(SPO2HCheckActivity.class, 5, "98");
        // The second line formats the module's heart rate, 66, into the spo2h_pulse_rate resource.
        assertEquals(spo2.getString(R.string.spo2h_pulse_rate, 66), text(spo2, R.id.tv_vital_second));

        MeasureInfoActivity hub = Robolectric.buildActivity(MeasureInfoActivity.class).setup().get();
        // The SpO2 value submitted as "98" appears on the hub with a "%" appended.
        Looping.idleUntil(() -> "98%".equals(text(hub, R.id.tv_blood_oxygen_detection_value)), 20000);
    }

    @Test
    public void temperatureFromTheModule_isStoredAndShownOnTheHub() throws Exception {
        vitalSign(TemperatureDetectionWriteActivity.class, 1, "36.5");

        MeasureInfoActivity hub = Robolectric.buildActivity(MeasureInfoActivity.class).setup().get();
        // The submitted "36.5" appears on the hub with "℃" appended.
        Looping.idleUntil(() -> "36.5℃".equals(text(hub, R.id.tv_thermometer_detection_value)), 20000);
    }
}
