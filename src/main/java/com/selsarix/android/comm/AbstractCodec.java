/*
 * Turns a byte stream from a device into messages. getMessages appends the data with
 * writeToBuffer, then finds a header with isPacketHeader, asks the subclass for the body length
 * and decodes the frame. Any partial frame stays in the buffer for the next call. Subclasses
 * supply getBodyLength, decodeMessage and encodeMessage and can use the checksum helpers, and the
 * lock guards the buffer and indices kept between calls.
 */
package com.selsarix.android.comm;

import com.selsarix.android.health.device.message.ChecksumErrorMessage;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 设备协议编解码器的基类。
 * <p/>
 * 收到的数据先写入 dataBuffer，未处理的数据位于 [startIndex, endIndex)。
 * 一帧为：包头 + 包体；包体从包头后的第一个字节（bodyStartIndex）开始，长度由 getBodyLength 给出，
 * 须在 [minBodyLength, maxBodyLength) 之内。包头可以为空（每个位置都可能是一帧的开始），
 * 也可以有两个候选包头，readPacketHeader 为当前帧匹配到的那个。
 * 校验失败的帧（ChecksumErrorMessage）不算一帧：只跳过一个字节后重新同步。
 */
public abstract class AbstractCodec {

    private static final int BUFFER_SIZE = 4096;

    protected byte[] dataBuffer = new byte[BUFFER_SIZE];

    protected int startIndex = 0;

    protected int endIndex = 0;

    /** 当前帧匹配到的包头；只有一个包头时即为该包头 */
    protected byte[] readPacketHeader;

    /**
     * getMessages takes it with lockInterruptibly, so an interrupted thread gets
     * InterruptedException before the buffer is touched.
     */
    protected Lock lock = new ReentrantLock();

    private final byte[][] packetHeaders;

    private final int minBodyLength;

    private final int maxBodyLength;

    protected AbstractCodec(byte[] packetHeader, int minBodyLength, int maxBodyLength) {
        this.packetHeaders = new byte[][]{packetHeader};
        this.readPacketHeader = packetHeader;
        this.minBodyLength = minBodyLength;
        this.maxBodyLength = maxBodyLength;
    }

    protected AbstractCodec(byte[] packetHeader1, byte[] packetHeader2, int minBodyLength, int maxBodyLength) {
        this.packetHeaders = new byte[][]{packetHeader1, packetHeader2};
        // Starts at the first header; isPacketHeader replaces it with whichever header matches.
        this.readPacketHeader = packetHeader1;
        this.minBodyLength = minBodyLength;
        this.maxBodyLength = maxBodyLength;
    }

    /**
     * 包体长度（从 bodyStartIndex 起的字节数）。调用时 bodyStartIndex 起至少有 minBodyLength 个字节。
     */
    protected abstract int getBodyLength(int bodyStartIndex);

    /**
     * 解析一帧；返回 null 表示该帧不产生消息（帧仍被消费）。
     */
    protected abstract AbstractMessage decodeMessage(int bodyStartIndex) throws InterruptedException;

    protected abstract byte[] encodeMessage(AbstractMessage message);

    /**
     * 发送给设备的数据包。各编码器编出的已是完整的指令。
     */
    protected byte[] getPacket(AbstractMessage message) {
        return encodeMessage(message);
    }

