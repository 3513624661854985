/*
 * Wraps one outgoing CommandFrame with its identity, opcode and the bookkeeping used to retry it:
 * a fail counter, first and last send times, a timeout, a retry limit and an acknowledgement flag.
 * The counter and timestamps are atomic, so separate threads can update each one without locks.
 * The limit, timeout and ack flag are plain fields. createCommand stamps both send times when the
 * command is built.
 */
package com.telink.ibluetooth.model;

import android.os.SystemClock;

import com.telink.ibluetooth.sdk.CommandFrame;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public class Command {

    public final byte opcode;
    public final CommandId id;
    public final CommandFrame packet;
    /**
     * Defaults are a retry limit of 2 and a timeout of 2000, with an acknowledgement expected.
     */
    private int maxRetryCount = 2;
    private AtomicInteger failCount = new AtomicInteger(0);
    private AtomicLong lastSentTime = new AtomicLong(0);
    private AtomicLong firstSentTime = new AtomicLong(0);

    private int timeout = 2000;
    private boolean needAck = true;

    public Command(CommandId id, byte opcode, CommandFrame packet) {
        this.id = id;
        this.opcode = opcode;
        this.packet = packet;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public void setMaxRetryCount(int maxRetryCount) {
        this.maxRetryCount = maxRetryCount;
    }

    public int getFailCount() {
        return failCount.get();
    }

    /**
     * Atomically adds one and returns the new count, so the caller can compare it against
     * maxRetryCount in a single step.
     */
    public int incrAndGetFailCount() {
        return failCount.incrementAndGet();
    }

    public long getLastSentTime() {
        return lastSentTime.get();
    }

    public void setLastSentTime(long lastSentTime) {
        this.lastSentTime.set(lastSentTime);
    }

    public long getFirstSentTime() {
        return firstSentTime.get();
    }

    public void setFirstSentTime(long time) {
        this.firstSentTime.set(time);
    }


    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }


    public void setNeedAck(boolean needAck) {
        this.needAck = needAck;
    }

    public boolean isNeedAck() {
        return this.needAck;
    }

    /**
     * Create a command with ID & Packet.
     *
     * @param id     command id
     * @param packet packet
     * @return Command
     */
    public static Command createCommand(CommandId id, CommandFrame packet) {
        // Uses the fixed opcode 0x35 and stamps both send times with elapsedRealtime, which counts
        // from boot and is unaffected by wall-clock changes.
        Command command = new Command(id, (byte) 0x35, packet);
        command.setFirstSentTime(SystemClock.elapsedRealtime());
        command.setLastSentTime(SystemClock.elapsedRealtime());
        return command;
    }

}
