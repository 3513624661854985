/*
 * Popup with three NumberPicker wheels for year, month and day, each showing text labels built by
 * setRange. A wheel's change listener stores its shown label in the matching field, and year and
 * month changes also resize the day wheel to the month's length. setDate seeds both the wheels and
 * the fields, and the confirm button hands the three fields to the listener before closing.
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
import com.selsarix.hcyandroid.Constant;

import java.util.Calendar;

/**
 * 选择日期（年、月、日三个滚轮）的弹窗。确定时回调年、月、日：没有拨动过的部分原样返回 setDate 给的值，
 * 拨动过的部分返回滚轮上显示的文字（中文为 "2026年"、"3月"、"5日"，英文只有数字）。
 */
public class ChangeDatePopwindow extends PopupWindow {

    public interface OnBirthListener {
        void onClick(String year, String month, String day);
    }

    private static final int FIRST_YEAR = 1900;

    private final NumberPicker npYear;
    private final NumberPicker npMonth;
    private final NumberPicker npDay;
    /**
     * Reported on confirm exactly as stored; a part is null if setDate was never called and that
     * wheel never moved.
     */
    private String year;
    private String month;
    private String day;
    private OnBirthListener onBirthListener;

    public ChangeDatePopwindow(Context context) {
        super(context);
        View root = LayoutInflater.from(context).inflate(R.layout.popup_change_date, null);
        npYear = (NumberPicker) root.findViewById(R.id.np_year);
        npMonth = (NumberPicker) root.findViewById(R.id.np_month);
        npDay = (NumberPicker) root.findViewById(R.id.np_day);
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        setRange(npYear, FIRST_YEAR, thisYear, context.getString(R.string.date_unit_year));
        setRange(npMonth, 1, 12, context.getString(R.string.date_unit_month));
        setRange(npDay, 1, 31, context.getString(R.string.date_unit_day));
        npYear.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                year = label(picker);
                updateDayRange();
            }
        });
        npMonth.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                month = label(picker);
                updateDayRange();
            }
        });
        npDay.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                day = label(picker);
            }
        });
        TextView sure = (TextView) root.findViewById(R.id.tv_date_sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBirthListener != null) {
                    onBirthListener.onClick(year, month, day);
                }
                dismiss();
            }
        });
        root.findViewById(R.id.tv_date_cancel).setOnClickListener(new View.OnClickListener() {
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
     * One label per value from min to max, stored at index value - min: the bare number in English
     * mode, otherwise the number plus the unit, so 3 with unit 月 gives 3月 at index 2.
     */
    private static void setRange(NumberPicker picker, int min, int max, String unit) {
        String[] labels = new String[max - min + 1];
        for (int i = min; i <= max; i++) {
            labels[i - min] = Constant.isEnglish ? String.valueOf(i) : i + unit;
        }
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
    }

    private static String label(NumberPicker picker) {
        // Subtracting the minimum gives the label index, e.g. year 1990 on a wheel starting at
        // 1900 reads index 90.
        return picker.getDisplayedValues()[picker.getValue() - picker.getMinValue()];
    }

    private void updateDayRange() {
        // clear() leaves only year, month and day 1 set, and Calendar months count from 0, hence
        // the - 1; year 2024 and month 2 give 29 days.
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(npYear.getValue(), npMonth.getValue() - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The range changes only when the length differs; shrinking it can pull the selected day
        // down, e.g. 31 to 30 for April, and then the day field takes the new label.
        if (npDay.getMaxValue() != max) {
            int old = npDay.getValue();
            npDay.setMaxValue(max);
            npDay.setWrapSelectorWheel(false);
            if (npDay.getValue() != old) {
                day = label(npDay);
            }
        }
    }

    /**
     * 滚轮停在给定的日期上；没有拨动时回调的就是这些值。
     */
    public void setDate(String year, String month, String day) {
        this.year = year;
        this.month = month;
        // Year and month go on the wheels first so updateDayRange sizes the day wheel for that
        // month before the day is placed; day is stored after that call because the call may
        // overwrite it with a wheel label. Non-numeric input makes parseInt throw
        // NumberFormatException.
        npYear.setValue(Integer.parseInt(year));
        npMonth.setValue(Integer.parseInt(month));
        updateDayRange();
        this.day = day;
        npDay.setValue(Integer.parseInt(day));
    }

    public void setBirthdayListener(OnBirthListener onBirthListener) {
        this.onBirthListener = onBirthListener;
    }
}
