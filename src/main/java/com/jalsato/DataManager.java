/*
 * Holds the one BleDevice that the massage chair pages share: one page stores it with
 * setBleDevice, the others read it back, and it is null until set.
 */
package com.jalsato;

import com.clj.fastble.data.BleDevice;

/**
 * 各按摩椅页面共用的当前连接设备
 */
public class DataManager {
    private static DataManager instance;
    private BleDevice bleDevice;

    private DataManager() {
    }

    /**
     * The second null check, made under the lock, stops two threads that pass the first check
     * together from each creating an instance.
     */
    public static DataManager getInstance() {
        if (instance == null) {
            synchronized (DataManager.class) {
                if (instance == null) {
                    instance = new DataManager();
                }
            }
        }
        return instance;
    }

    public BleDevice getBleDevice() {
        return bleDevice;
    }

    public void setBleDevice(BleDevice bleDevice) {
        this.bleDevice = bleDevice;
    }
}
