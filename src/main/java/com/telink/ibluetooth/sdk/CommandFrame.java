/*
 * Builds and parses the fixed 8-byte frames exchanged with the device: a 0x55 header, an opcode,
 * four parameter bytes and a 16-bit little-endian checksum equal to the sum of the first six bytes
 * read as unsigned values. The static build* factories fill in the parameters for each request and
 * finish by computing the checksum. fromBytes turns the first eight bytes of a reply back into a
 * frame. toCommandId maps a reply opcode to the request opcode it answers, so the sender can match
 * replies to pending requests. Temperatures travel as device codes converted through the two
 * parallel tables, and times travel as whole minutes plus leftover seconds.
 */
package com.telink.ibluetooth.sdk;

import android.util.Log;

/**
 * 指令体类：header：1Byte，为0x55。op_code: 1Byte，命令码
 * 指令结构体：param1～4是4Byte的参数；checksum:校验和为header、op_code和param1～4之和
 *
 * C code:
 *
 * struct command {
 *     unsigned char header;   // 0x55
 *     unsigned char op_code;  // op_code
 *     unsigned char param1;   // 参数1
 *     unsigned char param2;   // 参数2
 *     unsigned char param3;   // 参数3
 *     unsigned char param4;   // 参数4
 *     unsigned char checksum_l; // checksum的低位byte，先传输。
 *     unsigned char checksum_h; // checksum的高位byte，后传输
 * };
 */
public class CommandFrame {
    /**
     * Field defaults give a frame with the 0x55 header and an all-zero opcode, parameters and
     * checksum; the checksum bytes are not updated when a field changes, only by the builders and
     * computeChecksum.
     */
    public byte header = 0x55;
    public byte opcode = 0x00;
    public byte param1 = 0;
    public byte param2 = 0;
    public byte param3 = 0;
    public byte param4 = 0;
    /**
     * The builders set these to the low and high bytes of the sum of header, opcode and
     * param1..param4; that sum is at most 6 × 255 = 1530, so the high byte never exceeds 5.
     */
    public byte checksumLow = 0;
    public byte checksumHigh = 0;

    /**
     * The four parameters of a received frame read as unsigned values, in the names the device-name
     * reply (0xB8) gives them: param1, param2, param3 (low nibble a flag, high nibble a digit), param4.
     */
    public int firstParam;
    public int secondParam;
    public int createTime;
    public int identity;

    /**
     * Mutable shared value that toLocalTemp returns when the device reports code 0x78; changing it
     * affects every later conversion.
     */
    public static int defaultTemp = 45;
    /**
     * 2400 seconds is 40 minutes.
     */
    public static int defaultDuration = 2400; // seconds
    // before using the array, you should make sure the arrays are equal length.
    public static final byte[] LOCAL_TEMPS      = {38,
                                                   39,
                                                   40,
                                                   41,
                                                   42,
                                                   43,
                                                   44,
                                                   45,
                                                   46,
                                                   47,
                                                   48,
                                                   49,
                                                   50,
                                                   51,
                                                   52,
                                                   53,
                                                   54,
                                                   55,
                                                   56};
    /**
     * Entry i is the device code for LOCAL_TEMPS[i], and each code is 2 × local − 20 (38 → 56, 45
     * → 70, 56 → 92); the codes must stay ascending because toLocalTemp scans from the top for the
     * first code not above its input.
     */
    public static final byte[] DEVICE_TEMP_CODES = {56,
                                                   58,
                                                   60,
                                                   62,
                                                   64,
                                                   66,
                                                   68,
                                                   70,
                                                   72,
                                                   74,
                                                   76,
                                                   78,
                                                   80,
                                                   82,
                                                   84,
                                                   86,
                                                   88,
                                                   90,
                                                   92};


    /**
     * Package-private, so outside the package frames come from fromBytes or the build* factories.
     */
    CommandFrame() {}

