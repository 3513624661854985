/*
 * Carries one pulse oximeter sample as three ints typed SPO2_DATA, each filled by its setter and 0
 * until set.
 */
package com.selsarix.android.health.device.message.spo2;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 血氧数据：状态、饱和度、脉率
 */
public class SpO2DataMessage extends AbstractMessage {

    /**
     * status is kept as a raw int that nothing here maps to a meaning; saturate and pulseRate hold
     * the values as received, with no scaling or range check.
     */
    private int status;
    private int saturate;
    private int pulseRate;

    public SpO2DataMessage() {
        super(HealthDeviceMessageType.SPO2_DATA);
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getSaturate() {
        return saturate;
    }

    public void setSaturate(int saturate) {
        this.saturate = saturate;
    }

    public int getPulseRate() {
        return pulseRate;
    }

    public void setPulseRate(int pulseRate) {
        this.pulseRate = pulseRate;
    }

    @Override
    public String toString() {
        return "SpO2DataMessage{" + "status=" + status + ", saturate=" + saturate + ", pulseRate=" + pulseRate + "}";
    }
}
