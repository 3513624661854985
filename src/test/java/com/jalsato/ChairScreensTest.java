/*
 * Robolectric tests of the chair screens: the 730 console (Demo730), the 530 demo screen, and the
 * ache-result screen that recommends a massage program. Each Bluetooth test creates a ChairStandIn
 * with a name and address, opens a screen, waits for the device picker dialog that holds lv_ble,
 * picks the single listed chair and checks the connection through BleStateManager, BleManager and
 * DataManager. setUp calls ChairTestSupportAccess.freshBluetooth before each test, and the test
 * that destroys its screen checks that it shows no connection dialog or toast.
 */
package com.jalsato;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.ListView;

import com.clj.fastble.BleManager;
import com.clj.fastble.data.BleDevice;
import com.jalsato.ajh.AjhMassageMainActivityAjh;
import com.jalsato.ajh730.BleGattCallbackImp;
import com.jalsato.ajh730.BleStateManager;
import com.jalsato.ajh730.Demo730;
import com.lorvanix.ky3h.R;
import com.melrirex.ble530a730.ChairStandIn;
import com.melrirex.ble530a730.ChairTestSupportAccess;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The chair screens find the chair, offer it in the device picker and connect to it. */
@RunWith(RobolectricTestRunner.class)
public class ChairScreensTest {

    @Before
    public void setUp() throws Exception {
        // Resets the Bluetooth state before each test, so every test begins unconnected and finds
        // only the chairs it creates.
        ChairTestSupportAccess.freshBluetooth();
    }

    /** Picks the first device in the showing picker dialog and presses its connect button. */
    private static void pickAndConnect(int listId, int connectId) {
        // Works on whichever dialog was shown last, so callers must first wait until that dialog
        // holds the device list.
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("the device picker shows", picker);
        ListView list = picker.findViewById(listId);
        // Exactly one device is expected: the single chair the calling test created.
        assertEquals(1, list.getAdapter().getCount());
        // performItemClick needs a row view; getView(0, null, list) builds one, so the first
        // device is selected before connect is pressed.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        picker.findViewById(connectId).performClick();
    }

    @Test
    public void console730ScansOnATapAndConnectsThroughThePicker() {
        ChairStandIn chair = new ChairStandIn("AJH730", "33:44:55:66:77:88");
        Demo730 demo = Robolectric.buildActivity(Demo730.class).setup().get();
        RecyclerView grid = demo.findViewById(R.id.rlv_command);
        // RecyclerView creates its child views only when laid out, so the grid is measured and
        // laid out at 1080×1920 before getChildAt(0) is used.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Not connected: the tap scans instead of sending.
        grid.getChildAt(0).findViewById(R.id.btn_command).performClick();
        // Another dialog may be showing first, so the wait is for a dialog that actually contains
        // the device list.
        ChairTestSupportAccess.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_ble) != null);
        pickAndConnect(R.id.lv_ble, R.id.btn_connect);
        ChairTestSupportAccess.idleUntil(() -> BleStateManager.getInstance().isConnected());

        // The connection is checked three ways: BleManager reports the stored device as connected,
        // its address is the chair's, and the success toast was shown.
        assertTrue(BleManager.getInstance().isConnected(DataManager.getInstance().getBleDevice()));
        assertEquals(chair.device.getAddress(), DataManager.getInstance().getBleDevice().getDevice().getAddress());
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void console730IsNoLongerToldOfConnectionsOnceDestroyed() {
        ChairStandIn chair = new ChairStandIn("AJH730", "33:44:55:66:77:88");
        // The console is created and destroyed before any connection exists, and the chair is then
        // connected directly through BleManager with the shared BleGattCallbackImp.
        Robolectric.buildActivity(Demo730.class).setup().destroy();
        BleManager.getInstance().connect(new BleDevice(chair.device, "AJH730", -50), BleGattCallbackImp.getInstance());
        ChairTestSupportAccess.idleUntil(() -> BleStateManager.getInstance().isConnected());

        // The connection still completes, but no dialog and no toast may appear, because no live
        // screen should be reacting to it.
        assertNull("the destroyed console shows no connecting dialog", ShadowDialog.getLatestDialog());
        assertNull("nor a connection toast", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void demo530ScansWhenBluetoothComesOnAndConnects() {
        ChairStandIn chair = new ChairStandIn("AJH530", "44:55:66:77:88:99");
        AjhMassageMainActivityAjh demo = Robolectric.buildActivity(AjhMassageMainActivityAjh.class).setup().get();
        // No button is pressed: the broadcast saying Bluetooth is on is what starts the scan on
        // this screen.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        ChairTestSupportAccess.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_ble) != null);
        pickAndConnect(R.id.lv_ble, R.id.btn_connect);
        Button ble = demo.findViewById(R.id.btn_ble_connect);
        // The connect button's text changes once the connection is made, so the test waits for
        // that text rather than for BleStateManager.
        ChairTestSupportAccess.idleUntil(() -> "已连接".equals(ble.getText().toString()));

        assertEquals("已连接", ble.getText().toString());
        assertEquals(chair.device.getAddress(), DataManager.getInstance().getBleDevice().getDevice().getAddress());
        // openBleIndicate ran on the hidden UUIDs: refused, so the chair is not subscribed.
        assertTrue(!chair.indicating());
    }

    @Test
    public void demo530ScansOnTheConnectButton() {
        new ChairStandIn("AJH530", "44:55:66:77:88:99");
        AjhMassageMainActivityAjh demo = Robolectric.buildActivity(AjhMassageMainActivityAjh.class).setup().get();
        // Here the scan starts from the connect button; the test stops at checking that the picker
        // lists the one chair.
        demo.findViewById(R.id.btn_ble_connect).performClick();
        ChairTestSupportAccess.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_ble) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull("the device picker shows", picker);
        ListView list = picker.findViewById(R.id.lv_ble);
        assertNotNull("the device picker shows", list);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void acheResultRecommendsTheProgramForBothLevels() {
        // The screen gets a pain level of 1 and a tiredness level of 3; pressing start massage
        // must open the automatic massage screen with the recommended program in the typeName
        // extra.
        AjhAcheDetectionResultActivity result = Robolectric.buildActivity(AjhAcheDetectionResultActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AjhAcheDetectionResultActivity.class)
                        .putExtra("painNum", 1).putExtra("tiredNum", 3)).setup().get();
        result.findViewById(R.id.tv_start_massage).performClick();
        Intent next = shadowOf(result).getNextStartedActivity();
        assertEquals(AjhAutoMassageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("夜晚助眠", next.getStringExtra("typeName"));
    }
}
