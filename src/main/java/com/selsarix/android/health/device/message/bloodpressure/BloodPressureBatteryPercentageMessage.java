/*
 * Carries the meter's battery level as one int under the BLOOD_PRESSURE_BATTERY_PERCENTAGE type.
 */
package com.selsarix.android.health.device.message.bloodpressure;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 血压计电量
 */
public class BloodPressureBatteryPercentageMessage extends AbstractMessage {

    /**
     * Stored as received with no range check, so a value outside 0 to 100 passes through
     * unchanged; it is 0 until set.
     */
    private int batteryPercentage;

    public BloodPressureBatteryPercentageMessage() {
        super(HealthDeviceMessageType.BLOOD_PRESSURE_BATTERY_PERCENTAGE);
    }

    public int getBatteryPercentage() {
        return batteryPercentage;
    }

    public void setBatteryPercentage(int batteryPercentage) {
        this.batteryPercentage = batteryPercentage;
    }

    @Override
    public String toString() {
        return "BloodPressureBatteryPercentageMessage{" + "batteryPercentage=" + batteryPercentage + "}";
    }
}
