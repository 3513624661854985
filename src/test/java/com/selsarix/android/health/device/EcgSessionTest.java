/*
 * Connects the ChargePal model's session to an EcgModule through the RFCOMM shadow and checks that
 * heart rate data and wave samples reach the screen. The module is paired and powered on before
 * the session connects. The test polls with waitFor, which gives other threads real time with
 * Thread.sleep and runs main looper work between sleeps. tearDown destroys the screen and powers
 * the module off after each test.
 */
package com.selsarix.android.health.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.os.Looper;

import com.selsarix.android.comm.AbstractIOSession;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.ecg.EcgDataMessage;
import com.selsarix.android.health.device.message.ecg.EcgWaveOutputCommand;
import com.selsarix.android.health.device.message.ecg.EcgWaveQueueMessage;
import com.selsarix.android.health.device.model.ChargePal;
import com.selsarix.android.health.device.standin.EcgModule;
import com.selsarix.android.health.device.standin.ShadowRfcommBluetoothDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowRfcommBluetoothDevice.class)
public class EcgSessionTest {

    private EcgModule module;
    private ActivityController<RecordingDeviceActivity> controller;

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Polls at most 200 times with 20 ms sleeps, about 4 seconds, and returns without failing
        // when the condition never holds; the assertions after each call catch that case.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T> T first(RecordingDeviceActivity activity, Class<T> type) {
        // Iterating a Collections.synchronizedList needs the list's own lock held, or an add
        // during the loop can throw ConcurrentModificationException.
        synchronized (activity.messages) {
            for (AbstractMessage m : activity.messages) {
                if (type.isInstance(m)) {
                    return type.cast(m);
                }
            }
        }
        return null;
    }

    @After
    public void tearDown() throws InterruptedException {
        // Each step is null-checked because a test may fail before it creates the screen or the
        // module.
        if (controller != null) {
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (module != null) {
            module.powerOff();
        }
    }

    @Test
    public void ecgModuleStreamsWaveAndHeartRateThroughTheRfcommSession() throws Exception {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        module = new EcgModule("00:22:44:66:88:AA", ChargePal.DEVICE_NAME, 1);
        module.setHeartRate(80);
        // A poor signal on the module must show as signal quality 1 in the data message.
        module.setPoorSignal(true);
        module.pairWith(adapter);
        module.powerOn();

        controller = Robolectric.buildActivity(RecordingDeviceActivity.class).setup();
        final RecordingDeviceActivity activity = controller.get();
        final AbstractIOSession session = new ChargePal().getIOSession(activity);
        activity.use(session);
        session.connect();
        waitFor(() -> activity.events.contains("connected"));
        assertEquals(AbstractIOSession.Status.CONNECTED, session.status);

        // Heart rate data arrives before any wave output is asked for.
        waitFor(() -> first(activity, EcgDataMessage.class) != null);
        EcgDataMessage data = first(activity, EcgDataMessage.class);
        assertEquals(80, data.getHeartRate());
        assertEquals(1, data.getSignalQuality());

        // Wave samples appear only after this command, and isWaveOutput later confirms the module
        // received it.
        session.sendMessage(new EcgWaveOutputCommand(true));
        waitFor(() -> first(activity, EcgWaveQueueMessage.class) != null);
        final EcgWaveQueueMessage wave = first(activity, EcgWaveQueueMessage.class);
        waitFor(() -> wave.getWaveQueue().size() >= 100);
        assertTrue(module.isWaveOutput());
        int max = 0;
        // Takes exactly the 100 samples the wait above made available, so take does not block
        // here.
        for (int i = 0; i < 100; i++) {
            max = Math.max(max, wave.getWaveQueue().take());
        }
        // one beat at 80 bpm is 187 samples; the R peak shows in the first 100
        assertEquals(240, max);
    }
}
