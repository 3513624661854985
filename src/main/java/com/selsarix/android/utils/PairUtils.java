/*
 * Calls pairing methods on a BluetoothDevice by name through reflection and returns their boolean
 * result. A missing method or a failed invocation is not caught and is passed to the caller as an
 * Exception.
 */
package com.selsarix.android.utils;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;

public class PairUtils {

	/**
	 * 配对
	 * @param device 设备对象
	 * @return 配对返回结果
	 * @throws Exception
	 */
    public static boolean createBond(BluetoothDevice device) throws Exception
    {
        // getMethod only finds public methods, including inherited ones.
        Method createBondMethod = device.getClass().getMethod("createBond");
        createBondMethod.setAccessible(true);
        return Boolean.valueOf((boolean)createBondMethod.invoke(device));
    }

    public static boolean removeBond(BluetoothDevice device) throws Exception
    {
        Method removeBondMethod = device.getClass().getMethod("removeBond");
        return Boolean.valueOf((boolean)removeBondMethod.invoke(device));
    }

    public static boolean setPin(BluetoothDevice device, String str) throws Exception
    {
        // getDeclaredMethod only finds methods declared on the runtime class itself, not inherited
        // ones.
        Method removeBondMethod = device.getClass().getDeclaredMethod("setPin", new Class[]{byte[].class});
        // The PIN is encoded with the platform default charset.
        return Boolean.valueOf((boolean)removeBondMethod.invoke(device, str.getBytes()));
    }

    public static boolean cancelPairingUserInput(BluetoothDevice device) throws Exception
    {
        Method createBondMethod = device.getClass().getMethod("cancelPairingUserInput");
        return Boolean.valueOf((boolean)createBondMethod.invoke(device));
    }

    public static boolean cancelBondProcess(BluetoothDevice device) throws Exception
    {
        Method createBondMethod = device.getClass().getMethod("cancelBondProcess");
        return Boolean.valueOf((boolean)createBondMethod.invoke(device));
    }
}
