/*
 * Immutable command choosing one of six board levels, with the kind fixed at construction and
 * typed BOARD_LEVEL_COMMAND.
 */
package com.selsarix.android.health.device.message.board;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 站板档位设置指令
 */
public class BoardLevelCommand extends AbstractMessage {

    /**
     * Ordinals run 0 to 5 for SETTING_LEVEL_1 to SETTING_LEVEL_6, so ordinal plus one gives the
     * level number.
     */
    public enum CommandType {
        SETTING_LEVEL_1, SETTING_LEVEL_2, SETTING_LEVEL_3, SETTING_LEVEL_4, SETTING_LEVEL_5, SETTING_LEVEL_6
    }

    private CommandType commandType;

    public BoardLevelCommand(CommandType commandType) {
        super(HealthDeviceMessageType.BOARD_LEVEL_COMMAND);
        this.commandType = commandType;
    }

    public CommandType getCommandType() {
        return commandType;
    }

    @Override
    public String toString() {
        return "BoardLevelCommand{" + commandType + "}";
    }
}
