/*
 * Maps wheel positions 0 to count-1 onto consecutive integers starting at minValue, and formats
 * each one for display.
 */
package com.welnenix.moxademo.adapter;

/**
 * The numbers min..max for a wheel, each shown with the given format.
 */
public class NumericWheelAdapter {

    private final int minValue;
    private final int maxValue;
    private final String format;

    public NumericWheelAdapter(int minValue, int maxValue, String format) {
        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public int getItemsCount() {
        // The range is inclusive: min 35 and max 60 give 26 items.
        return maxValue - minValue + 1;
    }

    public int getValue(int index) {
        return minValue + index;
    }

    public String getItem(int index) {
        // Out-of-range positions give null. getValue makes no such check.
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        int value = getValue(index);
        // Without a format the plain decimal is used. With "%02d", 5 becomes "05".
        return format != null ? String.format(format, value) : Integer.toString(value);
    }
}
