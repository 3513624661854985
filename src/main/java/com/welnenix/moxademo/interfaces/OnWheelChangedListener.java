package com.welnenix.moxademo.interfaces;

import com.welnenix.moxademo.view.WheelView;

/**
 * Told when a wheel's current item changes (old and new item position).
 */
public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