    /**
     * Change the content to byte array
     */
     public byte[] toBytes() {
         // Emits the eight bytes in wire order with the checksum low byte before the high byte; it
         // does not recompute the checksum, so fields changed after building are sent with the old
         // checksum.
         return new byte[] {header, opcode, param1, param2, param3, param4, checksumLow, checksumHigh};
     }

    /**
     * Instantiate a Frame from a byte array, which length is 8.
     * @param content
     */
    public static CommandFrame fromBytes(byte[] content) {
        // Fewer than eight bytes yields null; bytes after the eighth, such as the address bytes of
        // a notification, are ignored, and neither the header nor the checksum is verified.
        if (content == null || content.length < 8) {
            return null;
        }
        CommandFrame frame = new CommandFrame();
        frame.header = content[0];
        frame.opcode = content[1];
        frame.param1 = content[2];
        frame.param2 = content[3];
        frame.param3 = content[4];
        frame.param4 = content[5];
        frame.checksumLow = content[6];
        frame.checksumHigh = content[7];
        // The signed parameter bytes are also kept as unsigned ints, so a parameter byte of 0xC8
        // reads as 200 here but as -56 in param1.
        frame.firstParam = content[2] & 0xFF;
        frame.secondParam = content[3] & 0xFF;
        frame.createTime = content[4] & 0xFF;
        frame.identity = content[5] & 0xFF;
        return frame;
    }

    /**
     * 将本地的显示温度转换成设备温度，单位是摄氏度
     * @param localTemp 会被限制在38～56之间
     * @return 设备温度码，找不到时为0x44
     */
    public static byte toDeviceTemp(int localTemp) {
        byte temp = -1;

        // After clamping, every input is in LOCAL_TEMPS: 30 becomes 38 and sends code 56, and 60
        // becomes 56 and sends 92. The 0x44 fallback therefore applies only if the tables stop
        // covering 38..56.
        if (localTemp < 38) localTemp = 38;
        if (localTemp > 56) localTemp = 56;

        int i = 0;
        // Linear search of the parallel tables; for example, 45 matches at index 7 and yields
        // DEVICE_TEMP_CODES[7] = 70.
        for (i = 0; i < LOCAL_TEMPS.length; i++) {
            if (localTemp == LOCAL_TEMPS[i]) {
                temp = DEVICE_TEMP_CODES[i];
                break;
            }
        }
        temp = (byte) ((temp != -1) ? temp : 0x44);
        Log.d("DebugTemp", "local temp=" + localTemp + " target temp=" + temp);
        return temp;
    }


    /**
     * 将设备温度转变成本地温度
     * @param deviceTemp 设备温度
     * @return 0x78时为defaultTemp；如果设备温度超过范围，返回38
     */
    public static int toLocalTemp(byte deviceTemp) {
        int temp = -1;
        // Masking reads the byte as 0..255, so codes at or above 0x80 fail the range check instead
        // of appearing negative.
        int temp2 = deviceTemp & 0xFF;
        int i = 0;

        // 0x78 (120) is tested before the range check, which would otherwise map it to 56 because
        // it lies above the top code 92.
        if (temp2 == 0x78) {
            temp = defaultTemp;
        } else if (temp2 < 0x80 && temp2 >= 0x38) {
            // Scanning from the highest code down picks the largest code not above the input, so
            // in-between codes round down: 71 gives 45, 57 gives 38, and anything from 92 up to
            // 0x7F gives 56.
            for (i = DEVICE_TEMP_CODES.length - 1; i >= 0; i--) {
                if (temp2 >= DEVICE_TEMP_CODES[i]) {
                    temp = LOCAL_TEMPS[i];
                    break;
                }
            }
        }
        // Codes below 0x38, or at or above 0x80, leave temp at -1 and fall back to 38, the bottom
        // of the range.
        return (temp != -1) ? temp : 38;
    }

