/*
 * Asks the meter to start or stop a measurement. Unlike the other command classes here, it takes
 * its kind through setCommandType after construction.
 */
package com.selsarix.android.health.device.message.bloodpressure;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 血压计指令：开始测量、停止测量。
 */
public class BloodPressureCommand extends AbstractMessage {

    public enum CommandType {
        Bl_PRESSURE_START_MEASUTING,
        Bl_PRESSURE_STOP_MEASUTING
    }

    /**
     * Null until setCommandType runs, and toString then prints null.
     */
    private CommandType commandType;

    public BloodPressureCommand() {
        super(HealthDeviceMessageType.BLOOD_PRESSURE_COMMAND);
    }

    public CommandType getCommandType() {
        return commandType;
    }

    public void setCommandType(CommandType commandType) {
        this.commandType = commandType;
    }

    @Override
    public String toString() {
        return "BloodPressureCommand{" + commandType + "}";
    }
}
