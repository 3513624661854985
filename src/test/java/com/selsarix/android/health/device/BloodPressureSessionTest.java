/*
 * Runs the blood pressure model's BLE session end to end under Robolectric against a
 * BloodPressureCuff that advertises on the shadow adapter. setUp turns on BLE support and the
 * adapter, starts a RecordingDeviceActivity and prepares a cuff with the model's service and
 * characteristic UUIDs. connect hands a session to the screen, connects it, and lets the cuff
 * advertise only after that. measure sends the start command and moves the main looper's clock on
 * until the cuff stops measuring, so all the session received ends up in the screen's message
 * list. The tests then read that list and the screen's event strings.
 */
package com.selsarix.android.health.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.selsarix.android.comm.AbstractIOSession;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureBatteryPercentageMessage;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureCommand;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureERR;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureResponseMessage;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureValueMessage;
import com.selsarix.android.health.device.model.BloodPressureModel;
import com.selsarix.android.health.device.standin.BloodPressureCuff;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BloodPressureSessionTest {

    private ActivityController<RecordingDeviceActivity> controller;
    private RecordingDeviceActivity activity;
    private BluetoothAdapter adapter;
    private BloodPressureCuff cuff;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        adapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // setup() takes the screen through create, start and resume before any session exists.
        controller = Robolectric.buildActivity(RecordingDeviceActivity.class).setup();
        activity = controller.get();
        // The cuff's name is the model's device name plus a suffix, while the second device in
        // connect has only the short name BP.
        cuff = new BloodPressureCuff("00:11:22:33:44:55", BloodPressureModel.DEVICE_NAME + " 0815",
                BloodPressureModel.UUID_SERVICE, BloodPressureModel.UUID_CHARACTER_RECEIVE,
                BloodPressureModel.UUID_CHARACTER_SEND, BloodPressureModel.UUID_CLIENT_CHARACTER_CONFIG);
    }

    private AbstractIOSession connect() {
        AbstractIOSession session = new BloodPressureModel().getIOSession(activity);
        assertNotNull(session);
        // The screen gets the session first; its callbacks then fill events and messages, and
        // destroying the screen later disconnects the session, as the first test checks.
        activity.use(session);
        session.connect();
        // a device whose name is only part of the cuff's name is not the cuff
        BloodPressureCuff other = new BloodPressureCuff("00:11:22:33:44:66", "BP",
                BloodPressureModel.UUID_SERVICE, BloodPressureModel.UUID_CHARACTER_RECEIVE,
                BloodPressureModel.UUID_CHARACTER_SEND, BloodPressureModel.UUID_CLIENT_CHARACTER_CONFIG);
        other.advertise(adapter);
        // No GATT connection may be opened to the second device, and this is checked before the
        // real cuff advertises, while the session is still searching.
        assertTrue(shadowOf(other.getDevice()).getBluetoothGatts().isEmpty());
        cuff.advertise(adapter);
        // Runs all work queued on the main looper; once nothing is left to run, the status must be
        // CONNECTED.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AbstractIOSession.Status.CONNECTED, session.status);
        return session;
    }

    private void measure(AbstractIOSession session) {
        BloodPressureCommand start = new BloodPressureCommand();
        start.setCommandType(BloodPressureCommand.CommandType.Bl_PRESSURE_START_MEASUTING);
        session.sendMessage(start);
        // Moves the paused main clock on by one cuff step at a time, at most 100 steps, while the
        // cuff says it is still measuring; the idle after the loop runs whatever the last step
        // queued.
        for (int i = 0; i < 100 && cuff.isMeasuring(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(BloodPressureCuff.STEP_MILLIS));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void cuffMeasurementReachesTheScreenThroughTheBleSession() {
        cuff.setArm(135, 88, 66);
        cuff.setBattery(64);
        AbstractIOSession session = connect();
        assertEquals("connected", activity.events.get(0));

        measure(session);

        List<AbstractMessage> got = activity.messages;
        // The battery report is the first message of the measurement.
        assertEquals(64, ((BloodPressureBatteryPercentageMessage) got.get(0)).getBatteryPercentage());
        int peak = 0;
        for (AbstractMessage m : got) {
            if (m instanceof BloodPressureValueMessage) {
                peak = Math.max(peak, ((BloodPressureValueMessage) m).getPressureValue());
            }
        }
        // The highest of the pressure readings sent while the cuff pumps must be 165 for this arm.
        assertEquals(165, peak);
        BloodPressureResponseMessage result = (BloodPressureResponseMessage) got.get(got.size() - 1);
        assertEquals(135, result.getSystol_ic());
        assertEquals(88, result.getDiastol_ic());
        assertEquals(66, result.getPulse_rate());

        // Destroying the screen must end the session: its status turns DISCONNECTED and the screen
        // records the event.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AbstractIOSession.Status.DISCONNECTED, session.status);
        assertTrue(activity.events.contains("disconnected"));
    }

    @Test
    public void cuffErrorAndStopCommand() {
        AbstractIOSession session = connect();
        // The error code is set after connecting; with it set, the measurement ends in a
        // BLOOD_PRESSURE_ERR message that carries 4.
        cuff.setErrorCode(4);
        measure(session);
        AbstractMessage last = activity.messages.get(activity.messages.size() - 1);
        assertEquals(HealthDeviceMessageType.BLOOD_PRESSURE_ERR, last.getMessageType());
        assertEquals(4, ((BloodPressureERR) last).getErr());

        cuff.setErrorCode(0);
        BloodPressureCommand start = new BloodPressureCommand();
        start.setCommandType(BloodPressureCommand.CommandType.Bl_PRESSURE_START_MEASUTING);
        // The looper is not idled between send and assert, so the cuff must see the start and stop
        // commands by the time sendMessage returns.
        session.sendMessage(start);
        assertTrue(cuff.isMeasuring());
        BloodPressureCommand stop = new BloodPressureCommand();
        stop.setCommandType(BloodPressureCommand.CommandType.Bl_PRESSURE_STOP_MEASUTING);
        session.sendMessage(stop);
        assertFalse(cuff.isMeasuring());
    }

    @Test
    public void noCuffInRangeReportsDeviceNotFound() {
        AbstractIOSession session = new BloodPressureModel().getIOSession(activity);
        activity.use(session);
        session.connect();
        // With nothing advertising, the session must give up within 11 seconds of clock time, and
        // the failure must be the only event, with no connected or disconnected entry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // Both sides are copied into ArrayLists, so the synchronized events list is compared as a
        // plain snapshot of its elements.
        assertEquals(new ArrayList<>(List.of("failed DEVICE_NOT_FOUND")), new ArrayList<>(activity.events));
    }
}
