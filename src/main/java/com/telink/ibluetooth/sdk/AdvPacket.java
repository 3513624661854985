package com.telink.ibluetooth.sdk;

public class AdvPacket {

	/**
	 * Length of the advertising data structure.
	 */
	private int length;

	/**
	 * Type of the advertising data structure.
	 */
	private int adType;

	private byte[] data;

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("AdvPacket {len=").append(length).append(",adType=")
				.append(adType).append("}");

		// data must be non-null; each byte is written as two uppercase hex digits, e.g. -1 as FF.
		for (byte b : data) {
			sb.append(String.format(" %02X", b));
		}

		return sb.toString();
	}

	public byte[] getData() {
		return data;
	}
}
