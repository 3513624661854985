/*
 * Callbacks that BleTransferController730 invokes on the main thread for close, state-update and
 * command-reply events.
 */
package com.melrirex.ble530a730.listener;

public interface DevDataListener730 {
    void onDevClose730();//关闭设备回调
    void onDevStateReply730();//设备状态信息回调
    void onSendReply730(String command, String reply);//发送指令的回复回调
}
