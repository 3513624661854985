/*
 * Turns raw bytes from a body-temperature gun into BodyTemperGunMessage objects and turns
 * BodyTemperGunCommand objects into fixed five-byte commands. The base AbstractCodec drives
 * decoding: it asks getBodyLength how many body bytes to expect, then calls decodeMessage with an
 * index into the shared dataBuffer. encodeMessage only produces the outgoing command bytes.
 */
package com.selsarix.android.health.device.codec;

import com.selsarix.android.comm.AbstractCodec;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;
import com.selsarix.android.health.device.message.bodytempergun.BodyTemperGunCommand;
import com.selsarix.android.health.device.message.bodytempergun.BodyTemperGunMessage;
import com.selsarix.android.utils.Logger;

/**
 * 体温枪的codec
 */
public class BodyTemperGunCodec extends AbstractCodec {
	private static final boolean IsTrue = true;

	public BodyTemperGunCodec() {
		super(new byte[]{0x02,0x3B}, new byte[] { 0x00 }, 9, 10);
	}

	/**
	 * The body length is fixed at nine bytes whatever the start index, so no length field is ever
	 * read from the buffer.
	 */
	@Override
	protected int getBodyLength(int bodyStartIndex) {
		return 9;
	}

	@Override
	protected AbstractMessage decodeMessage(int bodyStartIndex)
			throws InterruptedException {
		// 消息体以00结束
		BodyTemperGunMessage gunMessage = new BodyTemperGunMessage();

		// Only the first four body bytes are read. The first is passed signed, so 0xC8 arrives as
		// -56. The next three are masked with 0xff, so 0xC8 becomes 200.
		gunMessage.setBodyTemperNum1(dataBuffer[bodyStartIndex]);
		gunMessage.setBodyTemperNum2(dataBuffer[bodyStartIndex + 1] & 0xff);
		gunMessage.setBodyTemperNum3(dataBuffer[bodyStartIndex + 2] & 0xff);
		gunMessage.setBodyTemperNum4(dataBuffer[bodyStartIndex + 3] & 0xff);
		Logger.i(
				"UsbSerialIOSession",
				"dataBuffer[bodyStartIndex]-->"
						+ dataBuffer[bodyStartIndex]
						+ "\n"
						+ "dataBuffer[bodyStartIndex+1]-->"
						+ dataBuffer[bodyStartIndex + 1]
						+ "\n"
						+ "dataBuffer[bodyStartIndex+2]-->"
						+ dataBuffer[bodyStartIndex + 2]
						+ "\n"
						+ "dataBuffer[bodyStartIndex+3]-->"
						+ dataBuffer[bodyStartIndex + 3]);

		return gunMessage;
	}

	/**
	 * Any message type or command type not matched below leaves the array as five zero bytes, and
	 * those are still returned.
	 */
	@Override
	protected byte[] encodeMessage(AbstractMessage message) {
		// 指令长度 5字节
		byte[] encodeByte = new byte[5];
		HealthDeviceMessageType messageType = (HealthDeviceMessageType) message
				.getMessageType();
		switch (messageType) {
		case BODYTEMPERGUN_COMMAND:
			BodyTemperGunCommand thermometerCommand = (BodyTemperGunCommand) message;
			switch (thermometerCommand.getCommandType()) {
			case BODY_TEMPER_MEASURE:
				encodeByte[0] = 0x05;
				encodeByte[1] = 0x00;
				encodeByte[2] = 0x11;
				encodeByte[3] = 0x00;
				encodeByte[4] = 0x20;
				break;
			case BODY_TEMPER_READING:
				encodeByte[0] = 0x02;
				encodeByte[1] = 0x00;
				encodeByte[2] = 0x35;
				encodeByte[3] = 0x00;
				encodeByte[4] = 0x55;
			}
			break;
		}
		return encodeByte;
	}

}