    /**
     * Convert the 4-digit machine code string to a 2-byte BCD array.
     * machine code need to be 4 digit length, each digit is in [0,9]
     * @param mCode
     * @return null if fail to parse
     */
    public static byte[] parseMachineCode(String mCode) {
        byte[] result = null;
        // A null string, or one of any length other than four characters, fails before any
        // parsing.
        if (mCode == null || mCode.length() != 4) {
            return result;
        }
        // getBytes uses the platform default charset, and the second length check rejects strings
        // whose characters encode to more than one byte.
        byte[] bytes = mCode.getBytes();
        if (bytes.length != 4) {
            return result;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Only ASCII '0'..'9' (0x30..0x39) pass, and subtracting 0x30 turns each byte into its
            // digit value in place.
            if (bytes[i] < 0x30 || bytes[i] > 0x39) {
                return null;
            }
            bytes[i] -= 0x30;
        }
        // Packs two digits per byte with the first digit in the high nibble: "1234" becomes {0x12,
        // 0x34} and "0907" becomes {0x09, 0x07}.
        result = new byte[] {
                (byte)(((bytes[0] & 0x0F) << 4) + (bytes[1] & 0x0F)),
                (byte)(((bytes[2] & 0x0F) << 4) + (bytes[3] & 0x0F))
        };
        return result;
    }

    ///////////////////////////////////////////////////
    // 封装业务的函数
    ///////////////////////////////////////////////////
    public static CommandFrame buildChannelQuery() {
        // Opcode 0xB3 with zero parameters; 0x55 + 0xB3 = 0x108, so the checksum bytes are 0x08
        // and then 0x01.
        CommandFrame frame = new CommandFrame();
        frame.header = 0x55;
        frame.opcode = (byte) CMDID_CHANNEL_QUERY;
        frame.param1 = 0;
        frame.param2 = 0;
        frame.param3 = 0;
        frame.param4 = 0;
        return frame.computeChecksum();
    }

    public static CommandFrame buildStatusQuery() {
        // Same layout with opcode 0xB7; the sum 0x55 + 0xB7 = 0x10C gives checksum bytes 0x0C and
        // 0x01, and a reply opcode of 0xB8 maps back to this request in toCommandId.
        CommandFrame frame = new CommandFrame();
        frame.header = 0x55;
        frame.opcode = (byte) CMDID_STATUS_QUERY;
        frame.param1 = 0;
        frame.param2 = 0;
        frame.param3 = 0;
        frame.param4 = 0;
        return frame.computeChecksum();
    }

    /**
     * Build the frame of machine code
     * @param machineCodeBs  byte array with at least 4 length
     */
    public static CommandFrame buildMachineCodeFrame(byte[] machineCodeBs) {
        CommandFrame frame = new CommandFrame();
        frame.header = 0x55;
        frame.opcode = (byte) CMDID_SEND_MACHINE_CODE;
        frame.param1 = machineCodeBs[0];
        frame.param2 = machineCodeBs[1];
        frame.param3 = machineCodeBs[2];
        frame.param4 = machineCodeBs[3];

        // This repeats computeChecksum's arithmetic inline, as do several builders below; if the
        // checksum rule changes, every inlined copy must change with it.
        int sum = (frame.header & 0xFF) + (frame.opcode & 0xFF)
                + (frame.param1 & 0xFF) + (frame.param2 & 0xFF)
                + (frame.param3 & 0xFF) + (frame.param4 & 0xFF);
        frame.checksumLow = (byte) ((sum) & 0xFF); // little endian
        frame.checksumHigh = (byte) ((sum >> 8) & 0xFF);
        return frame;
    }

