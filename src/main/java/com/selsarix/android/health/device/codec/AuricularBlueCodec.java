/*
 * Exchanges two-byte bodies with an auricular device: incoming bodies follow a 0xfa header and are
 * each wrapped in an AuricularBlueResponseMessage, and outgoing commands are built from the
 * command type. Each outgoing command is one opcode byte from 0xE1 to 0xE6 followed by BYTE_END or
 * an intensity value. encodeMessage adds no header or checksum of its own.
 */
package com.selsarix.android.health.device.codec;

import com.selsarix.android.comm.AbstractCodec;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;
import com.selsarix.android.health.device.message.auricular.AuricularBlueCommand;
import com.selsarix.android.health.device.message.auricular.AuricularBlueResponseMessage;

/**
 * 耳穴辨证仪相关指令蓝牙指令集
 */
public class AuricularBlueCodec extends AbstractCodec {

    /**
     * Second byte of each command that carries no parameter.
     */
    private static final byte BYTE_END = 0x00;               //结束符

    public AuricularBlueCodec() {
        super(new byte[]{(byte) 0xfa}, 2, 3);
    }

    @Override
    protected int getBodyLength(int bodyStartIndex) {
        // The body length is fixed at two bytes, and no byte of the frame is read to size it.
        int bodyLength = 2;
        return bodyLength;
    }

    @Override
    protected AbstractMessage decodeMessage(int bodyStartIndex) throws InterruptedException {
        AuricularBlueResponseMessage auricularBlueResponseMessage = new AuricularBlueResponseMessage();
            // Only the first body byte is examined. A message is returned for any value, and for
            // 0xEE or 0xEF its response text is set to an empty string.
            switch (dataBuffer[bodyStartIndex]) {
                case (byte)0xEE:
                    auricularBlueResponseMessage.setResposeMessage("");
                    break;
                case (byte)0xEF:
                    auricularBlueResponseMessage.setResposeMessage("");
                    break;
            }
        return auricularBlueResponseMessage;
    }

    @Override
    protected byte[] encodeMessage(AbstractMessage message) {
        // Both bytes start as zero, and a message type or command type with no case below is
        // returned as {0, 0}.
        byte[] bytes = new byte[2];
        switch ((HealthDeviceMessageType) message.getMessageType()) {
            case AURICULAR_COMMON_BLUETOOTH:
                AuricularBlueCommand auricularBlueCommand = (AuricularBlueCommand) message;
                switch (auricularBlueCommand.getCommandType()){
                    case BLUE_MESSAGE_BEGIN:
                        bytes[0]=(byte)0xE1;
                        bytes[1]=BYTE_END;
                        break;
                    case BLUE_MESSAGE_STOP:
                        bytes[0]=(byte)0xE2;
                        bytes[1]=BYTE_END;
                        break;
                    case BLUE_MESSAGE_ADD:
                        bytes[0]=(byte)0xE3;
                        // The intensity is cast to byte, which keeps only its low 8 bits. A value
                        // of 5 becomes 0x05, and 300 (0x12C) becomes 0x2C.
                        bytes[1]=(byte)auricularBlueCommand.getQiangdu();
                        break;
                    case BLUE_MESSAGE_REDUCE:
                        bytes[0]=(byte)0xE4;
                        bytes[1]=(byte)auricularBlueCommand.getQiangdu();
                        break;
                    case BLUE_MESSAGE_PAUSE:
                        bytes[0]=(byte)0xE5;
                        bytes[1]=BYTE_END;
                        break;
                    case BLUE_MESSAGE_RESUME:
                        bytes[0]=(byte)0xE6;
                        bytes[1]=BYTE_END;
                        break;
                }
                break;

        }
        return bytes;
    }
}
