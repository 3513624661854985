/*
 * Command carrying an ECG gain code, set through setSignalGain after construction and rendered by
 * toString as a gain label.
 */
package com.selsarix.android.health.device.message.ecg;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 心电信号增益调节指令
 */
public class EcgSignalGainCommand extends AbstractMessage {

    /**
     * 心电模块增益类型。
     * <p/>
     * 00：x0.25 增益；
     * 01：x0.5 增益；
     * 10：x1 增益；
     * 11：x2 增益；
     */
    private int signalGain;

    /**
     * The gain starts at 0, so an unset command reads as x0.25 gain.
     */
    public EcgSignalGainCommand() {
        super(HealthDeviceMessageType.ECG_SIGNAL_GAIN_COMMAND);
    }

    public int getSignalGain() {
        return signalGain;
    }

    public void setSignalGain(int signalGain) {
        this.signalGain = signalGain;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("心电模块增益：");
        // Cases are the decimal forms of the two-bit codes, e.g. binary 01 is 1 and appends x0.5
        // gain; other values append nothing after the label.
        switch (signalGain) {
            case 0:
                buffer.append("x0.25 增益\n");
                break;
            case 1:
                buffer.append("x0.5 增益\n");
                break;
            case 2:
                buffer.append("x1 增益\n");
                break;
            case 3:
                buffer.append("x2 增益\n");
                break;
        }
        return buffer.toString();
    }
}
