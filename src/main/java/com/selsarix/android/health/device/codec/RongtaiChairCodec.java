/*
 * Frames and parses the packets exchanged with the massage chair's main controller, which also
 * reports gear-board level replies. An outgoing message passes through encodeMessage, which maps a
 * ChairCommand or BoardLevelCommand to one opcode byte. getPacket then wraps that byte with
 * readPacketHeader, a seven-bit checksum and a 0xF1 trailer. Incoming bytes go through
 * getMessages, which appends them to the shared dataBuffer while holding the base class lock. It
 * scans for a 0xF0 start byte and hands each three-byte frame to decodeMessage. decodeMessage
 * returns a ChairResponseMessage, a BoardResponseMessage, or null for an unknown code, which
 * getMessages drops.
 */
package com.selsarix.android.health.device.codec;

import com.selsarix.android.comm.AbstractCodec;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;
import com.selsarix.android.health.device.message.board.BoardLevelCommand;
import com.selsarix.android.health.device.message.board.BoardResponseMessage;
import com.selsarix.android.health.device.message.chair.ChairCommand;
import com.selsarix.android.health.device.message.chair.ChairResponseMessage;
import com.selsarix.android.utils.ByteUtil;
import com.selsarix.android.utils.Logger;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 滚筒控制 --- 按摩椅主控制器的协议编码/解码
 * 
 */
public class RongtaiChairCodec extends AbstractCodec {
    private static final String TAG = "RongtaiChairCodec";
    private static final boolean IsTrue = true;

    public RongtaiChairCodec() {
        super(new byte[] { (byte) 0xF0, (byte) 0x01 }, 2, 3);
    }

    /**
     * Fixed at two bytes; the getMessages override below does not consult it and instead steps
     * over three-byte frames.
     */
    @Override
    protected int getBodyLength(int bodyStartIndex) {
        return 2;
    }

    /**
     * 发送消息打包
     */
    @Override
    protected byte[] getPacket(AbstractMessage message) {
        // The packet is laid out as readPacketHeader, the body from encodeMessage (one byte), one
        // checksum byte and one trailer byte, so a two-byte header gives a five-byte packet.
        byte[] packetBody = encodeMessage(message);
        // 消息总长度(包头+包体(消息类型)+校验和+包尾)
        int packetLength = readPacketHeader.length + packetBody.length + 2;
        byte[] packet = new byte[packetLength];
        System.arraycopy(readPacketHeader, 0, packet, 0, readPacketHeader.length);
        System.arraycopy(packetBody, 0, packet, readPacketHeader.length, packetBody.length);

        // The sum covers only the body bytes between the header and the checksum slot. Because +
        // binds tighter than &, each term is (byte + 1) & 0xFF.
        int checkSum = 0;
        // 从起始位 至 校验和前一位 进行校验和计算(只留低位)
        for (int i = readPacketHeader.length; i < packet.length - 2; i++) {
            checkSum += packet[i] + 1 & 0xFF;
        }
        // The complement is cut to seven bits, so the checksum always lies between 0x00 and 0x7F.
        // Worked example for POWER_SWITCH (body 0x01): the sum is 2, ~2 & 0xFF is 0xFD, and & 0x7F
        // gives 0x7D.
        packet[packet.length - 2] = (byte) (~checkSum & 0xFF & 0x7F);

        // 包尾 1字节
        packet[packet.length - 1] = (byte) 0xF1;

        Logger.d(TAG, "按摩椅发送的数据-->" + ByteUtil.bytesToHexString(packet));
        return packet;
    }

