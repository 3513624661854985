/*
 * ECG waveform message that pairs a queue of int samples with the scale data needed to read them:
 * points per millivolt, sample rate and sample range. The scale values are fixed by the
 * constructor, while the queue is handed out live through getWaveQueue so other code can add and
 * drain samples. toString reports its current fill.
 */
package com.selsarix.android.health.device.message.ecg;

import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.health.device.message.HealthDeviceMessageType;
import com.selsarix.android.utils.IntArrayBlockingQueue;

/**
 * 心电波形数据队列
 */
public class EcgWaveQueueMessage extends AbstractMessage {

    /**
     * 数据队列
     */
    private final IntArrayBlockingQueue waveQueue;

    /**
     * 表示1mV被量化为多少点
     */
    private final int numberPerMv;

    /**
     * 采样率
     */
    private final int pointsPerSecond;

    /**
     * 心电数据最大值
     */
    private final int maxValue;

    /**
     * 心电数据最小值
     */
    private final int minValue;

    /**
     * Fixed capacity given to each message's own queue.
     */
    private static final int QUEUE_CAPACITY = 500;

    public EcgWaveQueueMessage(int numberPerMv, int pointsPerSecond, int maxValue, int minValue) {
        super(HealthDeviceMessageType.ECG_WAVE);

        this.waveQueue = new IntArrayBlockingQueue(QUEUE_CAPACITY);
        this.numberPerMv = numberPerMv;
        this.pointsPerSecond = pointsPerSecond;
        this.maxValue = maxValue;
        this.minValue = minValue;
    }

    /**
     * Returns the queue itself, not a copy, so samples added or taken through it change this
     * message's state.
     */
    public IntArrayBlockingQueue getWaveQueue() {
        return waveQueue;
    }

    public int getNumberPerMv() {
        return numberPerMv;
    }

    public int getPointsPerSecond() {
        return pointsPerSecond;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    @Override
    public String toString() {
        return new StringBuilder().append("心电数据队列数据量：")
                .append(waveQueue.size()).append("；  剩余空间：")
                .append(waveQueue.remainingCapacity()).toString();
    }
}
