package com.telink.ibluetooth.model;

import com.telink.bluetooth.light.DeviceInfo;
import com.telink.ibluetooth.utils.FileStorage;

import java.io.Serializable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The mesh network the app logs in to: its name, password and the devices seen in it. Kept in the
 * file "telink.meshs", which MoxaModule reads back at start.
 */
public class Mesh implements Serializable {

    public static final String FILE_NAME = "telink.meshs";

    public String name;
    public String password;
    public List<DeviceInfo> devices = new CopyOnWriteArrayList<>();

    public boolean saveOrUpdate() {
        return FileStorage.writeAsObject(FILE_NAME, this);
    }
}
