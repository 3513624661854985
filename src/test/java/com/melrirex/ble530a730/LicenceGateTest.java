/*
 * Shows that while BleManager's licence check has not succeeded, BleTransferController530 passes
 * no writes down and reports no indicated frames. The test connects a recording BleManager
 * subclass to a ChairStandIn chair and lets the controller subscribe to indications once
 * connected. It then sends a write and pushes a status frame through the captured indicate
 * callback, and asserts that nothing reached the chair, the armchair state or the listener.
 * Calling analyseData directly with the same frame then proves the frame itself would have
 * switched power on.
 */
package com.melrirex.ble530a730;

import android.bluetooth.BluetoothGatt;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.jalsato.ajhcommon.CommonData;
import com.melrirex.ble530a730.bean.MassageArmchair530;
import com.melrirex.ble530a730.ble.BleTransferController530;
import com.melrirex.ble530a730.listener.DevDataListener530;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

/** The FastBle licence check gates the 530 controller: no write goes out, no indicated frame is read. */
@RunWith(RobolectricTestRunner.class)
public class LicenceGateTest {

    /** Records what the controller hands to BleManager, then lets the stand-in do the rest. */
    static class RecordingBleManager extends BleManager {
        /**
         * Every byte array handed to write, in call order; an empty list after a write means the
         * controller stopped it before BleManager.
         */
        final List<byte[]> writes = new ArrayList<>();
        /**
         * The callback from the latest indicate call; the test feeds frames into it as if the
         * chair had indicated them.
         */
        BleIndicateCallback indicate;

        @Override
        public void write(BleDevice d, String s, String c, byte[] data, BleWriteCallback cb) {
            writes.add(data);
            // Calling super keeps the real BleManager path, so the chair's GATT would still
            // receive anything that does get through.
            super.write(d, s, c, data, cb);
        }

        @Override
        public void indicate(BleDevice d, String s, String c, BleIndicateCallback cb) {
            indicate = cb;
            super.indicate(d, s, c, cb);
        }
    }

    @Before
    public void setUp() throws Exception {
        ChairTestSupport.freshBluetooth();
    }

    @Test
    public void uncheckedLicenceRefusesWritesAndIgnoresData() throws Exception {
        ChairStandIn chair = new ChairStandIn("AJH530", "22:33:44:55:66:77");
        RecordingBleManager ble = new RecordingBleManager();
        // Installed into BleManager's instance slot before init, so any code that reads that
        // singleton gets this recording subclass.
        ChairTestSupport.installBleManager(ble);
        ble.init(RuntimeEnvironment.getApplication(), CommonData.key, CommonData.AppId);
        final BleTransferController530 controller = BleTransferController530.getInstance();
        ble.connect(new BleDevice(chair.device, "AJH530", -50), new BleGattCallback() {
            @Override
            public void onStartConnect() {
            }

            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                controller.openBleIndicate();
            }

            @Override
            public void onDisConnected(boolean active, BleDevice device, BluetoothGatt gatt, int status) {
            }
        });
        // The chair reports the connection by posting to the main looper, so the looper must run
        // before onConnectSuccess can call openBleIndicate and the callback can be captured.
        ChairTestSupport.idleUntil(() -> ble.indicate != null);
        assertNotNull("openBleIndicate subscribes once connected", ble.indicate);
        // The assertions below only mean something while the check has not succeeded.
        assertFalse(ble.isCheckSuccess());

        // A checked frame for the connected chair is dropped before it reaches BleManager.
        ChairTestSupport.call(controller, "write", new Class<?>[]{byte[].class}, (Object) new byte[]{0x25});
        assertEquals(0, ble.writes.size());
        // Both the list in BleManager and the chair's GATT must stay empty.
        assertNull(chair.lastWritten());

        // A status frame that would switch powerOn on is not parsed and no listener hears of it.
        final int[] heard = new int[1];
        // Every callback bumps the same counter, so any report at all makes heard[0] non-zero.
        DevDataListener530 listener = new DevDataListener530() {
            public void onDevClose530() { heard[0]++; }
            public void onDevStateReply530() { heard[0]++; }
            public void onSendReply530(String command, String reply) { heard[0]++; }
            public void onDevIdReply530(String id) { heard[0]++; }
            public void onDevUseTimeReply530(int accumulate, int repair) { heard[0]++; }
            public void onDevFault530(List<Integer> faultList) { heard[0]++; }
        };
        controller.registerDevDataListener(listener);
        String status = "9FH91H01" + "0000000000000000000000000000000000";
        // Resets the armchair state so powerOn starts at 0, and a later 1 can only come from
        // parsing this frame.
        MassageArmchair530.getInstance().clearInstance();
        ble.indicate.onCharacteristicChanged(status);
        // Waits up to ~5 s for any callback. It is expected to run out with heard[0] still 0.
        ChairTestSupport.idleUntil(() -> heard[0] > 0);
        assertEquals(0, MassageArmchair530.getInstance().getPowerOn());
        assertEquals(0, heard[0]);

        // The same frame, parsed, does switch it on: the gate is what kept it out.
        ChairTestSupport.call(controller, "analyseData", new Class<?>[]{String.class}, status);
        assertEquals(1, MassageArmchair530.getInstance().getPowerOn());
        // Takes the listener off the controller singleton so it does not outlive this test.
        controller.unRegisterDevDataListener(listener);
    }
}
