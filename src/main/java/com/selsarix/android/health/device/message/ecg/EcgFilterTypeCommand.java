/*
 * Command carrying an ECG filter-mode code, filled in through setSignalFiltrate after construction
 * and rendered by toString as a mode label.
 */
package com.selsarix.android.health.device.message.ecg;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 心电模块滤波设置指令
 */
public class EcgFilterTypeCommand extends AbstractMessage {

    /**
     * 心电模块滤波类型。
     * <p/>
     * 0：手术；
     * 1：监护；
     * 2：诊断；
     */
    private int signalFiltrate;

    /**
     * A freshly built command reports surgery mode because the field starts at 0.
     */
    public EcgFilterTypeCommand() {
        super(HealthDeviceMessageType.ECG_FILTER_TYPE_COMMAND);
    }

    public int getSignalFiltrate() {
        return signalFiltrate;
    }

    /**
     * There is no range check: 0 is surgery, 1 monitoring and 2 diagnostic, and other values show
     * only the label in toString.
     */
    public void setSignalFiltrate(int signalFiltrate) {
        this.signalFiltrate = signalFiltrate;
    }

    @Override
    public String toString() {
        StringBuffer buffer = new StringBuffer();
        buffer.append("心电模块滤波：");
        switch (signalFiltrate) {
            case 0:
                buffer.append("手术模式\n");
                break;
            case 1:
                buffer.append("监护模式\n");
                break;
            case 2:
                buffer.append("诊断模式\n");
                break;
        }
        return buffer.toString();
    }
}
