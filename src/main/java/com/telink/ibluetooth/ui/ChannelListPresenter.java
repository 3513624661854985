/*
 * Presenter for the channel list screen: it scans for BLE light devices, groups them by mesh name
 * into channel groups shown by the view, and drives switching to, activating and adding devices to
 * a mesh. init stores the shared ChannelGroups, registers for mesh events on the application and
 * reports the group that is currently logged in. Choosing a group calls changeMesh, which queries
 * activation status; the callbacks set the authorised flag and then run checkPasswordAndConnect,
 * which shows the activation or password dialog or calls connectToGroup. Mesh events come in
 * through onEvent and are mostly posted to the view through the handler.
 */
package com.telink.ibluetooth.ui;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import com.telink.R;
import com.telink.TelinkApplication;
import com.telink.event.Event;
import com.telink.event.EventListener;
import com.telink.bluetooth.LeBluetooth;
import com.telink.bluetooth.event.DeviceStatusEvent;
import com.telink.bluetooth.event.MeshEvent;
import com.telink.bluetooth.light.DeviceInfo;
import com.telink.bluetooth.light.LightPeripheral;
import com.telink.bluetooth.light.LightScanner;
import com.telink.ibluetooth.expose.DeviceNameUtils;
import com.telink.ibluetooth.expose.MeshClient;
import com.telink.ibluetooth.interfaces.ChannelListContract;
import com.telink.ibluetooth.model.Channel;
import com.telink.ibluetooth.model.ChannelGroup;
import com.telink.ibluetooth.model.ChannelGroups;
import com.telink.ibluetooth.model.Channels;
import com.telink.ibluetooth.model.GroupId;
import com.telink.ibluetooth.model.Mesh;
import com.telink.ibluetooth.model.ScannedPeripherals;
import com.telink.ibluetooth.sdk.BaseScanner;
import com.telink.ibluetooth.sdk.LeScanner;
import com.telink.ibluetooth.sdk.MeshAddressRepository;
import com.telink.ibluetooth.sdk.MoxaModule;
import com.telink.ibluetooth.sdk.MoxaService;
import com.telink.ibluetooth.utils.AndroidUtils;
import com.telink.ibluetooth.utils.JDFMeshUtils;

import java.util.ArrayList;
import java.util.List;

