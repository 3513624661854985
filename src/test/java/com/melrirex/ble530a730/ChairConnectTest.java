/*
 * Connects to a ChairStandIn device over BLE the way the 730 screens do. BleManager scans, then
 * the found device is connected through the shared BleGattCallbackImp singleton. The test follows
 * the states BleStateManager reports to a registered listener: connecting, connected and, after
 * disconnect, disconnected. ChairTestSupport resets Bluetooth before each test, and its idleUntil
 * waits for the asynchronous callbacks.
 */
package com.melrirex.ble530a730;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.jalsato.DataManager;
import com.jalsato.ajh730.BleGattCallbackImp;
import com.jalsato.ajh730.BleStateManager;
import com.jalsato.ajhcommon.CommonData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** Scan and connect to a chair through BleGattCallbackImp and BleStateManager, as the 730 screens do. */
@RunWith(RobolectricTestRunner.class)
public class ChairConnectTest {

    @Before
    public void setUp() throws Exception {
        ChairTestSupport.freshBluetooth();
    }

    @Test
    public void scanFindsTheChairAndTheConnectionReachesTheStateManager() {
        ChairStandIn chair = new ChairStandIn("AJH730", "11:22:33:44:55:66");
        BleManager ble = BleManager.getInstance();
        ble.init(RuntimeEnvironment.getApplication(), CommonData.key, CommonData.AppId);

        final List<BleDevice> seen = new ArrayList<>();
        final List<BleDevice> finished = new ArrayList<>();
        ble.scan(new BleScanCallback() {
            @Override
            public void onScanStarted(boolean success) {
                assertTrue(success);
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                seen.add(bleDevice);
            }

            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                finished.addAll(scanResultList);
            }
        });
        // Waits only until the first device appears, then cancels the scan. finished is read right
        // after cancelScan, so it must already hold the scan's list by then.
        ChairTestSupport.idleUntil(() -> !seen.isEmpty());
        ble.cancelScan();
        // Exactly one device is seen, named AJH730, with the chair's address.
        assertEquals(1, seen.size());
        assertEquals("AJH730", seen.get(0).getDeviceName());
        assertEquals(chair.device.getAddress(), finished.get(0).getDevice().getAddress());

        BleDevice dev = seen.get(0);
        final List<Integer> states = new ArrayList<>();
        // The listener records every state in order, so the connect sequence can be compared as a
        // whole.
        BleStateManager.getInstance().registerBleStateListener(states::add);
        ble.connect(dev, BleGattCallbackImp.getInstance());
        ChairTestSupport.idleUntil(() -> BleStateManager.getInstance().isConnected());

        // Exactly two states are allowed, connecting then connected; any extra state fails here.
        assertEquals(Arrays.asList(BleStateManager.START_CONNECT, BleStateManager.DEV_CONNECTED), states);
        assertTrue(ble.isConnected(dev));
        // The callback singleton and DataManager both keep the very same BleDevice instance.
        assertSame(dev, BleGattCallbackImp.getInstance().getDevice());
        assertSame(dev, DataManager.getInstance().getBleDevice());
        // The controller's indicate subscription uses the hidden UUIDs, which stay encoded: the
        // stand-in refuses them with a BleException, so the chair is never subscribed.
        assertFalse(chair.indicating());

        ble.disconnect(dev);
        ChairTestSupport.idleUntil(() -> !BleStateManager.getInstance().isConnected());
        // After disconnect, only the last recorded state is checked.
        assertEquals(BleStateManager.DEV_DISCONNECTED, (int) states.get(states.size() - 1));
        assertFalse(ble.isConnected(dev));
    }
}
