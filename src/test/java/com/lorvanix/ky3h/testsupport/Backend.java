package com.lorvanix.ky3h.testsupport;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The backend replacement (stubs/backend) for tests: started once per test JVM, in the JVM's own
 * class loader, so that every Robolectric sandbox (each has its own class loader) talks to the
 * same server and state. Tests reach the state through call(...) and the helpers below, which
 * pass only plain Java types.
 */
public final class Backend {

    private static final String SERVER = "com.lorvanix.ky3h.backend.BackendServer";

    private Backend() {
    }

    /** Starts the server if it isn't running and returns its state object. */
    public static synchronized Object state() {
        try {
            Class<?> server = Class.forName(SERVER, true, ClassLoader.getSystemClassLoader());
            Object running = server.getMethod("start").invoke(null);
            return server.getMethod("state").invoke(running);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException("backend replacement did not start", e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Calls a public method of the backend state (BackendState) by name. */
    public static Object call(String method, Object... args) {
        Object state = state();
        for (Method m : state.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(state, args);
                } catch (InvocationTargetException e) {
                    throw new IllegalStateException(method + " failed", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("no method " + method + " with " + args.length + " arguments");
    }

    /** Forgets every account, session, code and part's data. */
    public static void reset() {
        call("reset");
    }

    /** Adds an account that logs in by mobile and password; returns its member id. */
    public static int addAccount(String mobile, String password, String name) {
        return (Integer) call("addAccount", mobile, password, name);
    }

    /** The SMS code last sent to the phone and not used yet, or null. */
    public static String smsCode(String phone) {
        return (String) call("lastSmsCode", phone);
    }

    /** The member as the server holds it (JSON text), or null. */
    public static String memberJson(int memberId) {
        return (String) call("memberJson", memberId);
    }
}
