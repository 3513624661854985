/*
 * Kind of device the SDK runs on; the options default to NORMAL.
 */
package com.galmenix.android.sdk.config;

/**
 * 设备类型：普通设备或音箱类设备
 */
public enum DeviceType {
    NORMAL,
    SOUND
}
