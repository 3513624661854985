/*
 * Static helpers that test the Android API level, Bluetooth and BLE availability and a few device
 * models, plus a null-safe dialog dismiss. Below API 18 (JELLY_BEAN_MR2) the adapter comes from
 * BluetoothAdapter.getDefaultAdapter, and from 18 on from the BluetoothManager system service;
 * isSupportBluetooth, isSupportBLE and getBluetoothAdapter all follow this split.
 */
package com.telink.ibluetooth.utils;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class AndroidUtils {

    /**
     * 是否是JELLY_BEAN或更高
     */
    public static boolean isJellyBeanOrLater(){
        // JELLY_BEAN is API 16; any higher level also returns true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 是否是JELLY_BEAN_MR2或更高版本(API level >= 18)
     */
    public static boolean isJellyBeanMR2ORGreater(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2){
            return true;
        }else{
            return false;
        }
    }

    /**
     * 是否支持蓝牙
     * @param context 上下文
     */
    public static boolean isSupportBluetooth(Context context){
        boolean result = false;
        // Below API 18 the context is not used, so a null context only matters on newer systems,
        // where getSystemService is called on it.
        if (!isJellyBeanMR2ORGreater()){
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter != null){
                result = true;
            }
        }else{
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter adapter = bluetoothManager.getAdapter();
            if (adapter != null){
                result = true;
            }
        }
        return result;
    }


    /**
     * 是否支持BLE
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static boolean isSupportBLE(Context context){
        // Returns false for a null context and for any level below API 18 without checking
        // hardware; from API 18 both an adapter and the FEATURE_BLUETOOTH_LE system feature are
        // required.
        boolean result = false;
        if (context == null){
            return false;
        }
        if (isJellyBeanMR2ORGreater()){
            BluetoothManager bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            if (bluetoothAdapter == null){
                result = false;
            }else{
                result = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
            }
        }
        return result;
    }

    /**
     * 获取BluetoothAdapter
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static BluetoothAdapter getBluetoothAdapter(Context context){
        // May return null when the device has no Bluetooth adapter, so callers must check before
        // use.
        BluetoothAdapter adapter = null;

        if (!isJellyBeanMR2ORGreater()){
            adapter = BluetoothAdapter.getDefaultAdapter();
        }else {
            BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            adapter = manager.getAdapter();
        }

        return adapter;
    }

    public static boolean isMeizuM2(){
        if("".equals(Build.BRAND) && "".equals(Build.MODEL)){
            return true;
        }
        return false;
    }

    public static boolean isHWChangXiang5(){
        if("".equals(Build.BRAND) && "".equals(Build.MODEL)){
            return true;
        }
        return false;
    }

    public static boolean isHWB199(){
        if("".equals(Build.BRAND) && "".equals(Build.MODEL)){
            return true;
        }
        return false;
    }

    public static boolean isXiaoMi2(){
        if("".equals(Build.BRAND) && "".equals(Build.MODEL)){
            return true;
        }
        return false;
    }


    /**
     * Does nothing for a null dialog or one already hidden, so it can be called from any teardown
     * path.
     */
    public static void dismissDialog(Dialog dialog){
        if(null != dialog && dialog.isShowing()){
            dialog.dismiss();
        }
    }
}
