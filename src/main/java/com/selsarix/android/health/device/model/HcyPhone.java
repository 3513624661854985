/*
 * Reports and controls a built-in ECG module's power. Here the status is always UNSUPPORT, asking
 * for ON or for an I/O session throws IOException, and any other power request passes silently.
 */
package com.selsarix.android.health.device.model;

import com.selsarix.android.comm.AbstractDeviceActivity;
import com.selsarix.android.comm.AbstractIOSession;

import java.io.IOException;

/**
 * 内置心电模块并可控制模块电源的专用手机。普通手机上没有这样的模块，电源状态为 UNSUPPORT，
 * 调用方改用蓝牙心电模块（ChargePal）。
 */
public class HcyPhone {

    public enum PowerStatus {
        ON,
        OFF,
        UNSUPPORT
    }

    public PowerStatus getPowerStatus() {
        return PowerStatus.UNSUPPORT;
    }

    /**
     * 打开或关闭模块电源。不支持时关闭电源不做任何事，打开电源抛出 IOException。
     */
    public void setPowerStatus(PowerStatus powerStatus) throws IOException {
        // Only ON is rejected. OFF and UNSUPPORT fall through, so a caller can power down without
        // catching anything.
        if (powerStatus == PowerStatus.ON) {
            throw new IOException("本机没有可控制电源的心电模块");
        }
    }

    public AbstractIOSession getIOSession(AbstractDeviceActivity activity) throws IOException {
        throw new IOException("本机没有内置的心电模块");
    }
}
