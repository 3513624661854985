package com.welnenix.moxademo.interfaces;

/**
 * The wheel popup's result: channel position, temperature (°C), time (seconds), and whether the
 * temperature and the time go to all channels.
 */
public interface OnChangeStateListener {
    void onChangeState(int position, int temp, int time, boolean syncTemp, boolean syncTime);
}
