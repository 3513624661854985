/*
 * Robolectric tests of AJH730MainActivity and the More and Advanced screens it leads to: opening
 * the main screen starts a scan whose picker lists the chair and connects to it, a refused scan
 * leaves no ProgressDialog showing, and a destroyed screen makes no connection toast. The
 * power-icon test reads, through reflection on BleTransferController730, the last command the tap
 * stored: "25" while MassageArmchair730 is cleared and "55" once a massage mode is set. Each test
 * resets Bluetooth itself with freshBluetooth, as the class has no @Before.
 */
package com.jalsato.ajh730develop;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.ListView;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.jalsato.DataManager;
import com.jalsato.ajh730.BleGattCallbackImp;
import com.jalsato.ajh730.BleStateManager;
import com.lorvanix.ky3h.R;
import com.melrirex.ble530a730.ChairStandIn;
import com.melrirex.ble530a730.ChairTestSupportAccess;
import com.melrirex.ble530a730.bean.MassageArmchair730;
import com.melrirex.ble530a730.ble.BleTransferController730;
import com.selsarix.hcyandroid.util.IntentConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** The 730 chair's main screen (job 38), as the chair choice opens it: it scans, lists the chair and connects. */
@RunWith(RobolectricTestRunner.class)
public class AJH730MainActivityTest {

    @Test
    public void opensScanning_andConnectsToThePickedChair() throws Exception {
        ChairTestSupportAccess.freshBluetooth();
        ChairStandIn chair = new ChairStandIn("AJH730", "33:44:55:66:77:88");
        // Only opening the screen is needed: the scan and its picker come without any tap.
        Robolectric.buildActivity(AJH730MainActivity.class).setup();
        ChairTestSupportAccess.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_ble) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(R.id.lv_ble);
        assertEquals(1, list.getAdapter().getCount());
        // The row is clicked to select the chair before connect is pressed; the wait then lasts
        // until BleStateManager reports a connection.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        picker.findViewById(R.id.btn_connect).performClick();
        ChairTestSupportAccess.idleUntil(() -> BleStateManager.getInstance().isConnected());
        assertEquals(chair.device.getAddress(), DataManager.getInstance().getBleDevice().getDevice().getAddress());
    }

    @Test
    public void aScanThatFailsToStartLeavesNoScanningDialog() throws Exception {
        ChairTestSupportAccess.freshBluetooth();
        new ChairStandIn("AJH730", "33:44:55:66:77:88");
        // A scan already runs, so the screen's own scan is refused (onScanStarted(false)).
        BleManager.getInstance().scan(new BleScanCallback() {
            public void onScanStarted(boolean success) { }
            public void onScanning(BleDevice device) { }
            public void onScanFinished(List<BleDevice> found) { }
        });
        Robolectric.buildActivity(AJH730MainActivity.class).setup();
        // The condition never holds, so pending work gets the helper's whole wait before the
        // dialogs are checked.
        ChairTestSupportAccess.idleUntil(() -> false);
        // Every dialog shown is checked, not only the last one; a ProgressDialog that was shown
        // and then dismissed passes because isShowing is false.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse("no scanning dialog blocks the screen", shown instanceof ProgressDialog && shown.isShowing());
        }
    }

    /** Opens screen as this screen's toRespond does, taps its power icon and returns the command sent. */
    private static String tapPower(Class<? extends Activity> screen, String title) throws Exception {
        // The title extra is the one the calling screen passes, so each screen opens with its own
        // title.
        Activity shown = Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra(IntentConfigUtils.AJH730Title, title)).setup().get();
        try {
            shown.findViewById(R.id.iv_power).performClick();
        } catch (NumberFormatException unencoded) {
            // The encryptUtil stand-in leaves the command encoded, so framing it fails after it is taken.
        }
        // sendCommandCache is private, so it is read by reflection; it holds the command the tap
        // stored, which is all this helper returns.
        Field sent = BleTransferController730.class.getDeclaredField("sendCommandCache");
        sent.setAccessible(true);
        return (String) sent.get(BleTransferController730.getInstance());
    }

    @Test
    public void powerIconOnTheMoreAndAdvancedScreensSwitchesTheChair() throws Exception {
        ChairTestSupportAccess.freshBluetooth();
        ChairStandIn chair = new ChairStandIn("AJH730", "33:44:55:66:77:88");
        // The chair is connected before the taps, which then run against a connected chair.
        BleManager.getInstance().connect(new BleDevice(chair.device, "AJH730", -50), BleGattCallbackImp.getInstance());
        ChairTestSupportAccess.idleUntil(() -> BleStateManager.getInstance().isConnected());
        // clearInstance puts the chair state back to off, so the icon must send the switch-on
        // command; setMassageMode(1) marks it running, so the next tap must send switch-off.
        MassageArmchair730.getInstance().clearInstance();
        assertEquals("off: the icon switches the chair on", "25", tapPower(AJH730MoreActivity.class, "更多按摩"));
        MassageArmchair730.getInstance().setMassageMode(1);
        assertEquals("on: the icon switches the chair off", "55", tapPower(AJH730MoreActivity.class, "更多按摩"));
        MassageArmchair730.getInstance().clearInstance();
        assertEquals("off: the icon switches the chair on", "25", tapPower(AJH730AdvancedActivity.class, "高级按摩"));
        MassageArmchair730.getInstance().setMassageMode(1);
        assertEquals("on: the icon switches the chair off", "55", tapPower(AJH730AdvancedActivity.class, "高级按摩"));
        // Cleared once more at the end so the shared chair state is left off.
        MassageArmchair730.getInstance().clearInstance();
    }

    @Test
    public void aDestroyedScreenIsNoLongerToldOfConnections() throws Exception {
        ChairTestSupportAccess.freshBluetooth();
        ChairStandIn chair = new ChairStandIn("AJH730", "33:44:55:66:77:88");
        // The screen is destroyed before the connection is made, so when the chair connects no
        // toast may name it.
        Robolectric.buildActivity(AJH730MainActivity.class).setup().destroy();
        BleManager.getInstance().connect(new BleDevice(chair.device, "AJH730", -50), BleGattCallbackImp.getInstance());
        ChairTestSupportAccess.idleUntil(() -> BleStateManager.getInstance().isConnected());
        assertNull("the destroyed screen does not announce the connection", ShadowToast.getTextOfLatestToast());
    }
}
