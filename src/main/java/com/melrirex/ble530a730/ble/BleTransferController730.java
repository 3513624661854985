/*
 * Drives one connected BLE device. Outgoing frames are built from a decrypted header plus a
 * payload, have a check byte appended, and are written to one characteristic. Indications from
 * another characteristic go to analyseData. analyseData counts status reports to send heartbeat
 * replies, unpacks state frames into the MassageArmchair730 singleton, and stops the resend loop
 * when a command is acknowledged. Registered listeners are told of each event through a
 * main-looper handler. openBleIndicate must run first because it is the only place bleDevice is
 * set, and write sends nothing while bleDevice is null.
 */
package com.melrirex.ble530a730.ble;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.clj.fastble.BleManager;
import com.clj.fastble.callback.BleIndicateCallback;
import com.clj.fastble.callback.BleWriteCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.exception.BleException;
import com.melrirex.ble530a730.bean.MassageArmchair730;
import com.melrirex.ble530a730.listener.DevDataListener730;
import com.melrirex.ble530a730.utils.HexUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BleTransferController730 {
    //协议头
    private static final String PROTOCOL_CONTROL = "9FG814";//协议头--发送控制命令
    private static final String PROTOCOL_QUERY = "9FG<";//协议头--发送查询命令
    private static final String PROTOCOL_QUERY_STATE = "9FG;13";//协议头--发送查询设备状态命令,同时作为心跳应答发送
    private static final String PROTOCOL_QUERY_ID = "9FG>13";//协议头--发送查询设备ID命令
    private static final String PROTOCOL_DEV_REPLY_CONTROL = "9FH814";//协议头--设备收到控制指令后的应答
    private static final String PROTOCOL_DEV_REPLY_QUERY = "9FH<";//协议头--设备收到查询指令后的应答
    private static final String PROTOCOL_DEV_REPLY_STATE_1 = "9FH91F";//协议头--返回设备状态1
    private static final String PROTOCOL_DEV_REPLY_STATE_2 = "9FH:1F";//协议头--返回设备状态2
    private static final String PROTOCOL_DEV_REPLY_STATE_3 = "9FH;13";//协议头--返回设备状态3,同时起关机作用

    /**
     * Index 0 is passed as the service UUID to both write and indicate, index 1 is the
     * characteristic written to, and index 2 is the characteristic whose indications are read.
     */
    private static final String[] ZXUUIDS = {"2468GIK21681323468.;524381;57J?J47KD", ":F68BFJ91KJ1E26=H8.EGG=3ABHJ2E8>F4F5", "2;9<6<9C1G@F:26F7I.D;D53KE87676=:D:9"};

    /**
     * Number of state reports counted before pingPong sends a heartbeat reply.
     */
    private int responseFrequency = 10;//回复频率
    private boolean isPingPongAvailable = true;//是否响应心跳包

    private static BleTransferController730 instance;
    private BleDevice bleDevice;//当前连接设备
    /**
     * Static, so every caller of getInstance shares one listener list.
     */
    private static List<DevDataListener730> devDataListeners = new ArrayList<>();
    /*数据接收后的异步回调*/
    private static Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DEV_CLOSE:
                    for (DevDataListener730 d : devDataListeners) {
                        d.onDevClose730();
                    }
                    break;
                case DEV_STATE_REPLY:
                    for (DevDataListener730 d : devDataListeners) {
                        d.onDevStateReply730();
                    }
                    break;
                case SEND_REPLY:
                    // Two-element array built in analyseData: the first four characters of the
                    // reply frame, then its result code.
                    String[] str = (String[]) msg.obj;
                    for (DevDataListener730 d : devDataListeners) {
                        d.onSendReply730(str[0], str[1]);
                    }
                    break;
            }
        }
    };
    private static final int DEV_CLOSE = 0;
    private static final int DEV_STATE_REPLY = 1;
    private static final int SEND_REPLY = 2;

    private BleTransferController730() {

    }

    /**
     * The second null check inside the lock stops two threads that both saw null from each
     * creating a controller.
     */
    public static BleTransferController730 getInstance() {
        if (instance == null) {
            synchronized (BleTransferController730.class) {
                if (instance == null) {
                    instance = new BleTransferController730();
                }
            }
        }
        return instance;
    }

    /**
     * 注册设备数据上报监听
     */
    public void registerDevDataListener(DevDataListener730 d) {
        // The contains check keeps the list free of duplicates, so each listener is notified once
        // per event.
        if (!devDataListeners.contains(d)) {
            devDataListeners.add(d);
        }
    }

    /**
     * 取消注册数据监听
     */
    public void unRegisterDevDataListener(DevDataListener730 d) {
        if (devDataListeners.contains(d)) {
            devDataListeners.remove(d);
        }
    }

    /**
     * Every header and every normal command goes through the native decrypt before it is framed.
     */
    private String decryptStr(String str){
        return EncryptUtil.decrypt(str);
    }

    /**
     * 发送普通控制指令
     */
    public void writeNormalCommand(String data) {
        // cancelRepeat acts only when this cache is non-null, so recording the command here lets a
        // later acknowledgement stop the resends.
        sendCommandCache = data;
        write(HexUtil.hexStringToBytes(getCheckData(decryptStr(PROTOCOL_CONTROL) + decryptStr(data))));
        // The frame goes out once at once, then repeat schedules resends 200 ms apart until an
        // acknowledgement cancels them.
        repeat(getCheckData(decryptStr(PROTOCOL_CONTROL) + decryptStr(data)));//重要数据丢包重传机制
    }

    /**
     * 应答设备，在收到设备发出的心跳包后对其应答
     */
    public void responseDev() {
        // The heartbeat reply carries no payload: only the decrypted state-query header plus its
        // check byte.
        write(HexUtil.hexStringToBytes(getCheckData(decryptStr(PROTOCOL_QUERY_STATE))));
    }

    /**
     * 设置应答回复频率
     */
    public void setResponseFrequency(int responseFrequency) {
        // pingPong skips values below 1, so with them no heartbeat reply is ever sent.
        this.responseFrequency = responseFrequency;
    }

    /**
     * 心跳包处理，收到指定次数的状态上报后应答设备
     */
    private int pong;

    /**
     * With responseFrequency 10, the tenth state report calls responseDev and resets pong to 0.
     * While replies are disabled, pong keeps growing, so re-enabling them makes the very next
     * report reply.
     */
    private void pingPong(String str) {
        if (str.startsWith(decryptStr(PROTOCOL_DEV_REPLY_STATE_1)) || str.startsWith(decryptStr(PROTOCOL_DEV_REPLY_STATE_2)) || str.startsWith(decryptStr(PROTOCOL_DEV_REPLY_STATE_3))) {
            pong += 1;
            // Using >= lets a counter that has passed the target still trigger a reply. The
            // counter resets only after a reply actually goes out.
            if (responseFrequency > 0 && pong >= responseFrequency) {
                if (isPingPongAvailable == true) {//若设置为不回复心跳，则始终不会回复心跳包
                    pong = 0;
                    responseDev();
                }
            }
        }
    }

    /**
     * 设置是否回复心跳
     */
    public void setPingPongAvailable(boolean isPingPongAvailable) {
        this.isPingPongAvailable = isPingPongAvailable;
    }

    /*重要信息重传机制，以增强稳定性*/
    private int repeatSendCount = 0;//重复发送次数统计
    private String repeatCommand;//重要指令 需重复发送
    /**
     * Trace after repeat at t=0: at 200 ms it resends and the count becomes 1, at 400 ms it
     * resends and the count becomes 2, and at 600 ms it finds 2 and stops without rescheduling.
     */
    private Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            if (repeatSendCount < 2) {//连同首次发送共发送三次
                if (repeatCommand != null) {
                    write(HexUtil.hexStringToBytes(repeatCommand));
                }
                handler.postDelayed(repeatRunnable, 200);
                repeatSendCount = repeatSendCount + 1;
            } else {
                handler.removeCallbacks(repeatRunnable);
            }
        }
    };

    /**
     * Resetting the count and removing any pending run restarts the cycle for the new command.
     * Because repeatCommand is overwritten, only the latest command is resent.
     */
    private void repeat(String command) {
        repeatSendCount = 0;
        repeatCommand = command;
        handler.removeCallbacks(repeatRunnable);
        handler.postDelayed(repeatRunnable, 200);
    }

    private void cancelRepeat(String dev_reply) {
        // The two characters at positions 6–7 are the hex byte after the three header bytes. That
        // byte is the reply code, and the length check keeps the substring in range.
        if (dev_reply.length() >= 10) {
            if (sendCommandCache != null) {
                if (!dev_reply.substring(6, 8).equals("FF") && !dev_reply.substring(6, 8).equals("88")) {//对于FF和88 不取消重传
                    handler.removeCallbacks(repeatRunnable);
                }
            }
        }
    }

    /*发送指令缓存*/
    private String sendCommandCache;

    /**
     * 查询设备Id
     */
    private void queryDevId() {
        write(HexUtil.hexStringToBytes(getCheckData(decryptStr(PROTOCOL_QUERY_ID))));
    }

    /**
     * 发送普通查询指令
     */
    private void writeUserCommand(String command) {
        // Unlike writeNormalCommand, the command is appended as given, without passing through
        // decryptStr.
        sendCommandCache = command;
        write(HexUtil.hexStringToBytes(getCheckData(decryptStr(PROTOCOL_QUERY) + command)));
        repeat(getCheckData(decryptStr(PROTOCOL_QUERY) + command));//重要数据丢包重传机制
    }

    /**
     * 获取校验码
     */
    private String getCheckData(String sourceString) {
        // Only the last two hex characters of HexUtil.addHexString's result are kept. They are
        // appended as the check byte, and the whole frame is upper-cased.
        String string = HexUtil.addHexString(sourceString);
        string = string.substring(string.length() - 2);
        sourceString = (sourceString + string).toUpperCase(Locale.CHINA);
        return sourceString;
    }

    /**
     * 数据写入设备
     */
    private void write(byte[] data) {
        // Writes are dropped without error unless BleManager reports a successful check and a
        // device has been stored. Both write callbacks are empty, so a lost frame is recovered
        // only by the repeat resends.
        if (!BleManager.getInstance().isCheckSuccess()) {
            return;
        }
        if (bleDevice != null) {

            BleManager.getInstance().write(
                    bleDevice,
                    decryptStr(ZXUUIDS[0]),
                    decryptStr(ZXUUIDS[1]),
                    data,
                    new BleWriteCallback() {

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {
                        }

                        @Override
                        public void onWriteFailure(final BleException exception) {
                        }
                    });
        }
    }

    /**
     * 打开特征值的indicate
     */
    public void openBleIndicate() {
        List<BleDevice> bleDevices = BleManager.getInstance().getAllConnectedDevice();
        // With zero or several connected devices the method returns, leaving bleDevice and any
        // earlier indication unchanged.
        if (bleDevices == null || bleDevices.size() != 1) {//仅处理单设备连接
            return;
        }
        // Stored so that every later write targets this same device.
        bleDevice = bleDevices.get(0);
        BleManager.getInstance().indicate(
                bleDevice,
                decryptStr(ZXUUIDS[0]),
                decryptStr(ZXUUIDS[2]),
                new BleIndicateCallback() {
                    @Override
                    public void onIndicateSuccess() {
                    }

                    @Override
                    public void onIndicateFailure(final BleException exception) {
                    }

                    @Override
                    public void onCharacteristicChanged(String data) {
                        // Indications are ignored until BleManager's check succeeds, matching the
                        // guard in write.
                        if (BleManager.getInstance().isCheckSuccess()) {
                            analyseData(data);
                        }
                    }
                });
    }

    /**
     * 分析返回数据
     */
    private void analyseData(String data) {
        // Runs before the frame type is checked, so the shutdown frame, which shares a state
        // header, also counts toward the heartbeat.
        pingPong(data);//心跳处理
        MassageArmchair730 mr = MassageArmchair730.getInstance();
        // A shutdown frame is not parsed. The singleton's data is cleared and listeners get
        // onDevClose730.
        if (data.startsWith(decryptStr(PROTOCOL_DEV_REPLY_STATE_3))) {//关机
            mr.clearInstance();
            handler.obtainMessage(DEV_CLOSE).sendToTarget();
        } else {
            byte[] backData = HexUtil.hexStringToBytes(data);
            if (backData != null) {
                // Byte indices count from the start of the frame, header included. State frames
                // are expected to hold at least 15 bytes because index 14 is read.
                if (data.startsWith(decryptStr(PROTOCOL_DEV_REPLY_STATE_1))) {//设备状态1
                    // Each mask is 2^n - 1, so 2^5 - 1 = 31 keeps the low five bits. Bytes are
                    // sign-extended to int before >>>, and the mask removes the extra bits: byte
                    // 0xF0 at index 5 gives (0xFFFFFFF0 >>> 4) & 15 = 15.
                    mr.setMassageMode(backData[3] & ((int) Math.pow(2, 5) - 1));
                    mr.setMassageType(backData[4] & ((int) Math.pow(2, 4) - 1));
                    mr.setGasFoot(backData[4] >>> 4 & 1);
                    mr.setGasWaist(backData[4] >>> 5 & 1);
                    mr.setGasArm(backData[4] >>> 6 & 1);
                    mr.setGasShoulder(backData[4] >>> 7 & 1);
                    mr.setClap(backData[5] & 1);
                    mr.setKnock(backData[5] >>> 1 & 1);
                    mr.setBackSpread(backData[5] >>> 3 & 1);
                    mr.setMovementPosition(backData[5] >>> 4 & ((int) Math.pow(2, 4) - 1));
                    mr.setStrength(backData[6] & ((int) Math.pow(2, 3) - 1));
                    mr.setMassagePos(backData[6] >>> 3 & ((int) Math.pow(2, 3) - 1));
                    mr.setMassageTime(backData[7] & ((int) Math.pow(2, 6) - 1));
                    mr.setShoulderSpread(backData[8] & 1);
                    mr.setRestTime(backData[8] >>> 2 & ((int) Math.pow(2, 6) - 1));
                    mr.setShoulderPos(backData[9] >>> 3 & ((int) Math.pow(2, 5) - 1));
                    mr.setBodyCheck(backData[10] & 1);
                    mr.setShoulderComplete(backData[10] >>> 1 & 1);
                    mr.setLegSpread(backData[10] >>> 2 & 1);
                    mr.setWaistSpread(backData[10] >>> 3 & 1);
                    mr.setScapulaSpread(backData[10] >>> 4 & 1);
                    mr.setAcheCheckPos(backData[12] & ((int) Math.pow(2, 6) - 1));//疼痛检测所在区间
                    mr.setAcheCheckState(backData[12] >>> 7 & 3);//疼痛检测模式
                    mr.setFault(backData[13] & ((int) Math.pow(2, 6) - 1));//故障信息
                    mr.setMassageTime11(backData[14] >>> 1 & ((int) Math.pow(2, 7) - 1));

                    // Posted only after every field is set, so a listener reading the singleton
                    // sees all fields from this frame.
                    handler.obtainMessage(DEV_STATE_REPLY).sendToTarget();
                } else if (data.startsWith(decryptStr(PROTOCOL_DEV_REPLY_STATE_2))) {//设备状态2
                    mr.setVoiceLev(backData[3] >>> 1 & 3);
                    mr.setGasLev(backData[3] >>> 6 & 3);
                    mr.setRollDirection(backData[4] >>> 4 & 1);
                    mr.setRollSpeed(backData[4] >>> 5 & 3);
                    mr.setRollState(backData[4] >>> 7 & 1);
                    mr.setWidthPos(backData[5] & ((int) Math.pow(2, 4) - 1));
                    mr.setStrengthPos(backData[5] >>> 4 & ((int) Math.pow(2, 4) - 1));
                    mr.setyPos(backData[6] & ((int) Math.pow(2, 6) - 1));
                    mr.setKeyC(backData[7] & 1);
                    mr.setKeyB(backData[7] >>> 1 & 1);
                    mr.setKeyA(backData[7] >>> 2 & 1);
                    mr.setVoiceState(backData[7] >>> 3 & 1);
                    mr.setIdle(backData[8] >>> 7 & 1);
                    mr.setAcheCheckArea(backData[12] & ((int) Math.pow(2, 6) - 1));
                    mr.setHandState(backData[12] >>> 6 & 1);
                    mr.setAcheCheckResult(backData[13] & ((int) Math.pow(2, 3) - 1));
                    mr.setLedState(backData[13] >>> 7 & 1);
                    mr.setVoiceReply(backData[14] & 3);

                    handler.obtainMessage(DEV_STATE_REPLY).sendToTarget();
                } else if (data.startsWith(decryptStr(PROTOCOL_DEV_REPLY_CONTROL)) || data.startsWith(decryptStr(PROTOCOL_DEV_REPLY_QUERY))) {
                    // Acknowledgement codes FF and 88 leave the resend loop running, and any other
                    // code stops it.
                    cancelRepeat(data);//取消重复机制 防止多次发送
                    // Control acknowledgements have their code re-encrypted, matching
                    // writeNormalCommand, which takes commands in encrypted form. Query
                    // acknowledgements report the code as received.
                    String lastString = data.startsWith(decryptStr(PROTOCOL_DEV_REPLY_CONTROL)) ? EncryptUtil.encrypt(data.substring(6, 8)) : data.substring(6, 8);
                    String str[] = {data.substring(0, 4), lastString};
                    handler.obtainMessage(SEND_REPLY, str).sendToTarget();
                }
            }
        }
    }
}
