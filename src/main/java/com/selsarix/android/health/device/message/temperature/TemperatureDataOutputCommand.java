/*
 * Immutable switch telling the thermometer whether to send data packets (true allows, false
 * forbids), typed TEMPERATURE_DATA_OUTPUT_COMMAND.
 */
package com.selsarix.android.health.device.message.temperature;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 体温数据输出指令
 */
public class TemperatureDataOutputCommand extends AbstractMessage {

    private final boolean isOutput;

    public TemperatureDataOutputCommand(boolean isOutput) {
        super(HealthDeviceMessageType.TEMPERATURE_DATA_OUTPUT_COMMAND);
        this.isOutput = isOutput;
    }

    public boolean isOutput() {
        return isOutput;
    }

    @Override
    public String toString() {
        // Prints the permission in words, so the log shows which way the switch was set.
        return "体温数据：" + (isOutput ? "允许数据包输出" : "禁止数据包输出");
    }
}
