// Stand-in for the Telink mesh SDK's LightScanner (reads a node's advertisement): written from the app's callers.
// The advertisement it reads is the one HeaterNode sends (see HeaterNode.advertisement()):
//   AD 0x09 (complete local name) = mesh name,
//   AD 0xFF (manufacturer data)   = vendor 0x0211 (LE), mesh UUID (LE16), product UUID (LE16), status,
//                                   mesh address (LE16), password length + password, name length + name.
package com.telink.bluetooth.light;

import android.bluetooth.BluetoothDevice;

import java.nio.charset.StandardCharsets;

public class LightScanner {

    static final int VENDOR_ID = 0x0211;
    public static final String ADV_DEVICE_PWD = "com.telink.bluetooth.light.ADV_DEVICE_PWD";
    public static final String ADV_DEVICE_NAME = "com.telink.bluetooth.light.ADV_DEVICE_NAME";

    private static LightScanner instance;

    public static synchronized LightScanner getInstance() {
        if (instance == null) {
            instance = new LightScanner();
        }
        return instance;
    }

    public LightPeripheral parsePeripheral(BluetoothDevice device, int rssi, byte[] scanRecord) {
        return parse(device, rssi, scanRecord);
    }

    /**
     * @return the node, or null when the record is not a mesh node's advertisement
     */
    public LightPeripheral parse(BluetoothDevice device, int rssi, byte[] scanRecord) {
        if (device == null || scanRecord == null) {
            return null;
        }
        String meshName = null;
        byte[] vendor = null;
        int pos = 0;
        while (pos < scanRecord.length) {
            int len = scanRecord[pos] & 0xFF;
            if (len == 0 || pos + 1 + len > scanRecord.length) {
                break;
            }
            int type = scanRecord[pos + 1] & 0xFF;
            byte[] data = new byte[len - 1];
            System.arraycopy(scanRecord, pos + 2, data, 0, len - 1);
            if (type == 0x09) {
                meshName = new String(data, StandardCharsets.UTF_8);
            } else if (type == 0xFF && data.length >= 2
                    && ((data[0] & 0xFF) | ((data[1] & 0xFF) << 8)) == VENDOR_ID) {
                vendor = data;
            }
            pos += len + 1;
        }
        if (meshName == null || vendor == null || vendor.length < 11) {
            return null;
        }
        try {
            int meshUUID = le16(vendor, 2);
            int productUUID = le16(vendor, 4);
            int status = vendor[6] & 0xFF;
            int meshAddress = le16(vendor, 7);
            LightPeripheral peripheral = new LightPeripheral(device, rssi, meshName, meshAddress,
                    meshUUID, productUUID, status);
            int p = 9;
            int pwdLen = vendor[p++] & 0xFF;
            peripheral.advProperties.put(ADV_DEVICE_PWD, new String(vendor, p, pwdLen, StandardCharsets.UTF_8));
            p += pwdLen;
            int nameLen = vendor[p++] & 0xFF;
            peripheral.advProperties.put(ADV_DEVICE_NAME, new String(vendor, p, nameLen, StandardCharsets.UTF_8));
            return peripheral;
        } catch (IndexOutOfBoundsException e) {
            return null;
        }
    }

    private static int le16(byte[] b, int off) {
        return (b[off] & 0xFF) | ((b[off + 1] & 0xFF) << 8);
    }
}
