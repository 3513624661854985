/*
 * Holds one Exar USB serial chip entry: vendor and product IDs, device release, channel count and
 * chip type.
 */
package com.lanmevel.android.usbdriver;

class UsbId {
    int mVid;
    int mPid;
    int mBcdDevice;
    int mNumOfChannels;
    EXARCHIPTYPE mType;

    UsbId(int vid, int pid, int bcdDevice, int numOfChannels,
            EXARCHIPTYPE type) {
        mVid = vid;
        mPid = pid;
        mBcdDevice = bcdDevice;
        mNumOfChannels = numOfChannels;
        mType = type;
    }
}
