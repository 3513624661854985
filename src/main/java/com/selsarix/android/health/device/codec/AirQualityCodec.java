/*
 * Decodes fixed-size frames that begin with the bytes 0x42 0x4d into an AirQualityMessage holding
 * thirteen two-byte readings. AbstractCodec owns dataBuffer and calls getBodyLength and
 * decodeMessage with the index where the body starts. decodeMessage reads its own length field and
 * checks a trailing two-byte sum before it parses any reading, and on a mismatch it returns a
 * ChecksumErrorMessage.
 */
package com.selsarix.android.health.device.codec;

import com.selsarix.android.comm.AbstractCodec;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.ChecksumErrorMessage;
import com.selsarix.android.health.device.message.airquality.AirQualityMessage;
import com.selsarix.android.utils.ByteUtil;
import com.selsarix.android.utils.Logger;

public class AirQualityCodec extends AbstractCodec {
    public AirQualityCodec() {
        //0x42, 0x4d
        super(new byte[]{0x42, 0x4d}, 30, 31);
    }

    @Override
    protected byte[] encodeMessage(AbstractMessage message) {

        return null;
    }

    @Override
    protected int getBodyLength(int bodyStartIndex) {
        // Every body is sized at 30 bytes whatever the frame holds; decodeMessage reads the
        // frame's length field separately to place the checksum.
        return 30;
    }

    @Override
    protected AbstractMessage decodeMessage(int bodyStartIndex) throws InterruptedException {
        AbstractMessage message;
        // The first two body bytes are a length, and adding 2 gives the span from two bytes before
        // the body up to the checksum. Example: a length of 28 gives 30, so the sum covers
        // bodyStartIndex-2 to bodyStartIndex+27 and the expected value is read from
        // bodyStartIndex+28 and +29.
        int bodyLength = ByteUtil.bytes2Int(dataBuffer, bodyStartIndex, 2, true)+2;
        Logger.i("UsbSerialIOSession", "bodyLength-->" + bodyLength+"\ngetCheckSumByteAdd-->"+getCheckSumByteAdd(dataBuffer, bodyStartIndex-2, bodyLength)+""+ByteUtil.bytes2Int(dataBuffer, bodyStartIndex+bodyLength-2, 2, true));
        Logger.i("UsbSerialIOSession", "" + ByteUtil.bytesToHexString(dataBuffer, bodyStartIndex-2, 32));
        // The summed range starts two bytes before the body, so it takes in the header bytes as
        // well as the length field and the readings.
        if (getCheckSumByteAdd(dataBuffer, bodyStartIndex-2, bodyLength) == ByteUtil.bytes2Int(dataBuffer, bodyStartIndex+bodyLength-2, 2, true)) {
            AirQualityMessage airQualityMessage = new AirQualityMessage();
            // The readings follow the length field at even offsets +2 through +26, two bytes each,
            // and are read with the same bytes2Int flag as the length and the checksum.
            airQualityMessage.setPM1_0_CF(ByteUtil.bytes2Int(dataBuffer, bodyStartIndex+2, 2, true));
            airQualityMessage.setPM2_5_CF(ByteUtil.bytes2Int(dataBuffer, bodyStartIndex+4, 2, true));
            airQualityMessage.setPM10_CF(ByteUtil.bytes2Int(dataBuffer, bodyStartIndex+6, 2, true));
            airQualityMessage.setPM1_0_Atmo(ByteUtil.bytes2Int(dataBuffer, bodyStartIndex+8, 2, true));
            airQualityMessage.setPM2_5_Atmo(ByteUtil.bytes2Int(dataBuffer, bodyStartIndex+10, 2, true));
            airQualityMessage.setPM10_Atmo(ByteUtil.bytes2Int(dataBuffer, bodyStartIndex+12, 2, true));
            airQualityMessage.setNumberOfParticles_01_03(ByteUtil.bytes2Int(dataBuffer, bodyStartIndex+14, 2, true));
            airQualityMessage.setNumberOfParticles_01_05(ByteUtil.bytes2Int(dataBuffer, bodyStartIndex+16, 2, true));
            airQualityMessage.setNumberOfParticles_01_10(ByteUtil.bytes2Int(dataBuffer, bodyStartIndex+18, 2, true));
            airQualityMessage.setNumberOfParticles_01_25(ByteUtil.bytes2Int(dataBuffer, bodyStartIndex+20, 2, true));
            airQualityMessage.setNumberOfParticles_01_50(ByteUtil.bytes2Int(dataBuffer, bodyStartIndex+22, 2, true));
            airQualityMessage.setNumberOfParticles_01_100(ByteUtil.bytes2Int(dataBuffer, bodyStartIndex+24, 2, true));
            airQualityMessage.setFormaldehyde_Con_Value(ByteUtil.bytes2Int(dataBuffer, bodyStartIndex+26, 2, true));
            message = airQualityMessage;
            Logger.i("UsbSerialIOSession", "空气质量各个数值-->" + airQualityMessage.toString());
        } else {
            // On a mismatch no reading is parsed, and the caller gets a ChecksumErrorMessage in
            // place of a partly filled AirQualityMessage.
            message = new ChecksumErrorMessage();
        }

        return message;
    }
}
