/*
 * Wraps one reply from the auricular device as a single text field typed AURICULAR_RESPONSE; the
 * text stays null until setResposeMessage runs.
 */
package com.selsarix.android.health.device.message.auricular;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 耳穴辨证仪的回复
 */
public class AuricularBlueResponseMessage extends AbstractMessage {

    /**
     * Spelled resposeMessage in the field and in both accessors, so the bean property carries that
     * name.
     */
    private String resposeMessage;

    public AuricularBlueResponseMessage() {
        super(HealthDeviceMessageType.AURICULAR_RESPONSE);
    }

    public String getResposeMessage() {
        return resposeMessage;
    }

    public void setResposeMessage(String resposeMessage) {
        this.resposeMessage = resposeMessage;
    }

    @Override
    public String toString() {
        return "AuricularBlueResponseMessage{" + "resposeMessage=" + resposeMessage + "}";
    }
}
