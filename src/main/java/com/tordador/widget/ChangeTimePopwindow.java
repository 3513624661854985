/*
 * Popup with hour (00–23) and minute (00–59) wheels labelled with two-digit text. setDate converts
 * a 12-hour time with an AM/PM flag into the 24-hour wheel position, and the confirm button
 * reports a flag derived from the hour plus both values as two-digit strings.
 */
package com.tordador.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvanix.ky3h.R;

import java.util.Locale;

/**
 * 选择时间（时、分两个滚轮，24 小时制）的弹窗。确定时回调上午/下午（"0"/"1"）和两位数的时、分。
 */
public class ChangeTimePopwindow extends PopupWindow {

    public interface OnBirthListener {
        void onClick(String ampm, String hour, String minute);
    }

    private final NumberPicker npHour;
    private final NumberPicker npMinute;
    private OnBirthListener onBirthListener;

    public ChangeTimePopwindow(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.popup_change_time, null);
        npHour = (NumberPicker) root.findViewById(R.id.np_hour);
        npMinute = (NumberPicker) root.findViewById(R.id.np_minute);
        setRange(npHour, 23);
        setRange(npMinute, 59);
        TextView sure = (TextView) root.findViewById(R.id.tv_time_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBirthListener != null) {
                    int hour = npHour.getValue();
                    // The half of day comes from the hour alone, and the hour is passed in 24-hour
                    // form: 15:05 gives "1", "15", "05"; 09:30 gives "0", "09", "30".
                    onBirthListener.onClick(hour < 12 ? "0" : "1", twoDigits(hour), twoDigits(npMinute.getValue()));
                }
                dismiss();
            }
        });
        root.findViewById(R.id.tv_time_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(root);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    /**
     * Labels are indexed from 0, matching the minimum, so value i shows labels[i].
     */
    private static void setRange(NumberPicker picker, int max) {
        String[] labels = new String[max + 1];
        for (int i = 0; i <= max; i++) {
            labels[i] = twoDigits(i);
        }
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setDisplayedValues(labels);
    }

    private static String twoDigits(int value) {
        // Locale.US keeps the digits ASCII whatever the device locale, so labels and callback
        // strings parse back with Integer.parseInt.
        return String.format(Locale.US, "%02d", value);
    }

    /**
     * 滚轮停在给定的时间上。ampm 为 Calendar.AM_PM 的值（"1" 为下午），hour 可以是 12 或 24 小时制。
     */
    public void setDate(String ampm, String hour, String minute) {
        int h = Integer.parseInt(hour);
        // Only a PM flag with an hour below 12 is shifted: "1","3" becomes 15, while "1","15" and
        // "0","12" stay as given.
        if ("1".equals(ampm) && h < 12) {
            h += 12;
        }
        npHour.setValue(h);
        npMinute.setValue(Integer.parseInt(minute));
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }
}
