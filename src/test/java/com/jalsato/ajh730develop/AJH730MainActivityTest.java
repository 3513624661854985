package com.jalsato.ajh730develop;

import android.app.Dialog;
import android.widget.ListView;

import com.jalsato.DataManager;
import com.jalsato.ajh730.BleStateManager;
import com.lorvanix.ky3h.R;
import com.melrirex.ble530a730.ChairStandIn;
import com.melrirex.ble530a730.ChairTestSupportAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

/** The 730 chair's main screen (job 38), as the chair choice opens it: it scans, lists the chair and connects. */
@RunWith(RobolectricTestRunner.class)
public class AJH730MainActivityTest {

    @Test
    public void opensScanning_andConnectsToThePickedChair() throws Exception {
        ChairTestSupportAccess.freshBluetooth();
        ChairStandIn chair = new ChairStandIn("AJH730", "33:44:55:66:77:88");
        Robolectric.buildActivity(AJH730MainActivity.class).setup();
        ChairTestSupportAccess.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.lv_ble) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        ListView list = picker.findViewById(R.id.lv_ble);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        picker.findViewById(R.id.btn_connect).performClick();
        ChairTestSupportAccess.idleUntil(() -> BleStateManager.getInstance().isConnected());
        assertEquals(chair.device.getAddress(), DataManager.getInstance().getBleDevice().getDevice().getAddress());
    }
}
