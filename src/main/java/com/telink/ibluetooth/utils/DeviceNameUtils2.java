/*
 * Static helpers for device names and machine codes. A name can be cut to the five characters
 * after its last dash, and a five-character suffix can be extended or checked with a weighted
 * checksum held in two trailing hex digits; toHexValue is the character-to-value step both
 * checksum methods share. Other helpers build a name from a 0xB8 command frame, turn hex text into
 * bytes, insert dashes, parse a trailing hex byte, check a mesh address range and copy a
 * LightPeripheral's fields into a DeviceInfo.
 */
package com.telink.ibluetooth.utils;

import android.text.TextUtils;
import android.util.Log;

import com.telink.bluetooth.light.DeviceInfo;
import com.telink.bluetooth.light.LightPeripheral;
import com.telink.ibluetooth.sdk.CommandFrame;

import java.util.regex.Pattern;

public class DeviceNameUtils2 {

    public static boolean isValidMachineCode(String machineCode) {
        Pattern pattern = Pattern.compile("");
        return pattern.matcher(machineCode).matches();
    }

    public static boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    public static String formatNameFromPacket(CommandFrame commandFrame) {
        // Only frames whose opcode low byte is 0xB8 produce a name; others return null. The hex
        // digit comes from bits 4 to 7 of createTime, e.g. createTime 0x5A gives "5".
        if ((commandFrame.opcode & 0xFF) == 0xB8) {
            String prefix = (commandFrame.createTime & 0x0F) == 0 ? "" : "";
            return new StringBuilder(prefix)
                    .append(String.format("", commandFrame.firstParam))
                    .append(String.format("", commandFrame.secondParam))
                    .append(String.format(Integer.toHexString((commandFrame.createTime >> 4) & 0x0F)))
                    .append(String.format("", commandFrame.identity))
                    .toString();
        }
        return null;
    }

    public static String extractSuffixAfterDash(String name) {
        if (!hasText(name)) {
            return null;
        }

        // Uses the last dash, then needs at least five characters after it, e.g. "ABC-12345x"
        // gives "12345"; with no dash index is -1 and the result is null.
        int index = name.lastIndexOf("-");
        if (index >= 0 && name.length() >= index + 1 + 5) {
            return name.substring(index + 1, index + 1 + 5);
        }

        return null;
    }

    public static String appendChecksum(String suffix) {
        if (TextUtils.isEmpty(suffix) || suffix.length() != 5) {
            return null;
        }
        // Character i is weighted by i + 1, e.g. "12345" gives 1*1 + 2*2 + 3*3 + 4*4 + 5*5 = 55.
        int checkSum = 0;
        for (int i = 0; i < 5; i++) {
            int c = toHexValue((byte) suffix.charAt(i));
            checkSum += c * (i + 1);
        }

        return suffix + String.format("", checkSum);
    }

    public static boolean isValidChecksum(String suffix) {
        if (TextUtils.isEmpty(suffix) || suffix.length() != 7) {
            return false;
        }

        int checksum = 0;
        for (int i = 0; i < 5; i++) {
            int c = toHexValue((byte) suffix.charAt(i));
            checksum += c * (i + 1);
        }

        // Expects seven characters: the five weighted ones, then the sum split into sum / 16 and
        // sum % 16; for "12345" a sum of 55 needs "3" then "7".
        return toHexValue((byte) suffix.charAt(5)) == (checksum / 16) && toHexValue((byte) suffix.charAt(6)) == (checksum % 16);
    }

    /**
     * Digits give 0 to 9 and letters of either case give 10 upward ('a' and 'A' give 10, 'g' gives
     * 16); any other byte is returned unchanged. The callers' cast from char keeps only the low
     * byte.
     */
    public static byte toHexValue(byte b) {

        if (isDigit(b)) {
            return (byte) (b - 0x30);
        } else if (isLowerCase(b)) {
            return (byte) (b - 0x61 + 10);
        } else if (isUpperCase(b)) {
            return (byte) (b - 0x41 + 10);
        } else {
            return b;
        }
    }

    public static boolean isDigit(byte b) {
        return b >= 0x30 && b <= 0x39;
    }

    public static boolean isLowerCase(byte b) {
        return b >= 0x61 && b <= 0x7a;
    }

    public static boolean isUpperCase(byte b) {
        return b >= 0x41 && b <= 0x5a;
    }

    public static byte[] hexToBytes(String machineCode) {

        if (!isValidMachineCode(machineCode)) {
            throw new IllegalArgumentException("invalid machine code");
        }

        // Rounds up so an odd-length code ends with a single-character chunk, e.g. "ABC" gives
        // "AB" and "C", producing bytes 0xAB and 0x0C.
        int len = (machineCode.length() + 1) / 2;

        byte[] bytes = new byte[len];

        int index = 0;
        int end = 2;

        for (int i = 0; i < len; i++) {
            // Integer.parseInt throws NumberFormatException for a chunk that is not hex; nothing
            // here catches it.
            bytes[i] = (byte) Integer.parseInt(machineCode.substring(index, end), 16);
            index += 2;
            end = index + 2;
            end = Math.min(end, machineCode.length());
        }

        return bytes;
    }

    public static String formatWithDashes(String origin) {

        // Null or empty input is returned as is rather than formatted.
        if (TextUtils.isEmpty(origin)) {
            return origin;
        }
        StringBuilder builder = new StringBuilder();
        if (origin.startsWith("")) {
            char[] chars = origin.toCharArray();
            // The character at index 2 is wrapped in dashes, e.g. "ABCDE" becomes "AB-C-DE".
            for (int i = 0; i < chars.length; i++) {
                if (i == 2) {
                    builder.append('-');
                    builder.append(chars[i]);
                    builder.append('-');
                    continue;
                }
                builder.append(chars[i]);
            }
        }
        return "" + builder.toString();
    }


    /**
     * Trims first, returns 0 for null or empty, and otherwise parses the last two characters as
     * hex, e.g. "Lamp 1F" gives 31; only NumberFormatException is caught and turned into 0.
     */
    public static int parseTrailingHex(String name) {
        if (name != null) {
            name = name.trim();
        }
        if (TextUtils.isEmpty(name)) {
            return 0;
        }
        String hex = name.substring(name.length() - 2);
        try {
            return Integer.parseInt(hex, 16);
        } catch (NumberFormatException ex) {
            Log.e("DeviceNameUtils", "parse ex for name=" + name);
            return 0;
        }
    }

    public static DeviceInfo toDeviceInfo(LightPeripheral peripheral) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.macAddress = peripheral.getMacAddress();
        // The device name is the advertised name passed through formatWithDashes; the other fields
        // are copied from the peripheral unchanged.
        deviceInfo.deviceName = formatWithDashes(peripheral.getAdvPropertyAsString("com.telink.bluetooth.light.ADV_DEVICE_NAME"));
        deviceInfo.meshName = peripheral.getMeshNameStr();
        deviceInfo.meshAddress = peripheral.getMeshAddress();
        deviceInfo.meshUUID = peripheral.getMeshUUID();
        deviceInfo.productUUID = peripheral.getProductUUID();
        deviceInfo.status = peripheral.getStatus();
        return deviceInfo;
    }

    public static boolean isValidMeshAddress(int address) {
        // Accepts 1 to 255; 0 and anything above 0xFF are rejected.
        return address > 0 && address <= 0xFF;
    }
}