    /**
     * 消息解析
     */
    @Override
    public Collection<AbstractMessage> getMessages(byte[] data, int length) throws InterruptedException {
        // The lock is taken before the try block, so an interrupt while waiting throws
        // InterruptedException without touching the buffer, and the finally block unlocks only a
        // lock that was acquired.
        lock.lockInterruptibly();
        try {
            writeToBuffer(data, length);
            // Stays null when no frame is found, so callers can receive null rather than an empty
            // collection.
            Collection<AbstractMessage> messages = null;
            // The loop needs at least three unread bytes, the size of one frame: the start byte,
            // the opcode, and a third byte that is stepped over without being checked.
            while (startIndex < endIndex && endIndex - startIndex >= 3) {
                if (isPacketHeader(startIndex)) {
                    // isPacketHeader matches only the single 0xF0 byte, so the opcode sits right
                    // after it, at startIndex + 1.
                    int bodyStartIndex = startIndex + 1;

                    if ((bodyStartIndex + 2) <= endIndex) {
                        if (messages == null) {
                            messages = new ArrayList<AbstractMessage>();
                        }

                        // Only the opcode byte is examined. An unknown code yields null and is not
                        // added, but its frame is still consumed below.
                        AbstractMessage message = decodeMessage(bodyStartIndex);
                        if (message != null) {
                            Logger.d(TAG, "获得新消息:" + message.toString());
                            messages.add(message);
                        }
                        // The scan advances by a whole frame. For example, a buffer holding F0 05
                        // xx at startIndex 0 yields BACKREST_UP_SUCCESS, and the next scan starts
                        // at index 3.
                        startIndex = startIndex + 3;
                    } else {
                        // 它是一个有头无尾的功能
                        break;
                    }
                } else {
                    // Bytes that are not 0xF0 are discarded one at a time until the scan lines up
                    // with the next start byte.
                    startIndex++;
                }
            }
            return messages;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Compares only the byte at the given index with 0xF0. An index past the end of dataBuffer
     * raises an array index exception, which is caught, logged together with a hex dump of the
     * whole buffer, and reported as false.
     */
    @Override
    public boolean isPacketHeader(int bodyStartIndex) {
        try {
            byte[] headerOne = { (byte) 0xF0 };

            for (int i = 0; i < headerOne.length; i++) {
                if (headerOne[i] != dataBuffer[bodyStartIndex + i]) {
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            Logger.d(TAG, "检查包头出现异常， startIndex = " + bodyStartIndex + "， 异常信息为：" + e.getMessage());
            Logger.d(TAG, "data = " + ByteUtil.bytesToHexString(dataBuffer, 0, dataBuffer.length));
            return false;
        }
    }

    /**
     * Codes 0x00 to 0x08 and 0x0F to 0x15 become ChairResponseMessage results, and codes 0x09 to
     * 0x0E become BoardResponseMessage level results. Any other code returns null. For example,
     * 0x0B yields a BoardResponseMessage with SETTING_LEVEL_3_SUCCESS.
     */
    @Override
    public AbstractMessage decodeMessage(int bodyStartIndex) {
        AbstractMessage message = new ChairResponseMessage();
        BoardResponseMessage boardMessage = new BoardResponseMessage();
        switch (dataBuffer[bodyStartIndex]) {
        // 按摩椅的响应消息
            case 0x00:
                ((ChairResponseMessage) message).setResult(ChairResponseMessage.ResultType.NONE_SUCCESS);
                break;
            case 0x01:
                ((ChairResponseMessage) message).setResult(ChairResponseMessage.ResultType.POWER_SWITCH_SUCCESS);
                break;
            case 0x02:
                ((ChairResponseMessage) message).setResult(ChairResponseMessage.ResultType.MASSAGE_PATTERN_1_SUCCESS);
                break;
            case 0x03:
                ((ChairResponseMessage) message).setResult(ChairResponseMessage.ResultType.MASSAGE_PATTERN_2_SUCCESS);
                break;
            case 0x04:
                ((ChairResponseMessage) message).setResult(ChairResponseMessage.ResultType.MASSAGE_PATTERN_3_SUCCESS);
                break;
            case 0x05:
                ((ChairResponseMessage) message).setResult(ChairResponseMessage.ResultType.BACKREST_UP_SUCCESS);
                break;
            case 0x06:
                ((ChairResponseMessage) message).setResult(ChairResponseMessage.ResultType.BACKREST_DOWN_SUCCESS);
                break;
            case 0x07:
                ((ChairResponseMessage) message).setResult(ChairResponseMessage.ResultType.BOARD_STRETCH_SUCCESS);
                break;
            case 0x08:
                ((ChairResponseMessage) message).setResult(ChairResponseMessage.ResultType.BOARD_SHRINK_SUCCESS);
                break;
            // 档位调节模块的响应消息
            case 0x09:
                // Reassigning message discards the chair object, so the cast to
                // BoardResponseMessage on the next line succeeds; without it, that cast would
                // throw ClassCastException. The same holds for each board case below.
                message = boardMessage;
                ((BoardResponseMessage) message).setResult(BoardResponseMessage.ResultType.SETTING_LEVEL_1_SUCCESS);
                break;
            case 0x0A:
                message = boardMessage;
                ((BoardResponseMessage) message).setResult(BoardResponseMessage.ResultType.SETTING_LEVEL_2_SUCCESS);
                break;
            case 0x0B:
                message = boardMessage;
                ((BoardResponseMessage) message).setResult(BoardResponseMessage.ResultType.SETTING_LEVEL_3_SUCCESS);
                break;
            case 0x0C:
                message = boardMessage;
                ((BoardResponseMessage) message).setResult(BoardResponseMessage.ResultType.SETTING_LEVEL_4_SUCCESS);
                break;
            case 0x0D:
                message = boardMessage;
                ((BoardResponseMessage) message).setResult(BoardResponseMessage.ResultType.SETTING_LEVEL_5_SUCCESS);
                break;
            case 0x0E:
                message = boardMessage;
                ((BoardResponseMessage) message).setResult(BoardResponseMessage.ResultType.SETTING_LEVEL_6_SUCCESS);
                break;
            // 按摩椅的响应消息(续)
            case 0x0F:
                ((ChairResponseMessage) message).setResult(ChairResponseMessage.ResultType.BACKREST_UP_STOP_SUCCESS);
                break;
            case 0x10:
                ((ChairResponseMessage) message).setResult(ChairResponseMessage.ResultType.BACKREST_DOWN_STOP_SUCCESS);
                break;
            case 0x11:
                ((ChairResponseMessage) message).setResult(ChairResponseMessage.ResultType.MESSAGE_ZERO_GRAVITY_SUCCESS);
                break;
            case 0x12:
                ((ChairResponseMessage) message).setResult(ChairResponseMessage.ResultType.LEGPLANK_RESET_SUCCESS);
                break;
            case 0x13:
                ((ChairResponseMessage) message).setResult(ChairResponseMessage.ResultType.BOARD_PAUSE_SUCCESS);
                break;
            case 0x14:
                ((ChairResponseMessage) message).setResult(ChairResponseMessage.ResultType.POWER_SWITCH_CLOSE_SUCCESS);
                break;
            case 0x15:
                ((ChairResponseMessage) message).setResult(ChairResponseMessage.ResultType.ALL_RESET_SUCCESS);
                break;
            // A null result makes getMessages skip the frame without adding a message.
            default:
                message = null;
                break;
        }
        return message;
    }

    /**
     * Produces a single opcode byte. A message type or command type that is not matched leaves it
     * at 0x00, and that byte is still returned. The opcodes sent do not match the reply codes
     * decoded above: BACKREST_UP_START sends 0x64, while a reply of 0x05 is decoded as
     * BACKREST_UP_SUCCESS.
     */
    @Override
    public byte[] encodeMessage(AbstractMessage message) {
        byte[] encodeByte = new byte[1];

        HealthDeviceMessageType messageType = (HealthDeviceMessageType) message.getMessageType();
        switch (messageType) {
            case CHAIR_COMMAND:
                ChairCommand chairCommand = (ChairCommand) message;
                switch (chairCommand.getCommandType()) {
                    // 消息类型没有空操作，值代表的操作待定
                    case NONE:
                        encodeByte[0] = 0x7F;

                        break;
                    // 消息类型的定义
                    case POWER_SWITCH:
                        encodeByte[0] = 0x01;
                        break;
                    case BACKREST_UP_START:
                        encodeByte[0] = 0x64;
                        break;
                    case BACKREST_UP_STOP:
                        encodeByte[0] = 0x65;
                        break;
                    case BACKREST_DOWN_START:
                        encodeByte[0] = 0x66;
                        break;
                    case BACKREST_DOWN_STOP:
                        encodeByte[0] = 0x67;
                        break;
                    case BOARD_STRETCH_START:
                        encodeByte[0] = 0x68;
                        break;
                    case BOARD_STRETCH_STOP:
                        encodeByte[0] = 0x69;
                        break;
                    case BOARD_SHRINK_START:
                        encodeByte[0] = 0x6A;
                        break;
                    case BOARD_SHRINK_STOP:
                        encodeByte[0] = 0x6B;
                        break;
                    case MASSAGE_PATTERN_1:
                        encodeByte[0] = 0x2E;
                        break;
                    case MASSAGE_PATTERN_2:
                        encodeByte[0] = 0x2D;
                        break;
                    case MASSAGE_PATTERN_3:
                        encodeByte[0] = 0x2F;
                        break;
                    case MESSAGE_ZERO_GRAVITY:
                        encodeByte[0] = 0x70;
                        break;
                    case LEGPLANK_RESET:
                        encodeByte[0] = 0x58;
                        break;
                    case MASSAGE_PAUSE:
                        encodeByte[0] = (byte)0x56;
                        break;
                    case MASSAGE_CONTINUE:
                        encodeByte[0] = (byte)0x55;
                        break;
                    case POWER_SWITCH_CLOSE:
                        encodeByte[0] = 0x02;
                        break;
                    case ALL_RESET:
                        encodeByte[0] = 0x03;
                        break;
                }
                break;
            // Level commands sent through the chair controller use opcodes 0x75 to 0x7A in one
            // byte, unlike RongtaiBoardCodec, which sends codes 1 to 6 inside a three-byte body
            // with its own checksum.
            case BOARD_LEVEL_COMMAND:
                BoardLevelCommand boardLevelCommand = (BoardLevelCommand) message;
                switch (boardLevelCommand.getCommandType()) {
                    case SETTING_LEVEL_1:
                        encodeByte[0] = 0x75;
                        break;
                    case SETTING_LEVEL_2:
                        encodeByte[0] = 0x76;
                        break;
                    case SETTING_LEVEL_3:
                        encodeByte[0] = 0x77;
                        break;
                    case SETTING_LEVEL_4:
                        encodeByte[0] = 0x78;
                        break;
                    case SETTING_LEVEL_5:
                        encodeByte[0] = 0x79;
                        break;
                    case SETTING_LEVEL_6:
                        encodeByte[0] = 0x7A;
                        break;
                }
                break;
        }
        return encodeByte;
    }
}
