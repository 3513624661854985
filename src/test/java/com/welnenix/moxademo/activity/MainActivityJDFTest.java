/*
 * Drives the moxibustion screens (MainActivityJDF, JDFActivity), the settings page and the device
 * list. The other side is HeaterNode objects advertising through the shadow Bluetooth adapter,
 * plus a test backend that refuses every activation. startScreen builds a screen, then creates
 * MoxaService from the intent the screen started, waits for its LE scan and feeds node adverts to
 * every scan callback. Two waits differ: runClockUntil advances the looper's clock, which lets the
 * licence check 3 s after login run, while waitBeforeTheCheck idles without moving it, so a test
 * can act before the check. tearDown destroys the screen and service and resets the node, channel
 * and mesh singletons, which outlive a single test.
 */
package com.welnenix.moxademo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvanix.ky3h.testsupport.Backend;
import com.lorvanix.ky3h.testsupport.BackendRule;
import com.lorvanix.ky3h.testsupport.Looping;
import com.telink.bluetooth.light.HeaterNode;
import com.telink.ibluetooth.expose.MeshClient;
import com.telink.ibluetooth.model.Channel;
import com.telink.ibluetooth.model.Channels;
import com.telink.ibluetooth.model.Command;
import com.telink.ibluetooth.model.CommandId;
import com.telink.ibluetooth.sdk.CommandEvent;
import com.telink.ibluetooth.sdk.CommandFrame;
import com.telink.ibluetooth.sdk.MoxaModule;
import com.telink.ibluetooth.sdk.MoxaService;
import com.telink.ibluetooth.ui.ActivationDialog;
import com.telink.ibluetooth.ui.ResetPasswdPresenter;
import com.welnenix.moxademo.R;
import com.welnenix.moxademo.utils.AppConfig;
import com.welnenix.moxademo.view.PasswdInputDialog;
import com.welnenix.moxademo.view.WheelControlDialog;
import com.welnenix.moxademo.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPowerManager;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * The moxibustion control screen against heater nodes (stand-ins) and the activation server's
 * replacement, which refuses every device: scan and connect, channel control up to the licence
 * check 3 s after login, the check acting, activation refused, password reset, usage uploads,
 * a heater added from the device list.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityJDFTest {

    /**
     * Mesh name shared by node1 and node2; addFromDeviceList checks that a node has joined by
     * finding this name in its advertisement.
     */
    private static final String MESH = "AJi9-1";

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The fourth argument is 1 here and 2 for node2, and findPosition(1) later picks node1's
     * channel; the fifth is the device password that getDevicePassword returns.
     */
    private final HeaterNode node1 = new HeaterNode("A4:C1:38:00:00:01", MESH, "123", 1, "0001",
            "AJi9100011", new byte[]{0x10, 0x00, 0x11, 0x01});
    private final HeaterNode node2 = new HeaterNode("A4:C1:38:00:00:02", MESH, "123", 2, "0001",
            "AJi9100012", new byte[]{0x10, 0x00, 0x11, 0x02});
    /**
     * Kept so tearDown can destroy whichever screen a test built, since tests start different
     * activity types.
     */
    private ActivityController<?> activity;
    private ServiceController<MoxaService> service;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // startScreen waits for a registered LE scan callback, so BLE is reported present and the
        // adapter enabled before any screen starts.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        if (activity != null) {
            activity.pause().stop().destroy();
        }
        if (service != null) {
            service.destroy();
        }
        // These singletons keep their state across tests, so each is reset here.
        HeaterNode.switchAllOff();
        Channels.getInstance().clear();
        MoxaModule.getInstance().setMesh(null);
        // Runs the main-looper tasks posted during destroy so they cannot reach the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the looper's clock run on (100 ms a step) until the condition holds. */
    private static void runClockUntil(BooleanSupplier condition) throws InterruptedException {
        // A 20 s wall-clock limit. Each round moves the looper clock 100 ms and sleeps 20 ms so
        // other threads can answer.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Waits without moving the looper's clock, so the licence check (3 s after login) stays ahead. */
    private static void waitBeforeTheCheck(BooleanSupplier condition) {
        Looping.idleUntil(condition, 20000);
    }

    /** Starts the screen and plays the system's part: the bound service, the nodes' adverts. */
    private MainActivityJDF startScreen(HeaterNode... nodes) throws Exception {
        // The userid extra 7 comes back as the member field of the backend uploads.
        return startScreen(Robolectric.buildActivity(MainActivityJDF.class, new Intent().putExtra("userid", 7)), nodes);
    }

    private <T extends Activity> T startScreen(ActivityController<T> screen, HeaterNode... nodes) throws Exception {
        screen.setup();
        activity = screen;
        // The screen must have started MoxaService. Robolectric does not run a started service, so
        // the test creates it from that same intent.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MoxaService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(MoxaService.class, started).create();
        shadowOf(Looper.getMainLooper()).idle();

        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Adverts sent before the screen registers its scan would reach no callback.
        runClockUntil(() -> !shadowOf(adapter).getLeScanCallbacks().isEmpty());
        for (HeaterNode node : nodes) {
            advertise(node);
        }
        return screen.get();
    }

    /** Puts the node in range and lets it advertise to every scan running. */
    private static void advertise(HeaterNode node) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        HeaterNode.switchOn(node);
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            // Each running scan gets the node's device, a fixed RSSI of -60 and the node's
            // advertisement bytes.
            callback.onLeScan(adapter.getRemoteDevice(node.getMacAddress()), -60, node.advertisement());
        }
    }

    /**
     * Two nodes whose password ends in 1: the server answers "not activated" and the screen logs in
     * all the same, until the check 3 s after login. Returns once both channels reported.
     */
    private MainActivityJDF connect() throws Exception {
        return connect(Robolectric.buildActivity(MainActivityJDF.class, new Intent().putExtra("userid", 7)));
    }

    private <T extends Activity> T connect(ActivityController<T> controller) throws Exception {
        T screen = startScreen(controller, node1, node2);
        // Advancing the clock here is needed for login, but it also moves time toward the licence
        // check.
        runClockUntil(() -> MeshClient.getInstance().isLogin());
        // The presenter reads the channels' info 1 s after login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        // Both channels must exist and report battery info. This wait does not move the clock, so
        // the check has not yet run.
        waitBeforeTheCheck(() -> Channels.getInstance().size() == 2
                && Channels.getInstance().get(0).isBatteryInit() && Channels.getInstance().get(1).isBatteryInit());
        return screen;
    }

    @Test
    public void connectsToTheNodesUntilTheLicenceCheckDropsTheUnactivatedMesh() throws Exception {
        MainActivityJDF screen = connect();

        assertTrue(MeshClient.getInstance().isLogin());
        assertEquals(screen.getString(R.string.fmt_connected_to, MESH), stateText(screen));
        Channel first = Channels.getInstance().get(0);
        // The first channel's default target is 45 °C for 2400 s, and it is idle.
        assertEquals(45, first.getTargetState().getTemp());
        assertEquals(2400, first.getTargetState().getTimeSeconds());
        assertFalse(first.isWorking());

        // The device list: a long press on another mesh's heater adds it to the connected mesh.
        HeaterNode other = new HeaterNode("A4:C1:38:00:00:05", "AJi9-5", "123", 1, "0001",
                "AJi9100015", new byte[]{0x10, 0x00, 0x11, 0x05});
        // Run before the clock moves on, so the add happens while still logged in.
        addFromDeviceList(screen, other);

        // 3 s after login the device is still not authorised: the presenter queues the nodes'
        // new password and disconnects.
        runClockUntil(() -> !MeshClient.getInstance().isLogin());
        // The disconnect also empties the channel list, and the state text falls back to the
        // not-connected string.
        assertTrue(Channels.getInstance().isEmpty());
        assertEquals(screen.getString(R.string.ununited), stateText(screen));
    }

    @Test
    public void wheelAndOneKeyReachTheNodesBeforeTheCheckAndTheUsageIsUploaded() throws Exception {
        MainActivityJDF screen = connect();
        // Maps the node with address 1 to its row in the channel list.
        int position = Channels.getInstance().findPosition(1);

        screen.onItemClick(null, position);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((WheelView) content.findViewById(R.id.wheelview_temp_setting_dialog)).setCurrentItem(46 - 38);
        ((WheelView) content.findViewById(R.id.wheelview_time_setting_dialog)).setCurrentItem(5 - 1);
        // The wheel offsets assume the temperature wheel starts at 38 and the time wheel at 1:
        // index 8 is 46 °C, index 4 is 5 minutes. The later upload shows these as temperature 46
        // and duration 300.
        content.findViewById(R.id.text_setting_ensure_dialog).performClick();

        waitBeforeTheCheck(() -> node1.isWorking() && Channels.getInstance().get(position).getRealState().getTemp() == 46);
        // A 300 s run has just started, so more than 290 s should remain.
        assertTrue(node1.secondsLeft() > 290);
        // Only the channel for node1 was set, so node2 stays off.
        assertFalse(node2.isWorking());

        TextView oneKey = (TextView) screen.findViewById(R.id.one_key_on_off);
        // One key turns every node on, and the button's label becomes the close text.
        oneKey.performClick();
        waitBeforeTheCheck(() -> node2.isWorking());
        assertEquals(screen.getString(R.string.one_key_close), oneKey.getText().toString());
        // Turning everything off first asks for confirmation; the dialog's OK button is found by
        // its text.
        oneKey.performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        View ok = findByText(confirm.getWindow().getDecorView(), screen.getString(android.R.string.ok));
        assertNotNull(ok);
        ok.performClick();
        waitBeforeTheCheck(() -> !node1.isWorking() && !node2.isWorking()
                && !Channels.getInstance().get(0).isWorking() && !Channels.getInstance().get(1).isWorking());
        // Still logged in here, which shows the steps above ran before the licence check.
        assertTrue(MeshClient.getInstance().isLogin());

        // The wheel's confirm posted the channels' settings and the first device's activation on
        // the EventBus: IJiuManager uploaded them for member 7.
        waitBeforeTheCheck(() -> uploads("moxdataupload").size() >= 2 && uploads("activite").size() == 1);
        // At least one usage upload must carry both temperature 46 and duration 300; every upload
        // must be for member 7.
        boolean opened = false;
        for (Map<String, String> upload : uploads("moxdataupload")) {
            assertEquals("7", upload.get("member"));
            opened |= upload.get("data").contains("\"temperature\":46") && upload.get("data").contains("\"duration\":300");
        }
        assertTrue(opened);
        assertEquals("7", uploads("activite").get(0).get("member"));
        assertEquals("activited", uploads("activite").get(0).get("activiteStatus"));

        // 50 °C on the second channel: the warning names that channel.
        screen.onItemClick(null, Channels.getInstance().findPosition(2));
        content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((WheelView) content.findViewById(R.id.wheelview_temp_setting_dialog)).setCurrentItem(50 - 38);
        // Index 12 on the temperature wheel is 50 °C, which brings up the high-temperature warning
        // dialog instead of sending at once.
        content.findViewById(R.id.text_setting_ensure_dialog).performClick();
        assertNotNull(findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "灸座2温度已设为50℃，温度较高，请注意防止烫伤"));
    }

    @Test
    public void factoryPasswordAsksForActivationWhichTheServerRefuses() throws Exception {
        // A node on another mesh whose device password is 0000, which makes the screen ask for
        // activation.
        HeaterNode fresh = new HeaterNode("A4:C1:38:00:00:03", "AJi9-3", "123", 1, "0000",
                "AJi9100013", new byte[]{0x10, 0x00, 0x11, 0x03});
        MainActivityJDF screen = startScreen(fresh);

        waitBeforeTheCheck(() -> ShadowDialog.getLatestDialog() instanceof ActivationDialog
                && ShadowDialog.getLatestDialog().isShowing());
        ActivationDialog asked = (ActivationDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.activation_dialog_mgs_text, "AJi9-3"), dialogMessage(asked));
        // The activate button sends the request, and the backend refuses it.
        asked.findViewById(R.id.btn_activition).performClick();

        // A new dialog replaces the first. Its message is the failure text followed by the same
        // activation message.
        waitBeforeTheCheck(() -> ShadowDialog.getLatestDialog() != asked && ShadowDialog.getLatestDialog().isShowing());
        assertFalse(asked.isShowing());
        assertEquals(screen.getString(R.string.activation_failure_dialog_mgs_text)
                        + screen.getString(R.string.activation_dialog_mgs_text, "AJi9-3"),
                dialogMessage((ActivationDialog) ShadowDialog.getLatestDialog()));
        // After the refusal there is no login, and the node's password is unchanged.
        assertFalse(MeshClient.getInstance().isLogin());
        assertEquals("0000", fresh.getDevicePassword());
    }

    @Test
    public void rightPasswordAfterAWrongOneConnectsAndPostsTheMeshAsSerial() throws Exception {
        HeaterNode locked = new HeaterNode("A4:C1:38:00:00:04", "AJi9-4", "123", 1, "1231",
                "AJi9100014", new byte[]{0x10, 0x00, 0x11, 0x04});
        startScreen(locked);
        // A wrong password first, so the dialog comes back, then the right one.
        enterPassword("999");
        enterPassword("123");

        runClockUntil(() -> MeshClient.getInstance().isLogin());
        waitBeforeTheCheck(() -> uploads("activite").size() == 1);
        // The activation upload's deviceSn is the mesh name, not the node's serial.
        assertEquals("AJi9-4", uploads("activite").get(0).get("deviceSn"));
    }

    /** Types the password into the password dialog on screen and presses connect. */
    private static void enterPassword(String password) {
        waitBeforeTheCheck(() -> ShadowDialog.getLatestDialog() instanceof PasswdInputDialog
                && ShadowDialog.getLatestDialog().isShowing());
        // The dialog has no ids to use. The EditText is the second child of the content's first
        // child, and the connect button is found by its label.
        ViewGroup content = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ViewGroup root = (ViewGroup) content.getChildAt(0);
        ((EditText) root.getChildAt(1)).setText(password);
        findByText(root, "连接").performClick();
    }

    @Test
    public void passwordResetFromTheSettingsIsStoppedByThePasswordRule() throws Exception {
        MainActivityJDF screen = connect();

        ((ViewGroup) screen.findViewById(R.id.topstate_view)).getChildAt(4).performClick();
        // The fifth child of the top bar opens the settings page.
        Intent settings = shadowOf(screen).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class, settings).setup();
        SettingActivity page = setting.get();
        ((EditText) page.findViewById(R.id.edit_moxa_new_pswd)).setText("1234");
        ((EditText) page.findViewById(R.id.edit_moxa_repeat_pswd)).setText("1234");
        page.findViewById(R.id.btn_moxa_modify_pswd).performClick();

        // The password pattern is hidden (blank), so every typed password is refused before a
        // frame is sent.
        assertEquals(page.getString(R.string.moxa_pswd_invalid),
                ((TextView) page.findViewById(R.id.text_moxa_pswd_state)).getText().toString());
        // Runs anything queued, so a password frame would have reached node1 if one had been sent;
        // the password stays 0001.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0001", node1.getDevicePassword());

        // An empty new password is refused by the presenter's own empty check.
        ((EditText) page.findViewById(R.id.edit_moxa_new_pswd)).setText("");
        ((EditText) page.findViewById(R.id.edit_moxa_repeat_pswd)).setText("");
        ((TextView) page.findViewById(R.id.text_moxa_pswd_state)).setText("");
        // The state text was cleared first, so matching text now shows this press wrote it again.
        page.findViewById(R.id.btn_moxa_modify_pswd).performClick();
        assertEquals(page.getString(R.string.moxa_pswd_invalid),
                ((TextView) page.findViewById(R.id.text_moxa_pswd_state)).getText().toString());
        setting.pause().stop().destroy();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void passwordResetWhereOneChannelFailsAndTheLastSucceedsShowsTheFailure() throws Exception {
        ActivityController<SettingActivity> setting = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity page = setting.get();
        // The settings page serves as both arguments, so the presenter reports to that page.
        ResetPasswdPresenter presenter = new ResetPasswdPresenter(page, page);
        // The password rule stops resetPwd before it takes the channels: put two in as it would.
        Field field = ResetPasswdPresenter.class.getDeclaredField("channels");
        field.setAccessible(true);
        for (int address = 1; address <= 2; address++) {
            Channel channel = new Channel();
            channel.setMeshAddress(address);
            // Both channels start in progress, as if a reset frame had gone out to each.
            channel.setResetState(Channel.RESET_STATE_PROGRESS);
            ((List<Channel>) field.get(presenter)).add(channel);
        }
        page.resetting();

        // As CommandSender posts them: node 1's password frame times out, then node 2 answers 0xA1.
        presenter.onEvent(new CommandEvent(this, "com.welnenix.bluetooth.event.cmd.SEND_FAILURE",
                Command.createCommand(new CommandId(1, CommandFrame.CMDID_BLINK), CommandFrame.buildNameFrame("1231"))));
        CommandFrame reply = CommandFrame.fromBytes(new byte[]{0x55, (byte) 0xA1, 0x12, 0x31, 0, 0, 0x39, 0x01});
        presenter.onEvent(new CommandEvent(this, "com.welnenix.bluetooth.event.cmd.SEND_SUCCESS",
                new Command(new CommandId(2, reply.opcode), (byte) 0, reply)));
        // Runs anything the presenter posted to the main looper before the text is read.
        shadowOf(Looper.getMainLooper()).idle();

        // One channel failed, so the page shows the failure text even though the last reply was a
        // success.
        assertEquals(page.getString(R.string.moxa_pswd_reset_failure),
                ((TextView) page.findViewById(R.id.text_moxa_pswd_state)).getText().toString());
        setting.pause().stop().destroy();
    }

    @Test
    public void heaterWithAShortNameIsAddedFromTheDeviceList() throws Exception {
        MainActivityJDF screen = connect();
        // Its serial is only "AJi91", so the name shown for it is short.
        HeaterNode other = new HeaterNode("A4:C1:38:00:00:06", "AJi9-6", "123", 1, "0001",
                "AJi91", new byte[]{0x10, 0x00, 0x11, 0x06});
        // The shown name ends in a dash and two characters: no serial number, and the long press adds it.
        addFromDeviceList(screen, other);
    }

    /** Opens the device list from the screen, advertises the heater and long-presses it until it joins the mesh. */
    private void addFromDeviceList(MainActivityJDF screen, HeaterNode other) throws Exception {
        ((ViewGroup) screen.findViewById(R.id.topstate_view)).getChildAt(1).performClick();
        // The device list is built from the intent that the top bar's second child started.
        ActivityController<DeviceScanActivity> list = Robolectric.buildActivity(DeviceScanActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup();
        // 200 ms of looper time, so the list's own scan is registered before the node advertises.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        advertise(other);
        shadowOf(Looper.getMainLooper()).idle();
        ListView rows = (ListView) list.get().findViewById(R.id.list_moxa_devices);
        // Long-presses the first row, which is the only heater advertised since the list opened.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        // Joined once the advertisement, read as UTF-8 from offset 2, starts with the connected
        // mesh's name.
        runClockUntil(() -> new String(other.advertisement(), StandardCharsets.UTF_8).startsWith(MESH, 2));
        list.pause().stop().destroy();
    }

    @Test
    public void jdfActivityOpensAndStartsTheMeshService() {
        // Stored in activity so tearDown destroys it.
        ActivityController<JDFActivity> jdf = Robolectric.buildActivity(JDFActivity.class).setup();
        activity = jdf;
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(MoxaService.class.getName(), started.getComponent().getClassName());
        // Starting this screen starts MoxaService too, and its layout holds the channel grid.
        assertNotNull(jdf.get().findViewById(R.id.home_channel_grid));
    }

    @Test
    public void screensHoldTheScreenLockOnlyInTheForeground() {
        ActivityController<MainActivityJDF> main = Robolectric.buildActivity(MainActivityJDF.class,
                new Intent().putExtra("userid", 7)).setup();
        // The screen takes a wake lock during setup.
        PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        main.pause();
        assertFalse(lock.isHeld());
        main.resume();
        // Re-read after resume, since the screen may take a new lock object.
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
        main.pause().stop().destroy();
        // Destroying the screen leaves no wake lock held.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());

        ActivityController<JDFActivity> jdf = Robolectric.buildActivity(JDFActivity.class).setup();
        activity = jdf;
        lock = ShadowPowerManager.getLatestWakeLock();
        assertTrue(lock.isHeld());
        jdf.pause();
        assertFalse(lock.isHeld());
        jdf.resume();
        assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    @Test
    public void jdfWarningNamesTheDialledChannelAndResetReopensItsWheel() throws Exception {
        // Same connect flow, but with JDFActivity as the screen.
        JDFActivity screen = connect(Robolectric.buildActivity(JDFActivity.class));

        // A tap on a cell opens the wheel without changing the selection (the first channel).
        screen.onItemClick(null, 1);
        // The channel number shown in the wheel is kept, to compare after the warning's reset.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        String channel = ((TextView) content.findViewById(R.id.text_channel_number_dialog)).getText().toString();
        ((WheelView) content.findViewById(R.id.wheelview_temp_setting_dialog)).setCurrentItem(50 - 38);
        content.findViewById(R.id.text_setting_ensure_dialog).performClick();
        View warning = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(findByText(warning, "灸座2温度已设为50℃，温度较高，请注意防止烫伤"));

        // The warning's reset button reopens the wheel for the same channel.
        findByText(warning, "重新设置").performClick();
        content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(channel, ((TextView) content.findViewById(R.id.text_channel_number_dialog)).getText().toString());
    }

    @Test
    public void childModeWheelShowsAndSendsTheChildTopTemperature() {
        Activity host = Robolectric.setupActivity(Activity.class);
        // Mode 1 in config_prefs is the mode this test treats as child mode.
        host.getSharedPreferences("config_prefs", Context.MODE_PRIVATE).edit().putInt(AppConfig.KEY_MOXA_MODE, 1).commit();
        Channel channel = new Channel();
        channel.getTargetState().setTemp(46);
        // A 20-minute target time, given in milliseconds.
        channel.getTargetState().setTimeMilliseconds(20 * 60 * 1000);
        Channels.getInstance().add(channel);
        int[] sent = new int[2];
        // The wheel for position 0 in Channels; the callback records the temperature and time it
        // would send.
        new WheelControlDialog(host, 0, (poi, temp, time, syncTemp, syncTime) -> {
            sent[0] = temp;
            sent[1] = time;
        }).showPopwindow(host.findViewById(android.R.id.content));
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The target is 46, but the temperature wheel shows 39, the child mode's top value.
        assertEquals(39, ((WheelView) content.findViewById(R.id.wheelview_temp_setting_dialog)).getCurrentValue());

        // Confirmed without turning a wheel: the values shown go out.
        content.findViewById(R.id.text_setting_ensure_dialog).performClick();
        assertEquals(39, sent[0]);
        // The time goes out in seconds: 20 × 60 = 1200.
        assertEquals(20 * 60, sent[1]);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, String>> uploads(String kind) {
        // The backend's mox store maps each upload kind to the list of uploads of that kind.
        Map<String, Object> store = (Map<String, Object>) Backend.call("store", "mox");
        List<Map<String, String>> list = (List<Map<String, String>>) store.get(kind);
        // Returns an empty list while no upload of that kind exists, so the size checks can poll
        // before the first one.
        return list == null ? java.util.Collections.<Map<String, String>>emptyList() : list;
    }

    private static String dialogMessage(ActivationDialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_activition_msg)).getText().toString();
    }

    private static String stateText(MainActivityJDF screen) {
        // The second child of the top bar holds the connection state text; clicking it opens the
        // device list.
        return ((TextView) ((ViewGroup) screen.findViewById(R.id.topstate_view)).getChildAt(1)).getText().toString();
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string; returns null
     * if none matches.
     */
    private static View findByText(View view, String text) {
        // contentEquals compares the CharSequence directly, so styled text also matches.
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
