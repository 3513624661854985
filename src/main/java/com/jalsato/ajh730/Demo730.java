/*
 * Demo activity that shows a grid of chair commands, sends the tapped command over BLE once a
 * device is connected, and otherwise walks the user through enabling Bluetooth, granting location
 * permission, scanning and picking a device. Scan results flow from the BleScanCallback into the
 * shared devices list, which backs both the list dialog's adapter and the selection made there.
 * Connection progress arrives through onStateChange, and chair data arrives through the
 * DevDataListener730 callbacks, which redraw two text views from the MassageArmchair730 singleton.
 * The listeners and the broadcast receiver registered in onCreate are released in onDestroy.
 */
package com.jalsato.ajh730;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.lorvanix.ky3h.R;
import com.melrirex.ble530a730.bean.MassageArmchair730;
import com.melrirex.ble530a730.ble.BleTransferController730;
import com.melrirex.ble530a730.listener.DevDataListener730;
import com.yanzhenjie.permission.AndPermission;

import java.util.ArrayList;
import java.util.List;

/**
 * 此demo用来演示基本功能
 */
public class Demo730 extends Activity implements BleStateListener, DevDataListener730 {
    /**
     * Show the two halves of the chair state built by printPreProper and printLaterProp; both are
     * refilled whenever chair data changes.
     */
    TextView tvPreMsg, tvLaterMsg;

    /**
     * 调试指令表
     */
    String[] commands = new String[]{
            "25", "26", "27", "28", "29", "2:", "2;", "2<", "2=", "2G", "2H",
            "34", "35", "37", "3:", "3;", "3<", "3=", "3E", "3F", "3G", "3H", "3I", "3J",
            "44", "45", "46", "47", "48", "49", "4:",
            "55", "57", "58", "59", "5:", "5;", "5<", "5=",
            "5E", "5F", "5G", "5H", "5I", "5J", "64", "65", "66", "67", "68", "69", "6:", "6;", "6<", "6=",
            "6E", "6F", "6G", "6H", "6I", "6J", "74", "75", "76", "77", "78", "79", "7:", "7;", "7<", "7=",
            "7I", "7J", "84", "8G", "8H", "8I", "8J", "94", "95", "96", "97", "::", ":;", ":I", ":J", ";4",
            ";5", ";6", ";7", ";8", ";9", ";:", ";;", ";<", ";=", ";E", ";F", ";G", ";H", ";I", ";J", "C4",
            "C5", "C6", "C7", "C8", "C9", "C:", "C;", "C<", "C=", "CE", "CF", "CG", "CH", "CI", "CJ", "D4",
            "D5", "D6", "D7", "D8", "D9", "D:", "D;", "D<", "D=", "DE", "DF", "DG", "DH", "DI", "DJ", "E4",
            "E5", "E6", "E7", "E8", "E9", "E:", "E;", "E<", "E=", "EE", "EF", "EG", "EH", "EI", "EJ", "F4",
            "F5", "F6", "F7", "F8", "F9", "F:", "F;", "F<", "F=", "FE", "FF", "FG", "FH", "FI", "FJ", "H5",
            "99", "9:", "9;", "9<", "9=", "9E"
    };

