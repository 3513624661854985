/*
 * Static aliases over DeviceNameUtils2: each method passes its argument unchanged to one inherited
 * helper and returns that helper's result. They add no checks, so results for null or malformed
 * input are whatever the helper gives.
 */
package com.telink.ibluetooth.expose;

import com.telink.bluetooth.light.DeviceInfo;
import com.telink.bluetooth.light.LightPeripheral;
import com.telink.ibluetooth.sdk.CommandFrame;
import com.telink.ibluetooth.utils.DeviceNameUtils2;

/**
 * The names callers use for the device-name helpers of {@link DeviceNameUtils2}.
 */
public class DeviceNameUtils extends DeviceNameUtils2 {

    public static int parseNumber(String name) {
        return parseTrailingHex(name);
    }

    public static boolean isMachineCode(String machineCode) {
        return isValidMachineCode(machineCode);
    }

    public static boolean isChannelNo(int number) {
        return isValidMeshAddress(number);
    }

    public static byte[] machineCodeToBytes(String machineCode) {
        return hexToBytes(machineCode);
    }

    public static String parseSerialNumber(String name) {
        return extractSuffixAfterDash(name);
    }

    public static DeviceInfo create(LightPeripheral peripheral) {
        return toDeviceInfo(peripheral);
    }

    public static String decodeDeviceName(CommandFrame frame) {
        return formatNameFromPacket(frame);
    }
}
