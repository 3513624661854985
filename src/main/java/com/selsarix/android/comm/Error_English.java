/*
 * English counterpart of Error with the same constant names in the same order; AbstractIOSession
 * looks constants up here by Error's name, so renaming or removing one here makes that lookup
 * throw. Each constant carries its English description, read through getDesc.
 */
package com.selsarix.android.comm;

/**
 * 连接设备失败的原因（英文）。与 Error 一一对应。
 */
public enum Error_English {
    PAIRING_SET_PIN_FAILED("Failed to set the pairing PIN"),
    DEVICE_NOT_FOUND("Device not found, please make sure it is switched on"),
    AUTO_PAIRING_NOT_SUPPORT("Automatic pairing is not supported, please pair the device in the system settings"),
    PAIRING_INIT_FAILED("Failed to start pairing"),
    CONNECTING_IO_EXCEPTION("Failed to connect to the device"),
    IO_INIT_FAILED("Failed to open the data channel"),
    ADAPTER_INIT_FAILED("Bluetooth is off"),
    SERVICE_NOT_SUPPORT("The device does not offer the required service"),
    DRIVER_NOT_FOUND("Device driver not found");

    private final String desc;

    Error_English(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
