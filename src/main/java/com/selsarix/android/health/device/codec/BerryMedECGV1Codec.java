/*
 * Parses and builds packets for a BerryMed ECG device that have no header. The first byte of a
 * packet is its total length, counting itself and the trailing checksum byte, and the second is a
 * type code. decodeMessage checks the checksum and then sends type 0x01 to single samples added to
 * one shared EcgWaveQueueMessage, type 0x02 to an EcgDataMessage and type 0x05 to a
 * TemperatureDataMessage. encodeMessage builds four-byte commands in the same length, code,
 * parameter and checksum layout. The wave queue field is the only state kept between calls.
 */
package com.selsarix.android.health.device.codec;

import com.selsarix.android.comm.AbstractCodec;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.ChecksumErrorMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;
import com.selsarix.android.health.device.message.breath.BreathDataOutputCommand;
import com.selsarix.android.health.device.message.breath.BreathSignalGainCommand;
import com.selsarix.android.health.device.message.ecg.EcgDataMessage;
import com.selsarix.android.health.device.message.ecg.EcgDataOutputCommand;
import com.selsarix.android.health.device.message.ecg.EcgFilterTypeCommand;
import com.selsarix.android.health.device.message.ecg.EcgSignalGainCommand;
import com.selsarix.android.health.device.message.ecg.EcgWaveOutputCommand;
import com.selsarix.android.health.device.message.ecg.EcgWaveQueueMessage;
import com.selsarix.android.health.device.message.temperature.TemperatureDataMessage;
import com.selsarix.android.health.device.message.temperature.TemperatureDataOutputCommand;
import com.selsarix.android.utils.ByteUtil;
import com.selsarix.android.utils.Logger;

/**
 * BerryMed 心电设备使用的编解码器。
 */
public class BerryMedECGV1Codec extends AbstractCodec {

    /**
     * 采样率。
     */
    private static final int POINTS_PER_SECOND = 250;

    /**
     * 心电波形数据每 1 mV 对应的数值。
     */
    private static final int NUMBER_PER_MV = 63;

    /**
     * 心电波形数据的最大值。
     */
    private static final int DATA_MAX_VALUE = 250;

    /**
     * 心电波形数据的最小值。
     */
    private static final int DATA_MIN_VALUE = 0;

    /**
     * 用以存放 ECG 波形数据的队列。
     */
    private EcgWaveQueueMessage ecgWaveQueueMessage;

    public BerryMedECGV1Codec() {
        super(new byte[]{}, 3, 30);
    }

    @Override
    protected int getBodyLength(final int bodyStartIndex) {
        // The length byte is read unsigned, so 0x80 to 0xFF give 128 to 255 and never a negative
        // size.
        return (dataBuffer[bodyStartIndex]) & 0xFF;
    }

