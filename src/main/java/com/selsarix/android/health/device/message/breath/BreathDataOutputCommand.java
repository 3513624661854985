/*
 * Immutable command that switches the breathing module's packet output on or off; the flag is
 * fixed at construction and toString renders it as allowed or forbidden output.
 */
package com.selsarix.android.health.device.message.breath;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 呼吸数据输出指令
 */
public class BreathDataOutputCommand extends AbstractMessage {

    private final boolean isOutput;

    public BreathDataOutputCommand(boolean isOutput) {
        super(HealthDeviceMessageType.RESPIRATORY_DATA_OUTPUT_COMMAND);
        this.isOutput = isOutput;
    }

    public boolean isOutput() {
        return isOutput;
    }

    @Override
    public String toString() {
        return new StringBuffer().append("呼吸信号质量：")
                .append(isOutput ? "允许数据包输出" : "禁止数据包输出\n").toString();
    }
}