    /**
     * Display labels paired with commands by index in onCreate, so entry i labels commands[i] and
     * the array must be at least as long as commands.
     */
    String[] commandNames = new String[]{"开机", "体型检测", "揉按解乏", "揉抚放松", "身体伸展", "颈部重点", "腰部重点", "酸痛检测",
            "离线酸痛推荐按摩程序", "LED开", "LED关", "温热(关)", "温热-背部(开)", "捶拍", "上（机芯和肩位置）", "下（机芯和肩位置）", "宽度 宽",
            "宽度 窄", "强（机芯）", "弱（机芯）", "颈部拉伸—(伸展--滚动)", "肩胛骨拉伸", "骨盆拉伸", "腿部拉伸", "肩部气压",
            "手臂气压", "腰部气压", "脚部气压", "强（气压）", "弱（气压）", "停止", "关机", "随心 颈部-揉捏", "随心 颈部-指压", "随心 颈部-揉按", "随心 颈部-揉抚", "随心 颈部-滚动",
            "随心 肩部-揉捏", "随心 肩部-指压", "随心 肩部-揉按", "随心 肩部-揉抚", "随心 肩部-滚动", "随心 背部-揉捏", "随心 背部-指压", "随心 背部-揉按", "随心 背部-揉抚", "随心 背部-滚动",
            "随心 腰部-揉捏", "随心 腰部-指压", "随心 腰部-揉按", "随心 腰部-揉抚", "随心 腰部-滚动", "随心 上半身-揉捏", "随心 上半身-指压", "随心 上半身-揉按", "随心 上半身-揉抚",
            "随心 上半身-滚动", "随心 颈部-揉捏+捶拍", "随心 颈部-指压+捶拍", "随心 颈部-揉按+捶拍", "随心 颈部-揉抚+捶拍", "随心 颈部-滚动+捶拍", "随心 肩部-揉捏+捶拍", "随心 肩部-指压+捶拍",
            "随心 肩部-揉按+捶拍", "随心 肩部-揉抚+捶拍", "随心 肩部-滚动+捶拍", "随心 背部-揉捏+捶拍", "随心 背部-指压+捶拍", "随心 背部-揉按+捶拍", "随心 背部-揉抚+捶拍", "随心 背部-滚动+捶拍",
            "随心 腰部-揉捏+捶拍", "随心 腰部-指压+捶拍", "随心 腰部-揉按+捶拍", "随心 腰部-揉抚+捶拍", "随心 腰部-滚动+捶拍", "随心 上半身-揉捏+捶拍", "随心 上半身-指压+捶拍",
            "随心 上半身-揉按+捶拍", "随心 上半身-揉抚+捶拍", "随心 上半身-滚动+捶拍", "开语音播放和识别", "关语音播放和识别", "快速体验", "酸痛推荐1", "酸痛推荐2", "酸痛推荐3",
            "酸痛推荐4", "酸痛推荐5", "酸痛推荐6", "酸痛推荐7", "酸痛推荐8", "酸痛推荐9", "酸痛推荐10", "酸痛推荐11",
            "酸痛推荐12", "酸痛推荐13", "酸痛推荐14", "酸痛推荐15", "酸痛推荐16", "酸痛推荐17", "酸痛推荐18", "酸痛推荐19", "酸痛推荐20", "酸痛推荐21",
            "酸痛推荐22", "酸痛推荐23", "酸痛推荐24", "酸痛推荐25", "酸痛推荐26", "酸痛推荐27", "酸痛推荐28", "酸痛推荐29", "酸痛推荐30", "酸痛推荐31",
            "酸痛推荐32", "酸痛推荐33", "酸痛推荐34", "酸痛推荐35", "酸痛推荐36", "酸痛推荐37", "酸痛推荐38", "酸痛推荐39", "酸痛推荐40", "酸痛推荐41",
            "酸痛推荐42", "酸痛推荐43", "酸痛推荐44", "酸痛推荐45", "酸痛推荐46", "酸痛推荐47", "酸痛推荐48", "酸痛推荐49", "酸痛推荐50", "酸痛推荐51",
            "酸痛推荐52", "酸痛推荐53", "酸痛推荐54", "酸痛推荐55", "酸痛推荐56", "酸痛推荐57", "酸痛推荐58", "酸痛推荐59", "酸痛推荐60", "酸痛推荐61",
            "酸痛推荐62", "酸痛推荐63", "酸痛推荐64", "酸痛推荐65", "酸痛推荐66", "酸痛推荐67", "酸痛推荐68", "酸痛推荐69", "酸痛推荐70", "酸痛推荐71",
            "酸痛推荐72", "酸痛推荐73", "酸痛推荐74", "酸痛推荐75", "酸痛推荐76", "酸痛推荐77", "酸痛推荐78", "酸痛推荐79", "酸痛推荐80", "酸痛推荐81",
            "脚底滚轮", "靠背立起", "靠背倒下", "小腿抬起", "小腿降下", "小腿伸出", "小腿收缩",
    };

    /**
     * Adapter for the scan list dialog; it renders the same devices list that the scan callback
     * fills.
     */
    private BleAdapter bleAdapter;
    /**
     * Named devices from the current scan, cleared in onScanStarted and indexed by list position
     * when the user picks one.
     */
    private List<BleDevice> devices = new ArrayList<>();