    /**
     * 写入新收到的数据并解出其中所有完整的帧。
     *
     * @return 解出的消息；没有找到任何帧时为 null
     */
    public Collection<AbstractMessage> getMessages(byte[] data, int length) throws InterruptedException {
        lock.lockInterruptibly();
        try {
            writeToBuffer(data, length);
            Collection<AbstractMessage> messages = null;
            while (startIndex < endIndex) {
                // isPacketHeader must run before bodyStartIndex is computed, because it sets
                // readPacketHeader, whose length decides where the body starts.
                if (!isPacketHeader(startIndex)) {
                    if (isPacketHeaderPrefix(startIndex)) {
                        // 缓冲区末尾是半个包头，等待后续数据
                        break;
                    }
                    startIndex++;
                    continue;
                }
                int bodyStartIndex = startIndex + readPacketHeader.length;
                // Meets getBodyLength's precondition of minBodyLength available bytes; with fewer,
                // wait for more data.
                if (endIndex - bodyStartIndex < minBodyLength) {
                    break;
                }
                int bodyLength = getBodyLength(bodyStartIndex);
                // A length out of range means this was not a real header, so slide one byte and
                // search again.
                if (bodyLength < minBodyLength || bodyLength >= maxBodyLength) {
                    startIndex++;
                    continue;
                }
                // The body is incomplete; keep the bytes from startIndex on and decode them when
                // more arrive.
                if (endIndex - bodyStartIndex < bodyLength) {
                    break;
                }
                AbstractMessage message = decodeMessage(bodyStartIndex);
                if (message instanceof ChecksumErrorMessage) {
                    startIndex++;
                    continue;
                }
                // Consumes the whole frame; e.g. a 2-byte header and a 10-byte body starting at 0
                // move startIndex to 12.
                startIndex = bodyStartIndex + bodyLength;
                // The list is created for every consumed frame, even when decodeMessage returned
                // null. An empty list therefore means frames were found but none gave a message,
                // while null means no frame was consumed.
                if (messages == null) {
                    messages = new ArrayList<AbstractMessage>();
                }
                if (message != null) {
                    messages.add(message);
                }
            }
            // When everything is consumed, the buffer restarts at 0, so later writes need
            // compacting less often.
            if (startIndex >= endIndex) {
                startIndex = 0;
                endIndex = 0;
            }
            return messages;
        } finally {
            lock.unlock();
        }
    }

    /**
     * index 处是否为一个完整的包头；匹配时设置 readPacketHeader。
     */
    public boolean isPacketHeader(int index) {
        for (byte[] header : packetHeaders) {
            if (index + header.length <= endIndex && matches(header, index, header.length)) {
                readPacketHeader = header;
                return true;
            }
        }
        return false;
    }

    private boolean isPacketHeaderPrefix(int index) {
        int remain = endIndex - index;
        for (byte[] header : packetHeaders) {
            if (remain < header.length && matches(header, index, remain)) {
                return true;
            }
        }
        return false;
    }

    private boolean matches(byte[] header, int index, int count) {
        for (int i = 0; i < count; i++) {
            if (header[i] != dataBuffer[index + i]) {
                return false;
            }
        }
        return true;
    }

    protected void writeToBuffer(byte[] data, int length) {
        // Compacts or grows only when the new bytes do not fit after endIndex. Example: size 4096,
        // startIndex 3900, endIndex 4000 and length 200: the 100 unread bytes move to 0 in the
        // same array, then endIndex becomes 300. With startIndex 0 and 4000 unread bytes, a new
        // 8192-byte array is used.
        if (endIndex + length > dataBuffer.length) {
            int unread = endIndex - startIndex;
            byte[] target = dataBuffer;
            if (unread + length > dataBuffer.length) {
                target = new byte[Math.max(dataBuffer.length * 2, unread + length)];
            }
            // System.arraycopy copies overlapping ranges within the same array correctly.
            System.arraycopy(dataBuffer, startIndex, target, 0, unread);
            dataBuffer = target;
            startIndex = 0;
            endIndex = unread;
        }
        System.arraycopy(data, 0, dataBuffer, endIndex, length);
        endIndex += length;
    }

    /**
     * 累加和，取低8位。
     */
    protected byte getCheckSumByte(byte[] data, int start, int length) {
        int sum = 0;
        for (int i = start; i < start + length; i++) {
            // Signed sum whose low 8 bits equal those of the unsigned sum: 0x80 + 0x90 gives -240,
            // which casts to 0x10, the same as 272 mod 256.
            sum += data[i];
        }
        return (byte) sum;
    }

    /**
     * 无符号累加和，取低16位。
     */
    protected int getCheckSumByteAdd(byte[] data, int start, int length) {
        int sum = 0;
        for (int i = start; i < start + length; i++) {
            // Masking makes each byte unsigned: 0xFF and 0x02 give 257, returned as 0x0101.
            sum += data[i] & 0xFF;
        }
        return sum & 0xFFFF;
    }

    /**
     * 异或校验。
     */
    protected byte getCheckSumByteXOR(byte[] data, int start, int length) {
        byte xor = 0;
        for (int i = start; i < start + length; i++) {
            // Order does not matter, and a byte XORed twice cancels out.
            xor ^= data[i];
        }
        return xor;
    }
}
