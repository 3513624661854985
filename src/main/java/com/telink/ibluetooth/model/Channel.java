/*
 * Models one mesh channel: a device known by its mesh address, with its fetched device info, the
 * peripheral it is reached through, and two state/temp/time/battery snapshots, realState as
 * reported and targetState as requested. Separate integer fields track the init, fetch and reset
 * steps, each with its own 0–3 constants. setDeviceInfo and setConnectionStatus have side effects
 * that keep these fields consistent: non-null device info marks the fetch done and sets the sort
 * number, and going OFFLINE wipes init state, running state and battery samples. Battery readings
 * are throttled into rawBatData, and channels sort by number.
 */
package com.telink.ibluetooth.model;

import android.bluetooth.BluetoothDevice;
import android.os.SystemClock;

import com.telink.bluetooth.light.ConnectionStatus;
import com.telink.bluetooth.light.DeviceInfo;
import com.telink.bluetooth.light.LightPeripheral;
import com.telink.ibluetooth.expose.DeviceNameUtils;
import com.telink.ibluetooth.sdk.AdvPacket;
import com.telink.ibluetooth.sdk.CommandFrame;

import java.util.ArrayList;
import java.util.List;

public class Channel implements Comparable<Channel> {

    /**
     * Default run time in seconds: 30 × 60 = 1800. Info multiplies it by 1000 for its time field,
     * giving 1,800,000.
     */
    public static final int DEFAULT_TIME = 30 * 60;
    public static final int DEFAULT_TEMP = 45;

    public static final int INIT_STATE_IDLE = 0;
    public static final int INIT_STATE_RUNNING = 1;
    public static final int INIT_STATE_SUCCESS = 2;
    public static final int INIT_STATE_FAILURE = 3;

    public static final int FETCH_STATE_IDLE = 0;
    public static final int FETCH_STATE_PROGRESS = 1;
    public static final int FETCH_STATE_SUCCESS = 2;
    public static final int FETCH_STATE_FAILURE = 3;

    public static final int RESET_STATE_IDLE = 0;
    public static final int RESET_STATE_PROGRESS = 1;
    public static final int RESET_STATE_SUCCESS = 2;
    public static final int RESET_STATE_FAILURE = 3;

    // mesh address
    private int meshAddress;

    private BluetoothDevice device;

    private DeviceInfo deviceInfo;

    private LightPeripheral peripheral;

    // local running data
    private Info realState;

    // target state which set by user
    private Info targetState;

    /**
     * Holds the samples gathered by collectBattery, at most one per second. The list is cleared
     * when the channel goes offline.
     */
    private List<Integer> rawBatData = new ArrayList<>(10);
    /**
     * Holds the elapsedRealtime of the last accepted sample. Starting at 0 lets the first sample
     * through once the clock is past one second.
     */
    private long lastCollectTime = 0;

    private int initState = INIT_STATE_IDLE;

    private int fetchState = FETCH_STATE_IDLE;

    private int resetState = RESET_STATE_IDLE;

    /**
     * flag show that battery data are initialed.
     */
    private boolean isBatteryInit = false;

    /**
     * This value is only stored and returned; nothing in this class reads it.
     */
    private long lastCountDownTime = 0;

    /**
     * Sort key used by compareTo, normally parsed from the device name in setDeviceInfo.
     */
    private int number;

    private ConnectionStatus connectionStatus;

    @Override
    public int compareTo(Channel another) {
        // sort by ascending order of number
        if (this.getNumber() < another.getNumber()) {
            return -1;
        }
        if (this.getNumber() > another.getNumber()) {
            return 1;
        }
        return 0;
    }

    /**
     * Both states start from the Info defaults: STOPPED, temp 45, time 1,800,000 and battery 100.
     * The device may be null, as it is when create calls the no-argument constructor.
     */
    public Channel(BluetoothDevice device) {
        this.device = device;
        realState = new Info();
        targetState = new Info();
    }

    public Channel() {
        this(null);
    }

    /**
     * Builds a channel from fetched device info without a BluetoothDevice, so getDevice returns
     * null for it. setDeviceInfo marks the fetch SUCCESS and sets the number, and the OFFLINE
     * status resets the init and running state.
     */
    public static Channel create(DeviceInfo deviceInfo) {
        Channel channel = new Channel();
        channel.setDeviceInfo(deviceInfo);
        channel.setMeshAddress(deviceInfo.meshAddress);
        //init online state of the channel
        channel.setConnectionStatus(ConnectionStatus.OFFLINE);
        return channel;
    }