    /**
     * Single progress dialog reused for both the scanning message and the connecting message.
     */
    private ProgressDialog dialog;
    private BleListDialog bleListDialog;
    /**
     * Set true in onScanStarted and false in onScanFinished or on confirm, so other paths know to
     * cancel a scan before starting a new scan or a connection.
     */
    private boolean isScanning;
    /**
     * Device picked in the list dialog; reset to null at each scan start, and confirming does
     * nothing while it is null.
     */
    private BleDevice selectDev;

    /**
     * Listens for system Bluetooth on/off broadcasts; it is kept in a field so onDestroy can
     * unregister the same instance.
     */
    private BleBroadCastReceiver receiver;

    /**
     * Builds the command grid, shows the current chair state, then registers for BLE state and
     * chair data before wiring the click handler and the device dialog.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_demo730);

        RecyclerView rlvCommand = (RecyclerView) findViewById(R.id.rlv_command);
        // Four columns per row of command buttons.
        rlvCommand.setLayoutManager(new GridLayoutManager(this, 4));
        rlvCommand.setHasFixedSize(true);

        List<CommandBean> commandBeans = new ArrayList<>();
        // Pairs each command with the label at the same index; labels beyond commands.length are
        // never shown.
        for (int i = 0; i < commands.length; i++) {
            commandBeans.add(new CommandBean(commands[i], commandNames[i]));
        }

        CommandAdapter adapter = new CommandAdapter(commandBeans);
        rlvCommand.setAdapter(adapter);

        tvPreMsg = (TextView) findViewById(R.id.tv_chair_pre_info);
        tvLaterMsg = (TextView) findViewById(R.id.tv_chair_later_info);
        tvPreMsg.setText(printPreProper());
        tvLaterMsg.setText(printLaterProp());

        // Both registrations are undone in onDestroy; without that the singletons would keep
        // calling back into a destroyed activity.
        BleStateManager.getInstance().registerBleStateListener(this);
        BleTransferController730.getInstance().registerDevDataListener(this);

        //注册系统蓝牙状态监听广播
        receiver = new BleBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        // Only ACTION_STATE_CHANGED is filtered, so the receiver hears just adapter power changes.
        registerReceiver(receiver, filter);

        dialog = new ProgressDialog(this);

        //发送调试指令
        adapter.setOnItemClickListener((view, position) -> {
            // When nothing is connected the tap starts the scan flow instead, and the tapped
            // command is not stored or sent later.
            if (isConnect()) {
                BleTransferController730.getInstance().writeNormalCommand(commandBeans.get(position).getCommand());
            } else {
                startScan();
            }
        });

        // Must run after the progress dialog exists, because the scan callback touches both
        // dialogs.
        initBleListDialog();
    }

    /**
     * 初始化蓝牙扫描设备列表对话框
     */
    private void initBleListDialog() {
        bleListDialog = new BleListDialog(this);
        // Not cancelable, so the dialog closes only through its confirm, cancel or refresh
        // buttons.
        bleListDialog.setCancelable(false);
        bleListDialog.setOnSureClickListener(view -> {
            if (selectDev == null) return;
            // An active scan is stopped before connecting, so scanning and connecting never
            // overlap from this path.
            if (isScanning) {
                BleManager.getInstance().cancelScan();
                isScanning = false;
            }
            // Connects through the shared callback singleton, which is where isConnect later reads
            // the device from.
            BleManager.getInstance().connect(selectDev, BleGattCallbackImp.getInstance());
            bleListDialog.dismiss();
        });

        bleListDialog.setOnCancelClickListener(view -> {
            if (isScanning) {
                BleManager.getInstance().cancelScan();
            }
            bleListDialog.dismiss();
        });

        // Refresh closes the dialog and reruns the Bluetooth and permission checks; onScanStarted
        // then clears the old results.
        bleListDialog.setOnRefreshClickListener(view -> {
            bleListDialog.dismiss();
            startScan();
        });

        bleAdapter = new BleAdapter(devices);
        bleListDialog.setLvBleAdapter(bleAdapter);
        // Selection is tracked both in the adapter, for highlighting, and in selectDev, which the
        // confirm button reads.
        bleListDialog.setOnLvBleItemClickListener((viewGroup, view, i, l) -> {
            bleAdapter.setSelectPos(i);
            selectDev = devices.get(i);
        });
    }

