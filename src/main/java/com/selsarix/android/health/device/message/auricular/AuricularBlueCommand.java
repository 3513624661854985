/*
 * Immutable command for the auricular device: a command kind plus a strength, both fixed at
 * construction and typed AURICULAR_COMMON_BLUETOOTH.
 */
package com.selsarix.android.health.device.message.auricular;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 耳穴辨证仪蓝牙指令；加减强度时带强度值。
 */
public class AuricularBlueCommand extends AbstractMessage {

    public enum CommandType {
        BLUE_MESSAGE_BEGIN,
        BLUE_MESSAGE_STOP,
        BLUE_MESSAGE_ADD,
        BLUE_MESSAGE_REDUCE,
        BLUE_MESSAGE_PAUSE,
        BLUE_MESSAGE_RESUME
    }

    private final CommandType commandType;

    /** 强度 */
    private final int qiangdu;

    /**
     * Every kind takes a strength here, so callers pass some value even for BEGIN, STOP, PAUSE or
     * RESUME; neither argument is checked, so a null kind is stored as given.
     */
    public AuricularBlueCommand(CommandType commandType, int qiangdu) {
        super(HealthDeviceMessageType.AURICULAR_COMMON_BLUETOOTH);
        this.commandType = commandType;
        this.qiangdu = qiangdu;
    }

    public CommandType getCommandType() {
        return commandType;
    }

    public int getQiangdu() {
        return qiangdu;
    }

    @Override
    public String toString() {
        return "AuricularBlueCommand{" + commandType + ", qiangdu=" + qiangdu + "}";
    }
}
