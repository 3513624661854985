/*
 * Decodes two kinds of blood-pressure packets, told apart by whether readPacketHeader[0] holds
 * 0xff or 0x02, and builds fixed start and stop commands. getBodyLength and decodeMessage both
 * branch on that header byte, and they must use the same length rule for each kind. Packets under
 * 0x02 carry a pressure value or a battery percentage. Packets under 0xff carry systolic,
 * diastolic and pulse values or an error code. Each packet ends in an XOR check byte, and a
 * mismatch or an unhandled length byte yields null.
 */
package com.selsarix.android.health.device.codec;

import com.selsarix.android.comm.AbstractCodec;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureBatteryPercentageMessage;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureCommand;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureERR;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureResponseMessage;
import com.selsarix.android.health.device.message.bloodpressure.BloodPressureValueMessage;
import com.selsarix.android.utils.ByteUtil;

/**
 * 血压心率测量设备指令集。
 */
public class BloodPressureCodec extends AbstractCodec {

    public BloodPressureCodec() {
        super(new byte[]{(byte) 0xff}, new byte[]{(byte) 0x02}, 6, 10);
    }

    @Override
    protected int getBodyLength(int bodyStartIndex) {

        int bodyLength = 0;

        // Under 0x02 the length byte is the third body byte plus four, so 0x02 gives a six-byte
        // body. Under 0xff it is the second body byte plus three. Any other header gives 0.
        if (0x02 == readPacketHeader[0]) {
            bodyLength = (dataBuffer[bodyStartIndex + 2] & 0x000000FF) + 4;
        } else if ((byte) 0xff == readPacketHeader[0]) {

            bodyLength = (dataBuffer[bodyStartIndex + 1] & 0x000000FF) + 3;
        }

        return bodyLength;
    }

    @Override
    protected AbstractMessage decodeMessage(int bodyStartIndex) throws InterruptedException {
        AbstractMessage message = null;
        if (0x02 == readPacketHeader[0]) {

            int bodyLength = (dataBuffer[bodyStartIndex + 2] & 0x000000FF) + 4;
            // The XOR starts one byte before the body, so it includes the header byte, and it
            // stops before the last body byte, which must equal it. Example: a length byte of 0x02
            // gives bodyLength 6, with the XOR over bodyStartIndex-1 to +4 compared against +5.
            if (getCheckSumByteXOR(dataBuffer, bodyStartIndex - 1, bodyLength) ==
                    dataBuffer[bodyLength + bodyStartIndex - 1]) {
                // The length byte also selects the content: 0x02 means a two-byte pressure at +3
                // and +4, and 0x03 means a battery byte at +5 with the check byte at +6.
                if (dataBuffer[bodyStartIndex + 2] == 0x02) {
                    //返回 压力数据
                    BloodPressureValueMessage bloodPressureValueMessage = new BloodPressureValueMessage();
                    bloodPressureValueMessage.setPressureValue(ByteUtil.bytes2Int(dataBuffer, bodyStartIndex + 3, 2, true));
                    message = bloodPressureValueMessage;

                } else if (dataBuffer[bodyStartIndex + 2] == 0x03) {
                    //返回 电量数据
                    BloodPressureBatteryPercentageMessage bloodPressureBatteryPercentageMessage = new BloodPressureBatteryPercentageMessage();
                    bloodPressureBatteryPercentageMessage.setBatteryPercentage(dataBuffer[bodyStartIndex + 5]);
                    message = bloodPressureBatteryPercentageMessage;
                }
            }

        } else if ((byte) 0xff == readPacketHeader[0]) {
            // 数据封包，末字节为异或校验

            int bodyLength = (dataBuffer[bodyStartIndex + 1] & 0x000000FF) + 3;
            // Under this header the length byte is at +1. With 0x03 the body is six bytes, the XOR
            // covers bodyStartIndex-1 to +4, and +5 is the check byte.
            if (getCheckSumByteXOR(dataBuffer, bodyStartIndex - 1, bodyLength) ==
                    dataBuffer[bodyLength + bodyStartIndex - 1]) {
                if (dataBuffer[bodyStartIndex + 1] == 0x03) {
                    if (dataBuffer[bodyStartIndex + 2] == 0x00) {
                        // 收缩压为 0 时第三个数据字节为错误码
                        BloodPressureERR bloodPressureERR = new BloodPressureERR();
                        bloodPressureERR.setErr(dataBuffer[bodyStartIndex + 4]);
                        message = bloodPressureERR;
                    } else {
                        //返回脉率、收缩压、舒张压
                        BloodPressureResponseMessage bloodPressureResponseMessage = new BloodPressureResponseMessage();
                        // Systolic is at +2, diastolic at +3 and pulse at +4, each unsigned from 0
                        // to 255.
                        bloodPressureResponseMessage.setSystol_ic(dataBuffer[bodyStartIndex + 2] & 0x000000FF);
                        bloodPressureResponseMessage.setDiastol_ic(dataBuffer[bodyStartIndex + 3] & 0x000000FF);
                        bloodPressureResponseMessage.setPulse_rate(dataBuffer[bodyStartIndex + 4] & 0x000000FF);
                        message = bloodPressureResponseMessage;
                    }
                }
            }
        }
        return message;
    }

    @Override
    protected byte[] encodeMessage(AbstractMessage message) {
        // Commands are fixed five-byte packets. A message or command type with no case is returned
        // as five zero bytes.
        byte[] bytes = new byte[5];
        switch ((HealthDeviceMessageType) message.getMessageType()) {
            case BLOOD_PRESSURE_COMMAND:
                BloodPressureCommand bloodPressureCommand = (BloodPressureCommand) message;
                switch (bloodPressureCommand.getCommandType()) {
                    case Bl_PRESSURE_START_MEASUTING:
                        // 开始测量数据封包
                        bytes[0] = 0x40;
                        bytes[1] = (byte) 0xdc;
                        bytes[2] = 0x01;
                        bytes[3] = (byte) 0xa1;
                        // The last byte is the XOR of the first four: 0x40 ^ 0xdc ^ 0x01 ^ 0xa1 =
                        // 0x3c. The stop packet, with 0xa2, gives 0x3f in the same way.
                        bytes[4] = 0x3c;

                        break;
                    case Bl_PRESSURE_STOP_MEASUTING:
                        // 停止测量数据封包
                        bytes[0] = 0x40;
                        bytes[1] = (byte) 0xdc;
                        bytes[2] = 0x01;
                        bytes[3] = (byte) 0xa2;
                        bytes[4] = 0x3f;
                        break;
                }
                break;

        }
        return bytes;
    }
}