    /**
     * 开始扫描前检测是否开启蓝牙功能
     */
    private void startScan() {
        // If Bluetooth is off it only asks to enable it and does not scan now; in the shown code
        // scanning is restarted later only by onStateChange state 0, which calls checkPermission.
        if (!BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().enableBluetooth();
        } else {
            checkPermission();
        }
    }

    /**
     * 动态权限检查
     */
    private void checkPermission() {
        // Scanning runs only after coarse location is granted; a denial shows a toast and stops
        // the flow.
        AndPermission.with(this)
                .permission(Manifest.permission.ACCESS_COARSE_LOCATION)
                .onGranted(permissions -> scan())
                .onDenied(permissions -> ToastUtil.showToast("请允许相关权限在执行此操作", Toast.LENGTH_SHORT))
                .start();
    }

    /**
     * 开始扫描设备
     */
    private void scan() {
        // An earlier scan still running is cancelled first, so only one scan feeds the shared
        // devices list.
        if (isScanning) {
            BleManager.getInstance().cancelScan();
        }
        BleManager.getInstance().scan(bleScanner);
    }

    /**
     * 检测是否连接上蓝牙
     */
    private boolean isConnect() {
        // The device comes from the GATT callback singleton; before any connect attempt it is
        // null, and the result is false.
        BleDevice bleDevice = BleGattCallbackImp.getInstance().getDevice();
        if (null != bleDevice) {
            return BleManager.getInstance().isConnected(bleDevice);
        } else {
            return false;
        }
    }

    /**
     * 蓝牙扫描回调
     */
    private BleScanCallback bleScanner = new BleScanCallback() {
        // Called once per discovered device; it closes the progress dialog on the first named
        // device and shows the list dialog so results appear live.
        @Override
        public void onScanning(BleDevice bleDevice) {
            Log.e("tag", "---------------->>" + bleDevice.getDeviceName());
            // Devices without a name are dropped and are never listed or selectable.
            if (TextUtils.isEmpty(bleDevice.getDeviceName())) return;
            // Checked before the add, so the dialog is dismissed only for the first accepted
            // device of the scan.
            if (devices.size() == 0 && dialog.isShowing()) {
                dialog.dismiss();
            }
            devices.add(bleDevice);
            bleAdapter.notifyDataSetChanged();
            if (!bleListDialog.isShowing()) {
                bleListDialog.show();
            }
        }

        // Resets the selection, highlight and list so results from an earlier scan cannot be
        // picked.
        @Override
        public void onScanStarted(boolean b) {
            Log.e("tag", "-------onScanStarted--------->>");
            isScanning = true;
            dialog.setMessage("扫描中...");
            if (!dialog.isShowing()) {
                dialog.show();
            }
            selectDev = null;
            bleAdapter.setSelectPos(-1);
            devices.clear();
        }

        // If the scan found no named device, the progress dialog is closed here, because
        // onScanning never closed it.
        @Override
        public void onScanFinished(List<BleDevice> list) {
            Log.e("tag", "-------onScanFinished--------->>");
            if (devices.size() == 0 && dialog.isShowing()) {
                dialog.dismiss();
            }
            isScanning = false;
        }
    };

    /**
     * Unregisters everything onCreate registered, in the same pairing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        BleStateManager.getInstance().unRegisterBleStateListener(this);
        BleTransferController730.getInstance().unRegisterDevDataListener(this);
        unregisterReceiver(receiver);
    }

    /**
     * Reacts to integer states from BleStateManager; values not handled below are ignored.
     */
    @Override
    public void onStateChange(int state) {
        switch (state) {
            // Reruns the permission check and scan, which is how a scan resumes after startScan
            // enabled Bluetooth.
            case 0:
                checkPermission();
                break;

            // Closes the connecting dialog and shows a success toast.
            case 2:
                if (dialog.isShowing()) dialog.dismiss();
                ToastUtil.showToast("连接成功", Toast.LENGTH_SHORT);
                break;

            // Closes the connecting dialog and shows a failure toast.
            case 5:
                if (dialog.isShowing()) dialog.dismiss();
                ToastUtil.showToast("连接失败", Toast.LENGTH_SHORT);
                break;

            // Both values only show a disconnect toast and leave the dialogs as they are.
            case 1:
            case 3:
                ToastUtil.showToast("连接中断", Toast.LENGTH_SHORT);
                break;

            // Reuses the progress dialog with the connecting message.
            case 4:
                dialog.setMessage("设备连接中");
                if (!dialog.isShowing()) dialog.show();
                break;

            default:
                break;
        }
    }

