/*
 * Carries four int values from the temperature gun, typed BODYTEMPERGUN_DATA. Each value is filled
 * by its own setter and stays 0 until set.
 */
package com.selsarix.android.health.device.message.bodytempergun;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 体温枪返回的数据
 */
public class BodyTemperGunMessage extends AbstractMessage {

    /**
     * The four numbered values are kept apart exactly as received. Nothing in this class combines
     * them into one temperature or scales them, so that work falls to whoever reads the message.
     */
    private int bodyTemperNum1;
    private int bodyTemperNum2;
    private int bodyTemperNum3;
    private int bodyTemperNum4;

    public BodyTemperGunMessage() {
        super(HealthDeviceMessageType.BODYTEMPERGUN_DATA);
    }

    public int getBodyTemperNum1() {
        return bodyTemperNum1;
    }

    public void setBodyTemperNum1(int bodyTemperNum1) {
        this.bodyTemperNum1 = bodyTemperNum1;
    }

    public int getBodyTemperNum2() {
        return bodyTemperNum2;
    }

    public void setBodyTemperNum2(int bodyTemperNum2) {
        this.bodyTemperNum2 = bodyTemperNum2;
    }

    public int getBodyTemperNum3() {
        return bodyTemperNum3;
    }

    public void setBodyTemperNum3(int bodyTemperNum3) {
        this.bodyTemperNum3 = bodyTemperNum3;
    }

    public int getBodyTemperNum4() {
        return bodyTemperNum4;
    }

    public void setBodyTemperNum4(int bodyTemperNum4) {
        this.bodyTemperNum4 = bodyTemperNum4;
    }

    @Override
    public String toString() {
        // Lists all four values in their numbered order, so a printed line shows each raw value
        // next to its field name.
        return "BodyTemperGunMessage{" + "bodyTemperNum1=" + bodyTemperNum1 + ", bodyTemperNum2=" + bodyTemperNum2 + ", bodyTemperNum3=" + bodyTemperNum3 + ", bodyTemperNum4=" + bodyTemperNum4 + "}";
    }
}
