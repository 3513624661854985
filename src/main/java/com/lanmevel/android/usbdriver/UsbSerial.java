/*
 * Driver operations: begin and end, line settings per channel, reading a channel into a buffer,
 * writing a buffer with a given length, and a connection check.
 */
package com.lanmevel.android.usbdriver;

/**
 * USB 转串口驱动的接口。
 */
public interface UsbSerial {

    boolean begin();

    void end();

    void setParameters(int channelnumber, int baudrate, int databits, int stopbits, int paritybits,
                       int flowcontrol, boolean loopbackflag);

    int read(byte[] buffer, int channelnumber);

    int write(byte[] buffer, int length);

    boolean isConnected();
}