    /**
     * 同时设置温度和时间，单位分别为摄氏度和秒,对channel 0操作
     * @param tempCelsius
     * @param timeSeconds
     */
    public static CommandFrame buildTempTimeFrame(int tempCelsius, int timeSeconds) {
        // param1 is fixed at 0; the temperature goes through toDeviceTemp and the time is split
        // into whole minutes and leftover seconds, so 45 °C for 2400 s gives the parameters 0, 70,
        // 40, 0.
        CommandFrame frame = new CommandFrame();
        frame.header = 0x55;
        frame.opcode = (byte) CMDID_SET_TIMED_TEMP_ALL;
        frame.param1 = 0;
        frame.param2 = toDeviceTemp(tempCelsius);
        // Minutes are masked to one byte, so more than 255 minutes wraps (16000 s → 266 min → 10);
        // for non-negative input the seconds are always 0..59.
        frame.param3 = (byte)(timeSeconds / 60 & 0xFF);
        frame.param4 = (byte)(timeSeconds % 60 & 0xFF);
        return frame.computeChecksum();
    }

    /**
     * 计算校验和
     */
    private CommandFrame computeChecksum() {
        // Each byte is masked to 0..255 before adding, so negative Java bytes count at their
        // unsigned value. For example, 0x55, 0xAC, 0, 70, 40, 0 sum to 85 + 172 + 70 + 40 = 367 =
        // 0x16F, giving a low byte of 0x6F and a high byte of 0x01.
        int sum = (header & 0xFF) + (opcode & 0xFF) + (param1 & 0xFF)
                + (param2 & 0xFF) + (param3 & 0xFF) + (param4 & 0xFF);
        checksumLow = (byte) ((sum) & 0xFF);
        checksumHigh = (byte) ((sum >> 8) & 0xFF);
        // Returns the same frame so that builders can end with return frame.computeChecksum().
        return this;
    }

    /**
     * Build the set temperature command
     * @param channel the target channel
     * @param temp desired temperature value configured
     * @return the command frame
     */
    public static CommandFrame buildTempFrame(int channel, int temp) {
        CommandFrame frame = new CommandFrame();
        frame.header = 0x55;
        frame.opcode = (byte) CMDID_SET_TEMP;
        // The channel int is truncated to its low byte; CommandSender passes 0 here and selects
        // the device by mesh address instead.
        frame.param1 = (byte) channel;
        frame.param2 = toDeviceTemp(temp);
        frame.param3 = 0x00;
        frame.param4 = 0x00;
        int sum = (frame.header & 0xFF) + (frame.opcode & 0xFF) + (frame.param1 & 0xFF)
                + (frame.param2 & 0xFF) + (frame.param3 & 0xFF) + (frame.param4 & 0xFF);
        frame.checksumLow = (byte) ((sum) & 0xFF); // little endian
        frame.checksumHigh = (byte) ((sum >> 8) & 0xFF);
        return frame;
    }
    public static CommandFrame buildTimeFrame(int channel, int seconds) {
        CommandFrame frame = new CommandFrame();
        frame.header = 0x55;
        frame.opcode = (byte) CMDID_SET_TIME;
        frame.param1 = (byte) channel;
        // Opcode 0x11 carries minutes in param2 and seconds in param3, one position earlier than
        // in the timed-temperature frames, so 90 s gives 1 and 30.
        frame.param2 = (byte)(seconds / 60 & 0xFF);
        frame.param3 = (byte)(seconds % 60 & 0xFF);
        frame.param4 = 0;
        int sum = (frame.header & 0xFF) + (frame.opcode & 0xFF) + (frame.param1 & 0xFF)
                + (frame.param2 & 0xFF) + (frame.param3 & 0xFF) + (frame.param4 & 0xFF);
        frame.checksumLow = (byte) ((sum) & 0xFF); // little endian
        frame.checksumHigh = (byte) ((sum >> 8) & 0xFF);
        return frame;
    }
    public static CommandFrame buildQueryFrame(int channel) {
        CommandFrame frame = new CommandFrame();
        frame.header = 0x55;
        // Status query for one channel (opcode 0x20); any of the replies 0x84, 0x85 or 0x86 maps
        // back to it.
        frame.opcode = (byte) CMDID_QUERY_STATUS;
        frame.param1 = (byte) channel;
        frame.param2 = 0x00;
        frame.param3 = 0x00;
        frame.param4 = 0x00;
        int sum = (frame.header & 0xFF) + (frame.opcode & 0xFF) + (frame.param1 & 0xFF)
                + (frame.param2 & 0xFF) + (frame.param3 & 0xFF) + (frame.param4 & 0xFF);
        frame.checksumLow = (byte) ((sum) & 0xFF); // little endian
        frame.checksumHigh = (byte) ((sum >> 8) & 0xFF);
        return frame;
    }

