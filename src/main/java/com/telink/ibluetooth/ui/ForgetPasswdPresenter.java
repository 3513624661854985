/*
 * Recovers a device's mesh password from a machine code typed by the user. start must run before
 * findPwd, because it creates the Bluetooth adapter and scanner. findPwd validates the input,
 * looks up a password among previously scanned peripherals by the code's first five characters and
 * shows it, then rescans for up to 10 seconds so a live advertisement can replace an older cached
 * value. Shown passwords drop their last character, and onScanStopped reports failure only when no
 * password has been found.
 */
package com.telink.ibluetooth.ui;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.text.TextUtils;

import com.telink.bluetooth.light.LightPeripheral;
import com.telink.bluetooth.light.LightScanner;
import com.telink.ibluetooth.expose.DeviceNameUtils;
import com.telink.ibluetooth.interfaces.ForgetPasswdContract;
import com.telink.ibluetooth.model.ScannedPeripherals;
import com.telink.ibluetooth.sdk.BaseScanner;
import com.telink.ibluetooth.sdk.LeScanner;
import com.telink.ibluetooth.utils.AndroidUtils;

public class ForgetPasswdPresenter implements ForgetPasswdContract.Presenter, BaseScanner.ScanCallback {

    private Context context;

    private ForgetPasswdContract.View view;

    private BluetoothAdapter bluetoothAdapter;

    private LeScanner scanner;

    private boolean passwordFound;

    private String machineCode = null;

    private LightScanner lightParser;

    public ForgetPasswdPresenter(Context context, ForgetPasswdContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void findPwd(String code) {

        //检查手机是否支持BLE
        boolean support = AndroidUtils.isSupportBLE(context);
        if (!support) {
            // The error codes 8193 to 8197 mark, in order, no BLE support, Bluetooth off, empty
            // input, an invalid code, and no password known for the code.
            view.showError(8193);
            return;
        }

        //检查手机蓝牙是否打开
        if (bluetoothAdapter == null || !bluetoothAdapter.isEnabled()) {
            view.showError(8194);
            return;
        }

        //检查输入是否为空
        if (TextUtils.isEmpty(code)) {
            view.showError(8195);
            return;
        }

        //检查是否是有效的编号
        boolean isValid = DeviceNameUtils.isValidMachineCode(code);
        if (!isValid) {
            view.showError(8196);
            return;
        }

        //根据5位编码找到mesh密码
        String sub = code.substring(0, 5);
        // The lookup only succeeds if a device with this five-character name was cached by an
        // earlier scan in onDeviceFound.
        String pwd = ScannedPeripherals.getInstance().getMeshPassword(sub);
        if (TextUtils.isEmpty(pwd)) {
            view.showError(8197);
            return;
        }

        //去掉后面一个数显示给用户
        String meshPwd = pwd.substring(0, pwd.length() - 1);
        view.findPwdSuccess(meshPwd);
        passwordFound = true;

        //然后重新搜索这个灯，可以根据搜索到的设备重新取得密码，防止扫到旧的密码
        machineCode = code.substring(0, 5);
        // A scan already running is not restarted; passwordFound is already true, so its end will
        // not report failure.
        if (!scanner.isScanning()) {
            scanner.startScan(10000);//扫描10秒

            view.finding();
        }
    }

    @Override
    public void stopfind() {

        if (scanner != null) {
            scanner.stopScan();
        }
    }

    @Override
    public boolean isGotPasswd() {
        return passwordFound;
    }

    @Override
    public void start() {

        lightParser = LightScanner.getInstance();
        bluetoothAdapter = AndroidUtils.getBluetoothAdapter(context);
        scanner = new LeScanner(context, bluetoothAdapter);
        scanner.addListener(this);
    }

    @Override
    public void end() {

        if (scanner != null) {
            scanner.removeListener(this);
            scanner.stopScan();
        }
    }

    @Override
    public void onScanStarted() {
    }

    @Override
    public void onScanStopped() {

        // passwordFound is set but never cleared, so after any success later scans never report
        // failure.
        if (!passwordFound) {
            view.findPwdFailure();
        }
    }

    @Override
    public void onDeviceFound(BluetoothDevice device, int rssi, byte[] scanRecord) {
        //获取扫描到的设备
        final LightPeripheral peripheral = LightScanner.getInstance().parse(device, rssi, scanRecord);
        if (peripheral == null) {
            return;
        }

        // The first five characters of the code are compared with the advertised mesh name; a
        // match ends the scan at once.
        if (machineCode != null && machineCode.equals(peripheral.getMeshNameStr())) {
            scanner.stopScan();
            //找回密码
            String meshPwd = peripheral.getAdvPropertyAsString("com.telink.bluetooth.light.ADV_DEVICE_PWD");
            // Same trimming as in findPwd, so the fresh password replaces the cached one in the
            // same form.
            meshPwd = meshPwd.substring(0, meshPwd.length() - 1);
            view.findPwdSuccess(meshPwd);
            passwordFound = true;
            return;
        }

        // Devices that don't match are cached, so a later findPwd can find their passwords without
        // a new scan.
        ScannedPeripherals.getInstance().put(peripheral);
    }
}
