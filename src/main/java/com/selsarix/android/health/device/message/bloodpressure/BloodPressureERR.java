/*
 * Mutable message reporting a failed blood-pressure measurement; it is tagged with the
 * blood-pressure error type and holds one integer error ID, which is set after construction.
 */
package com.selsarix.android.health.device.message.bloodpressure;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;

/**
 * 测量失败返回值
 */
public class BloodPressureERR extends AbstractMessage {

    /**
     * 错误ID
     */
    private int err;

    public BloodPressureERR(){
        super(HealthDeviceMessageType.BLOOD_PRESSURE_ERR);
    }

    public int getErr() {
        return err;
    }

    public void setErr(int err) {
        this.err = err;
    }
}
