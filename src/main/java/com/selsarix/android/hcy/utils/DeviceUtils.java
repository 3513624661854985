package com.selsarix.android.hcy.utils;

import android.os.Build;

public class DeviceUtils {

    /** The phone's maker, e.g. "HUAWEI". */
    public static String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }
}