    /**
     * Redraws both text views from the singleton whenever the chair sends state.
     */
    @Override
    public void onDevStateReply730() {
        tvPreMsg.setText(printPreProper());
        tvLaterMsg.setText(printLaterProp());
    }

    @Override
    public void onDevClose730() {
        // The singleton is cleared before redrawing, so the views show the cleared values and not
        // the last state received.
        MassageArmchair730.getInstance().clearInstance();
        tvPreMsg.setText(printPreProper());
        tvLaterMsg.setText(printLaterProp());
    }

    /**
     * Required by DevDataListener730; replies to sent commands are not shown in this demo.
     */
    @Override
    public void onSendReply730(String command, String reply) {

    }

    /**
     * 展示按摩椅数据前端接口属性
     */
    private String printPreProper() {
        // Reads every field from the shared singleton each time, one name=value pair per line.
        MassageArmchair730 instance = MassageArmchair730.getInstance();
        return " massageMode="
                + instance.getMassageMode() + "\n" +
                " massageType=" + instance.getMassageType() + "\n" +
                " gasFoot=" + instance.getGasFoot() + "\n" +
                " gasWaist=" + instance.getGasWaist() + "\n" +
                " gasArm=" + instance.getGasArm() + "\n" +
                " gasShoulder=" + instance.getGasShoulder() + "\n" +
                " clap=" + instance.getClap() + "\n" +
                " knock=" + instance.getKnock() + "\n" +
                " backSpread=" + instance.getBackSpread() + "\n" +
                " movementPosition=" + instance.getMovementPosition() + "\n" +
                " strength=" + instance.getStrength() + "\n" +
                " massagePos=" + instance.getMassagePos() + "\n" +
                " massageTime=" + instance.getMassageTime11() + "\n" +
                " shoulderSpread=" + instance.getShoulderSpread() + "\n" +
                " restTime=" + instance.getRestTime() + "\n" +
                " shoulderPos=" + instance.getShoulderPos() + "\n" +
                " bodyCheck=" + instance.getBodyCheck() + "\n" +
                " shoulderComplete=" + instance.getShoulderComplete() + "\n" +
                " legSpread=" + instance.getLegSpread() + "\n" +
                " waistSpread=" + instance.getWaistSpread() + "\n" +
                " scapulaSpread=" + instance.getScapulaSpread() + "\n" +
                " acheCheckPos=" + instance.getAcheCheckPos() + "\n" +
                " acheCheckState=" + instance.getAcheCheckState() + "\n" +
                " fault=" + instance.getFault() + "\n" +
                " massageTime11=" + instance.getMassageTime11();
    }

    /**
     * 展示按摩椅数据后端接口属性
     */
    private String printLaterProp() {
        // Builds the second text block the same way, one name=value pair per line from the
        // singleton.
        MassageArmchair730 instance = MassageArmchair730.getInstance();
        return " voiceLev=" + instance.getVoiceLev() + "\n" +
                " gasLev=" + instance.getGasLev() + "\n" +
                " rollDirection=" + instance.getRollDirection() + "\n" +
                " rollSpeed=" + instance.getRollSpeed() + "\n" +
                " rollState=" + instance.getRollState() + "\n" +
                " widthPos=" + instance.getWidthPos() + "\n" +
                " strengthPos=" + instance.getStrengthPos() + "\n" +
                " yPos=" + instance.getyPos() + "\n" +
                " keyC=" + instance.getKeyC() + "\n" +
                " keyB=" + instance.getKeyB() + "\n" +
                " keyA=" + instance.getKeyA() + "\n" +
                " voiceState=" + instance.getVoiceState() + "\n" +
                " idle=" + instance.getIdle() + "\n" +
                " acheCheckArea=" + instance.getAcheCheckArea() + "\n" +
                " handState=" + instance.getHandState() + "\n" +
                " acheCheckResult=" + instance.getAcheCheckResult() + "\n" +
                " ledState=" + instance.getLedState() + "\n" +
                " voiceReply=" + instance.getVoiceReply();
    }
}
