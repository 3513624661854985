/*
 * Configures the shared vital-sign page for blood oxygen. It builds a Bluetooth session with the
 * V2 codec and ChargePal's name and PIN, and switches the module from waveform output to SpO2
 * output once connected. Each SpO2 reading fills the input box with the saturation and the second
 * line with the pulse rate. On submit both values are uploaded as type 20.
 */
package com.selsarix.hcyandroid.tabbar.sicknesscheck;

import com.lorvanix.ky3h.R;
import com.selsarix.android.comm.AbstractIOSession;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.comm.iosession.BluetoothIOSession;
import com.selsarix.android.health.device.codec.BerryMedECGV2Codec;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;
import com.selsarix.android.health.device.message.ecg.EcgWaveOutputCommand;
import com.selsarix.android.health.device.message.spo2.SpO2DataMessage;
import com.selsarix.android.health.device.message.spo2.SpO2DataOutputCommand;
import com.selsarix.android.health.device.model.ChargePal;
import com.selsarix.hcyandroid.tabbar.home.vitalsign.VitalSignCheckActivity;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 血氧检测：BerryMed 模块（V2 协议，心电和血氧）报来的血氧饱和度和脉率，上传为数据类型 20。
 */
public class SPO2HCheckActivity extends VitalSignCheckActivity {

    /**
     * Pulse rate from the latest SpO2 message; it stays 0 until the first one arrives, so a manual
     * entry made before any reading uploads a pulse rate of 0.
     */
    private int pulseRate;

    @Override
    protected int getTitleId() {
        return R.string.spo2h_title;
    }

    @Override
    protected AbstractIOSession createIOSession() {
        try {
            // The session is built here directly, rather than taken from a ChargePal instance.
            return new BluetoothIOSession(this, new BerryMedECGV2Codec(), ChargePal.DEVICE_NAME, ChargePal.DEVICE_PIN);
        } catch (IOException e) {
            // On failure the error is only logged and null is returned, so onResume never tries to
            // connect and the value must be typed in.
            onExceptionCaught(e);
            return null;
        }
    }

    @Override
    protected void onConnectedCommands() {
        ioSession.sendMessage(new EcgWaveOutputCommand(false));
        ioSession.sendMessage(new SpO2DataOutputCommand(true));
    }

    @Override
    protected int getDataType() {
        return 20;
    }

    @Override
    protected Object getUploadData(double value) {
        // With the base class's check for values of 0 or less, the accepted saturation is above 0
        // up to 100.
        if (value > 100) {
            return null;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        // The cast truncates, so 97.8 is uploaded as 97 alongside the stored pulse rate.
        data.put("saturate", (int) value);
        data.put("pulseRate", pulseRate);
        return data;
    }

    @Override
    protected void onVitalSignMessage(AbstractMessage message) {
        if (message.getMessageType() == HealthDeviceMessageType.SPO2_DATA) {
            SpO2DataMessage spO2 = (SpO2DataMessage) message;
            // The pulse rate is stored before the views are updated, so a submit uploads the same
            // rate that is on screen.
            pulseRate = spO2.getPulseRate();
            etValue.setText(String.valueOf(spO2.getSaturate()));
            tvSecond.setText(getString(R.string.spo2h_pulse_rate, pulseRate));
        }
    }
}
