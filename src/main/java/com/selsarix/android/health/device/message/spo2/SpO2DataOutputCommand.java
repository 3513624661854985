/*
 * Immutable switch telling the oximeter whether to send data packets (true allows, false forbids),
 * typed SPO2_DATA_OUTPUT_COMMAND.
 */
package com.selsarix.android.health.device.message.spo2;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 血氧数据输出指令
 */
public class SpO2DataOutputCommand extends AbstractMessage {

    private final boolean isOutput;

    public SpO2DataOutputCommand(boolean isOutput) {
        super(HealthDeviceMessageType.SPO2_DATA_OUTPUT_COMMAND);
        this.isOutput = isOutput;
    }

    public boolean isOutput() {
        return isOutput;
    }

    @Override
    public String toString() {
        // The text names data rather than waveform, which tells it apart from the
        // SpO2WaveOutputCommand text.
        return "血氧数据：" + (isOutput ? "允许数据包输出" : "禁止数据包输出");
    }
}
