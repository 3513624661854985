/*
 * Checks the blood pressure codec against frames built by hand: several frames in one read, a
 * frame split over two reads, noise and a bad check byte before a good frame, and each cuff error
 * code. The last byte of every good frame is the XOR of the bytes before it, e.g.
 * FF^40^03^80^52^48 = 26, which is also how the error test builds its frames.
 */
package com.selsarix.android.health.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.codec.BloodPressureCodec;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureBatteryPercentageMessage;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureERR;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureResponseMessage;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureValueMessage;
import com.selsarix.android.utils.ByteUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BloodPressureCodecTest {

    /**
     * JUnit makes a new instance for each test, so each test gets its own codec; the split-frame
     * test depends on it keeping the unfinished bytes of one read for the next call.
     */
    private final BloodPressureCodec codec = new BloodPressureCodec();

    private List<AbstractMessage> feed(String hex) throws InterruptedException {
        byte[] data = ByteUtil.hexStr2Bytes(hex);
        List<AbstractMessage> out = new ArrayList<>();
        // getMessages gives null when nothing decodes, as the two-byte noise read in the second
        // test shows, so the null check keeps feed from failing on such reads.
        java.util.Collection<AbstractMessage> got = codec.getMessages(data, data.length);
        if (got != null) {
            out.addAll(got);
        }
        return out;
    }

    @Test
    public void decodesPressureBatteryAndResultFramesSplitAcrossReads() throws Exception {
        // pressure 0x00B4 = 180, battery 80 %, result 128/82 pulse 72; the result arrives in two reads
        List<AbstractMessage> first = feed("02 40 00 02 00 B4 F4  02 40 01 03 00 00 50 10  FF 40 03 80");
        // Only the pressure and battery frames are complete after the first read; the result frame
        // still lacks its last three bytes.
        assertEquals(2, first.size());
        assertEquals(180, ((BloodPressureValueMessage) first.get(0)).getPressureValue());
        assertEquals(80, ((BloodPressureBatteryPercentageMessage) first.get(1)).getBatteryPercentage());

        // The missing bytes finish the result frame: 0x80 = 128, 0x52 = 82 and 0x48 = 72.
        List<AbstractMessage> rest = feed("52 48 26");
        BloodPressureResponseMessage result = (BloodPressureResponseMessage) rest.get(0);
        assertEquals(128, result.getSystol_ic());
        assertEquals(82, result.getDiastol_ic());
        assertEquals(72, result.getPulse_rate());
    }

    @Test
    public void badChecksumFrameIsDroppedAndTheNextFrameStillDecodes() throws Exception {
        assertNull(codec.getMessages(new byte[]{0x11, 0x22}, 2));
        List<AbstractMessage> got = feed("13 FF 40 03 80 52 48 00  FF 40 03 80 52 48 26");
        assertEquals(1, got.size());
        assertEquals(128, ((BloodPressureResponseMessage) got.get(0)).getSystol_ic());
    }

    @Test
    public void eachCuffErrorCodeComesThroughAsBloodPressureErr() throws Exception {
        for (int code = 1; code <= 7; code++) {
            // Builds FF 40 03 00 00 code and sets the last byte to the XOR of the six before it;
            // with code 4 that is FF^40^03^04 = B8.
            byte[] frame = {(byte) 0xFF, 0x40, 0x03, 0x00, 0x00, (byte) code, 0};
            for (int i = 0; i < 6; i++) {
                frame[6] ^= frame[i];
            }
            List<AbstractMessage> got = new ArrayList<>(codec.getMessages(frame, frame.length));
            assertEquals(code, ((BloodPressureERR) got.get(0)).getErr());
        }
    }
}
