/*
 * Passes int samples between threads through a fixed ring array. put writes at putIndex and take
 * reads at takeIndex, and both indices wrap modulo the capacity. count tells full from empty,
 * since the two indices are equal in both states. One ReentrantLock guards all state: put waits on
 * notFull and wakes notEmpty, and take does the reverse.
 */
package com.selsarix.android.utils;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 定长的 int 阻塞队列（环形数组），避免对每个采样点装箱。
 */
public class IntArrayBlockingQueue {

    private final int[] items;
    private int takeIndex;
    private int putIndex;
    private int count;

    private final ReentrantLock lock = new ReentrantLock();
    private final Condition notEmpty = lock.newCondition();
    private final Condition notFull = lock.newCondition();

    public IntArrayBlockingQueue(int capacity) {
        if (capacity <= 0) {
            throw new IllegalArgumentException("capacity must be positive");
        }
        items = new int[capacity];
    }

    /**
     * 放入一个值，队列满时等待。
     */
    public void put(int value) throws InterruptedException {
        // lockInterruptibly lets an interrupted thread give up even while it is still waiting to
        // acquire the lock.
        lock.lockInterruptibly();
        try {
            // A loop rather than an if, because await may return before the condition holds and
            // the count must be checked again.
            while (count == items.length) {
                notFull.await();
            }
            items[putIndex] = value;
            // With capacity 4, putIndex 3 becomes (3+1)%4 = 0 and wraps to the array start.
            // takeIndex wraps the same way.
            putIndex = (putIndex + 1) % items.length;
            count++;
            notEmpty.signal();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 取出一个值，队列空时等待。
     */
    public int take() throws InterruptedException {
        lock.lockInterruptibly();
        try {
            while (count == 0) {
                notEmpty.await();
            }
            int value = items[takeIndex];
            takeIndex = (takeIndex + 1) % items.length;
            count--;
            notFull.signal();
            return value;
        } finally {
            lock.unlock();
        }
    }

    public int size() {
        lock.lock();
        try {
            return count;
        } finally {
            lock.unlock();
        }
    }

    public int remainingCapacity() {
        lock.lock();
        try {
            return items.length - count;
        } finally {
            lock.unlock();
        }
    }
}
