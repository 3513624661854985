/*
 * Builds the BLE session for the blood pressure meter. It pairs a new BloodPressureCodec with the
 * device name and four UUIDs, then hands the session back to the caller. The session then looks
 * for that name and talks through the service and characteristics set here.
 */
package com.selsarix.android.health.device.model;

import com.selsarix.android.comm.AbstractDeviceActivity;
import com.selsarix.android.comm.AbstractIOSession;
import com.selsarix.android.comm.iosession.BluetoothBleIOSession;
import com.selsarix.android.health.device.codec.BloodPressureCodec;
import com.selsarix.android.utils.Logger;

import java.io.IOException;
import java.util.UUID;

/**
 * 蓝牙血压计：BLE 串口服务，通过接收特征值的通知上报数据，向发送特征值写指令。
 */
public class BloodPressureModel {

    private static final String TAG = "BloodPressureModel";

    /** 血压计广播的蓝牙名称 */
    public static final String DEVICE_NAME = "Bluetooth BP";
    /**
     * fff0, fff1 and fff2 are 16-bit values placed in the Bluetooth base UUID. The service,
     * receive and send UUIDs must match what the meter exposes, or the session cannot reach its
     * characteristics.
     */
    public static final UUID UUID_SERVICE = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHARACTER_RECEIVE = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    public static final UUID UUID_CHARACTER_SEND = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");
    /**
     * 0x2902 is the standard Client Characteristic Configuration descriptor, which a client writes
     * to turn on notifications for a characteristic.
     */
    public static final UUID UUID_CLIENT_CHARACTER_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * @return 血压计的IO会话；手机不支持BLE时为 null
     */
    public AbstractIOSession getIOSession(AbstractDeviceActivity activity) {
        // Each call builds a new session with its own codec.
        try {
            BluetoothBleIOSession session = new BluetoothBleIOSession(activity, new BloodPressureCodec());
            session.setBtName(DEVICE_NAME);
            session.setUuidService(UUID_SERVICE);
            session.setUuidCharacterReceive(UUID_CHARACTER_RECEIVE);
            session.setUuidCharaterSend(UUID_CHARACTER_SEND);
            session.setUuidClientCharacterConfig(UUID_CLIENT_CHARACTER_CONFIG);
            return session;
        } catch (IOException e) {
            Logger.e(TAG, e);
            return null;
        }
    }
}
