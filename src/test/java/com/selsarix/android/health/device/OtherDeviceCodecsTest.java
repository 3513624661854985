/*
 * Feeds one frame to each of five device codecs and checks a decoded field of the message it
 * returns. The air quality codec gets the hardest input: noise, a copy with a bad checksum and a
 * good frame cut across two reads, so it must both find the frame start again and keep unfinished
 * bytes between calls.
 */
package com.selsarix.android.health.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsarix.android.comm.AbstractCodec;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.codec.AirQualityCodec;
import com.selsarix.android.health.device.codec.AuricularBlueCodec;
import com.selsarix.android.health.device.codec.BodyTemperGunCodec;
import com.selsarix.android.health.device.codec.RongtaiBoardCodec;
import com.selsarix.android.health.device.codec.RongtaiChairCodec;
import com.selsarix.android.health.device.message.airquality.AirQualityMessage;
import com.selsarix.android.health.device.message.auricular.AuricularBlueResponseMessage;
import com.selsarix.android.health.device.message.board.BoardResponseMessage;
import com.selsarix.android.health.device.message.bodytempergun.BodyTemperGunMessage;
import com.selsarix.android.health.device.message.chair.ChairResponseMessage;
import com.selsarix.android.utils.ByteUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The codecs no screen uses yet, each on a frame its device sends (with noise before it). */
@RunWith(RobolectricTestRunner.class)
public class OtherDeviceCodecsTest {

    /**
     * Sends the whole hex string as one read and turns a null result into an empty list, so an
     * incomplete read can be checked with isEmpty.
     */
    private static List<AbstractMessage> feed(AbstractCodec codec, String hex) throws InterruptedException {
        byte[] data = ByteUtil.hexStr2Bytes(hex);
        java.util.Collection<AbstractMessage> got = codec.getMessages(data, data.length);
        return got == null ? new ArrayList<AbstractMessage>() : new ArrayList<>(got);
    }

    @Test
    public void eachCodecDecodesItsDevicesFrame() throws Exception {
        // As the data shows, a frame is 42 4D, a length of 0x1C = 28 bytes, thirteen 16-bit values
        // 1 to 13 and a 16-bit check; 42+4D+00+1C = 0xAB plus 1+2+...+13 = 91 = 0x5B gives 0x0106,
        // so the first copy, which ends 01 07, fails.
        AirQualityCodec air = new AirQualityCodec();
        // the frame arrives in two reads; the bad-checksum copy before it is skipped
        assertTrue(feed(air, "17 42 4D 00 1C 00 01 00 02 00 03 00 04 00 05 00 06 00 07 00 08 00 09 00 0A 00 0B 00 0C 00 0D 01 07"
                + " 42 4D 00 1C 00 01 00 02 00 03 00 04 00 05 00 06 00").isEmpty());
        AirQualityMessage pm = (AirQualityMessage) feed(air, "07 00 08 00 09 00 0A 00 0B 00 0C 00 0D 01 06").get(0);
        // The second 16-bit value comes back as PM2_5_CF and the thirteenth as formaldehyde.
        assertEquals(2, pm.getPM2_5_CF());
        assertEquals(13, pm.getFormaldehyde_Con_Value());

        assertEquals(BoardResponseMessage.ResultType.SETTING_LEVEL_2_SUCCESS,
                ((BoardResponseMessage) feed(new RongtaiBoardCodec(), "01 55 AB 03 02 05").get(0)).getResult());
        assertEquals(ChairResponseMessage.ResultType.POWER_SWITCH_SUCCESS,
                ((ChairResponseMessage) feed(new RongtaiChairCodec(), "33 F0 01 7D").get(0)).getResult());
        assertTrue(feed(new AuricularBlueCodec(), "FA EF 00").get(0) instanceof AuricularBlueResponseMessage);
        // The gun message keeps raw bytes: 0x6D and 0x05 are the frame's fourth and sixth bytes.
        BodyTemperGunMessage gun = (BodyTemperGunMessage) feed(new BodyTemperGunCodec(), "02 3B 01 6D 20 05 11 11 11 11 11").get(0);
        assertEquals(0x6D, gun.getBodyTemperNum2());
        assertEquals(0x05, gun.getBodyTemperNum4());
    }
}
