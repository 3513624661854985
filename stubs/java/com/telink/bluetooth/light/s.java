// Stand-in for the Telink mesh SDK's parameter factory (com.telink.bluetooth.light.s): written from the app's callers.
package com.telink.bluetooth.light;

public class s {
    /** Login parameters. */
    public static i c() {
        return new i();
    }

    /** Connect parameters. */
    public static k d() {
        return new k();
    }

    /** Update-mesh parameters. */
    public static l b() {
        return new l();
    }

    /** Bind parameters. */
    public static j e() {
        return new j();
    }
}
