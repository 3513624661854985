// Stand-in for the Telink mesh SDK's mesh address allocator (com.telink.a.e): written from the app's callers.
package com.telink.a;

import java.util.ArrayList;

public class e {

    /** Lowest and highest address a heater node may be given (one byte, 0xFF is not used). */
    private static final int FIRST = 1;
    private static final int LAST = 0xFE;

    /**
     * @param used the addresses already given out in the mesh, may be null
     * @return the lowest free address, or -1 when all are taken
     */
    public static int a(ArrayList<Integer> used) {
        for (int addr = FIRST; addr <= LAST; addr++) {
            if (used == null || !used.contains(addr)) {
                return addr;
            }
        }
        return -1;
    }
}