    /**
     *
     * @param channel target device channel
     * @param tempCelsius degree
     * @param timeSeconds
     */
    public static CommandFrame buildTimedTempFrame(int channel, int tempCelsius, int timeSeconds) {
        CommandFrame frame = new CommandFrame();
        frame.header = 0x55;
        // Per-channel form of buildTempTimeFrame with opcode 0x31; the parameters are the channel,
        // the temperature code, the minutes and the seconds.
        frame.opcode = (byte) CMDID_SET_TIMED_TEMP;
        frame.param1 = (byte) channel;
        frame.param2 = toDeviceTemp(tempCelsius);
        frame.param3 = (byte)(timeSeconds / 60 & 0xFF);
        frame.param4 = (byte)(timeSeconds % 60 & 0xFF);
        int sum = (frame.header & 0xFF) + (frame.opcode & 0xFF) + (frame.param1 & 0xFF)
                + (frame.param2 & 0xFF) + (frame.param3 & 0xFF) + (frame.param4 & 0xFF);
        frame.checksumLow = (byte) ((sum) & 0xFF); // little endian
        frame.checksumHigh = (byte) ((sum >> 8) & 0xFF);
        return frame;
    }

    public static CommandFrame buildChannelFrame(int channel) {
        CommandFrame frame = new CommandFrame();
        frame.header = 0x55;
        // Opcode 0x30 with only the channel byte set; the sender's turn-off methods pass channel
        // 0.
        frame.opcode = (byte) CMDID_SET_CHANNEL;
        frame.param1 = (byte) channel;
        frame.param2 = 0x00;
        frame.param3 = 0x00;
        frame.param4 = 0x00;
        int sum = (frame.header & 0xFF) + (frame.opcode & 0xFF) + (frame.param1 & 0xFF)
                + (frame.param2 & 0xFF) + (frame.param3 & 0xFF) + (frame.param4 & 0xFF);
        frame.checksumLow = (byte) ((sum) & 0xFF); // little endian
        frame.checksumHigh = (byte) ((sum >> 8) & 0xFF);
        return frame;
    }
    /**
     * Build name settings frame for module
     * @param machineCode  4 digit numbers, converted by parseMachineCode
     */
    public static CommandFrame buildNameFrame(String machineCode) {
        // The machine code must be four ASCII digits; its two BCD bytes fill param1 and param2
        // under opcode 0xA0, and param3 and param4 stay zero.
        byte[] machineCodeBs = CommandFrame.parseMachineCode(machineCode);

        CommandFrame frame = new CommandFrame();
        frame.header = 0x55;
        frame.opcode = (byte) CMDID_BLINK;
        frame.param1 = machineCodeBs[0];
        frame.param2 = machineCodeBs[1];
        frame.param3 = 0;
        frame.param4 = 0;

        int sum = (frame.header & 0xFF) + (frame.opcode & 0xFF)
                + (frame.param1 & 0xFF) + (frame.param2 & 0xFF)
                + (frame.param3 & 0xFF) + (frame.param4 & 0xFF);
        frame.checksumLow = (byte) ((sum) & 0xFF); // little endian
        frame.checksumHigh = (byte) ((sum >> 8) & 0xFF);
        return frame;
    }

