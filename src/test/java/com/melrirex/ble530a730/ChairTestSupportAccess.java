/*
 * Public forwarders to the package-private ChairTestSupport, so tests in other packages can reset
 * the singletons and idle the looper.
 */
package com.melrirex.ble530a730;

import java.util.function.BooleanSupplier;

/** ChairTestSupport for tests in other packages. */
public final class ChairTestSupportAccess {
    private ChairTestSupportAccess() {
    }

    public static void freshBluetooth() throws Exception {
        ChairTestSupport.freshBluetooth();
    }

    public static void idleUntil(BooleanSupplier done) {
        ChairTestSupport.idleUntil(done);
    }
}
