/*
 * Holds one finished measurement as three ints typed BLOOD_PRESSURE_RESPONSE; each is filled by
 * its setter and stays 0 until set.
 */
package com.selsarix.android.health.device.message.bloodpressure;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 测量结果：收缩压、舒张压、脉率
 */
public class BloodPressureResponseMessage extends AbstractMessage {

    /**
     * Systolic pressure, diastolic pressure and pulse rate, stored as received with no unit
     * conversion or check. The underscored names are kept in the accessors and in toString, so the
     * printed text matches the getters.
     */
    private int Systol_ic;
    private int Diastol_ic;
    private int Pulse_rate;

    public BloodPressureResponseMessage() {
        super(HealthDeviceMessageType.BLOOD_PRESSURE_RESPONSE);
    }

    public int getSystol_ic() {
        return Systol_ic;
    }

    public void setSystol_ic(int Systol_ic) {
        this.Systol_ic = Systol_ic;
    }

    public int getDiastol_ic() {
        return Diastol_ic;
    }

    public void setDiastol_ic(int Diastol_ic) {
        this.Diastol_ic = Diastol_ic;
    }

    public int getPulse_rate() {
        return Pulse_rate;
    }

    public void setPulse_rate(int Pulse_rate) {
        this.Pulse_rate = Pulse_rate;
    }

    @Override
    public String toString() {
        return "BloodPressureResponseMessage{" + "Systol_ic=" + Systol_ic + ", Diastol_ic=" + Diastol_ic + ", Pulse_rate=" + Pulse_rate + "}";
    }
}
