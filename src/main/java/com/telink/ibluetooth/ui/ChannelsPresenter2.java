/*
 * Drives a channel list screen for a Bluetooth mesh. It scans for peripherals, picks one mesh,
 * checks activation and password state, connects, and then turns mesh events and command replies
 * into per-channel state and view refreshes. `start()` registers the event listeners and the
 * broadcast receiver, creates the scanner and initialises the mesh. `end()` undoes all of that, so
 * `start()` must run first. Mesh callbacks, broadcasts and scan callbacks share the `Channels`
 * singleton, `channelGroups`, the Bluetooth state code and the selected peripheral fields; most
 * view work is posted to `handler` so it runs on one thread.
 */
package com.telink.ibluetooth.ui;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.telink.R;
import com.telink.TelinkApplication;
import com.telink.events.Event;
import com.telink.events.EventListener;
import com.telink.bluetooth.LeBluetooth;
import com.telink.bluetooth.event.DeviceStatusEvent;
import com.telink.bluetooth.event.MeshEvent;
import com.telink.bluetooth.event.OnlineStatusEvent;
import com.telink.bluetooth.event.ServiceEvent;
import com.telink.bluetooth.light.ConnectionStatus;
import com.telink.bluetooth.light.DeviceInfo;
import com.telink.bluetooth.light.LightPeripheral;
import com.telink.bluetooth.light.LightScanner;
import com.telink.bluetooth.light.MeshStatusNotify;
import com.telink.ibluetooth.expose.DeviceNameUtils;
import com.telink.ibluetooth.expose.MeshClient;
import com.telink.ibluetooth.interfaces.ChannelsContract;
import com.telink.ibluetooth.model.Channel;
import com.telink.ibluetooth.model.ChannelGroup;
import com.telink.ibluetooth.model.ChannelGroups;
import com.telink.ibluetooth.model.Channels;
import com.telink.ibluetooth.model.Command;
import com.telink.ibluetooth.model.GroupId;
import com.telink.ibluetooth.model.Mesh;
import com.telink.ibluetooth.model.ScannedPeripherals;
import com.telink.ibluetooth.sdk.BaseScanner;
import com.telink.ibluetooth.sdk.CommandEvent;
import com.telink.ibluetooth.sdk.CommandFrame;
import com.telink.ibluetooth.sdk.LeScanner;
import com.telink.ibluetooth.sdk.MeshAddressRepository;
import com.telink.ibluetooth.sdk.MoxaModule;
import com.telink.ibluetooth.sdk.MoxaService;
import com.telink.ibluetooth.utils.AndroidUtils;
import com.telink.ibluetooth.utils.JDFMeshUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * Serves as the screen's presenter, the mesh event listener, the scan callback and both activation
 * callbacks, so every one of these entry points reaches the same fields.
 */
