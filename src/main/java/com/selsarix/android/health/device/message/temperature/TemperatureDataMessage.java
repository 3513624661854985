/*
 * Carries one thermometer reading as three ints typed TEMPERATURE_DATA, each filled by its setter
 * and 0 until set.
 */
package com.selsarix.android.health.device.message.temperature;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 体温数据：测量状态、整数部分、小数部分
 */
public class TemperatureDataMessage extends AbstractMessage {

    /**
     * The state is a raw int whose codes are not read or checked in this class.
     */
    private int temperatureState;
    /**
     * The whole and decimal parts are stored in separate fields. Nothing here joins them or fixes
     * how many digits the decimal part holds, so the reader must combine them the way the device
     * sends them.
     */
    private int temperatureInteger;
    private int temperatureDecimals;

    public TemperatureDataMessage() {
        super(HealthDeviceMessageType.TEMPERATURE_DATA);
    }

    public int getTemperatureState() {
        return temperatureState;
    }

    public void setTemperatureState(int temperatureState) {
        this.temperatureState = temperatureState;
    }

    public int getTemperatureInteger() {
        return temperatureInteger;
    }

    public void setTemperatureInteger(int temperatureInteger) {
        this.temperatureInteger = temperatureInteger;
    }

    public int getTemperatureDecimals() {
        return temperatureDecimals;
    }

    public void setTemperatureDecimals(int temperatureDecimals) {
        this.temperatureDecimals = temperatureDecimals;
    }

    @Override
    public String toString() {
        return "TemperatureDataMessage{" + "temperatureState=" + temperatureState + ", temperatureInteger=" + temperatureInteger + ", temperatureDecimals=" + temperatureDecimals + "}";
    }
}
