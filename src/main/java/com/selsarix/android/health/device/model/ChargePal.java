/*
 * Builds the I/O session for the classic-Bluetooth ECG module. getIOSession pairs a
 * BluetoothIOSession with a BerryMedECGV1Codec, and the session finds the module by its Bluetooth
 * name and pairs with its PIN.
 */
package com.selsarix.android.health.device.model;

import com.selsarix.android.comm.AbstractDeviceActivity;
import com.selsarix.android.comm.AbstractIOSession;
import com.selsarix.android.comm.iosession.BluetoothIOSession;
import com.selsarix.android.health.device.codec.BerryMedECGV1Codec;
import com.selsarix.android.utils.Logger;

import java.io.IOException;

/**
 * 蓝牙心电模块（经典蓝牙 SPP），使用 BerryMed 协议。
 */
public class ChargePal {

    private static final String TAG = "ChargePal";

    /** 心电模块的蓝牙名称 */
    public static final String DEVICE_NAME = "BerryMed ECG";
    /** 心电模块的配对PIN码 */
    public static final String DEVICE_PIN = "0000";

    /**
     * @return 心电模块的IO会话；手机不支持蓝牙时为 null
     */
    public AbstractIOSession getIOSession(AbstractDeviceActivity activity) {
        try {
            return new BluetoothIOSession(activity, new BerryMedECGV1Codec(), DEVICE_NAME, DEVICE_PIN);
        } catch (IOException e) {
            // An IOException thrown while building the session is logged under TAG and reported as
            // null, so each caller must check for null before using the session.
            Logger.e(TAG, e);
            return null;
        }
    }
}
