// Stand-in for the Telink mesh SDK's LightService: written from the app's callers. The work is done by
// its mesh controller a_4 (m), which talks to the HeaterNode stand-ins.
package com.telink.bluetooth.light;

import android.app.Service;

import com.telink.bluetooth.LeBluetooth;

public abstract class LightService extends Service {

    /** Mode value while logged in to a mesh. */
    private static final int MODE_LOGGED_IN = 8;
    private static final int MODE_IDLE = 1;

    protected m a_4;

    /** @return true while logged in to a mesh */
    public boolean d() {
        return a_4 != null && a_4.isLogin();
    }

    public int c() {
        return getState();
    }

    public int getState() {
        return d() ? MODE_LOGGED_IN : MODE_IDLE;
    }

    /** Sets the login parameters. */
    public void a(i params) {
        if (a_4 != null) {
            a_4.setLogin(params);
        }
    }

    /** Connects and logs in with the login parameters set before. */
    public void c(k params) {
        if (a_4 != null) {
            a_4.connect();
        }
    }

    /** The next update-mesh without lights applies to the logged-in mesh. */
    public void a(boolean updateLoggedInMesh) {
        if (a_4 != null) {
            a_4.updateLoggedInMesh = updateLoggedInMesh;
        }
    }

    /** Update mesh name and password. */
    public void b(l params) {
        if (a_4 != null) {
            a_4.update(params);
        }
    }

    /** Raw mesh command without parameters frame (e.g. 0xE3). */
    public void a(byte opcode, int address, byte[] params) {
        if (a_4 != null) {
            a_4.send(opcode, address, null);
        }
    }

    /** Bind one node into a mesh. */
    public void d(j params) {
        if (a_4 != null) {
            a_4.bind(params);
        }
    }

    /** Sends a frame; false when not logged in. */
    public boolean c(byte opcode, int address, byte[] params, Object tag, int delay, boolean noResponse) {
        return a_4 != null && a_4.send(opcode, address, params);
    }

    public void disconnect() {
        if (a_4 != null) {
            a_4.disconnect();
        }
    }

    public void setManualDisconnect(boolean manual) {
        if (a_4 != null) {
            a_4.manualDisconnect = manual;
        }
    }

    public void stopAutoConnect() {
        if (a_4 != null) {
            a_4.autoConnect = false;
        }
    }

    public void stopScan(boolean stopAutoConnect) {
        LeBluetooth.getInstance().stopScan();
        if (stopAutoConnect) {
            stopAutoConnect();
        }
    }
}
