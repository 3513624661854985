/*
 * Immutable command for the temperature gun, holding one of two kinds fixed at construction and
 * typed BODYTEMPERGUN_COMMAND.
 */
package com.selsarix.android.health.device.message.bodytempergun;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 体温枪指令：测量、读取
 */
public class BodyTemperGunCommand extends AbstractMessage {

    /**
     * MEASURE and READING are separate kinds, so taking a measurement and reading a value are sent
     * as two distinct commands.
     */
    public enum CommandType {
        BODY_TEMPER_MEASURE, BODY_TEMPER_READING
    }

    private CommandType commandType;

    public BodyTemperGunCommand(CommandType commandType) {
        super(HealthDeviceMessageType.BODYTEMPERGUN_COMMAND);
        this.commandType = commandType;
    }

    public CommandType getCommandType() {
        return commandType;
    }

    @Override
    public String toString() {
        return "BodyTemperGunCommand{" + commandType + "}";
    }
}
