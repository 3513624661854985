// Stand-in for a moxibustion heater node on the Telink mesh (one channel). It advertises itself in the
// form LightScanner reads, and answers the 8-byte frames the app's CommandSender sends
// (0x55, opcode, p1..p4, 16-bit sum of the first six bytes, low byte first) from its own state:
// heating or not, temperature code, time left (counted on SystemClock), battery, password, name code.
// Frames with a wrong header or checksum get no answer. The mesh link (m) carries frames to it.
package com.telink.bluetooth.light;

import android.os.SystemClock;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HeaterNode {

    /** Vendor opcode that carries the app's frames through the mesh. */
    static final int FRAME_OPCODE = 0x35;
    /** Raw command that makes a node shake. */
    static final int VIBRATE_OPCODE = 0xE3;

    private static final List<HeaterNode> inRange = new CopyOnWriteArrayList<>();

    final String macAddress;
    String meshName;
    String meshPassword;
    int meshAddress;
    private String devicePassword;
    private final String deviceName;
    private final byte[] nameCode;
    private int battery = 90;
    private int tempCode = 70;
    private boolean working;
    private boolean broken;
    private long endAt;
    private int setSeconds = 2400;
    private int vibrations;
    private byte[] machineCode = new byte[4];

    public HeaterNode(String macAddress, String meshName, String meshPassword, int meshAddress,
                      String devicePassword, String deviceName, byte[] nameCode) {
        this.macAddress = macAddress;
        this.meshName = meshName;
        this.meshPassword = meshPassword;
        this.meshAddress = meshAddress;
        this.devicePassword = devicePassword;
        this.deviceName = deviceName;
        this.nameCode = nameCode;
    }

    /** Puts the node in radio range (it then advertises and can be logged in to). */
    public static void switchOn(HeaterNode node) {
        inRange.add(node);
    }

    public static void switchAllOff() {
        inRange.clear();
    }

    public static List<HeaterNode> inRange() {
        return new ArrayList<>(inRange);
    }

    public String getMacAddress() {
        return macAddress;
    }

    public synchronized String getDevicePassword() {
        return devicePassword;
    }

    public synchronized boolean isWorking() {
        tick();
        return working;
    }

    public synchronized int secondsLeft() {
        tick();
        return working ? (int) ((endAt - SystemClock.elapsedRealtime() + 999) / 1000) : setSeconds;
    }

    public synchronized int getVibrations() {
        return vibrations;
    }

    /** The scan record this node advertises. */
    public synchronized byte[] advertisement() {
        byte[] name = meshName.getBytes(StandardCharsets.UTF_8);
        byte[] pwd = devicePassword.getBytes(StandardCharsets.UTF_8);
        byte[] dev = deviceName.getBytes(StandardCharsets.UTF_8);
        int vendorLen = 11 + pwd.length + dev.length;
        byte[] record = new byte[2 + name.length + 2 + vendorLen];
        int p = 0;
        record[p++] = (byte) (name.length + 1);
        record[p++] = 0x09;
        System.arraycopy(name, 0, record, p, name.length);
        p += name.length;
        record[p++] = (byte) (vendorLen + 1);
        record[p++] = (byte) 0xFF;
        record[p++] = (byte) (LightScanner.VENDOR_ID & 0xFF);
        record[p++] = (byte) (LightScanner.VENDOR_ID >> 8);
        record[p++] = 0x11;               // mesh UUID
        record[p++] = 0x02;
        record[p++] = 0x01;               // product UUID
        record[p++] = 0x00;
        record[p++] = (byte) (working ? 1 : 0);
        record[p++] = (byte) (meshAddress & 0xFF);
        record[p++] = (byte) (meshAddress >> 8);
        record[p++] = (byte) pwd.length;
        System.arraycopy(pwd, 0, record, p, pwd.length);
        p += pwd.length;
        record[p++] = (byte) dev.length;
        System.arraycopy(dev, 0, record, p, dev.length);
        return record;
    }

    DeviceInfo info(int status) {
        DeviceInfo info = new DeviceInfo();
        info.status = status;
        info.meshName = meshName;
        info.meshAddress = meshAddress;
        info.macAddress = macAddress;
        info.deviceName = deviceName;
        info.meshUUID = 0x0211;
        info.productUUID = 0x0001;
        return info;
    }

    synchronized void command(int opcode) {
        if ((opcode & 0xFF) == VIBRATE_OPCODE) {
            vibrations += 3;
        }
    }

    /** Stops heating when the time has run out. */
    private void tick() {
        if (working && SystemClock.elapsedRealtime() >= endAt) {
            working = false;
            setSeconds = 0;
        }
    }

    private void startHeating(int seconds) {
        setSeconds = seconds;
        working = seconds > 0;
        endAt = SystemClock.elapsedRealtime() + seconds * 1000L;
    }

    /**
     * @return the reply frame (8 bytes), or null when the frame is not valid or has no reply
     */
    synchronized byte[] answer(int meshOpcode, byte[] f) {
        if ((meshOpcode & 0xFF) != FRAME_OPCODE || f == null || f.length < 8 || f[0] != 0x55) {
            return null;
        }
        int sum = 0;
        for (int i = 0; i < 6; i++) {
            sum += f[i] & 0xFF;
        }
        if ((f[6] & 0xFF) != (sum & 0xFF) || (f[7] & 0xFF) != ((sum >> 8) & 0xFF)) {
            return null;
        }
        tick();
        int p1 = f[2] & 0xFF, p2 = f[3] & 0xFF, p3 = f[4] & 0xFF, p4 = f[5] & 0xFF;
        switch (f[1] & 0xFF) {
            case 0x10:                       // temperature
                tempCode = p2;
                return frame(0x82, p1, tempCode, 0, 0);
            case 0x11:                       // time (minutes, seconds)
                if (working) {
                    startHeating(p2 * 60 + p3);
                } else {
                    setSeconds = p2 * 60 + p3;
                }
                return frame(0x83, p1, p2, p3, 0);
            case 0x20: {                     // query
                if (broken) {
                    return frame(0x84, battery, 0, 0, 0);
                }
                int left = secondsLeft();
                return frame(working ? 0x85 : 0x86, battery, tempCode, left / 60, left % 60);
            }
            case 0x30:                       // close
                if (working) {
                    setSeconds = secondsLeft();
                    working = false;
                }
                return frame(0x87, p1, 0, 0, 0);
            case 0x31:                       // open with temperature and time
                tempCode = p2;
                startHeating(p3 * 60 + p4);
                return frame(0x88, p1, tempCode, p3, p4);
            case 0xA0:                       // password, 4 digits in BCD
                devicePassword = String.format("%02X%02X", p1, p2);
                return frame(0xA1, p1, p2, 0, 0);
            case 0xA8:                       // machine code
                machineCode = new byte[]{f[2], f[3], f[4], f[5]};
                return frame(0xA9, p1, p2, p3, p4);
            case 0xAC:                       // temperature and time for all
                tempCode = p2;
                setSeconds = p3 * 60 + p4;
                return frame(0xAD, p1, p2, p3, p4);
            case 0xB3:                       // channel count and which heat
                return frame(0xB4, 1, working ? 1 : 0, 0, 0);
            case 0xB5:                       // sync: battery in p2
                return frame(0xB6, 0, battery, 0, 0);
            case 0xB7:                       // name code
                return frame(0xB8, nameCode[0], nameCode[1], nameCode[2], nameCode[3]);
            default:
                return null;
        }
    }

    private static byte[] frame(int opcode, int p1, int p2, int p3, int p4) {
        byte[] f = {0x55, (byte) opcode, (byte) p1, (byte) p2, (byte) p3, (byte) p4, 0, 0};
        int sum = 0;
        for (int i = 0; i < 6; i++) {
            sum += f[i] & 0xFF;
        }
        f[6] = (byte) (sum & 0xFF);
        f[7] = (byte) ((sum >> 8) & 0xFF);
        return f;
    }
}