    /**
     * Appends a reading only if more than 1000 has passed since the last accepted one. For
     * example, calls at 5000, 5800 and 6001 keep the first and third, because 800 ≤ 1000 but 1001
     * > 1000. The gap counts from the last kept sample, not from the last call.
     */
    public void collectBattery(int battery) {
        long curTime = SystemClock.elapsedRealtime();
        if (curTime - lastCollectTime <= 1000) {
            // Just collect once a second
            return;
        }

        lastCollectTime = curTime;
        rawBatData.add(battery);
    }

    public void clearBatData() {
        rawBatData.clear();
    }

    /**
     * Returns a fresh list, so callers can modify it without touching the stored samples.
     */
    public List<Integer> getRawBatData() {
        List<Integer> list = new ArrayList<>();
        for (Integer battery : rawBatData) {
            list.add(battery);
        }
        return list;
    }

    public String getDeviceName() {
        if (deviceInfo != null) {
            return deviceInfo.deviceName;
        }
        // This fallback name is returned while device info has not been set.
        return "Unkown device";
    }

    public String getPassword() {
        if (peripheral != null) {
            // Reads the password from the peripheral's advertised properties, and returns null
            // when no peripheral is attached.
            return peripheral.getAdvPropertyAsString("com.telink.bluetooth.light.ADV_DEVICE_PWD");
        }
        return null;
    }

    public boolean isDeviceFetched() {
        return deviceInfo != null;
    }

    public void setMeshAddress(int meshAddress) {
        this.meshAddress = meshAddress;
    }

    public int getMeshAddress() {
        return meshAddress;
    }

    public void setPeripheral(LightPeripheral peripheral) {
        this.peripheral = peripheral;
    }

    public LightPeripheral getPeripheral() {
        return peripheral;
    }

    /**
     * A null argument clears the info but leaves fetchState and number as they were. A non-null
     * one marks the fetch successful and re-derives number from the device name, which can move
     * this channel's sort position.
     */
    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;

