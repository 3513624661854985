/*
 * Immutable command enabling or disabling the ECG module's data-packet output; the flag is fixed
 * by the constructor and toString renders it as allowed or forbidden output.
 */
package com.selsarix.android.health.device.message.ecg;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 心电数据输出指令
 */
public class EcgDataOutputCommand extends AbstractMessage {

    private final boolean isOutput;

    public EcgDataOutputCommand(boolean isOutput) {
        super(HealthDeviceMessageType.ECG_DATA_OUTPUT_COMMAND);
        this.isOutput = isOutput;
    }

    public boolean isOutput() {
        return isOutput;
    }

    @Override
    public String toString() {
        return new StringBuffer().append("心电信号质量：")
                .append(isOutput ? "允许数据包输出" : "禁止数据包输出\n").toString();
    }
}
