// Stand-in for com.hjq.permissions.OnPermission of the XXPermissions library (JitPack only, not on
// Maven Central): the answer to an XXPermissions request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermission {

    /** Some or all permissions are granted; isAll tells whether every requested one is. */
    void hasPermission(List<String> granted, boolean isAll);

    /** Some permissions are denied; quick is true when one of them is denied for good. */
    void noPermission(List<String> denied, boolean quick);
}
