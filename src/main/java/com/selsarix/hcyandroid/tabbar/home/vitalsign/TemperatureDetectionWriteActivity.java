/*
 * Configures the shared vital-sign page for body temperature: it uses the ChargePal session, turns
 * off waveform output and turns on temperature output once connected, and writes each temperature
 * reading into the input box, where the user can also edit it. On submit the value is uploaded as
 * type 40 under "temperature".
 */
package com.selsarix.hcyandroid.tabbar.home.vitalsign;

import com.lorvanix.ky3h.R;
import com.selsarix.android.comm.AbstractIOSession;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;
import com.selsarix.android.health.device.message.ecg.EcgWaveOutputCommand;
import com.selsarix.android.health.device.message.temperature.TemperatureDataMessage;
import com.selsarix.android.health.device.message.temperature.TemperatureDataOutputCommand;
import com.selsarix.android.health.device.model.ChargePal;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 体温检测与录入：心电模块（ChargePal）的体温探头报来的体温填进输入框，也可手动填写，上传为数据类型 40。
 */
public class TemperatureDetectionWriteActivity extends VitalSignCheckActivity {

    @Override
    protected int getTitleId() {
        return R.string.temperature_title;
    }

    @Override
    protected AbstractIOSession createIOSession() {
        return new ChargePal().getIOSession(this);
    }

    @Override
    protected void onConnectedCommands() {
        // Waveform output is stopped before temperature output starts, so the stream carries
        // temperature data rather than waves.
        ioSession.sendMessage(new EcgWaveOutputCommand(false));
        ioSession.sendMessage(new TemperatureDataOutputCommand(true));
    }

    @Override
    protected int getDataType() {
        return 40;
    }

    @Override
    protected Object getUploadData(double value) {
        // Both bounds are inclusive: 30 and 45 pass, while 29.9 and 45.1 return null, which makes
        // the base class show the invalid-value toast.
        if (value < 30 || value > 45) {
            return null;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        // The full double is kept here, so 36.5 is uploaded as 36.5, unlike the integer values of
        // the breath and SpO2 pages.
        data.put("temperature", value);
        return data;
    }

    @Override
    protected void onVitalSignMessage(AbstractMessage message) {
        if (message.getMessageType() == HealthDeviceMessageType.TEMPERATURE_DATA) {
            TemperatureDataMessage temperature = (TemperatureDataMessage) message;
            // The integer and decimal parts are joined with a dot, so a reading of 36 and 5
            // becomes "36.5", which the submit handler parses back to 36.5.
            etValue.setText(temperature.getTemperatureInteger() + "." + temperature.getTemperatureDecimals());
        }
    }
}
