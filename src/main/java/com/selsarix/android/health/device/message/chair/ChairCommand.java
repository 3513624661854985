/*
 * Immutable command for the massage chair, typed CHAIR_COMMAND, carrying one kind from a fixed
 * list set at construction.
 */
package com.selsarix.android.health.device.message.chair;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 按摩椅控制指令
 */
public class ChairCommand extends AbstractMessage {

    /**
     * Backrest and board movements come as separate START and STOP kinds, and POWER_SWITCH and
     * POWER_SWITCH_CLOSE are distinct values; NONE is a kind of its own.
     */
    public enum CommandType {
        NONE, POWER_SWITCH, BACKREST_UP_START, BACKREST_UP_STOP, BACKREST_DOWN_START, BACKREST_DOWN_STOP, BOARD_STRETCH_START, BOARD_STRETCH_STOP, BOARD_SHRINK_START, BOARD_SHRINK_STOP, MASSAGE_PATTERN_1, MASSAGE_PATTERN_2, MASSAGE_PATTERN_3, MESSAGE_ZERO_GRAVITY, LEGPLANK_RESET, MASSAGE_PAUSE, MASSAGE_CONTINUE, POWER_SWITCH_CLOSE, ALL_RESET
    }

    private CommandType commandType;

    public ChairCommand(CommandType commandType) {
        super(HealthDeviceMessageType.CHAIR_COMMAND);
        this.commandType = commandType;
    }

    public CommandType getCommandType() {
        return commandType;
    }

    @Override
    public String toString() {
        return "ChairCommand{" + commandType + "}";
    }
}
