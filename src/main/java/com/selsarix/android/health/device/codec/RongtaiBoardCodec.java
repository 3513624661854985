/*
 * Encodes level-setting commands for the roller's gear-adjustment board into three-byte bodies,
 * and decodes the board's replies into BoardResponseMessage results. An outgoing body is the
 * constant 0x03, then a level code from 1 to 6, then a checksum byte from the base class's
 * getCheckSumByte over the first two bytes. An incoming body takes its length from its own first
 * byte and its result from its second byte.
 */
package com.selsarix.android.health.device.codec;

import com.selsarix.android.comm.AbstractCodec;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;
import com.selsarix.android.health.device.message.board.BoardLevelCommand;
import com.selsarix.android.health.device.message.board.BoardResponseMessage;

/**
 * 滚筒控制 --- 档位调节模块的协议编码/解码
 * 
 */
public class RongtaiBoardCodec extends AbstractCodec {

    public RongtaiBoardCodec() {
        super(new byte[] { (byte) 0x55, (byte) 0xAB }, 3,5);
    }

    /**
     * The first body byte is read as an unsigned count by masking with 0xFF, so a length byte of
     * 0x83 yields 131 rather than -125.
     */
    @Override
    protected int getBodyLength(int bodyStartIndex) {
        return dataBuffer[bodyStartIndex] & 0xFF;
    }

    @Override
    protected AbstractMessage decodeMessage(int bodyStartIndex) {
        BoardResponseMessage message = new BoardResponseMessage();
        // The second body byte selects the level. A value outside 1 to 6 leaves the result unset,
        // but the message object is still returned.
        switch (dataBuffer[bodyStartIndex + 1]) {
            case 0x01:
                message.setResult(BoardResponseMessage.ResultType.SETTING_LEVEL_1_SUCCESS);
                break;
            case 0x02:
                message.setResult(BoardResponseMessage.ResultType.SETTING_LEVEL_2_SUCCESS);
                break;
            case 0x03:
                message.setResult(BoardResponseMessage.ResultType.SETTING_LEVEL_3_SUCCESS);
                break;
            case 0x04:
                message.setResult(BoardResponseMessage.ResultType.SETTING_LEVEL_4_SUCCESS);
                break;
            case 0x05:
                message.setResult(BoardResponseMessage.ResultType.SETTING_LEVEL_5_SUCCESS);
                break;
            case 0x06:
                message.setResult(BoardResponseMessage.ResultType.SETTING_LEVEL_6_SUCCESS);
                break;
        }
        return message;
    }

    @Override
    protected byte[] encodeMessage(AbstractMessage message) {
        // Byte 0 is 0x03, equal to the body's own length of three bytes. Byte 1 stays 0 if the
        // message type or command type is not matched.
        byte[] encodeByte = new byte[3];
        encodeByte[0] = 0x03;
        HealthDeviceMessageType messageType = (HealthDeviceMessageType) message.getMessageType();
        switch (messageType) {
            case BOARD_LEVEL_COMMAND:
                BoardLevelCommand boardLevelCommand = (BoardLevelCommand) message;
                switch (boardLevelCommand.getCommandType()) {
                    case SETTING_LEVEL_1:
                        encodeByte[1] = 0x01;
                        break;
                    case SETTING_LEVEL_2:
                        encodeByte[1] = 0x02;
                        break;
                    case SETTING_LEVEL_3:
                        encodeByte[1] = 0x03;
                        break;
                    case SETTING_LEVEL_4:
                        encodeByte[1] = 0x04;
                        break;
                    case SETTING_LEVEL_5:
                        encodeByte[1] = 0x05;
                        break;
                    case SETTING_LEVEL_6:
                        encodeByte[1] = 0x06;
                        break;
                }
                break;
        }
        // The checksum covers bytes 0 and 1 only, so it is written last, once the level byte is
        // known; for example, a SETTING_LEVEL_2 body checksums 0x03 and 0x02.
        encodeByte[2] = getCheckSumByte(encodeByte, 0, 2);
        return encodeByte;
    }
}
