/*
 * Connection failure reasons, each with a Chinese description; when the app runs in English,
 * AbstractIOSession converts them by name into Error_English before calling the Activity.
 */
package com.selsarix.android.comm;

/**
 * 连接设备失败的原因。
 */
public enum Error {
    PAIRING_SET_PIN_FAILED("设置配对PIN码失败"),
    DEVICE_NOT_FOUND("未找到设备，请确认设备已开启"),
    AUTO_PAIRING_NOT_SUPPORT("不支持自动配对，请先在系统设置中配对设备"),
    PAIRING_INIT_FAILED("配对初始化失败"),
    CONNECTING_IO_EXCEPTION("连接设备失败"),
    IO_INIT_FAILED("数据通道初始化失败"),
    ADAPTER_INIT_FAILED("蓝牙未开启"),
    SERVICE_NOT_SUPPORT("设备不支持所需的服务"),
    DRIVER_NOT_FOUND("未找到设备驱动");

    private final String desc;

    Error(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }
}
