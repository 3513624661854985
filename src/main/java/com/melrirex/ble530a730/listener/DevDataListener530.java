/*
 * Callback contract for a device's close, state, command-reply, ID, use-time and fault reports,
 * with faults delivered as a list of integers.
 */
package com.melrirex.ble530a730.listener;

import java.util.List;

public interface DevDataListener530 {
    void onDevClose530();//关闭设备回调
    void onDevStateReply530();//设备状态信息回调
    void onSendReply530(String command, String reply);//发送指令的回复回调
    void onDevIdReply530(String id);//设备id回调
    void onDevUseTimeReply530(int accumulate,int repair);//设备使用时间回调
    void onDevFault530(List<Integer> faultList);//故障信息回调
}
