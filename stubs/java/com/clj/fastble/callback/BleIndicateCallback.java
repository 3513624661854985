// Stand-in for com.clj.fastble.callback.BleIndicateCallback of the FastBle fork (not served by any
// registry). Unlike stock FastBle, the fork hands each indicated value over as an upper-case hex String.
package com.clj.fastble.callback;

import com.clj.fastble.exception.BleException;

public abstract class BleIndicateCallback {

    public abstract void onIndicateSuccess();

    public abstract void onIndicateFailure(BleException exception);

    public abstract void onCharacteristicChanged(String hexData);
}