public class ChannelListPresenter implements EventListener<String>,
        ChannelListContract.Presenter, BaseScanner.ScanCallback, JDFMeshUtils.ActivationDeviceCall, JDFMeshUtils.ActivationStatusCall {

    private Context context;

    private ChannelListContract.View view;

    private ChannelGroups channelGroups;

    private LightScanner lightParser;

    private LeScanner scanner;

    private TelinkApplication app;

    /**
     * Created on the constructing thread's looper; used to delay scans and connects and to post
     * view and dialog work onto that thread.
     */
    private Handler handler = new Handler();

    /**
     * Peripheral read by connectRunnable when it fires; connectToGroup sets it just before posting
     * that runnable.
     */
    private LightPeripheral peripheral = null;

    private ActivationDialog activationDialog;

    /**
     * Mesh name of the group chosen in changeMesh; it is also the name shown in and sent by the
     * activation dialog.
     */
    private String meshName;

    /**
     * Advertised password of the chosen device; addChannel overwrites it, and
     * checkPasswordAndConnect rewrites its last digit before connecting.
     */
    private String meshPassword;

    /**
     * Group and position kept across the asynchronous activation query, so the status and
     * activation callbacks can resume connecting.
     */
    private ChannelGroup selectedGroup;

    private int selectedIndex;

    private String inputPassword;

    /**
     * Group of the mesh currently logged in; onDeviceFound keeps scan results for it out of the
     * list.
     */
    private ChannelGroup connectingGroup;

    public ChannelListPresenter(Context context, ChannelListContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void init(ChannelGroups groups) {
        channelGroups = groups;
        lightParser = LightScanner.getInstance();
        registerEventListeners();
        getConnectingGroup();
    }

    @Override
    public void getConnectingGroup() {
        // When logged in, rebuilds the connected group from the current mesh and the channels now
        // held by Channels, and passes it to the view.
        if (MeshClient.getInstance().isLogin()) {
            Mesh mesh = MoxaModule.getInstance().getMesh();
            ChannelGroup connectedGroup = new ChannelGroup(new GroupId(mesh));
            connectedGroup.add(Channels.getInstance().get());
            connectingGroup = connectedGroup;
            view.addConnectingGroup(connectedGroup);
            view.setConnectingGroup(connectedGroup);
        } else {
            view.setConnectingGroup(null);
        }
    }

    @Override
    public void startScan() {
        // A scan already running in the service is stopped first, so only this presenter's scanner
        // reports devices.
        if (LeBluetooth.getInstance().isScanning())
            MoxaService.getInstance().stopScan(false);
        if (scanner == null) {
            scanner = new LeScanner(context, AndroidUtils.getBluetoothAdapter(context));
        }
        scanner.addListener(this);
        // The 5000 ms scan starts 100 ms later, after the service scan above has been asked to
        // stop.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                scanner.startScan(5000);
            }
        }, 100L);
    }

    @Override
    public void stopScan() {
        if (scanner != null) {
            scanner.removeListener(this);
            scanner.stopScan();
        }
    }

    @Override
    public void changeMesh(int pos, String password) {
        // pos must index an existing group holding at least one channel; its first channel's
        // peripheral supplies the mesh name and password.
        selectedGroup = channelGroups.get(pos);
        selectedIndex = pos;
        inputPassword = password;

        LightPeripheral peripheral = selectedGroup.get(0).getPeripheral();
        meshName = peripheral.getMeshNameStr();
        meshPassword = peripheral.getAdvPropertyAsString("com.telink.bluetooth.light.ADV_DEVICE_PWD");
        // The answer arrives in getActivationStatusSuccess or getActivationStatusFailure, which
        // continue the connect.
        JDFMeshUtils.queryActivationStatus(meshName,this);
    }

    @Override
    public void addChannel(Channel channel, String pwd) {

        // Order of checks: a logged-in mesh is needed, then a scanned peripheral, before any
        // password is compared.
        boolean isConnect = isConnect();
        if (!isConnect) {
            view.noConncetDevice();
            return;
        }
        if (channel.getPeripheral() == null) {
            view.noScanDevice();
            return;
        }
        meshPassword = channel.getPassword();
        //如果密码已经更改过或者配网通道是当前需要入网的mesh，则直接添加
        Mesh mesh = MoxaModule.getInstance().getMesh();
        String deviceMeshName = DeviceNameUtils.parseSerialNumber(channel.getDeviceName());
        // Added straight away when the password is a default one or the device already carries the
        // current mesh's name; otherwise the user-entered pwd must match, or the password dialog
        // is shown.
        if (JDFMeshUtils.isDefaultPassword(meshPassword)
                || mesh.name.equals(deviceMeshName)) {
            addChannelToMesh(channel);
            return;
        }
        boolean isRightPwd = isRightPwd(pwd);
        if (isRightPwd) {
            addChannelToMesh(channel);
            return;
        }
        view.showChannelPswdDialog(channel);
    }

    private void addChannelToMesh(Channel channel) {
        //灯要加入的mesh
        Mesh mesh = MoxaModule.getInstance().getMesh();
        //为灯分配的地址
        int meshAddress = MeshAddressRepository.getInstance().allocAddress(mesh.name);
        // -1 means the repository has no free address for this mesh, so nothing is stopped or
        // sent.
        if (meshAddress == -1) {
            view.cannotAdd();
            return;
        }
        view.showAddLoading();
        //暂停自动连接
        MoxaService.getInstance().stopScan(true);
        MoxaService.getInstance().stopAutoConnect();

        final List<LightPeripheral> devices = new ArrayList<>();
        final LightPeripheral peripheral = channel.getPeripheral();
        // The new address is set on the peripheral before addNode runs 500 ms later.
        peripheral.setNewMeshAddress(meshAddress);
        devices.add(peripheral);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MeshClient.getInstance().addNode(mesh, devices);
            }
        }, 500L);
    }

    @Override
    public boolean isConnect() {
        if (MeshClient.getInstance().isLogin()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean isRightPwd(String pwd) {
        if (TextUtils.isEmpty(pwd))
            return false;

        // Stored passwords carry one extra trailing digit, so the input gets "1" appended; e.g.
        // "1234" matches a stored "12341".
        String topwd = pwd + "1";
        return topwd.equals(meshPassword);
    }

    @Override
    public void collect(String mesh, int i) {
        MeshAddressRepository.getInstance().collect(mesh, i);
    }

    @Override
    public void end() {
        // app is set only in registerEventListeners, so end needs init to have run first.
        app.removeEventListener(this);
    }

    @Override
    public void restartScan() {
    }

    @Override
    public void start() {

    }

    @Override
    public void onScanStarted() {
        view.showSearchLoading();
    }

    @Override
    public void onScanStopped() {
        // The connected group is reported again after each scan, since scan results leave it out
        // of the list.
        getConnectingGroup();
        view.hideSearchLoading();
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (lightParser == null) {
            lightParser = LightScanner.getInstance();
        }
        LightPeripheral peripheral = lightParser.parse(device, rssi, scanRecord);

        if (peripheral == null) {
            return;
        }
        ScannedPeripherals.getInstance().put(peripheral);

        DeviceInfo deviceInfo = DeviceNameUtils.create(peripheral);

        Channel channel = Channel.create(deviceInfo);

        channel.setPeripheral(peripheral);

        // Devices without a mesh name are still kept in ScannedPeripherals but are not listed.
        if (TextUtils.isEmpty(deviceInfo.meshName))
            return;

        // Groups are keyed by mesh name with the fixed password "123", the same key used in
        // handleStatusChanged and the mesh built in connectToGroup.
        GroupId groupId = new GroupId(deviceInfo.meshName, "123");

        ChannelGroup channelGroup = channelGroups.findById(groupId);
        if (channelGroup == null) {
            ChannelGroup group = new ChannelGroup(groupId);
            // 确保正在连接的group不会出现在扫描列表
            if (connectingGroup != null && connectingGroup.getName().equals(group.getName())) {
                return;
            }
            group.add(channel);
            channelGroups.add(group);
            view.refreshData(true);
            return;
        }

        // A device already in the group, matched by mesh address, gets its peripheral and info
        // refreshed instead of being added twice; new devices join unless this is the connecting
        // group.
        int add = deviceInfo.meshAddress;
        Channel c = channelGroup.findChannelByMeshAddress(add);
        if (c != null) {
            c.setPeripheral(peripheral);
            c.setDeviceInfo(deviceInfo);
        } else {
            if (connectingGroup == null || !connectingGroup.getName().equals(channelGroup.getName())) {
                channelGroup.add(channel);
            }
        }
        view.refreshData(false);
    }

    @Override
    public void getActivationStatusSuccess(int status) {
        // 0 authorises and connects; 2 connects without authorisation; 1 shows the activation
        // dialog; 3 and any other value only change the flag, or nothing, and stop there.
        switch (status) {
            case 0:
                JDFMeshUtils.setAuthorised(true);
                if (selectedGroup != null)
                    checkPasswordAndConnect(selectedGroup, selectedIndex);
                break;
            case 1:
                JDFMeshUtils.setAuthorised(false);
                showActivationDialog(meshName, "");
                break;
            case 2:
                JDFMeshUtils.setAuthorised(false);
                if (selectedGroup != null)
                    checkPasswordAndConnect(selectedGroup, selectedIndex);
                break;
            case 3:
                JDFMeshUtils.setAuthorised(false);
                break;
        }
    }

    @Override
    public void getActivationStatusFailure(int errorCode) {
        // Without an answer, a password already ending in "1" is taken as authorised; e.g. "12341"
        // is, "12342" is not.
        if (!TextUtils.isEmpty(meshPassword) && meshPassword.substring(meshPassword.length() - 1).equals("1")) {
            JDFMeshUtils.setAuthorised(true);
        } else {
            JDFMeshUtils.setAuthorised(false);
        }
        if (selectedGroup != null) {
            checkPasswordAndConnect(selectedGroup, selectedIndex);
        }
    }

    @Override
    public void activationDeviceSuccess() {
        dismissActivationDialog();
        JDFMeshUtils.setAuthorised(true);
        if (selectedGroup != null)
            checkPasswordAndConnect(selectedGroup, selectedIndex);
    }

    @Override
    public void activationDeviceFailure() {
        dismissActivationDialog();
        // dismiss and show are both posted to the handler and run in order, so the old dialog is
        // gone before the failure text is shown in a new one.
        showActivationDialog(meshName, context.getString(R.string.activation_failure_dialog_mgs_text));
    }

    @Override
    public void onEvent(Event<String> event) {
        String type = event.getType();

        switch (type) {
            // Only status 3 is acted on in handleStatusChanged; other statuses are ignored.
            case "com.telink.bluetooth.light.EVENT_STATUS_CHANGED": //设备状态更新 （包括连接成功/断开）
                handleStatusChanged((DeviceStatusEvent) event);
                break;

            case "com.telink.bluetooth.light.EVENT_ERROR":
                handleMeshError((MeshEvent) event);

                break;
            case "com.telink.bluetooth.light.EVENT_UPDATE_COMPLETED":
                handleMeshUpdateSuccess((MeshEvent) event);
                break;
            case "com.telink.bluetooth.light.EVENT_UPDATE_FAILURE":
                handleMeshUpdateFailure((MeshEvent) event);
                break;
            case "com.telink.bluetooth.light.EVENT_UPDATE_ALL_COMPLETED":
                handleUpdateAllCompleted();
                break;
            case "com.telink.bluetooth.light.EVENT_ONLINE_STATUS":

                break;
        }
    }

    private void registerEventListeners() {
        if (app == null) {
            app = MoxaModule.getInstance().getTelinkApp();
        }
        app.addEventListener("com.telink.bluetooth.light.EVENT_UPDATE_COMPLETED", this);
        app.addEventListener("com.telink.bluetooth.light.EVENT_UPDATE_FAILURE", this);
        app.addEventListener("com.telink.bluetooth.light.EVENT_UPDATE_ALL_COMPLETED", this);
        app.addEventListener("com.telink.bluetooth.light.EVENT_ONLINE_STATUS", this);
        app.addEventListener("com.telink.bluetooth.light.EVENT_STATUS_CHANGED", this);
        app.addEventListener("com.telink.bluetooth.light.EVENT_ERROR", this);
    }

    private void handleStatusChanged(final DeviceStatusEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {

                DeviceInfo info = (DeviceInfo) event.getArgs();
                switch (info.status) {
                    case 3:
                        view.hideSearchLoading();

                        GroupId groupId = new GroupId(info.meshName, "123");
                        ChannelGroup connectedGroup = channelGroups.findById(groupId);
                        if (connectedGroup != null) {
                            view.setConnectingGroup(connectedGroup);
                        }
                        break;
                }
            }
        });
    }

    private void handleMeshError(final MeshEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                view.onMeshError(event);
            }
        });

    }

    private void handleMeshUpdateSuccess(final MeshEvent event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                event.getDeviceInfo();
                view.onMeshUpdateSuccess(event);
            }
        });
    }

    private void handleMeshUpdateFailure(MeshEvent event) {
        view.onMeshUpdateFailure(event);
    }

    private void handleUpdateAllCompleted() {
        // After all updates complete, scanning and auto-connect are halted, then auto-connect
        // restarts 500 ms later.
        MoxaService.getInstance().stopScan(true);
        MoxaService.getInstance().stopAutoConnect();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.hideSearchLoading();
                MeshClient.getInstance().autoConnect();
            }
        }, 500);
    }

    /**
     * Rewrites meshPassword by its last digit and then decides: "0000" needs authorisation, "...2"
     * needs authorisation and becomes "...1" (e.g. "12342" becomes "12341"), anything else not
     * ending in "1" asks the user.
     */
    private void checkPasswordAndConnect(ChannelGroup group, int pos) {
        // 如果密码是初始密码，跳转到激活
        if (!TextUtils.isEmpty(meshPassword)&&meshPassword.equals("0000")){
            if (!JDFMeshUtils.isAuthorised()) {
                showActivationDialog(meshName,"");
                return;
            }else{
                // Authorised devices go on with "0001", so the suffix checks below see a trailing
                // "1".
                meshPassword = "0001";
            }
        }

        //如果密码是第一次激活后的密码，未授权则不连接
        if (!TextUtils.isEmpty(meshPassword)&&meshPassword.substring(meshPassword.length() - 1).equals("2")) {
            if (!JDFMeshUtils.isAuthorised()) {
                return;
            }else {
                meshPassword = meshPassword.substring(0, meshPassword.length() - 1)+ "1";
            }
        }
        if (TextUtils.isEmpty(meshPassword) || !meshPassword.substring(meshPassword.length() - 1).equals("1")) {
            view.showMeshPasswdDialog(pos);
        }else {
            if (TextUtils.isEmpty(meshPassword) || meshPassword.substring(meshPassword.length() - 1).equals("1")) {
                // A password ending in "1" connects when it is a default one, when it equals the
                // one saved for this group, or when the user's input plus "1" matches; otherwise
                // the password dialog is shown.
                if (JDFMeshUtils.isDefaultPassword(meshPassword)) {
                    connectToGroup(group);
                } else if (meshPassword != null && meshPassword.equals(JDFMeshUtils.getMeshPassword(context, group.getName()))) {
                    connectToGroup(group);
                } else {
                    if (isRightPwd(inputPassword)) {
                        connectToGroup(group);
                    } else {
                        view.showMeshPasswdDialog(pos);
                    }
                }
                return;
            }
            view.showMeshPasswdDialog(pos);
        }
    }

    private void connectToGroup(ChannelGroup group) {
        // Channels are cleared and service scanning and auto-connect stopped before the active
        // mesh is replaced.
        Channels.getInstance().clear();
        MoxaService.getInstance().stopScan(true);
        MoxaService.getInstance().stopAutoConnect();

        Mesh mesh = new Mesh();
        mesh.name = group.getGroupId().getName();
        // The mesh is stored with the fixed "123" password that the group keys use.
        mesh.password = "123";
        mesh.saveOrUpdate();
        MoxaModule.getInstance().setMesh(mesh);

        peripheral = null;

        // connectRunnable later passes this first channel's peripheral to autoConnect.
        peripheral = group.get(0).getPeripheral();

        MeshClient.getInstance().setPeripheral(peripheral);

        MeshClient.getInstance().setPeripheral(group.findPeripheral());

        // Saved so a later checkPasswordAndConnect for the same group can match it without asking
        // again.
        JDFMeshUtils.saveMeshPassword(context, group.getName(), meshPassword);

        // Any pending connect is removed first, so repeated calls within 500 ms lead to a single
        // autoConnect.
        handler.removeCallbacks(connectRunnable);

        handler.postDelayed(connectRunnable, 500);
    }


    private Runnable connectRunnable = new Runnable() {
        @Override
        public void run() {
            MeshClient.getInstance().autoConnect(peripheral);
            view.connectSuccess();
        }
    };

    private void showActivationDialog(String meshName, String message) {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Only one dialog at a time: a request made while one is showing is dropped.
                    if (activationDialog != null && activationDialog.isShowing()) {
                        return;
                    }
                    if (context != null) {
                        // The message is the prefix plus a formatted string holding the mesh name;
                        // the prefix is empty at first and holds the failure text after a failed
                        // activation.
                        activationDialog = ActivationDialog.create(context)
                                .setMessage(message + context.getString(R.string.activation_dialog_mgs_text, meshName))
                                .setOnActivateListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The result of activation comes back through
                                        // activationDeviceSuccess or activationDeviceFailure.
                                        JDFMeshUtils.activateDevice(meshName, ChannelListPresenter.this);
                                    }
                                });
                        activationDialog.show();
                    }
                }
            });
        }
    }

    private void dismissActivationDialog() {
        if (handler != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (activationDialog != null && activationDialog.isShowing()) {
                        activationDialog.dismiss();
                    }
                }
            });
        }
    }
}
