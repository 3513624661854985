/*
 * Pairs a battery reading with a deviation total and orders such pairs by that total, smallest
 * first. The battery value plays no part in the comparison, so pairs with equal totals compare as
 * 0.
 */
package com.telink.ibluetooth.model;

public class BatteryInfo implements Comparable<BatteryInfo> {

    public final int battery;
    public final int sumDeviation;

    public BatteryInfo(int battery, int sumDeviation) {
        this.battery = battery;
        this.sumDeviation = sumDeviation;
    }

    @Override
    public int compareTo(BatteryInfo another) {
        if (this.sumDeviation < another.sumDeviation) {
            return -1;
        }

        if (this.sumDeviation > another.sumDeviation) {
            return 1;
        }

        return 0;
    }
}
