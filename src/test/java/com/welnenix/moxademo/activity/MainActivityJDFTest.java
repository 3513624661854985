package com.welnenix.moxademo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telink.bluetooth.light.HeaterNode;
import com.telink.ibluetooth.expose.MeshClient;
import com.telink.ibluetooth.model.Channel;
import com.telink.ibluetooth.model.Channels;
import com.telink.ibluetooth.sdk.MoxaModule;
import com.telink.ibluetooth.sdk.MoxaService;
import com.welnenix.moxademo.R;
import com.welnenix.moxademo.view.WheelView;

import org.junit.After;
import com.lorvanix.ky3h.testsupport.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * The moxibustion control screen against two heater nodes (stand-ins) of one mesh: scan, connect,
 * open a channel from the wheel and watch it count down, close all.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJDFTest {

    private static final String MESH = "AJi9-1";

    private final HeaterNode node1 = new HeaterNode("A4:C1:38:00:00:01", MESH, "123", 1, "0001",
            "AJi9100011", new byte[]{0x10, 0x00, 0x11, 0x01});
    private final HeaterNode node2 = new HeaterNode("A4:C1:38:00:00:02", MESH, "123", 2, "0001",
            "AJi9100012", new byte[]{0x10, 0x00, 0x11, 0x02});
    private ActivityController<MainActivityJDF> activity;
    private ServiceController<MoxaService> service;

    @Before
    public void setUp() {
        Backend.state();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        HeaterNode.switchOn(node1);
        HeaterNode.switchOn(node2);
    }

    @After
    public void tearDown() {
        if (activity != null) {
            activity.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        HeaterNode.switchAllOff();
        MoxaModule.getInstance().setMesh(null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Starts the screen, plays the system's part (creating the bound service, the nodes' adverts). */
    private MainActivityJDF connect() throws Exception {
        activity = Robolectric.buildActivity(MainActivityJDF.class,
                new Intent().putExtra("userid", 7)).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MoxaService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(MoxaService.class, started).create();
        shadowOf(Looper.getMainLooper()).idle();

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        waitFor(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            for (HeaterNode node : HeaterNode.inRange()) {
                callback.onLeScan(adapter.getRemoteDevice(node.getMacAddress()), -60, node.advertisement());
            }
        }
        // The activation server (backend replacement) answers "not activated": a node whose password
        // ends in 1 is connected all the same.
        waitFor(() -> Channels.getInstance().size() == 2
                && Channels.getInstance().get(0).isBatteryInit() && Channels.getInstance().get(1).isBatteryInit());
        return activity.get();
    }

    @Test
    public void scanFindsTheNodesAndConnectsToTheirMesh() throws Exception {
        MainActivityJDF screen = connect();

        assertTrue(MeshClient.getInstance().isLogin());
        assertEquals(screen.getString(R.string.fmt_connected_to, MESH), stateText(screen));
        Channel first = Channels.getInstance().get(0);
        assertEquals(45, first.getTargetState().getTemp());
        assertEquals(2400, first.getTargetState().getTimeSeconds());
        assertFalse(first.isWorking());
    }

    @Test
    public void wheelOpensAChannelThatCountsDown() throws Exception {
        MainActivityJDF screen = connect();
        int position = Channels.getInstance().findPosition(1);

        screen.onItemClick(null, position);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((WheelView) content.findViewById(R.id.wheelview_temp_setting_dialog)).setCurrentItem(46 - 38);
        ((WheelView) content.findViewById(R.id.wheelview_time_setting_dialog)).setCurrentItem(5 - 1);
        content.findViewById(R.id.text_setting_ensure_dialog).performClick();

        waitFor(() -> node1.isWorking() && Channels.getInstance().get(position).getRealState().getTemp() == 46);
        assertTrue(node1.secondsLeft() > 290);
        assertFalse(node2.isWorking());

        Channel channel = Channels.getInstance().get(position);
        int before = channel.getTargetState().getTimeSeconds();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        waitFor(() -> channel.getTargetState().getTimeSeconds() <= before - 60);
        // A minute later the screen's countdown and the node's own clock agree.
        assertTrue(Math.abs(channel.getTargetState().getTimeSeconds() - node1.secondsLeft()) <= 1);
        assertTrue(node1.secondsLeft() <= 240);
        assertTrue(channel.isWorking());
    }

    @Test
    public void oneKeySwitchOpensAllThenClosesAllAfterConfirm() throws Exception {
        MainActivityJDF screen = connect();
        TextView oneKey = (TextView) screen.findViewById(R.id.one_key_on_off);

        oneKey.performClick();
        waitFor(() -> node1.isWorking() && node2.isWorking());
        assertEquals(screen.getString(R.string.one_key_close), oneKey.getText().toString());

        oneKey.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        View ok = findByText(confirm.getWindow().getDecorView(), screen.getString(android.R.string.ok));
        assertNotNull(ok);
        ok.performClick();

        waitFor(() -> !node1.isWorking() && !node2.isWorking()
                && !Channels.getInstance().get(0).isWorking() && !Channels.getInstance().get(1).isWorking());
    }

    private static String stateText(MainActivityJDF screen) {
        return ((TextView) ((ViewGroup) screen.findViewById(R.id.topstate_view)).getChildAt(1)).getText().toString();
    }

    private static View findByText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findByText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
