/*
 * Typed BLOOD_PRESSURE_VALUE, so a receiver can tell a reading taken during measurement apart from
 * the final BloodPressureResponseMessage.
 */
package com.selsarix.android.health.device.message.bloodpressure;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 测量中的实时压力值
 */
public class BloodPressureValueMessage extends AbstractMessage {

    /**
     * Raw value as received, with no scaling; 0 until set.
     */
    private int pressureValue;

    public BloodPressureValueMessage() {
        super(HealthDeviceMessageType.BLOOD_PRESSURE_VALUE);
    }

    public int getPressureValue() {
        return pressureValue;
    }

    public void setPressureValue(int pressureValue) {
        this.pressureValue = pressureValue;
    }

    @Override
    public String toString() {
        return "BloodPressureValueMessage{" + "pressureValue=" + pressureValue + "}";
    }
}
