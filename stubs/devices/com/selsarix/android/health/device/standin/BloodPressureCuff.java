/*
 * Stands in for the Bluetooth LE blood-pressure cuff that BloodPressureModel / BluetoothBleIOSession
 * talk to. It plays the cuff's side of the protocol BloodPressureCodec speaks, at Robolectric's
 * Bluetooth layer (LE scan callbacks, the shadow GATT): it advertises its name, offers the serial
 * service, and answers the start / stop commands written to its send characteristic with battery,
 * live pressure and result (or error) frames notified on its receive characteristic.
 */
package com.selsarix.android.health.device.standin;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;

public class BloodPressureCuff {

    /** Time between two pressure frames while the cuff inflates or deflates. */
    public static final long STEP_MILLIS = 100;
    private static final int PRESSURE_STEP = 20;
    private static final byte ADDRESS = 0x40;

    private final BluetoothDevice device;
    private final UUID service;
    private final UUID receive;
    private final UUID send;
    private final UUID clientConfig;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BluetoothGatt> accepted = new ArrayList<>();

    private BluetoothGatt gatt;
    private BluetoothGattCallback appCallback;
    private BluetoothGattCharacteristic receiveCharacteristic;
    private boolean notifying;

    // the cuff's own state
    private int battery = 80;
    private int systolic = 128;
    private int diastolic = 82;
    private int pulse = 72;
    private int errorCode;
    private int pressure;
    private boolean inflating;
    private boolean measuring;
    private int sequence;
    private final List<byte[]> commands = new ArrayList<>();

    public BloodPressureCuff(String address, String name, UUID service, UUID receive, UUID send, UUID clientConfig) {
        this.device = ShadowBluetoothDevice.newInstance(address);
        shadowOf(device).setName(name);
        this.service = service;
        this.receive = receive;
        this.send = send;
        this.clientConfig = clientConfig;
    }

    public BluetoothDevice getDevice() {
        return device;
    }

    /** The arm the cuff will measure: the reading it reports at the end of the deflation. */
    public void setArm(int systolic, int diastolic, int pulse) {
        this.systolic = systolic;
        this.diastolic = diastolic;
        this.pulse = pulse;
        this.errorCode = 0;
    }

    /** Makes the following measurements fail with this error code (1-7), 0 for none. */
    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setBattery(int battery) {
        this.battery = battery;
    }

    public boolean isMeasuring() {
        return measuring;
    }

    /** The commands the app wrote to the send characteristic, in order. */
    public List<byte[]> getCommands() {
        return commands;
    }

    /**
     * Sends one advertisement to every LE scan running on the adapter; if the app connects to it,
     * the cuff accepts the GATT connection.
     */
    public void advertise(BluetoothAdapter adapter) {
        for (BluetoothAdapter.LeScanCallback callback : new ArrayList<>(shadowOf(adapter).getLeScanCallbacks())) {
            callback.onLeScan(device, -50, new byte[0]);
        }
        for (BluetoothGatt g : shadowOf(device).getBluetoothGatts()) {
            if (!accepted.contains(g)) {
                accepted.add(g);
                accept(g);
            }
        }
    }

