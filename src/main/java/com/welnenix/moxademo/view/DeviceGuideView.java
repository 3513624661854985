package com.welnenix.moxademo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shown instead of the channels while no heater is connected: a guide line (tap to learn about
 * the device) and, once a device is known, its icon and name (tap to go back to it).
 */
public class DeviceGuideView extends LinearLayout {

    private final TextView guideText;
    private final ImageView deviceIcon;
    private final TextView deviceName;
    private int currentMode;

    public DeviceGuideView(Context context) {
        this(context, null);
    }

    public DeviceGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        guideText = new TextView(context);
        guideText.setText("未连接艾灸仪，请打开艾灸仪后点击上方的状态栏连接");
        addView(guideText);
        deviceIcon = new ImageView(context);
        deviceIcon.setVisibility(GONE);
        addView(deviceIcon);
        deviceName = new TextView(context);
        addView(deviceName);
    }

    public void setOnGuideTextClickListener(OnClickListener listener) {
        guideText.setOnClickListener(listener);
    }

    public void setOnMyDeviceTextClickListener(OnClickListener listener) {
        deviceName.setOnClickListener(listener);
    }

    public String getDeviceNameText() {
        return deviceName.getText().toString();
    }

    public void setDeviceIconAndName(int iconRes, String name) {
        deviceIcon.setImageResource(iconRes);
        deviceIcon.setVisibility(VISIBLE);
        deviceName.setText(name);
    }

    /** 0 guide only, 1 a known device is shown. */
    public void setCurrentMode(int mode) {
        currentMode = mode;
        guideText.setVisibility(mode == 0 ? VISIBLE : GONE);
    }

    public int getCurrentMode() {
        return currentMode;
    }
}
