/*
 * Static helpers shared by the chair tests. freshBluetooth grants the Bluetooth and location
 * permissions and nulls the static instance field of six singleton classes, so each test builds
 * new ones. installBleManager puts a chosen BleManager into that same kind of slot. idleUntil
 * advances the main looper in steps, and call, get and put reach private members by reflection.
 * Every field write goes through set, which makes the field accessible first.
 */
package com.melrirex.ble530a730;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.clj.fastble.BleManager;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** Shared set-up for the chair tests: permissions, fresh singletons, looper idling, private access. */
final class ChairTestSupport {
    private ChairTestSupport() {
    }

    static void freshBluetooth() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // Class.forName and getDeclaredField throw if any listed class or its instance field is
        // missing, so renaming one of them breaks every test that resets here.
        for (String c : new String[]{"com.clj.fastble.BleManager", "com.jalsato.ajh730.BleStateManager",
                "com.jalsato.ajh730.BleGattCallbackImp", "com.jalsato.DataManager",
                "com.melrirex.ble530a730.ble.BleTransferController530",
                "com.melrirex.ble530a730.ble.BleTransferController730"}) {
            set(null, Class.forName(c).getDeclaredField("instance"), null);
        }
    }

    static void installBleManager(BleManager manager) throws Exception {
        set(null, BleManager.class.getDeclaredField("instance"), manager);
    }

    /** Idles the main looper until done holds, at most ~5 s of looper time. */
    static void idleUntil(BooleanSupplier done) {
        // Each pass advances 100 ms, so 50 passes give the ~5 s bound. The condition is checked
        // before each pass, so a condition that already holds idles nothing. An unmet one returns
        // quietly after the last pass and leaves it to the test's asserts to fail.
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
    }

    static Object call(Object target, String name, Class<?>[] types, Object... args) throws Exception {
        // getDeclaredMethod searches only the runtime class itself and not its superclasses. An
        // exception thrown by the method arrives wrapped in InvocationTargetException.
        Method m = target.getClass().getDeclaredMethod(name, types);
        m.setAccessible(true);
        return m.invoke(target, args);
    }

    static Object get(Object target, String name) throws Exception {
        // Like call, this finds only fields declared on the runtime class and not inherited ones.
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    static void put(Object target, String name, Object value) throws Exception {
        set(target, target.getClass().getDeclaredField(name), value);
    }

    private static void set(Object target, Field f, Object value) throws Exception {
        f.setAccessible(true);
        f.set(target, value);
    }
}
