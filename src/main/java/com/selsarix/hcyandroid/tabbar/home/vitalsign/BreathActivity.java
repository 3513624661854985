/*
 * Configures the shared vital-sign page for breathing rate: it connects through the ChargePal
 * session, switches the module from ECG waveform output to breath data once connected, and copies
 * the respiratory rate carried in ECG data messages into the input box. On submit the value is
 * uploaded as type 50 under the key "breath".
 */
package com.selsarix.hcyandroid.tabbar.home.vitalsign;

import com.lorvanix.ky3h.R;
import com.selsarix.android.comm.AbstractIOSession;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;
import com.selsarix.android.health.device.message.breath.BreathDataOutputCommand;
import com.selsarix.android.health.device.message.ecg.EcgDataMessage;
import com.selsarix.android.health.device.message.ecg.EcgWaveOutputCommand;
import com.selsarix.android.health.device.model.ChargePal;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 呼吸检测：心电模块（ChargePal）的心电数据里带的呼吸率（次/分），上传为数据类型 50。
 */
public class BreathActivity extends VitalSignCheckActivity {

    @Override
    protected int getTitleId() {
        return R.string.breath_title;
    }

    @Override
    protected AbstractIOSession createIOSession() {
        return new ChargePal().getIOSession(this);
    }

    @Override
    protected void onConnectedCommands() {
        // Waveform output is switched off first so the module stops streaming waves that this page
        // never draws.
        ioSession.sendMessage(new EcgWaveOutputCommand(false));
        ioSession.sendMessage(new BreathDataOutputCommand(true));
    }

    @Override
    protected int getDataType() {
        return 50;
    }

    @Override
    protected Object getUploadData(double value) {
        // Together with the base class, which rejects values of 0 or less before calling this, the
        // accepted range is above 0 up to 100.
        if (value > 100) {
            return null;
        }
        Map<String, Object> data = new LinkedHashMap<>();
        // The cast drops the fraction, so an entered 18.7 is uploaded as 18.
        data.put("breath", (int) value);
        return data;
    }

    @Override
    protected void onVitalSignMessage(AbstractMessage message) {
        // Only ECG data messages carry the rate here; any other message type is ignored.
        if (message.getMessageType() == HealthDeviceMessageType.ECG_DATA) {
            etValue.setText(String.valueOf(((EcgDataMessage) message).getRespiratoryRate()));
        }
    }
}
