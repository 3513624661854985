/*
 * Static helpers that convert between hex text, byte arrays, ints, longs, IPv4 dotted strings and
 * MAC strings. Each method is independent and keeps no state.
 */
package com.selsarix.android.utils;

import android.text.TextUtils;

import java.util.Locale;

/**
 * @ClassName:ByteUtil
 * @Description:转换工具 
 */
public class ByteUtil {

	/**
	 * 16进制字符串转byte数组
	 * 
	 * @param hex
	 *            16进制的字符串
	 * @return byte 数组
	 */
	public static byte[] hexStr2Bytes(String hex) {
		if (TextUtils.isEmpty(hex)) {
			return null;
		}
		// Spaces are removed before pairing the digits, so "0a ff" becomes "0AFF", which gives
		// {0x0A, 0xFF}. With an odd count of digits, the last one is left unread because the array
		// length is rounded down.
		hex = hex.trim().replace(" ", "").toUpperCase(Locale.US);
		byte[] result = new byte[hex.length() / 2];
		for (int i = 0, index = 0; index < result.length; i += 2, index++) {
			result[index] = (byte) (Integer.decode("0x" + hex.substring(i, i + 1) + hex.substring(i + 1, i + 2)) & 0xFF);
		}
		return result;
	}

	/**
	 * 返回从startIndex开始的字符组成的字符串
	 * 
	 * @param data
	 *            char[]数组
	 * @param startIndex
	 *            开始的数组下标
	 * @return 字符串
	 */
	public static String toString(char[] data, int startIndex) {
		// Gives an empty string when startIndex is at or past the end of the array.
		String tempStr = "";
		for (int i = startIndex; i < data.length; i++) {
			tempStr += data[i];
		}
		return tempStr;
	}

	public static String bytesToHexString(byte[] src) {
		final StringBuilder stringBuilder = new StringBuilder(src.length);
		for (byte byteChar : src) {
			// Each byte is written as two uppercase digits followed by a space, so {0x0A,
			// (byte)0xFF} gives "0A FF ", trailing space included.
			String c = Integer.toHexString(byteChar & 0xFF);
			if (c.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(c.toUpperCase());
			stringBuilder.append(" ");
		}
		return stringBuilder.toString();
	}

	public static String bytesToHexString(byte[] src, int start, int length) {
		// The length is clamped so that reading stops at the end of the array.
		if (length > src.length - start) {
			length = src.length - start;
		}

		final StringBuilder stringBuilder = new StringBuilder(length);
		for (int index = start; index < start + length; index++) {
			String c = Integer.toHexString(src[index] & 0xFF);
			if (c.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(c.toUpperCase());
			stringBuilder.append(" ");
		}
		return stringBuilder.toString();
	}

	public static byte[] intToByte(int res) {
		// Little-endian order, so 0x12345678 gives {0x78, 0x56, 0x34, 0x12}; the byte casts keep
		// only the low 8 bits of each shifted value.
		byte[] targets = new byte[4];
		targets[0] = (byte) (res & 0xff);// 最低位
		targets[1] = (byte) ((res & 0xff00) >> 8); // 次低位
		targets[2] = (byte) ((res & 0xff0000) >> 16); // 次高位
		targets[3] = (byte) ((res & 0xff000000) >> 24); // 最高位
		return targets;
	}

	public static int bytes2Int(byte[] src, int fromIndex, int length, boolean isBigEndian) {
		int value, temp;
		value = 0;
		// 最多读取4个字节
		int count = length % 5;
		for (int i = fromIndex; i < count + fromIndex; i++) {
			temp = src[i] & 0xff;
			// 分两种情况，一种是在Java下以二进制方式读取char[]，一种是读取String，再转成二进制。
			if (isBigEndian) {// 大端
				// Big-endian puts the first byte highest, so {0x01, 0x02} gives 0x0102 = 258;
				// little-endian gives 0x0201 = 513.
				value |= (temp << (8 * (count + fromIndex - i - 1)));
			} else {
				value |= (temp << (8 * (i - fromIndex)));// 小端
			}
		}
		return value;
	}

	/**
	 * 按大端顺序将字节转为long
	 */
	public static long bytes2Long(byte[] src, int fromIndex, int length, boolean isBigEndian) {
		long value = 0;
		int temp;
		length += fromIndex;
		for (int i = fromIndex; i < length; i++) {
			temp = src[i] & 0xff;
			// Each new byte is shifted in at the bottom, so the first byte read ends up most
			// significant: {0x01, 0x02} gives 258.
			value = (value << 8) | temp;
		}
		return value;
	}

	public static String intToIp(int i) {
		if (i == 0) {
			return null;
		}
		return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "." + (i >> 24 & 0xFF);
	}

	/**
	 * 经典蓝牙的MAC地址转long型
	 */
	public static long macToLong(String macAddress) {
		if (macAddress == null || "".equals(macAddress))
			return 0;
		// Takes the hex pairs at offsets 0, 3, 6, 9, 12 and 15, skipping the separators, so the
		// input must be the 17-character "00:11:22:33:44:55" form, which gives 0x001122334455.
		String macString = macAddress.substring(0, 2) + macAddress.substring(3, 5) + macAddress.substring(6, 8)
				+ macAddress.substring(9, 11) + macAddress.substring(12, 14) + macAddress.substring(15, 17);
		return Long.parseLong(macString, 16);
	}

}