public class ChannelsPresenter2 implements EventListener<String>, ChannelsContract.Presenter,
        BaseScanner.ScanCallback, JDFMeshUtils.ActivationDeviceCall, JDFMeshUtils.ActivationStatusCall  {
    private static final String TAG = "c";

    private Context context;
    private Application application;
    private ChannelsContract.View view;
    private MoxaModule moxaModule = null;

    /**
     * Created with the no-argument constructor, so it is bound to the looper of the thread that
     * builds the presenter; posting to it moves event and network callbacks onto that thread.
     */
    private Handler handler = new Handler();
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Scan results grouped by mesh name. Scans add to it, and it is cleared when the user
     * interrupts a scan or when Bluetooth comes back on.
     */
    private ChannelGroups channelGroups = new ChannelGroups();

    /**
     * Created once in `initScanManager()`. Many methods call it without a null check, so they rely
     * on `start()` having passed the BLE support check.
     */
    private LeScanner scanManager;
    private Timer timer;
    /**
     * Elapsed-realtime stamp of the last successful connect. `handleOnlineStatus` uses it to delay
     * per-channel reads until 3000 ms have passed.
     */
    private long connectTime = 0;

    // 1 running, 2 stopped, 3 turning on, 4 shutting down
    private int bluetoothState = 1;

    private LightScanner lightScanner;
    private LightPeripheral peripheral;
    private String meshName;
    /**
     * These three fields describe the peripheral chosen in `onScanStopped()`. Later callbacks such
     * as `connect`, the activation callbacks and `onConnectSuccess` read them, and
     * `checkPeripheralAndConnect` and `onConnectSuccess` rewrite `password`.
     */
    private String password;

    /**
     * Holds the activation dialog so that a second `showActivationDialog` call does not stack
     * another dialog while one is showing.
     */
    private ActivationDialog dialog;

    public ChannelsPresenter2(Application application, Context context, ChannelsContract.View view) {
        this.application = application;
        this.context = context;
        this.view = view;
    }

    /**
     * Hands the peripheral to `MeshClient` for auto-connect. The later connection outcome arrives
     * as status events in `handleStatusChanged`.
     */
    public void connectPeripheral(final LightPeripheral peripheral) {
        MeshClient.getInstance().autoConnect(peripheral);
    }

    /**
     * Lets the user interrupt scanning. Setting `scanBlocked` before `stopScan()` makes
     * `onScanStopped()` return early, so the half-finished scan neither connects nor reschedules
     * itself.
     */
    @Override
    public void onTitleClicked() {
        if (!isBluetoothEnable()) {
            return;
        }

        if (scanManager.isScanning()) {
            scanBlocked = true;
            channelGroups.clear();
            scanManager.stopScan();
        }

        // Removes a scan that was already scheduled but has not started, so only `onResult` starts
        // scanning again.
        handler.removeCallbacks(scanRunnable);

        view.dimissPwdDialog();
        view.startScanUI();

    }

    /**
     * Runs when the scan screen returns. It clears the block and rescans after 100 ms, but only
     * when a service instance exists and its state is not 8.
     */
    @Override
    public void onResult(int requestCode, int resultCode, Intent data) {
        scanBlocked = false;
        if (MoxaService.getInstance() != null && MoxaService.getInstance().getState() != 8) {
            scheduleScan(100);
        }
    }

    @Override
    public void restartBluetooth() {
        // Marks the disconnect as manual before dropping the link, then flips the adapter;
        // `stateReceiver` sees `bluetoothRestarting` when the adapter reaches STATE_OFF and turns
        // it back on.
        MoxaService.getInstance().setManualDisconnect(true);
        MoxaService.getInstance().disconnect();
        if (bluetoothAdapter != null) {
            // Only matters on the disable path. If the adapter was already off, `enable()` runs
            // directly and the STATE_ON branch clears the flag.
            bluetoothRestarting = true;
            if (bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.disable();
            } else {
                bluetoothAdapter.enable();
            }
        }
    }

    /**
     * Checks a typed password against the chosen peripheral's advertised password. It returns
     * false only on a mismatch; it also returns true when no peripheral is selected, in which case
     * it does nothing.
     */
    @Override
    public boolean connect(String pwd) {
        if (peripheral != null) {
            String meshName = peripheral.getMeshNameStr();
            String password = peripheral.getAdvPropertyAsString("com.telink.bluetooth.light.ADV_DEVICE_PWD");
            // The advertised value must equal the typed text with "1" appended. For example,
            // typing "4321" matches an advertised "43211". On a match the advertised value is
            // saved under the mesh name.
            if ((pwd+ "1").equals(password)) {
                connectPeripheral(peripheral);
                JDFMeshUtils.saveMeshPassword(context, meshName, password);
            } else {
                view.showPwdDialog(context.getString(R.string.pswd_error));
                return false;
            }
        }

        return true;
    }

    @Override
    public void vibrateChannel(Channel channel) {
        MeshClient.getInstance().vibrateChannel(channel);
    }

    @Override
    public void openChannel(Channel channel) {
        // The target state is set before any device reply arrives so the row redraws at once. The
        // real state is synced later by the 136 or 133 reply in `handleCommandResponse`.
        MeshClient.getInstance().openChannel(channel);

        // update view immediately
        channel.getTargetState().setState(Channel.State.WORKING);
        int pos = Channels.getInstance().findPosition(channel.getMeshAddress());
        view.refreshItem(pos);
    }

    @Override
    public void closeChannel(Channel channel) {
        // Like `openChannel`, this marks the target state STOPPED at once; the 135 reply later
        // sets both real and target state.
        MeshClient.getInstance().closeChannel(channel);

        channel.getTargetState().setState(Channel.State.STOPPED);
        int pos = Channels.getInstance().findPosition(channel.getMeshAddress());
        view.refreshItem(pos);
    }

    /**
     * Stores one of the four codes in the field comment and returns early on a repeat. Only codes
     * 1 and 2 move the on-screen switch; codes 3 and 4 leave it where it was.
     */
    private void setBluetoothState(int state) {
        if (this.bluetoothState == state) {
            return;
        }

        this.bluetoothState = state;
        if (this.bluetoothState == 1) {
            view.turnSwitch(true);
        } else if (this.bluetoothState == 2) {
            view.turnSwitch(false);
        }
    }

    /**
     * Turning off with channels still working closes them first instead of disabling the adapter.
     * State 4 then lets the 135 reply in `handleCommandResponse` disable the adapter once the last
     * working channel stops.
     */
    @Override
    public void toggleBluetooth() {
        if (bluetoothState == 1) {
            List<Channel> workings = Channels.getInstance().getWorkingChannels();
            if (workings != null && !workings.isEmpty()) {
                MeshClient.getInstance().closeChannels(workings);
                view.showLoadingIndicator(true, R.string.moxa_bt_closing);
            } else if (bluetoothAdapter != null) {
                bluetoothAdapter.disable();
            }
            // Set on both branches, including when the adapter was disabled directly. The
            // STATE_OFF broadcast then moves the state to 2.
            setBluetoothState(4);
        } else if (bluetoothState == 2) {
            // In any other state, 3 or 4, the call is ignored, so repeated taps during a
            // transition have no effect.
            if (bluetoothAdapter.enable()) {
                setBluetoothState(3);
            }
        }
    }

    @Override
    public void setTime(Channel channel) {
        MeshClient.getInstance().setTime(channel);
    }

    @Override
    public void setTemp(Channel channel) {
        MeshClient.getInstance().setTemp(channel);
    }

    /**
     * Also set when BLE is unsupported, so a later `start()` does not retry the support check.
     */
    private boolean started = false;

    @Override
    public void start() {
        // Start only once
        if (started) {
            return;
        }

        // Without BLE support the method stops here. No listeners, receiver or scanner exist in
        // that case, and `end()` still calls into the module singletons.
        if (!checkBleSupport()) {
            view.enableActions(false);
            started = true;
            return;
        }

        moxaModule = MoxaModule.getInstance();

        // The module must be initialised and given the application before listeners are added,
        // because `end()` later removes this listener through the module's stored application.
        moxaModule.initialize(context);
        TelinkApplication telinkApp = (TelinkApplication) application;
        moxaModule.setTelinkApp(telinkApp);

        // register events here
        telinkApp.addEventListener("com.telink.bluetooth.light.EVENT_STATUS_CHANGED", this);

        //=== connect ===
        telinkApp.addEventListener("com.telink.bluetooth.light.EVENT_ONLINE_STATUS", this);
        telinkApp.addEventListener("com.telink.bluetooth.light.EVENT_SERVICE_CONNECTED", this);
        telinkApp.addEventListener("com.telink.bluetooth.light.EVENT_OFFLINE", this);
        telinkApp.addEventListener("com.telink.bluetooth.light.EVENT_ERROR", this);
        telinkApp.addEventListener("com.telink.bluetooth.light.RESTART", this);

        telinkApp.addEventListener("com.welnenix.bluetooth.event.cmd.SEND_SUCCESS", this);
        telinkApp.addEventListener("com.welnenix.bluetooth.event.cmd.SEND_FAILURE", this);

        // One receiver handles both the system adapter state changes and the app's own data, stop,
        // over and waiting broadcasts; `receiverRegistered` guards the matching unregister in
        // `end()`.
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction("com.welnenix.moxademo.intent.ACTION_DATA_UPDATE");
        filter.addAction("com.welnenix.moxademo.intent.ACTION_STOP");
        filter.addAction("com.welnenix.moxademo.intent.MOVA_OVER");
        filter.addAction("com.welnenix.moxademo.intent.ACTION_WAITING_START");
        context.registerReceiver(stateReceiver, filter);
        receiverRegistered = true;

        lightScanner = LightScanner.getInstance();
        // Runs after `checkBleSupport()` has set `bluetoothAdapter`, which the scanner is built
        // with.
        initScanManager();
        MoxaModule.getInstance().doInitMesh();

        started = true;
    }

    /**
     * Tears down in roughly reverse order of `start()`. Pending posts are dropped first so no
     * queued runnable touches the view or channels after they are cleared.
     */
    @Override
    public void end() {
        // A null token removes every pending callback and message on this handler, including
        // `scanRunnable` and the delayed reads from `onConnectSuccess`.
        handler.removeCallbacksAndMessages(null);
        if (receiverRegistered) {
            context.unregisterReceiver(stateReceiver);
            receiverRegistered = false;
        }

        if (scanManager != null) {
            scanManager.removeListener(this);
            scanManager.stopScan();
        }

        cancelTimer();
        ScannedPeripherals.getInstance().destory();

        // The listener is removed through the module's stored application before the module is
        // destroyed and nulled below.
        MoxaModule.getInstance().getTelinkApp().removeEventListener(this);
        MoxaService service = MoxaService.getInstance();
        if (service != null) {
            service.disconnect();
        }
        MoxaModule.getInstance().doDestroyMesh();
        if (moxaModule != null) {
            moxaModule.destroy();
            moxaModule = null;
        }

        MeshClient.getInstance().destroy();
        Channels.getInstance().clear();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Idempotent: a second call keeps the existing scanner and does not register this presenter
     * twice.
     */
    private void initScanManager() {
        if (scanManager != null) {
            return;
        }

        scanManager = new LeScanner(context, bluetoothAdapter);
        scanManager.addListener(this);
    }

    /**
     * Fetches the adapter only when BLE is supported. Otherwise it shows the empty view and leaves
     * `bluetoothAdapter` null, which `isBluetoothEnable()` then reports as disabled.
     */
    private boolean checkBleSupport() {
        boolean supported = AndroidUtils.isSupportBLE(context);
        if (supported) {
            bluetoothAdapter = LeBluetooth.getInstance().getAdapter(context);
        } else {
            view.showEmptyView(R.string.ble_not_supported);
        }

        return supported;
    }

    @Override
    public boolean isBluetoothEnable() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    /**
     * Reads the device info on the event thread, then switches on its status on the handler
     * thread. Status codes other than 0, 3 and 4 are ignored.
     */
    private void handleStatusChanged(DeviceStatusEvent event) {
        final DeviceInfo info = event.getArgs();
        handler.post(new Runnable() {
            @Override
            public void run() {
                switch (info.status) {
                    // connecting
                    case 0:
                        view.showConnecting();
                        break;
                    // connected
                    case 3:
                        onConnectSuccess();
                        break;
                    // logged out
                    case 4:
                        // On logout the channel list is emptied and the selection is reset to -1
                        // before the full refresh, so the view never points at a removed row.
                        Channels.getInstance().clear();
                        view.setCurrIndex(-1);
                        view.refreshAll();
                        view.showConnectFail();
                        break;
                }
            }
        });
    }

    /**
     * Runs on the handler thread after status 3. It records the connect time, shows the mesh name,
     * saves the mesh, and schedules two follow-up reads, at 1 s and at 3 s, to fill in channel
     * info and names.
     */
    private void onConnectSuccess() {
        connectTime = SystemClock.elapsedRealtime();
        // With no channels yet there is nothing to select; `handleOnlineStatus` selects row 0 when
        // the first channel arrives.
        if (Channels.getInstance().isEmpty()) {
            view.setCurrIndex(-1);
        }

        DeviceInfo device = MoxaModule.getInstance().getTelinkApp().getConnectDevice();
        view.showConnectSuccess(context.getString(R.string.fmt_connected_to, device.meshName));

        saveMesh();

        // Try to get battery here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MeshClient.getInstance().readInfo(Channels.getInstance().getConnectedChannels());
                MeshClient.getInstance().readDeviceName(Channels.getInstance().getUnfetchedChannels());
            }
        }, 1000);

        // 3 seconds later, check if all channels are initialized(including battery, deviceName...)
        // If not, try to get status again.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<Channel> channels = Channels.getInstance().getUninitChannels();
                if (channels != null && !channels.isEmpty()) {
                    for (Channel channel : channels) {
                        MeshClient.getInstance().readInfo(channel.getMeshAddress());
                    }
                }

                //setDeviceName
                List<Channel> deviceNameChannels = Channels.getInstance().getUnfetchedChannels();
                if (deviceNameChannels != null && !deviceNameChannels.isEmpty()) {
                    for (Channel channel1 : deviceNameChannels) {
                        MeshClient.getInstance().readDeviceName(channel1);
                    }
                }

                // The password lookup's result is not kept here. The resets that follow depend
                // only on the `password` field and on the activation flag.
                Mesh mesh = MoxaModule.getInstance().getMesh();
                if (mesh != null && !TextUtils.isEmpty(mesh.name)) {
                    JDFMeshUtils.getMeshPassword(context, mesh.name);
                }

                //app修改设备的密码
                if (!TextUtils.isEmpty(password) && password.equals("0001") && Channels.getInstance().getConnectedChannels() != null && Channels.getInstance().getConnectedChannels().size() > 0) {
                    // When the field equals "0001" and at least one channel is connected, all
                    // connected channels are reset to that value.
                    MeshClient.getInstance().resetPassword(Channels.getInstance().getConnectedChannels(), password);//重新配网
                }

                // Without activation the last character is swapped for "2" and the channels are
                // reset and disconnected. For example, "43211" becomes "43212".
                // `checkPeripheralAndConnect` later refuses such a password until activation
                // succeeds.
                if (!TextUtils.isEmpty(password) && !JDFMeshUtils.isAuthorised()) {
                    password = password.substring(0, (password.length() - 1)) + "2";
                    if (Channels.getInstance().getConnectedChannels() != null && Channels.getInstance().getConnectedChannels().size() > 0) {
                        MeshClient.getInstance().resetPassword(Channels.getInstance().getConnectedChannels(), password);
                        MoxaService.getInstance().setManualDisconnect(true);
                        MoxaService.getInstance().disconnect();
                    }
                }
            }
        }, 3000);
    }

    /**
     * Persists the current mesh on a new background thread so the save does not block the handler
     * thread.
     */
    private void saveMesh() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Mesh mesh = MoxaModule.getInstance().getMesh();
                mesh.saveOrUpdate();
            }
        }).start();
    }

    /**
     * Clears the scan block and posts `scanRunnable` after `delay` ms. Posting the same runnable
     * object lets `onTitleClicked` cancel it with `removeCallbacks`.
     */
    private void scheduleScan(int delay) {
        scanBlocked = false;
        handler.postDelayed(scanRunnable, delay);
    }

    /**
     * Each scan lasts 3000 ms; its end arrives in `onScanStopped()`, which either connects or
     * schedules the next scan.
     */
    private Runnable scanRunnable = new Runnable() {
        @Override
        public void run() {
            scanManager.startScan(3000);
        }
    };

    private boolean bluetoothRestarting = false;

    // handle the message that controller states
    private boolean receiverRegistered = false;
    /**
     * Runs on the main thread, as registered without a handler. It maps adapter transitions onto
     * the four state codes and the view's loading indicator, and forwards the app's own broadcasts
     * to the view.
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // Defaults to STATE_OFF, so a broadcast without the extra is handled as the
                // adapter turning off.
                int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF);
                if (state == BluetoothAdapter.STATE_OFF) {
                    view.showLoadingIndicator(false, R.string.moxa_bt_off);
                    ChannelsPresenter2.this.setBluetoothState(2);

                    // Completes `restartBluetooth()`: the adapter is turned back on only when the
                    // restart flag is set, and the flag is cleared so later off events do nothing
                    // extra.
                    if (bluetoothRestarting) {
                        bluetoothAdapter.enable();
                        bluetoothRestarting = false;
                    }
                } else if (state == BluetoothAdapter.STATE_ON) {
                    bluetoothRestarting = false;
                    ChannelsPresenter2.this.setBluetoothState(1);
                    view.showLoadingIndicator(false, R.string.moxa_bt_manage);
                    // Coming back on starts from a clean slate: the link is dropped as a manual
                    // disconnect, scan groups and channels are cleared, the view is redrawn, and a
                    // fresh scan runs after 500 ms.
                    MoxaService.getInstance().setManualDisconnect(true);
                    MoxaService.getInstance().disconnect();
                    channelGroups.clear();
                    Channels.getInstance().clear();
                    if (view != null) {
                        view.refreshAll();
                    }
                    ChannelsPresenter2.this.scheduleScan(500);
                } else if (state == BluetoothAdapter.STATE_TURNING_ON) {
                    view.showLoadingIndicator(true, R.string.moxa_bt_turnning_on);
                    view.connectAll();
                } else if (state == BluetoothAdapter.STATE_TURNING_OFF) {
                    view.showLoadingIndicator(true, R.string.moxa_bt_turnning_off);
                    view.disconnectAll();
                }
            } else if ("com.welnenix.moxademo.intent.ACTION_DATA_UPDATE".equals(action)) {
                // A missing extra yields -1, which is passed to `refreshItem` unchanged.
                int channelPosition = intent.getIntExtra("channelPosition", -1);
                view.refreshItem(channelPosition);
            } else if ("com.welnenix.moxademo.intent.ACTION_STOP".equals(action)) {
                view.pauseAll();
            } else if ("com.welnenix.moxademo.intent.MOVA_OVER".equals(action)) {
                view.showMoxaOverView();
            } else if ("com.welnenix.moxademo.intent.ACTION_WAITING_START".equals(action)) {
                view.waitingStart();
            }
        }
    };

    /**
     * True only between `onTitleClicked` stopping a scan and the next `onResult` or
     * `scheduleScan`. While set, `onScanStopped` does nothing.
     */
    private boolean scanBlocked = false;

    //== event handling begin ==
    private void handleOnlineStatus(final OnlineStatusEvent event) {
        // The status list is cast without a check and ignored when empty. The remaining work is
        // posted so that changes to `Channels` and view calls happen on the handler thread.
        final List<MeshStatusNotify.StatusItem> statusItems = (List<MeshStatusNotify.StatusItem>) event.getStatusList();
        if (statusItems == null || statusItems.size() <= 0)
            return;
        handler.post(new Runnable() {
            @Override
            public void run() {

                for (MeshStatusNotify.StatusItem item : statusItems) {
                    int meshAddress = item.meshAddress;
                    // Each reported address is recorded under the current mesh name before the
                    // channel lookup, whether the item is online or offline.
                    String meshName = MoxaModule.getInstance().getMesh().name;
                    MeshAddressRepository.getInstance().collect(meshName, meshAddress);

                    Channel channel = Channels.getInstance().getByMeshAddress(meshAddress);
                    // A new channel is added only for an address not yet listed and not reported
                    // offline. It is built from the scanned peripheral when one is known,
                    // otherwise from the bare mesh address.
                    if (channel == null && item.connectionStatus != ConnectionStatus.OFFLINE) {
                        LightPeripheral peripheral = ScannedPeripherals.getInstance().findByMeshAddress(meshName, meshAddress);
                        if (peripheral == null) {
                            channel = new Channel();
                            channel.setMeshAddress(meshAddress);
                        } else {
                            DeviceInfo info = DeviceNameUtils.create(peripheral);
                            channel = Channel.create(info);
                        }

                        channel.setPeripheral(peripheral);
                        channel.setConnectionStatus(item.connectionStatus);

                        Channels.getInstance().add(channel);
                        view.refreshAll();

                        // Select the first connected device automatically
                        int index = view.getCurrentIndex();
                        // Auto-selects the first row only when nothing is selected. Selection is
                        // by index, so row 0 may be another channel than the one just added.
                        if (index == -1) {
                            view.setCurrIndex(0);
                            view.refreshItem(0);
                        }

                        long elapse = SystemClock.elapsedRealtime() - connectTime;
                        // A channel that appears within 3000 ms of the connect is left to the 1 s
                        // and 3 s reads from `onConnectSuccess`. Only later arrivals trigger reads
                        // here, and only when their read state is 0 or 3, so a read in progress is
                        // not repeated.
                        if (channel.getConnectionStatus() != ConnectionStatus.OFFLINE && elapse >= 3000) {
                            // init state: 0 not started, 1 reading, 3 broken
                            if (channel.getInitState() == 0
                                    || channel.getInitState() == 3) {
                                channel.setInitState(1);

                                MeshClient.getInstance().readInfo(channel.getMeshAddress());

                            }

                            //set deviceName
                            if (channel.getFetchState() == 0
                                    || channel.getFetchState() == 3) {
                                channel.setFetchState(1);

                                MeshClient.getInstance().readDeviceName(channel);
                            }
                        }
                    } else if (channel != null && item.connectionStatus == ConnectionStatus.OFFLINE) {
                        // Removing a row shifts later rows up, so the selection is fixed after the
                        // removal. For example, removing row 1 while row 3 is selected selects row
                        // 2, and removing the selected row selects row 0, or -1 if the list is now
                        // empty.
                        int pos = Channels.getInstance().findPosition(meshAddress);
                        if (pos != -1) {
                            Channels.getInstance().remove(pos);
                            int index = view.getCurrentIndex();
                            if (index == pos) {
                                index = Channels.getInstance().isEmpty() ? -1 : 0;
                                view.setCurrIndex(index);
                                if (index != -1) view.refreshItem(index);
                            } else if (index > pos) {
                                view.setCurrIndex(index - 1);
                            }

                            view.refreshAll();
                        }
                    }
                }

                // Called after all items are processed; its return value is discarded.
                Channels.getInstance().get();

            }
        });
    }

    /**
     * When Bluetooth is off, the adapter is turned on and the scan waits for the STATE_ON
     * broadcast. When it is already on, scanning starts immediately.
     */
    private void handleServiceConnected(ServiceEvent event) {
        Log.d("ChannelsPresenter", "onServiceConnected");
        if (!isBluetoothEnable()) {
            setBluetoothState(2);
            if (bluetoothAdapter != null) {
                bluetoothAdapter.enable();
            }
        } else {
            setBluetoothState(1);
            scheduleScan(0);
        }
    }

    private void handleServiceDisconnected(ServiceEvent event) {
    }

    /**
     * Unlike the error handler, this calls the view directly on whatever thread delivered the
     * event.
     */
    private void handleMeshOffline(MeshEvent event) {
        view.showMeshOffline();
    }

    private void handleMeshError(MeshEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.showMeshError();
            }
        });
    }

    private void onRestart() {
        Log.d("channelsPre", "onRestart------------------");
        if (view != null) {
            view.reStart();
        }
    }

    /**
     * Dispatches on the event type string and downcasts to the matching event class, so each type
     * must always arrive with that class. Types not listed are ignored.
     */
    @Override
    public void onEvent(Event<String> event) {
        switch (event.getType()) {
            case "com.telink.bluetooth.light.EVENT_ONLINE_STATUS":
                handleOnlineStatus((OnlineStatusEvent) event);
                break;
            case "com.telink.bluetooth.light.EVENT_STATUS_CHANGED":
                handleStatusChanged((DeviceStatusEvent) event);
                break;
            case "com.telink.bluetooth.light.EVENT_OFFLINE":
                handleMeshOffline((MeshEvent) event);
                break;
            case "com.telink.bluetooth.light.EVENT_ERROR":
                handleMeshError((MeshEvent) event);
                break;
            case "com.telink.bluetooth.light.RESTART":
                onRestart();
                break;
            case "com.telink.bluetooth.light.EVENT_SERVICE_CONNECTED":
                handleServiceConnected((ServiceEvent) event);
                break;
            case "com.telink.bluetooth.light.EVENT_SERVICE_DISCONNECTED":
                handleServiceDisconnected((ServiceEvent) event);
                break;

            case "com.welnenix.bluetooth.event.cmd.SEND_SUCCESS":
                // Command replies are posted so that `handleCommandResponse` reads and writes
                // channel state on the handler thread, like the online status handler.
                final CommandEvent cmdEvent = (CommandEvent) event;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleCommandResponse(cmdEvent);
                    }
                });
                break;
            case "com.welnenix.bluetooth.event.cmd.SEND_FAILURE":
                final CommandEvent failureEvent = (CommandEvent) event;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        handleCommandFailure(failureEvent);
                    }
                });
                break;
        }
    }

    private void handleCommandFailure(CommandEvent event) {

    }

    /**
     * Finds the channel by the reply's address; replies for unknown addresses are dropped. It then
     * decodes the frame by opcode into the channel's real and target state and redraws that row.
     */
    private void handleCommandResponse(CommandEvent event) {
        Command command = event.getArgs();
        int addr = command.id.address;

        CommandFrame frame = command.packet;

        int pos = Channels.getInstance().findPosition(addr);
        if (pos == -1) return;

        Channel channel = Channels.getInstance().get(pos);
        Channel.Info realState = channel.getRealState();
        Channel.Info targetState = channel.getTargetState();
        // Masking with 0xff turns a signed byte into 0..255, so opcodes compare as unsigned
        // values.
        int opcode = frame.opcode & 0xff;
        switch (opcode) {
            // battery level
            case 182: {
                // Values above 100 are clamped. For example, a raw 120 becomes 100. The stored
                // level is updated only when the new value is lower than the target, so this reply
                // can lower the level but never raise it.
                int batteryPercent = frame.param2 & 0xff;
                if (batteryPercent > 100) {
                    batteryPercent = 100;
                }

                if (batteryPercent < targetState.getBattery()) {
                    targetState.setBattery(batteryPercent);
                    realState.setBattery(batteryPercent);
                    view.refreshItem(pos);
                }
                break;
            }
            // device name
            case 184: {
                // A null decode result leaves the channel's device info unchanged.
                String deviceName = DeviceNameUtils.decodeDeviceName(frame);
                if (deviceName != null) {
                    DeviceInfo info = new DeviceInfo();
                    info.deviceName = deviceName;
                    channel.setDeviceInfo(info);
                    view.refreshItem(pos);
                }
                break;
            }
            // temperature
            case 130: {
                // The raw parameter is converted with `CommandFrame.toLocalTemp` before being
                // stored in both states.
                int temp = CommandFrame.toLocalTemp(frame.param2);
                realState.setTemp(temp);
                targetState.setTemp(temp);

                view.refreshItem(pos);
                break;
            }
            // time (minutes, seconds)
            case 131: {
                // Converts minutes and seconds to milliseconds. For example, param2 = 2 and param3
                // = 30 give (2 * 60 + 30) * 1000 = 150000.
                int timeMillis = ((frame.param2 & 0xff) * 60 + (frame.param3 & 0xff)) * 1000;
                realState.setTimeMilliseconds(timeMillis);
                targetState.setTimeMilliseconds(timeMillis);

                view.refreshItem(pos);
                break;
            }
            // broken
            case 132:
                realState.setState(Channel.State.BROKEN);
                // Resetting the read state to 0 lets `handleOnlineStatus` read this channel's info
                // again.
                channel.setInitState(0);

                channel.syncRealToTarget();
                view.refreshItem(pos);
                break;
            // status: 133 working, 134 stopped
            case 133:
            case 134: {
                int curTemp = CommandFrame.toLocalTemp(frame.param2);
                // Uses the same minutes and seconds layout as opcode 131. For example, param3 = 1
                // and param4 = 5 give 65 seconds.
                int leftSeconds = (frame.param3 & 0xff) * 60 + (frame.param4 & 0xff);

                // No time left: fall back to the default setting
                if (leftSeconds <= 0) {
                    // With no time left the view's stored default supplies the temperature and the
                    // seconds. If the view has no default, a zero or negative time is kept.
                    int[] defaultSettings = new int[2];
                    boolean hasDefaultSetting = view.getDefaultSetting(defaultSettings);
                    if (hasDefaultSetting) {
                        curTemp = defaultSettings[0];
                        leftSeconds = defaultSettings[1];
                    }
                }

                realState.setTemp(curTemp);
                realState.setTimeMilliseconds(leftSeconds * 1000);
                // Battery here comes from param1 and is stored as given, with no clamp and no
                // lower-only rule, unlike opcode 182.
                realState.setBattery(frame.param1 & 0xff);
                realState.setState(opcode == 133 ? Channel.State.WORKING : Channel.State.STOPPED);

                // Read state 2 marks the channel as initialised. That keeps it out of the 0 and 3
                // cases that trigger rereads in `handleOnlineStatus`.
                channel.setInitState(2);

                channel.syncRealToTarget();

                // The countdown start is stamped only for a working channel, after syncing, so the
                // stamp matches the time just stored.
                if (channel.isWorking()) {
                    channel.setLastCountDownTime(SystemClock.elapsedRealtime());
                }
                channel.setBatteryInit(true);
                view.refreshItem(pos);
                break;
            }
            // closed
            case 135:
                realState.setState(Channel.State.STOPPED);
                targetState.setState(Channel.State.STOPPED);
                view.refreshItem(pos);

                // This finishes the turn-off path started in `toggleBluetooth`: the adapter is
                // disabled only while the state is 4 and no channel is still working.
                if (bluetoothState == 4
                        && !Channels.getInstance().hasWorkingChannel()) {
                    bluetoothAdapter.disable();
                }
                break;
            // opened
            case 136: {
                // Decodes temperature and time like opcode 133. It changes only the real state,
                // then copies it to the target state with `syncRealToTarget`.
                int curTemp = CommandFrame.toLocalTemp(frame.param2);
                int leftSeconds = (frame.param3 & 0xff) * 60 + (frame.param4 & 0xff);

                realState.setState(Channel.State.WORKING);
                realState.setTemp(curTemp);
                realState.setTimeMilliseconds(leftSeconds * 1000);

                channel.syncRealToTarget();

                if (channel.isWorking()) {
                    channel.setLastCountDownTime(SystemClock.elapsedRealtime());
                }
                view.refreshItem(pos);
                break;
            }
        }
    }

    //== event handling end ==

    @Override
    public void onScanStarted() {
        // Shows the scanning indicator for each scan, including the automatic rescans scheduled by
        // `onScanStopped`.
        view.showLoadingIndicator(true, R.string.moxa_bt_scanning);
    }

    /**
     * Called at the end of each timed scan. With a usable group it takes the first peripheral and
     * starts the activation check. Otherwise it clears the indicator and rescans after 2000 ms, so
     * scanning repeats until a group is found.
     */
    @Override
    public void onScanStopped() {
        // Scan was stopped from onTitleClicked()
        if (scanBlocked) {
            return;
        }

        ChannelGroup group = findChannelGroup();
        if (group != null && !group.isEmpty()) {
            peripheral = group.get(0).getPeripheral();
            meshName = peripheral.getMeshNameStr();
            // These fields are set before the activation query so that its callbacks can act on
            // the same peripheral.
            password = peripheral.getAdvPropertyAsString("com.telink.bluetooth.light.ADV_DEVICE_PWD");
            JDFMeshUtils.queryActivationStatus(meshName, this);
        } else {
            view.reScanRecord();
            view.showLoadingIndicator(false, R.string.moxa_bt_manage);

            // Force to start scan again.
            scheduleScan(2000);
        }
    }

    /**
     * Decides between the activation dialog, the password dialog, connecting, or doing nothing. It
     * uses the `password` field, with the advertised value as fallback, and the stored password
     * for the mesh; the last character of each acts as a suffix code.
     */
    private void checkPeripheralAndConnect(final Context context,
                                           LightPeripheral peripheral) {
        String meshName;
        if (peripheral == null || context == null) {
            return;
        }

        meshName = peripheral.getMeshNameStr();
        // An existing `password` field is kept, so a value rewritten by `onConnectSuccess` takes
        // precedence over the advertised one.
        if (TextUtils.isEmpty(this.password)) {
            this.password = peripheral.getAdvPropertyAsString("com.telink.bluetooth.light.ADV_DEVICE_PWD");
        }
        MeshClient.getInstance().setPeripheral(peripheral);
        String pwd = JDFMeshUtils.getMeshPassword(context, meshName);

        // "0000" needs activation. Without it the activation dialog is shown; with it the field is
        // replaced by "0001" before the checks below.
        if (!TextUtils.isEmpty(this.password) && this.password.equals("0000")) {
            boolean isAuthor = JDFMeshUtils.isAuthorised();
            if (!isAuthor) {
                showActivationDialog(meshName, "");
                return;
            }
            this.password = "0001";
        }
        // A value ending in "2" stops here when not activated; once activated it is changed to end
        // in "1". For example, "43212" becomes "43211".
        if (!TextUtils.isEmpty(this.password) && this.password.substring(this.password.length() - 1).equals("2")) {
            boolean isAuthor = JDFMeshUtils.isAuthorised();
            if (!isAuthor) {
                return;
            }
            this.password = this.password.substring(0, (this.password.length() - 1)) + "1";
        }

        // From here on the working password must end in "1", and a stored password, if any, must
        // end in "1" too; otherwise the user is asked for the password.
        if (TextUtils.isEmpty(this.password) || !this.password.substring(this.password.length() - 1).equals("1")) {
            showPasswordDialog(context, meshName);
            return;
        }
        if (!TextUtils.isEmpty(pwd) && !pwd.substring(pwd.length() - 1).equals("1")) {
            showPasswordDialog(context, meshName);
            return;
        }
        // A default password connects directly; otherwise the stored and working passwords must
        // match exactly.
        if (JDFMeshUtils.isDefaultPassword(this.password)) {
            connectPeripheral(peripheral);
        } else if (pwd != null && pwd.equals(this.password)) {
            connectPeripheral(peripheral);
        } else {
            showPasswordDialog(context, meshName);
        }
    }

    /**
     * Posted to the handler because this method can be reached from activation callbacks on other
     * threads.
     */
    private void showPasswordDialog(final Context context, final String meshName) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    view.showPwdDialog(context.getString(R.string.fmt_connect_pswd, meshName));
                }
            });
        }
    }

    /**
     * Posted so that creating and showing the dialog happens on the handler thread. `prefix` is
     * placed before the message, which `activationDeviceFailure` uses to add a failure text.
     */
    private void showActivationDialog(final String meshName, final String prefix) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {

                    // A dialog already on screen wins; a new request is dropped rather than
                    // replacing it.
                    if (dialog != null && dialog.isShowing()) {
                        return;
                    }

                    if (context != null) {
                        dialog = ActivationDialog.create(context)
                                .setMessage(prefix + context.getString(R.string.activation_dialog_mgs_text, meshName))
                                .setOnActivateListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The activation result comes back through
                                        // `activationDeviceSuccess` or `activationDeviceFailure`
                                        // on this presenter.
                                        JDFMeshUtils.activateDevice(meshName, ChannelsPresenter2.this);
                                    }
                                });
                        dialog.show();
                    }
                }
            });
        }
    }

    /**
     * Posted like `showActivationDialog`, so a dismiss queued after a show runs after it.
     */
    private void dismissActivationDialog() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Chooses the scan group to connect to. The group whose id matches the current mesh name and
     * password wins; otherwise any group is taken, and its name and password are copied into the
     * current mesh.
     */
    private ChannelGroup findChannelGroup() {
        if (channelGroups.isEmpty()) {
            return null;
        }

        Mesh mesh = MoxaModule.getInstance().getMesh();
        GroupId groupId = null;
        if (mesh != null) {
            // Scan groups are always created with the password "123" in `onDeviceFound`, so a
            // match here needs the mesh's stored password to be "123" as well.
            groupId = new GroupId(mesh.name, mesh.password);
        }

        ChannelGroup existed = channelGroups.findById(groupId);
        if (existed != null) {
            return existed;
        }

        List<GroupId> excludes = new ArrayList<>();
        if (existed != null) {
            excludes.add(groupId);
        }
        ChannelGroup another = channelGroups.findWithoutIds(excludes);
        if (another != null) {
            // Writing the chosen group's id into the mesh makes the next call find this group
            // through `findById`.
            mesh.name = another.getGroupId().getName();
            mesh.password = another.getGroupId().getPassword();

            return another;
        } else {
            return null;
        }
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
      // Peripherals that the scanner cannot parse, or that carry no mesh name, are skipped before
      // anything is stored.
      final LightPeripheral peripheral = lightScanner.parsePeripheral(device, rssi, scanRecord);
      if (peripheral != null) {
          DeviceInfo device1 = DeviceNameUtils.create(peripheral);
          if (TextUtils.isEmpty(device1.meshName)) {
              return;
          }

          ScannedPeripherals.getInstance().put(peripheral);
          Channel channel = Channel.create(device1);
          channel.setPeripheral(peripheral);
          // Devices are grouped by mesh name, with "123" as the password part of every group id.
          // Within a group a device is added only once per MAC address.
          GroupId groupId = new GroupId(device1.meshName, "123");
          ChannelGroup cg1 = channelGroups.findById(groupId);
          if (cg1 != null) {
              if (cg1.findChannelByMac(device1.macAddress) == null) {
                  cg1.add(channel);
              }
          } else {
              cg1 = new ChannelGroup(groupId);
              cg1.add(channel);
              channelGroups.add(cg1);
          }

          // The first device found with no mesh yet creates and saves a mesh from its name and
          // stops the scan, so `onScanStopped` can connect at once.
          if (MoxaModule.getInstance().isEmptyMesh()) {
              Mesh mesh = new Mesh();
              mesh.name = device1.meshName;
              mesh.password = "123";
              mesh.saveOrUpdate();
              MoxaModule.getInstance().setMesh(mesh);

              // stop scan, connect immediately
              scanManager.stopScan();
          } else {
              // With a mesh already set, the scan stops early only when a device of that same mesh
              // is seen and the mesh password is "123".
              Mesh mesh = MoxaModule.getInstance().getMesh();
              if (mesh.name.equals(device1.meshName) && mesh.password.equals("123")) {
                  scanManager.stopScan();
              }
          }
          // Appends the device on every call that gets here, so a device seen in several scans is
          // appended each time.
          MoxaModule.getInstance().getMesh().devices.add(device1);
      }
    }

    /**
     * Handles the activation query started in `onScanStopped`. Codes 0 and 2 both go on to
     * `checkPeripheralAndConnect`; code 1 asks for activation; code 3 only clears the flag; other
     * codes change nothing.
     */
    @Override
    public void getActivationStatusSuccess(int status) {
        switch (status) {
            case 0:
                JDFMeshUtils.setAuthorised(true);
                if (peripheral != null && context != null) {
                    checkPeripheralAndConnect(context, peripheral);
                }
                break;
            case 1:
                JDFMeshUtils.setAuthorised(false);
                showActivationDialog(meshName, "");
                break;
            case 2:
                JDFMeshUtils.setAuthorised(false);
                if (peripheral != null && context != null) {
                    checkPeripheralAndConnect(context, peripheral);
                }
                break;
            case 3:
                JDFMeshUtils.setAuthorised(false);
                break;
        }
    }

    /**
     * When the query itself fails, a working password ending in "1" is taken as activated, and the
     * connect check runs either way.
     */
    @Override
    public void getActivationStatusFailure(int errorCode) {
        if (!TextUtils.isEmpty(this.password) && this.password.substring(this.password.length() - 1).equals("1")) {
            JDFMeshUtils.setAuthorised(true);
        } else {
            JDFMeshUtils.setAuthorised(false);
        }
        if (peripheral != null && context != null) {
            checkPeripheralAndConnect(context, peripheral);
        }
    }

    /**
     * After a successful activation the flag is set before the connect check, so the "0000" and
     * "2" suffix branches in `checkPeripheralAndConnect` let the connection go ahead.
     */
    @Override
    public void activationDeviceSuccess() {
        dismissActivationDialog();

        JDFMeshUtils.setAuthorised(true);
        if (peripheral != null && context != null) {
            checkPeripheralAndConnect(context, peripheral);
        }
    }

    /**
     * Shows the dialog again with a failure text in front. The dismiss and the show are queued in
     * that order on the handler, so the new dialog is not blocked by the old one.
     */
    @Override
    public void activationDeviceFailure() {
        dismissActivationDialog();
        showActivationDialog(meshName, context.getString(R.string.activation_failure_dialog_mgs_text));
    }
}