    private void accept(BluetoothGatt g) {
        gatt = g;
        ShadowBluetoothGatt shadowGatt = shadowOf(g);
        BluetoothGattService gattService = new BluetoothGattService(service, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        receiveCharacteristic = new BluetoothGattCharacteristic(receive,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        receiveCharacteristic.addDescriptor(new BluetoothGattDescriptor(clientConfig,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        BluetoothGattCharacteristic sendCharacteristic = new BluetoothGattCharacteristic(send,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        gattService.addCharacteristic(receiveCharacteristic);
        gattService.addCharacteristic(sendCharacteristic);
        shadowGatt.addDiscoverableService(gattService);
        shadowGatt.allowCharacteristicNotification(receiveCharacteristic);
        appCallback = shadowGatt.getGattCallback();
        shadowGatt.setGattCallback(new Air());
        shadowGatt.notifyConnection(device.getAddress());
    }

    /** Switches the cuff off: the link drops. */
    public void powerOff() {
        stopMeasuring();
        if (gatt != null) {
            shadowOf(gatt).notifyDisconnection(device.getAddress());
        }
    }

    /** What passes between the app and the cuff: the app's callback sees everything, the cuff sees its writes. */
    private final class Air extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            appCallback.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            appCallback.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            if (clientConfig.equals(descriptor.getUuid())) {
                notifying = Arrays.equals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, descriptor.getValue());
            }
            appCallback.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            appCallback.onCharacteristicWrite(g, characteristic, status);
            if (send.equals(characteristic.getUuid())) {
                onCommand(characteristic.getValue().clone());
            }
        }
    }

    private void onCommand(byte[] command) {
        commands.add(command);
        // 40 DC 01 <code> <xor>
        if (command.length != 5 || command[0] != ADDRESS || command[1] != (byte) 0xDC || command[2] != 0x01
                || xor(command, 0, 4) != command[4]) {
            return;
        }
        if (command[3] == (byte) 0xA1) {
            startMeasuring();
        } else if (command[3] == (byte) 0xA2) {
            stopMeasuring();
            notifyFrame(pressureFrame(0));
        }
    }

    private void startMeasuring() {
        handler.removeCallbacks(step);
        measuring = true;
        inflating = true;
        pressure = 0;
        notifyFrame(batteryFrame(battery));
        handler.postDelayed(step, STEP_MILLIS);
    }

    private void stopMeasuring() {
        measuring = false;
        pressure = 0;
        handler.removeCallbacks(step);
    }

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (!measuring) {
                return;
            }
            int top = (errorCode != 0 ? 180 : systolic + 30);
            if (inflating) {
                pressure = Math.min(top, pressure + PRESSURE_STEP);
                inflating = pressure < top;
            } else {
                pressure = Math.max(0, pressure - PRESSURE_STEP);
            }
            notifyFrame(pressureFrame(pressure));
            boolean done = !inflating && (errorCode != 0 ? pressure <= 100 : pressure <= diastolic - 10 || pressure == 0);
            if (done) {
                measuring = false;
                notifyFrame(errorCode != 0 ? resultFrame(0, 0, errorCode) : resultFrame(systolic, diastolic, pulse));
            } else {
                handler.postDelayed(this, STEP_MILLIS);
            }
        }
    };

    private void notifyFrame(byte[] frame) {
        if (gatt == null || !notifying) {
            return;
        }
        receiveCharacteristic.setValue(frame);
        appCallback.onCharacteristicChanged(gatt, receiveCharacteristic);
    }

    /** 02 addr seq 02 P_hi P_lo xor */
    private byte[] pressureFrame(int value) {
        return withXor(new byte[]{0x02, ADDRESS, (byte) sequence++, 0x02, (byte) (value >> 8), (byte) value, 0});
    }

    /** 02 addr seq 03 00 00 battery xor */
    private byte[] batteryFrame(int percent) {
        return withXor(new byte[]{0x02, ADDRESS, (byte) sequence++, 0x03, 0, 0, (byte) percent, 0});
    }

    /** FF addr 03 sys dia pulse xor; a systolic of 0 carries an error code in the pulse slot */
    private byte[] resultFrame(int sys, int dia, int pulseOrError) {
        return withXor(new byte[]{(byte) 0xFF, ADDRESS, 0x03, (byte) sys, (byte) dia, (byte) pulseOrError, 0});
    }

    private static byte[] withXor(byte[] frame) {
        frame[frame.length - 1] = xor(frame, 0, frame.length - 1);
        return frame;
    }

    private static byte xor(byte[] data, int start, int length) {
        byte x = 0;
        for (int i = start; i < start + length; i++) {
            x ^= data[i];
        }
        return x;
    }
}