    /**
     * Build frame for sync operation: 0x55, 0xB5, 参数全0
     */
    public static CommandFrame buildSyncFrame() {
        CommandFrame frame = new CommandFrame();
        frame.header = 0x55;
        // Reply opcode 0xB6 maps back to this request in toCommandId.
        frame.opcode = (byte) CMDID_SCHEDULED_QUERY;
        frame.param1 = 0;
        frame.param2 = 0;
        frame.param3 = 0;
        frame.param4 = 0;
        int sum = (frame.header & 0xFF) + (frame.opcode & 0xFF) + (frame.param1 & 0xFF)
                + (frame.param2 & 0xFF) + (frame.param3 & 0xFF) + (frame.param4 & 0xFF);
        frame.checksumLow = (byte) ((sum) & 0xFF); // little endian
        frame.checksumHigh = (byte) ((sum >> 8) & 0xFF);
        return frame;
    }

    ///////////////////////////////////////////////////
    @Override
    public String toString() {
        // Formatter prints each byte argument as two unsigned hex digits, so an opcode of (byte)
        // 0xB7 appears as B7 rather than as a negative value.
        return String.format("Hex:%02X %02X %02X %02X %02X %02X %02X %02X",
                            header, opcode, param1, param2, param3, param4, checksumLow, checksumHigh);
    }


    // Special OpCode

    public final static int CMDID_CHANNEL_QUERY         = 0xB3;
    /**
     * These requests are answered with their opcode plus one: 0xB3 by 0xB4, 0xB7 by 0xB8, 0xA0 by
     * 0xA1 and 0xA8 by 0xA9.
     */
    public final static int CMDID_STATUS_QUERY          = 0xB7;
    public final static int CMDID_BLINK                 = 0xA0;
    public final static int CMDID_SEND_MACHINE_CODE     = 0xA8;

    /**
     * These requests are answered with codes from 0x82 to 0x88 instead: 0x10 by 0x82, 0x11 by
     * 0x83, 0x20 by 0x84–0x86, 0x30 by 0x87 and 0x31 by 0x88; 0xAC and 0xB5 are answered by 0xAD
     * and 0xB6.
     */
    public final static int CMDID_QUERY_STATUS          = 0x20;
    public final static int CMDID_SET_CHANNEL           = 0x30;
    public final static int CMDID_SET_TIMED_TEMP        = 0x31;
    public final static int CMDID_SET_TEMP              = 0x10;
    public final static int CMDID_SET_TIME              = 0x11;
    public final static int CMDID_SET_TIMED_TEMP_ALL    = 0xAC;
    public final static int CMDID_SCHEDULED_QUERY       = 0xB5;


    /**
     * Return the id of the sent command from the operate code of a response.
     * @param opcode
     * @return Command id if valid, otherwise 0.
     */
    public static int toCommandId(byte opcode) {
        // Masking to 0..255 lets the switch compare against case values above 0x7F.
        int code = opcode & 0xFF;
        int id = 0;
        switch (code) {
            case 0x82:
                id = CMDID_SET_TEMP;
                break;
            case 0x83:
                id = CMDID_SET_TIME;
                break;
            case 0x84:
            case 0x85:
            case 0x86:
                id = CMDID_QUERY_STATUS;
                break;
            case 0x87:
                id = CMDID_SET_CHANNEL;
                break;
            case 0x88:
                id = CMDID_SET_TIMED_TEMP;
                break;
            case 0xA1:
                id = CMDID_BLINK;
                break;
            case 0xA9:
                id = CMDID_SEND_MACHINE_CODE;
                break;
            case 0xAD:
                id = CMDID_SET_TIMED_TEMP_ALL;
                break;
            case 0xB4:
                id = CMDID_CHANNEL_QUERY;
                break;
            case 0xB6:
                id = CMDID_SCHEDULED_QUERY;
                break;
            case 0xB8:
                id = CMDID_STATUS_QUERY;
                break;
            case 0xBA:
                // 0xBA maps to 0xB9, which has no named constant here.
                id = 0xB9;
                break;
            // Any other reply opcode yields 0, which is none of the constants above, so it matches
            // no request id built from them.
            default:
                break;

        }
        return id;
    }
}
