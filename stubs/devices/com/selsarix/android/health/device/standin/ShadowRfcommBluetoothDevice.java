/*
 * Part of the ECG module stand-in (EcgModule): Robolectric's BluetoothDevice shadow hands out its
 * one RFCOMM socket only for createRfcommSocketToServiceRecord; this lets the insecure variant the
 * app's BluetoothIOSession uses reach the same socket, whose far end the module holds.
 * Use with @Config(shadows = ShadowRfcommBluetoothDevice.class).
 */
package com.selsarix.android.health.device.standin;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.UUID;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothDevice;

@Implements(BluetoothDevice.class)
public class ShadowRfcommBluetoothDevice extends ShadowBluetoothDevice {

    @Implementation
    protected BluetoothSocket createInsecureRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        return createRfcommSocketToServiceRecord(uuid);
    }
}
