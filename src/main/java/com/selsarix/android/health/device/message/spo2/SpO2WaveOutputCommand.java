/*
 * Immutable switch telling the oximeter whether to send waveform packets (true allows, false
 * forbids), typed SPO2_WAVE_OUTPUT_COMMAND.
 */
package com.selsarix.android.health.device.message.spo2;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 血氧波形输出指令
 */
public class SpO2WaveOutputCommand extends AbstractMessage {

    private final boolean isOutput;

    public SpO2WaveOutputCommand(boolean isOutput) {
        super(HealthDeviceMessageType.SPO2_WAVE_OUTPUT_COMMAND);
        this.isOutput = isOutput;
    }

    public boolean isOutput() {
        return isOutput;
    }

    @Override
    public String toString() {
        // The text names waveform rather than data, which tells it apart from the
        // SpO2DataOutputCommand text.
        return "血氧波形：" + (isOutput ? "允许数据包输出" : "禁止数据包输出");
    }
}
