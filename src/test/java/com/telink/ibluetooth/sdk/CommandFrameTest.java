package com.telink.ibluetooth.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The heater's frame rules: 0x55, opcode, four parameters, 16-bit sum low byte first; the
 * temperature codes; which request each reply opcode answers.
 */
@RunWith(RobolectricTestRunner.class)
public class CommandFrameTest {

    @Test
    public void framesCarryTheirSumAndTemperatureCode() {
        // 0x55 + 0xB3 = 0x108: the carry goes to the high byte.
        assertArrayEquals(new byte[]{0x55, (byte) 0xB3, 0, 0, 0, 0, 0x08, 0x01},
                CommandFrame.buildChannelQuery().toBytes());
        // 46 °C is code 72; 150 s is 2 min 30 s; 0x55 + 0x31 + 72 + 2 + 30 = 238.
        assertArrayEquals(new byte[]{0x55, 0x31, 0, 72, 2, 30, (byte) 238, 0},
                CommandFrame.buildTimedTempFrame(0, 46, 150).toBytes());
        // A password's four digits go as two BCD bytes.
        assertArrayEquals(new byte[]{0x55, (byte) 0xA0, 0x12, 0x31, 0, 0, 0x38, 0x01},
                CommandFrame.buildNameFrame("1231").toBytes());

        assertEquals(56, CommandFrame.toDeviceTemp(30));
        assertEquals(92, CommandFrame.toDeviceTemp(60));
        assertEquals(45, CommandFrame.toLocalTemp((byte) 71));
        assertEquals(CommandFrame.defaultTemp, CommandFrame.toLocalTemp((byte) 0x78));
        assertEquals(38, CommandFrame.toLocalTemp((byte) 0x90));
    }

    @Test
    public void repliesMapBackToTheirRequests() {
        assertEquals(CommandFrame.CMDID_SET_TEMP, CommandFrame.toCommandId((byte) 0x82));
        assertEquals(CommandFrame.CMDID_SET_TIME, CommandFrame.toCommandId((byte) 0x83));
        assertEquals(CommandFrame.CMDID_QUERY_STATUS, CommandFrame.toCommandId((byte) 0x85));
        assertEquals(CommandFrame.CMDID_SET_CHANNEL, CommandFrame.toCommandId((byte) 0x87));
        assertEquals(CommandFrame.CMDID_SET_TIMED_TEMP, CommandFrame.toCommandId((byte) 0x88));
        assertEquals(CommandFrame.CMDID_BLINK, CommandFrame.toCommandId((byte) 0xA1));
        assertEquals(CommandFrame.CMDID_STATUS_QUERY, CommandFrame.toCommandId((byte) 0xB8));
        assertEquals(0, CommandFrame.toCommandId((byte) 0x31));

        assertNull(CommandFrame.fromBytes(new byte[7]));
        CommandFrame name = CommandFrame.fromBytes(new byte[]{0x55, (byte) 0xB8, 0x10, (byte) 0xF0, 0x21, 0x02, 0, 0, 1, 0});
        assertEquals(0x10, name.firstParam);
        assertEquals(0xF0, name.secondParam);
        assertEquals(0x21, name.createTime);
        assertEquals(0x02, name.identity);
    }
}