    @Override
    public AbstractMessage decodeMessage(final int bodyStartIndex) throws InterruptedException {
        AbstractMessage message = null;
        final int bodyLength = (dataBuffer[bodyStartIndex]) & 0xFF;
        // The checksum covers every byte from the length byte up to, but not including, the last
        // byte, which holds the expected value. Example: a length of 4 checks bytes +0 to +2
        // against byte +3.
        if (getCheckSumByte(dataBuffer, bodyStartIndex, bodyLength - 1) ==
                dataBuffer[bodyLength + bodyStartIndex - 1]) {

            Logger.i("","dataBuffer[bodyStartIndex + 1]-->"+dataBuffer[bodyStartIndex + 1]);
            // A type code with no case leaves message null even though the checksum matched.
            switch (dataBuffer[bodyStartIndex + 1]) {
                case 0x01:
                    // The queue is created on the first wave packet and returned only then. Later
                    // wave packets add to the same queue and return null, so the receiver of that
                    // first message reads every later sample through it.
                    if (ecgWaveQueueMessage == null) {
                        ecgWaveQueueMessage = new EcgWaveQueueMessage(NUMBER_PER_MV, POINTS_PER_SECOND, DATA_MAX_VALUE,
                                DATA_MIN_VALUE);
                        message = ecgWaveQueueMessage;
                    }
                    // Each wave packet carries one unsigned sample, in the byte after the type
                    // code.
                    ecgWaveQueueMessage.getWaveQueue().put(dataBuffer[bodyStartIndex + 2] & 0xFF);
                    break;

                case 0x02:
                    EcgDataMessage ecgDataMessage = new EcgDataMessage();
                    // The status byte packs four fields: bit 7 quality, bit 6 connection, bits 5-4
                    // gain and bits 3-2 filter mode, each shifted down to a small integer.
                    // Example: 0xB4 gives quality 1, connection 0, gain 3 and filter 1.
                    ecgDataMessage.setSignalQuality((dataBuffer[bodyStartIndex + 2] & 0x80) >> 7);
                    ecgDataMessage.setConnection((dataBuffer[bodyStartIndex + 2] & 0x40) >> 6);
                    ecgDataMessage.setSignalGain((dataBuffer[bodyStartIndex + 2] & 0x30) >> 4);
                    ecgDataMessage.setEcgFilteringModel((dataBuffer[bodyStartIndex + 2] & 0x0C) >> 2);
                    // Heart rate, respiratory rate and ST value are each one unsigned byte, so
                    // each ranges from 0 to 255.
                    ecgDataMessage.setHeartRate(dataBuffer[bodyStartIndex + 3] & 0xFF);
                    ecgDataMessage.setRespiratoryRate(dataBuffer[bodyStartIndex + 4] & 0xFF);
                    ecgDataMessage.setStPotential(dataBuffer[bodyStartIndex + 5] & 0xFF);
                    message = ecgDataMessage;
                    break;

                case 0x05:
                    Logger.i("TemperatureDetectionActivity","dataBuffer[bodyStartIndex + 1]-->"+dataBuffer[bodyStartIndex + 1]);
                    TemperatureDataMessage temperatureDataMessage = new TemperatureDataMessage();
                    // The integer and decimal parts stay in separate fields, and no combined
                    // temperature is computed here.
                    temperatureDataMessage.setTemperatureState(dataBuffer[bodyStartIndex+2]&0xFF);//体温测量状态
                    temperatureDataMessage.setTemperatureInteger(dataBuffer[bodyStartIndex+3]&0xFF);//整数部分
                    temperatureDataMessage.setTemperatureDecimals(dataBuffer[bodyStartIndex+4]&0xFF);//小数部分
                    Logger.i("TemperatureDetectionActivity", "Code--Temperature-->" + ByteUtil.bytesToHexString(dataBuffer, bodyStartIndex-2, 8));
                    message = temperatureDataMessage;
                    break;
            }
        } else {
            // On a checksum mismatch no type code is examined, so nothing is added to the wave
            // queue.
            message = new ChecksumErrorMessage();
        }
        return message;
    }

    @Override
    public byte[] encodeMessage(final AbstractMessage message) {
        // Every command is four bytes: length 0x04, command code, one parameter byte and checksum.
        // This is the same layout the decoder expects.
        byte[] bytes = new byte[4];
        bytes[0] = 0x04;
        switch ((HealthDeviceMessageType) message.getMessageType()) {
            case ECG_DATA_OUTPUT_COMMAND:
                bytes[1] = 0x01;
                bytes[2] = (byte) (((EcgDataOutputCommand) message).isOutput() ? 1 : 0);
                break;

            case ECG_SIGNAL_GAIN_COMMAND:
                bytes[1] = 0x07;
                // The gain is cast to byte, which keeps only its low 8 bits.
                bytes[2] = (byte) ((EcgSignalGainCommand) message).getSignalGain();
                break;

            case ECG_FILTER_TYPE_COMMAND:
                bytes[1] = 0x08;
                bytes[2] = (byte) ((EcgFilterTypeCommand) message).getSignalFiltrate();
                break;

            case ECG_WAVE_OUTPUT_COMMAND:
                bytes[1] = (byte) 0xfb;
                bytes[2] = (byte) (((EcgWaveOutputCommand) message).isOutput() ? 1 : 0);
                break;

            case RESPIRATORY_DATA_OUTPUT_COMMAND:
                bytes[1] = (byte) 0xff;
                bytes[2] = (byte) (((BreathDataOutputCommand) message).isOutput() ? 1 : 0);
                break;

            case RESPIRATORY_SIGNAL_GAIN_COMMAND:
                bytes[1] = 0x0f;
                bytes[2] = (byte) ((BreathSignalGainCommand) message).getSignalGain();
                break;
            case TEMPERATURE_DATA_OUTPUT_COMMAND:
                bytes[1] = 0x04;
                bytes[2] = (byte) (((TemperatureDataOutputCommand) message).isOutput() ? 1 : 0);
                break;
        }
        // Uses the decoder's checksum rule: bytes 0 to 2 go into getCheckSumByte and the result is
        // the last byte. A message type with no case still gets a checksum over 0x04, 0 and 0.
        bytes[3] = getCheckSumByte(bytes, 0, 3);
        return bytes;
    }

}