        if (deviceInfo != null) {
            this.fetchState = Channel.FETCH_STATE_SUCCESS;
            setNumber(DeviceNameUtils.parseNumber(deviceInfo.deviceName));
        }
    }

    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    /**
     * Only OFFLINE has side effects: init state goes back to IDLE, both states become STOPPED, the
     * battery flag is cleared and the samples are dropped, so Channels.getUninitChannels selects
     * the channel again. Any other status is only stored.
     */
    public void setConnectionStatus(ConnectionStatus status) {
        this.connectionStatus = status;

        if (status == ConnectionStatus.OFFLINE) {
            //clear init state, reset running state
            setInitState(Channel.INIT_STATE_IDLE);
            targetState.setState(Channel.State.STOPPED);
            realState.setState(State.STOPPED);
            setBatteryInit(false);
            clearBatData();
        }
    }

    public ConnectionStatus getConnectionStatus() {
        return connectionStatus;
    }


    /**
     * Reads the target state, not realState, so a channel counts as working as soon as WORKING is
     * requested, whatever the device last reported.
     */
    public boolean isWorking() {
        return targetState.getState() == State.WORKING;
    }

    public long getLastCountDownTime() {
        return lastCountDownTime;
    }

    public void setLastCountDownTime(long lastCountDownTime) {
        this.lastCountDownTime = lastCountDownTime;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getDeviceAddress() {
        return device.getAddress();
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /**
     * Returns the live Info object, so changes made through it alter this channel directly;
     * getTargetState behaves the same way.
     */
    public Info getRealState() {
        return realState;
    }

    public Info getTargetState() {
        return targetState;
    }

    public void setInitState(int initState) {
        this.initState = initState;
    }

    public int getInitState() {
        return initState;
    }

    public void setFetchState(int fetchState) {
        this.fetchState = fetchState;
    }

    public int getFetchState() {
        return fetchState;
    }

    public void setResetState(int resetState) {
        this.resetState = resetState;
    }

    public int getResetState() {
        return resetState;
    }

    public boolean isBatteryInit() {
        return isBatteryInit;
    }

    public void setBatteryInit(boolean batteryInit) {
        this.isBatteryInit = batteryInit;
    }

    /**
     * Has the same effect as targetState.syncTo(realState). Afterwards isWorking reflects the last
     * reported state.
     */
    public void syncRealToTarget() {
        this.targetState.state = this.realState.state;
        this.targetState.temp = this.realState.temp;
        this.targetState.time = this.realState.time;
        this.targetState.battery = this.realState.battery;
    }

    /**
     * Run state with its numeric value: STOPPED is 0x00, WORKING is 0x01 and BROKEN is 0x02.
     */
    public enum State {

        WORKING(0x01), STOPPED(0x00), BROKEN(0x02);

        private final int value;

        State(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Maps a numeric code back to a state, and any code other than 0, 1 or 2 maps to BROKEN
         * instead of throwing. It overloads the enum's built-in valueOf(String) by parameter type.
         */
        public static State valueOf(int state) {
            switch (state) {
                case 0x00:
                    return STOPPED;

                case 0x01:
                    return WORKING;

                case 0x02:
                    return BROKEN;

                default:
                    return BROKEN;
            }
        }
    }

    /**
     * Snapshot of a channel's state, temperature, time and battery, used for both realState and
     * targetState.
     */
    public static class Info {

        // default temperature 45
        private int temp;
        // time in ms
        private int time;
        // default stopped state
        private State state;
        // default battery 100
        private int battery;

        public Info() {
            temp = DEFAULT_TEMP;
            // default time in milliseconds
            time = Channel.DEFAULT_TIME * 1000;
            state = State.STOPPED;
            battery = 100;
        }

        /**
         * Copies all four fields from another into this one. A null source leaves this object
         * unchanged.
         */
        public void syncTo(Info another) {
            if (another == null)
                return;
            this.state = another.state;
            this.temp = another.temp;
            this.time = another.time;
            this.battery = another.battery;
        }

        /**
         * Decodes an 8-byte payload. It returns null if the packet or its bytes are missing, the
         * length is not 8, or the checksum fails.
         */
        public static Info parse(AdvPacket data) {
            if (data == null) {
                return null;
            }

            byte[] raw = data.getData();

            if (raw == null || raw.length != 8) {
                return null;
            }

            // check sum
            int sum = 0;
            // Sums bytes 0–5 as unsigned values and compares the total with bytes 6–7 read low
            // byte first. For example, bytes 1,1,40,2,30,80 sum to 154, so byte 6 must be 154 and
            // byte 7 must be 0.
            for (int i = 0; i < 6; i++) {
                sum += raw[i] & 0xFF;
            }

            int chkSum = (raw[6] & 0xFF) + ((raw[7] & 0xFF) << 8);
            if (sum != chkSum) {
                return null;
            }

            Info info = new Info();
            // Byte 0 is covered by the checksum but is not read. Byte 1 is passed as a signed
            // byte, so values above 0x7F arrive negative and map to BROKEN.
            info.state = State.valueOf(raw[1]);
            info.temp = CommandFrame.toLocalTemp(raw[2]);
            int minute = raw[3] & 0xFF;
            int second = raw[4] & 0xFF;
            // Combines minutes and seconds into a count of seconds, so 2 minutes 30 seconds gives
            // 150.
            info.time = minute * 60 + second;
            // Caps battery bytes above 100, so 0xC8 (200) yields 100.
            info.battery = Math.min(raw[5] & 0xFF, 100);
            return info;
        }

        @Override
        public String toString() {
            return "Channel.Info {" +
                    "state=" + state +
                    ",temp=" + temp +
                    ",time=" + time +
                    ",battery=" + battery +
                    "}";
        }

        public int getTemp() {
            return temp;
        }

        public void setTemp(int temp) {
            this.temp = temp;
        }

        /**
         * get runtime, seconds
         */
        public int getTimeSeconds() {
            // Integer division truncates, so 1,800,500 gives 1800.
            return this.time / 1000;
        }

        public int getTimeMilliseconds() {
            return this.time;
        }

        public void setTimeMilliseconds(int time) {
            this.time = time;
        }

        public void setBattery(int battery) {
            this.battery = battery;
        }

        public int getBattery() {
            return battery;
        }

        public State getState() {
            return state;
        }

        public void setState(State state) {
            this.state = state;
        }
    }
}
