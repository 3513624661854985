/*
 * Converts between hex text, bytes, bit strings and ints, with no state kept. Several helpers read
 * hex as two-character pairs, one per byte. getHexString, algorismToHex, intToHex and bitToHex
 * produce uppercase zero-padded pairs, while addHexString and strHexStr return unpadded lowercase.
 * algorismToHex and intToHex pad through toReturn0, bitToHex formats through intToHex, and
 * hexStringToBytes relies on charToByte, which knows only uppercase digits.
 */
package com.melrirex.ble530a730.utils;

import androidx.annotation.NonNull;

import java.math.BigInteger;

public class HexUtil {
    /**
     * Masking with 255 keeps a negative byte to two digits. With withSpace, a space follows every
     * pair, including the last, so {0x0A,(byte)0xFF} gives "0A FF ".
     */
    public static String getHexString(byte[] data, int start, int len, boolean withSpace) {
        int i;
        int end;
        String hexString = "";
        for (i = start, end = start + len; i < end; ++i) {
            String temp = Integer.toHexString(data[i] & 255);
            if (temp.length() == 1) {
                temp = "0" + temp;
            }
            if (withSpace) {
                temp += " ";
            }
            hexString += temp.toUpperCase();
        }
        return hexString;
    }

    /**
     * Returns null on null or empty input. Uppercasing lets lowercase digits work, and an odd last
     * character is ignored, so "1a2B" gives {0x1A,0x2B}.
     */
    public static byte[] hexStringToBytes(String hexString) {

        if (hexString != null && !hexString.equals("")) {
            hexString = hexString.toUpperCase();
            final int length = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] d = new byte[length];
            int i = 0;
            while (i < length) {
                int pos = i * 2;
                d[i] = (byte) (charToByte(hexChars[pos]) << 4 | charToByte(hexChars[pos + 1]));
                ++i;
            }
            return d;
        } else {
            return null;
        }
    }


    /**
     * bytes[0] ends up as the most significant bit, and indices in skipPos (0 to 7) are forced to
     * 0. For example, 0x05 with skipPos {7} gives "00000100".
     */
    public static String getBitString(byte data, int[] skipPos) {
        byte[] bytes = new byte[8];
        int i;
        int j;
        String bitString = "";
        for (i = 7; i >= 0; --i) {
            bytes[i] = (byte) (data & 1);
            // The sign fill from the shift is harmless because only bit 0 is read after each
            // shift.
            data = (byte) (data >> 1);
        }
        for (j = 0; j < skipPos.length; ++j) {
            bytes[skipPos[j]] = 0;
        }
        for (i = 0; i < bytes.length; ++i) {
            bitString = bitString + bytes[i];
        }
        return bitString;
    }

    /**
     * Appends each element's decimal value, so it yields a bit string only for elements of 0 or 1;
     * {1,0,1} gives "101".
     */
    public static String getBinaryString(byte[] data) {
        int len;
        int count;
        String bitString = "";

        for (count = 0, len = data.length; count < len; ++count) {
            bitString = bitString + data[count];
        }

        return bitString;
    }

    /**
     * 16进制字符串转2进制字符串
     */
    public static String hexString2binaryString(String hexString) {
        // Each digit becomes exactly four bits by keeping the last four of the padded text, so
        // "A5" gives "10100101".
        if (hexString == null || hexString.length() % 2 != 0) {
            return null;
        }

        String bString = "", tmp;

        int i;
        for (i = 0; i < hexString.length(); ++i) {
            tmp = "0000"
                    + Integer.toBinaryString(Integer.parseInt(
                    hexString.substring(i, i + 1), 16));

            bString += tmp.substring(tmp.length() - 4);
        }
        return bString;
    }

    /**
     * Returns -1 for any character outside uppercase 0-9A-F.
     */
    private static byte charToByte(char c) {

        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    // 字符串逐位相加计算累加和
    public static String addHexString(String str) {
        // An odd last character is ignored, and the sum is neither padded nor truncated: "0A0B"
        // gives 10 + 11 = 21, returned as "15".
        String[] strA = new String[str.length() / 2];
        for (int i = 0; i < str.length() / 2; i++) {
            strA[i] = str.substring(0 + 2 * i, 2 + 2 * i);
        }
        Long intSum = 0L;
        for (int i = 0; i < strA.length; i++) {
            intSum += Long.parseLong(strA[i], 16);
        }
        str = Long.toHexString(intSum);
        return str;
    }

    public static String convertHexToString(String hex) {

        StringBuilder sb = new StringBuilder();
        StringBuilder temp = new StringBuilder();

        // 49204c6f7665204a617661 split into two characters 49, 20, 4c...
        for (int i = 0; i < hex.length() - 1; i += 2) {

            //grab the hex in pairs
            String output = hex.substring(i, (i + 2));
            //convert hex to decimal
            int decimal =Integer.parseInt(output, 16);
            //convert the decimal to character
            sb.append((char) decimal);

            temp.append(decimal);
        }

        return sb.toString();
    }

    /**
     * Digits subtract 48 and letters subtract 55, so A is 10; "1f" gives 1*16 + 15 = 31.
     */
    public static int[] hexStringToAlgorism(String hex) {
        hex = hex.toUpperCase();
        int max = hex.length() / 2;
        int[] bytes = new int[max];
        for (int i = 0; i < max; i++) {
            String strTmp = hex.substring(i * 2, i * 2 + 2);
            int ch = 0;
            int len = strTmp.length();
            while (len > 0) {
                char c0 = strTmp.charAt(len - 1);
                int a;
                if (c0 >= '0' && c0 <= '9') {
                    a = c0 - 48;
                } else {
                    a = c0 - 55;
                }
                ch += a * Math.pow(16, strTmp.length() - len);
                len--;
            }
            bytes[i] = ch;
        }
        return bytes;
    }

    /**
     * Reads only the first two characters, so "7F" gives 127.
     */
    public static int hexToInt(String hex) {
        int one = Integer.parseInt(hex.substring(0, 1), 16);
        int two = Integer.parseInt(hex.substring(1, 2), 16);
        return two + one * 16;
    }

    /**
     * Pads with leading zeros or keeps the last byteLenth*2 digits: (10,2) gives "000A", (300,1)
     * gives "2C", and (-1,1) gives "FF" through two's complement.
     */
    public static String algorismToHex(int num, int byteLenth) {
        String hex = Integer.toHexString(num);
        if (hex.length() != byteLenth * 2) {
            if (hex.length() < byteLenth * 2) {
                hex = toReturn0(byteLenth * 2 - hex.length()) + hex;
            } else {
                hex = hex.substring(hex.length() - byteLenth * 2, hex.length());
            }
        }
        return hex.toUpperCase();
    }

    public static String intToHex(int num) {
        String hex = Integer.toHexString(num);
        if (hex.length() != 2) {
            if (hex.length() < 2) {
                hex = toReturn0(2 - hex.length()) + hex;
            } else {
                hex = hex.substring(hex.length() - 2, hex.length());
            }
        }
        return hex.toUpperCase();
    }

    public static String toReturn0(int num) {
        String re = "";
        for (int i = 0; i < num; i++) {
            re += "0";
        }
        return re;
    }


    /**
     * Uses the default charset's bytes as an unsigned number, so a leading zero digit is lost:
     * "\n" gives "a", and an empty string gives "0".
     */
    public static String strHexStr(String str) {
        //Convert a string to a hexadecimal string
        BigInteger big3 = new BigInteger(1, str.getBytes());
        String result = big3.toString(16);

        return result;
    }

    // 把从数组转成16进制的字符串
    public static String bitToHex(@NonNull byte bits[]) {
        // Any length other than 8 returns "", and entries other than 0 or 1 make the parse throw;
        // {0,0,0,0,1,0,1,0} gives "0A".
        if (bits.length != 8) return "";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bits.length; i++) {
            sb.append(bits[i]);
        }
        return HexUtil.intToHex(Integer.valueOf(sb.toString(), 2));
    }

    /**
     * The masks stop a negative low byte from sign-extending: (0x01,(byte)0xFF) gives 511.
     */
    public static int HIGH_LOW_TO_INT(byte high, byte low) {
        return ((high << 8) & 0xff00) | (low & 0xff);
    }
}
