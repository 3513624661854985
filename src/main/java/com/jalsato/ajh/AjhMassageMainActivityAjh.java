/*
 * Demo home screen that finds, connects to and identifies a BLE massage chair, and opens the
 * feature screens. Pressing the connect button, or the adapter turning on, runs checkPermission,
 * which asks for location permission when needed and then calls scanBle. Scan results that have a
 * name fill the devices list shown in bleDialog; the user picks one, and Connect hands it to
 * BleManager. Connection callbacks drive the progress dialogs and the button text, and on success
 * the device is stored in DataManager and BLE indications are opened. The other buttons start
 * feature activities or query the chair id, whose reply updates tvId.
 */
package com.jalsato.ajh;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleGattCallback;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.lorvanix.ky3h.R;
import com.jalsato.DataManager;
import com.melrirex.ble530a730.ble.BleTransferController530;

import java.util.ArrayList;
import java.util.List;

public class AjhMassageMainActivityAjh extends AjhBaseActivity implements View.OnClickListener {

    /**
     * Both location permissions are requested together under request code 100, but checkPermission
     * tests only the coarse one to decide whether to ask.
     */
    private String[] permissions = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,Manifest.permission.ACCESS_FINE_LOCATION};

    private Dialog bleDialog;
    private BleAdapter adapter;
    /**
     * Shared between the scan callback, which appends named devices, and BleAdapter, which renders
     * them; cleared at each new scan and when a connection starts.
     */
    private List<BleDevice> devices = new ArrayList<>();
    /**
     * True from a successful scan start until the scan finishes or is cancelled; checked before
     * every cancelScan call so that only a running scan is cancelled.
     */
    private boolean isScanning = false;
    private ProgressDialog scanDialog,connectDialog;
    /**
     * Selection from the list; stays null until a row is tapped, and Connect does nothing while it
     * is null.
     */
    private BleDevice device;
    private Button btnBle;
    private TextView tvId;

    @Override
    public void initView(int type) {
        super.initView(type);
        setTitle("SDK DEMO");

        // The picker dialog, its adapter and both progress dialogs are built here once, before any
        // button can start a scan, because the scan and connect callbacks use them.
        bleDialog = new Dialog(this);
        bleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        bleDialog.setContentView(R.layout.ajh_layout_ble_list);
        ListView listView = bleDialog.findViewById(R.id.lv_ble);
        adapter = new BleAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps the BleDevice object itself, so the choice survives devices.clear() in
                // onStartConnect.
                device = devices.get(i);
            }
        });
        bleDialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isScanning) {
                    BleManager.getInstance().cancelScan();
                    isScanning = false;
                }
                bleDialog.dismiss();
            }
        });
        bleDialog.findViewById(R.id.btn_connect).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(device == null){
                    return;
                }
                BleManager.getInstance().connect(device,new BleGattCallback() {

                    @Override
                    public void onStartConnect() {
                        // Closes the picker and stops any scan as soon as the connection attempt
                        // begins, so no new results arrive in the cleared list.
                        connectDialog.show();
                        bleDialog.dismiss();
                        devices.clear();
                        if(isScanning){
                            BleManager.getInstance().cancelScan();
                            isScanning = false;
                        }
                    }

                    @Override
                    public void onConnectFail(BleDevice bleDevice, BleException exception) {
                        connectDialog.dismiss();
                        Toast.makeText(AjhMassageMainActivityAjh.this,"连接失败",Toast.LENGTH_SHORT).show();
                        btnBle.setText("蓝牙连接");
                    }

                    @Override
                    public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                        connectDialog.dismiss();
                        // Stores the selected device in the DataManager singleton, then opens
                        // indications through the transfer controller.
                        DataManager.getInstance().setBleDevice(device);
                        Toast.makeText(AjhMassageMainActivityAjh.this,"连接成功",Toast.LENGTH_SHORT).show();
                        btnBle.setText("已连接");
                        BleTransferController530.getInstance().openBleIndicate();
                    }

                    @Override
                    public void onDisConnected(boolean isActiveDisConnected, BleDevice device, BluetoothGatt gatt, int status) {
                        Toast.makeText(AjhMassageMainActivityAjh.this,"连接断开",Toast.LENGTH_SHORT).show();
                        btnBle.setText("蓝牙连接");
                    }
                });
            }
        });

        // Not cancelable, so they close only when the scan or connection callbacks dismiss them.
        scanDialog = new ProgressDialog(this);
        scanDialog.setCancelable(false);
        scanDialog.setMessage("正在扫描蓝牙设备...");
        connectDialog = new ProgressDialog(this);
        connectDialog.setCancelable(false);
        connectDialog.setMessage("正在连接蓝牙设备...");


        btnBle = findViewById(R.id.btn_ble_connect);
        btnBle.setOnClickListener(this);
        tvId = findViewById(R.id.tv_id);

        findViewById(R.id.btn_auto).setOnClickListener(this);
        findViewById(R.id.btn_senior).setOnClickListener(this);
        findViewById(R.id.btn_seat).setOnClickListener(this);
        findViewById(R.id.btn_led).setOnClickListener(this);
        findViewById(R.id.btn_intelligent).setOnClickListener(this);
        findViewById(R.id.btn_id).setOnClickListener(this);
    }

    private void checkPermission(){
        // Runtime permission checks apply only from Android 6.0; earlier versions go straight to
        // scanning.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED){
                // Scanning then resumes in onRequestPermissionsResult if every requested
                // permission is granted.
                ActivityCompat.requestPermissions(this,permissions,100);
                return;
            }
        }
        scanBle();
    }

    private void scanBle(){
        // With Bluetooth off it only asks to enable it; the scan starts later, when the STATE_ON
        // broadcast reaches onBleStateChange.
        if(!BleManager.getInstance().isBlueEnable()) {
            BleManager.getInstance().enableBluetooth();
            return;
        }
        // Cancels a scan still running so that two scans never overlap, then empties the list
        // before new results arrive.
        if(isScanning){
            BleManager.getInstance().cancelScan();
            isScanning = false;
        }
        devices.clear();
        BleManager.getInstance().scan(new BleScanCallback() {
            @Override
            public void onScanFinished(List<BleDevice> scanResultList) {
                // Also dismisses the progress dialog when a scan ends having found nothing, since
                // otherwise only onScanning would have closed it.
                isScanning = false;
                if(scanDialog.isShowing()){
                    scanDialog.dismiss();
                }
            }

            @Override
            public void onScanStarted(boolean success) {
                // A scan that failed to start gets no finish callback, so it shows no dialog.
                isScanning = success;
                if (!success) {
                    return;
                }
                scanDialog.show();
            }

            @Override
            public void onScanning(BleDevice bleDevice) {
                // Devices without a name are not listed, but any result, named or not, still swaps
                // the progress dialog for the picker dialog.
                if(!TextUtils.isEmpty(bleDevice.getDeviceName())){
                    devices.add(bleDevice);
                    adapter.notifyDataSetChanged();
                }
                if(scanDialog.isShowing()){
                    scanDialog.dismiss();
                }
                if(!bleDialog.isShowing()){
                    bleDialog.show();
                }
            }
        });
    }

    @Override
    protected void onBleStateChange(int blueState) {
        super.onBleStateChange(blueState);
        // Besides the connect button, this STATE_ON path starts a scan, both here and after
        // enableBluetooth.
        switch (blueState) {
            case BluetoothAdapter.STATE_ON:
                checkPermission();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == 100){
            boolean flag = true;
            // Example: grants of [GRANTED, DENIED] clear flag and no scan starts; if both are
            // GRANTED, scanning begins.
            for(int grant : grantResults){
                if(grant != PackageManager.PERMISSION_GRANTED){
                    flag = false;
                }
            }
            if(flag){
                scanBle();
            }
        }
    }

    @Override
    public void onClick(View v) {
        DataManager.getInstance().getBleDevice();
        switch (v.getId()) {
            case R.id.btn_auto:
                startActivity(new Intent(this, AutoActivityAjh.class));
                break;
            case R.id.btn_senior:
                startActivity(new Intent(this, SeniorActivityAjh.class));
                break;
            case R.id.btn_seat:
                startActivity(new Intent(this, SeatAdjustActivityAjh.class));
                break;
            case R.id.btn_led:
                startActivity(new Intent(this, LightAdjustActivityAjh.class));
                break;
            case R.id.btn_intelligent:
                startActivity(new Intent(this, AcheCheckActivityAjh.class));
                break;
            case R.id.btn_ble_connect:
                checkPermission();
                break;
            case R.id.btn_id:
                // The id arrives later through onDevIdReply530, which writes it to tvId.
                BleTransferController530.getInstance().queryDevId();
                break;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDevIdReply530(String devId) {
        super.onDevIdReply530(devId);
        tvId.setText("椅子Id：" + devId);
    }

    class BleAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int i) {
            return devices.get(i);
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Builds a new padded TextView for each row, showing only the device name.
            TextView textView = new TextView(AjhMassageMainActivityAjh.this);
            textView.setPadding(5,10,5,10);
            textView.setText(devices.get(position).getDeviceName());
            return textView;
        }
    }

    @Override
    public int setLayoutId() {
        return R.layout.ajh_activity_main;
    }
}
