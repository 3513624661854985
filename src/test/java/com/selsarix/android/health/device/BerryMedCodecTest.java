/*
 * Feeds hex byte strings to the two BerryMed ECG codecs and checks the messages they return, in
 * order. In every good frame the last byte is the low byte of the sum of the bytes before it, e.g.
 * 04+01+80 = 85, so the noise copy that ends in 00 does not count. The V1 test also checks that
 * the wave queue message returned first goes on receiving samples from later reads.
 */
package com.selsarix.android.health.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.codec.BerryMedECGV1Codec;
import com.selsarix.android.health.device.codec.BerryMedECGV2Codec;
import com.selsarix.android.health.device.message.ecg.EcgDataMessage;
import com.selsarix.android.health.device.message.ecg.EcgWaveQueueMessage;
import com.selsarix.android.health.device.message.spo2.SpO2DataMessage;
import com.selsarix.android.health.device.message.temperature.TemperatureDataMessage;
import com.selsarix.android.utils.ByteUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BerryMedCodecTest {

    /**
     * Turns the hex into bytes and hands all of them to the codec as one read, then copies the
     * result into a list; a null result becomes an empty list, so a read that completes no frame
     * can be checked with isEmpty.
     */
    private static List<AbstractMessage> feed(com.selsarix.android.comm.AbstractCodec codec, String hex) throws InterruptedException {
        byte[] data = ByteUtil.hexStr2Bytes(hex);
        Collection<AbstractMessage> got = codec.getMessages(data, data.length);
        return got == null ? new ArrayList<AbstractMessage>() : new ArrayList<>(got);
    }

    @Test
    public void v1ResyncsAfterNoiseAndBadChecksumAndQueuesEveryWaveSample() throws Exception {
        BerryMedECGV1Codec codec = new BerryMedECGV1Codec();
        // noise holding a wave frame with a wrong checksum (04 01 80 00), then two good wave frames, a data frame with the
        // signal-quality bit set and heart rate 75, and a temperature frame 36.5
        List<AbstractMessage> got = feed(codec, "05 99 04 01 80 00  04 01 80 85  04 01 F0 F5  07 02 80 4B 12 00 E6  06 05 01 24 05 35");
        // Five good frames give three messages: both wave frames feed one wave-queue message, and
        // the data and temperature messages follow it.
        assertEquals(3, got.size());
        EcgWaveQueueMessage wave = (EcgWaveQueueMessage) got.get(0);
        assertEquals(2, wave.getWaveQueue().size());
        // take removes samples in arrival order, so after these two calls the queue is empty again
        // when the later read adds its sample.
        assertEquals(0x80, wave.getWaveQueue().take());
        assertEquals(0xF0, wave.getWaveQueue().take());
        assertEquals(250, wave.getPointsPerSecond());
        EcgDataMessage data = (EcgDataMessage) got.get(1);
        assertEquals(1, data.getSignalQuality());
        assertEquals(0, data.getConnection());
        assertEquals(75, data.getHeartRate());
        TemperatureDataMessage temperature = (TemperatureDataMessage) got.get(2);
        assertEquals(36, temperature.getTemperatureInteger());
        assertEquals(5, temperature.getTemperatureDecimals());

        // later wave frames go into the same queue without a new message
        assertTrue(feed(codec, "04 01 10 15").isEmpty());
        assertEquals(0x10, wave.getWaveQueue().take());
    }

    @Test
    public void v2DecodesFiveSampleWaveFramesAndSpO2() throws Exception {
        BerryMedECGV2Codec codec = new BerryMedECGV2Codec();
        // 08+01+01+02+03+04+05 = 0x18 and 06+04+00+62+48 = 0xB4; in the SpO2 frame 0x62 is 98 and
        // 0x48 is 72, the two values asserted below.
        List<AbstractMessage> got = feed(codec, "08 01 01 02 03 04 05 18  06 04 00 62 48 B4");
        assertEquals(2, got.size());
        assertEquals(5, ((EcgWaveQueueMessage) got.get(0)).getWaveQueue().size());
        SpO2DataMessage spo2 = (SpO2DataMessage) got.get(1);
        assertEquals(98, spo2.getSaturate());
        assertEquals(72, spo2.getPulseRate());
    }
}
