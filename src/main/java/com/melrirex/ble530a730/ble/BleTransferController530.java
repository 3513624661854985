/*
 * Drives the BLE link to a massage chair through the FastBle BleManager: outgoing commands are
 * decoded with EncryptUtil, suffixed with a one-byte checksum by getCheckData and written to the
 * connected device, while incoming indicate packets reach analyseData. Parsing dispatches on each
 * packet's leading hex prefix, unpacks bit flags into the MassageArmchair530 singleton or builds
 * small payloads, and posts them to a main-looper Handler. That Handler fans each event out to
 * every registered DevDataListener530. openBleIndicate must run after connection, because it both
 * captures the device that write() needs and subscribes to incoming data. Command writes are
 * resent twice at 200 ms intervals unless a matching reply cancels them, and status packets count
 * toward an automatic poll sent through responseDev.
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
import com.melrirex.ble530a730.bean.MassageArmchair530;
import com.melrirex.ble530a730.listener.DevDataListener530;
import com.melrirex.ble530a730.utils.HexUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 设备数据传输，需要注册的对象：
 * @see com.melrirex.ble530a730.listener.DevDataListener530
 *
 * 需要在蓝牙连接成功后调用{@link #openBleIndicate()} 方法
 */
public class BleTransferController530 {
    /**
     * Single shared controller, created lazily by getInstance and never reset by this class.
     */
    private static BleTransferController530 instance;
    private BleTransferController530(){//单例的懒汉式
    }

    /**
     * The outer null check skips locking once the instance exists; the inner check, taken under
     * the class lock, keeps two threads that both saw null from each constructing a controller.
     */
    public static BleTransferController530 getInstance(){
        if (instance == null){
            synchronized (BleTransferController530.class){
                if (instance == null){
                    instance = new BleTransferController530();
                }
            }
        }
        return instance;
    }

    /**
     * Static and shared by every caller; the Handler iterates it on the main thread for each
     * event, so every registered listener receives every event in registration order.
     */
    private static List<DevDataListener530> devDataListeners = new ArrayList<>();

    /**
     * Duplicate detection goes through contains, so it relies on the listener's equals: two
     * distinct objects that compare equal count as one registration.
     */
    public void registerDevDataListener(DevDataListener530 listener){//注册椅子数据监听 如果多次注册同一个对象则会被去重
        if (!devDataListeners.contains(listener)){
            devDataListeners.add(listener);
        }
    }

    /**
     * Removes one matching entry; unregistering a listener that was never added does nothing.
     */
    public void unRegisterDevDataListener(DevDataListener530 listener){
        if(devDataListeners.contains(listener)){
            devDataListeners.remove(listener);
        }
    }

    /**
     * Each entry is run through decryptStr before use: index 0 is the service UUID for both write
     * and indicate, index 1 the characteristic written by write(), and index 2 the characteristic
     * subscribed to by openBleIndicate.
     */
    private static final String[] ZXUUIDS = new String[]{"2468GIK21681323468.;524381;57J?J47KD"
            ,":F68BFJ91KJ1E26=H8.EGG=3ABHJ2E8>F4F5"//写
            ,"2;9<6<9C1G@F:26F7I.D;D53KE87676=:D:9"};//读

    /**
     * pingPong polls once the incremented pong reaches this value, and a value below 1 never
     * sends a poll.
     */
    private int responseFrequency = 10;//收到多少条状态数据后发一条轮询
    /**
     * When false, pingPong keeps counting matching packets but neither polls nor resets the
     * counter, so after re-enabling, the next matching packet triggers a poll at once.
     */
    private boolean isPingPongAvailable = true;

    /**
     * Count of status and shutdown packets since the last poll; reset to 0 only when a poll is
     * actually sent.
     */
    private int pong;//轮询计数
    /**
     * Set by every command write that schedules resends; cancelRepeat compares a reply's fourth
     * byte against its decrypted form.
     */
    private String sendCommandCache;//发送指令缓存 用来核对重复发送指令
    /**
     * Runs from 0 to 2; repeatRunnable writes only while it is below 2, so each command gets two
     * resends.
     */
    private int repeatSendCount = 0;//重复发送普通指令计数
    /**
     * True from repeat() until the resends finish or a matching reply arrives; analyseData calls
     * cancelRepeat only while it is set.
     */
    private boolean isRepeat;//是否正在重复发送普通指令
    /**
     * Full checksummed hex frame of the last resent command, written again on each resend.
     */
    private String repeatCommand;

    /**
     * Device captured by openBleIndicate; while it is null, write() sends nothing.
     */
    private BleDevice bleDevice;

    /**
     * Message codes for the Handler below; each one selects which listener callback runs and what
     * type msg.obj carries.
     */
    private static final int DEV_CLOSE = 0;//设备关机
    private static final int DEV_STATE_REPLY = 1;//设备状态回复
    private static final int SEND_REPLY = 2;//普通消息回复
    private static final int DEV_ID_REPLY = 3;//椅子id回复
    private static final int DEV_FAULT = 4;//设备故障回复
    private static final int DEV_USE_TIME = 5;//设备使用时长回复

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whatever thread parsed
     * the packet; it also schedules repeatRunnable, so resends are timed on the main thread too.
     */
    private static Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case DEV_CLOSE:
                    for (DevDataListener530 listener : devDataListeners) {
                        listener.onDevClose530();
                    }
                    break;
                case DEV_STATE_REPLY:
                    for (DevDataListener530 listener : devDataListeners) {
                        listener.onDevStateReply530();
                    }
                    break;
                case SEND_REPLY:
                    // The payload is a two-element array: first the first two frame bytes as hex,
                    // then the acknowledged command byte.
                    String[] msgSend = (String[]) msg.obj;
                    for (DevDataListener530 listener : devDataListeners) {
                        listener.onSendReply530(msgSend[0],msgSend[1]);
                    }
                    break;
                case DEV_ID_REPLY:
                    String devId = (String) msg.obj;
                    for (DevDataListener530 listener : devDataListeners) {
                        listener.onDevIdReply530(devId);
                    }
                    break;
                case DEV_FAULT:
                    // The list comes from the fault branch of analyseData, which always builds it
                    // as an ArrayList, so the cast holds.
                    @SuppressWarnings("unchecked")
                    ArrayList<Integer> errList = (ArrayList<Integer>) msg.obj;
                    for (DevDataListener530 listener : devDataListeners) {
                        listener.onDevFault530(errList);
                    }
                    break;
                case DEV_USE_TIME:
                    // Element 0 is frame byte 3, element 1 the time value built from bytes 4 and
                    // 5.
                    int[] useTime = (int[]) msg.obj;
                    for (DevDataListener530 listener : devDataListeners) {
                        listener.onDevUseTimeReply530(useTime[0],useTime[1]);
                    }
                    break;
            }
        }
    };

    /**
     * Every outgoing frame prefix, command code and UUID passes through here before use.
     */
    private String decryptStr(String str){
        return EncryptUtil.decrypt(str);
    }

    /**
     * 发送普通指令
     * @param command 指令
     */
    public void writeNormalCommand(String command){
      // Cached before decryption because cancelRepeat decrypts it again when matching replies. The
      // frame is the prefix plus the decrypted command plus the checksum; it is written once now,
      // and the same frame is handed to repeat for two further sends.
      sendCommandCache = command;//缓存指令 用来核对重复发送指令
      //发送
      write(HexUtil.hexStringToBytes(getCheckData(decryptStr("9FG814") + decryptStr(command))));
      //重复发送
      repeat(getCheckData(decryptStr("9FG814") + decryptStr(command)));
    }

    /**
     * 响应设备
     */
    public void responseDev(){
        // Poll frame made of a fixed prefix plus checksum with no payload; sent by pingPong and
        // also callable directly.
        write(HexUtil.hexStringToBytes(getCheckData(decryptStr("9FG;13"))));
    }

    /**
     * 设置收到几条状态数据后发送轮询
     * @param responseFrequency 条数
     */
    public void setResponseFrequency(int responseFrequency) {
        // Takes effect on the next counted packet; 0 or a negative value turns polling off, and
        // lowering it below the current count polls on the next matching packet.
        this.responseFrequency = responseFrequency;
    }

    /**
     * Counts only packets whose prefix matches one of the two status types or the shutdown type.
     * With the default of 10, the tenth matching packet sends responseDev and resets pong to 0, so
     * one poll goes out per ten packets.
     */
    private void pingPong(String data){
        if(data.startsWith(decryptStr("9FH91H"))
                || data.startsWith(decryptStr("9FH:23"))
                || data.startsWith(decryptStr("9FH;16"))){
            //轮询
            pong++;
            if(responseFrequency > 0 && pong >= responseFrequency) {
                if(isPingPongAvailable) {
                    pong = 0;
                    responseDev();//发送轮询
                }
            }
        }
    }

    /**
     * 设置是否自动发送轮询
     * @param pingPongAvailable 是否可用
     */
    public void setPingPongAvailable(boolean pingPongAvailable) {
        isPingPongAvailable = pingPongAvailable;
    }

    /**
     * 重复发送控制指令
     */
    private Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace after repeat(): at about 200 ms count 0 writes and reposts, at 400 ms count 1
            // writes and reposts, and at 600 ms count 2 ends the cycle, so a command goes out
            // three times counting the first write.
            if(repeatSendCount < 2){
                if(repeatCommand != null){
                    write(HexUtil.hexStringToBytes(repeatCommand));
                }
                // Reposting before incrementing still works, because the next run happens on the
                // same looper only after this one returns.
                handler.postDelayed(repeatRunnable, 200);
                repeatSendCount++;
            }else{
                // Clearing the flag stops analyseData from testing replies once the resends are
                // over.
                isRepeat = false;
                handler.removeCallbacks(repeatRunnable);
            }
        }
    };

    /**
     * 重复发送数据
     */
    private void repeat(String command){
        // Resets the counter and removes any pending run first, so a new command replaces a resend
        // cycle still in progress instead of running two cycles at once.
        isRepeat = true;
        repeatSendCount = 0;
        repeatCommand = command;
        handler.removeCallbacks(repeatRunnable);
        handler.postDelayed(repeatRunnable, 200);
    }

    /**
     * 当发送指令与设备回复数据一致时，取消重复发送
     */
    private void cancelRepeat(String data){
        // Only a 10-hex-character reply, i.e. 5 bytes, qualifies; characters 6 to 8 are its fourth
        // byte. It cancels when that byte equals the decrypted cached command or is "88", so a
        // reply with 88 in that position stops resends whatever was sent.
        if(data.length() == 10
                && sendCommandCache != null
                && ( data.substring(6, 8).equals(decryptStr(sendCommandCache))//发包相同
                || data.substring(6, 8).equals("88")
        )){//发送指令与回复指令一致
            handler.removeCallbacks(repeatRunnable);
            isRepeat = false;
        }
    }

    /**
     * 查询设备id
     */
    public void queryDevId(){
        // Fixed query frame; the answer arrives as a device-id packet in analyseData and reaches
        // listeners through onDevIdReply530.
        write(HexUtil.hexStringToBytes(getCheckData(decryptStr("9FG>13"))));
    }

    /**
     * 查询使用时间
     */
    public void queryUseTime(){
        // The answer is parsed by the use-time branch of analyseData and reaches listeners through
        // onDevUseTimeReply530.
        write(HexUtil.hexStringToBytes(getCheckData(decryptStr("9FGI13"))));
    }

    /**
     * 设备类型二次确认
     * @param type 标识 0 或 1，其他值不发送
     */
    public void devTypeConfirm(int type){
        // Unlike the other commands, this one is decrypted whole with no separate prefix, and it
        // is neither cached nor resent.
        String command = null;
        switch (type){
            case 0:
                command = "9FG?1453";
                break;
            case 1:
                command = "9FG?1454";
                break;
        }
        // Any type other than 0 or 1 leaves command null, and nothing is written.
        if(command == null){
            return;
        }
        //发送
        write(HexUtil.hexStringToBytes(getCheckData(decryptStr(command))));
    }

    /**
     * 发送用户指令
     * @param command  指令
     */
    private void writeUserCommand(String command){
        // The command is appended as-is, without decryption, while the cache and the resend frame
        // follow the same path as in writeNormalCommand.
        sendCommandCache = command;//缓存指令 用来核对重复发送指令
        //发送
        write(HexUtil.hexStringToBytes(getCheckData(decryptStr("9FG<1F") + command)));
        //重复发送
        repeat(getCheckData(decryptStr("9FG<1F") + command));
    }

    /**
     * 自由按摩指令
     * @param command 指令
     */
    private void writeSelfCommand(String command){
        // Same flow as writeUserCommand with a different prefix: the raw command is cached,
        // written once, then resent twice.
        sendCommandCache = command;//缓存指令 用来核对重复发送指令
        //发送
        write(HexUtil.hexStringToBytes(getCheckData(decryptStr("9FGA1F") + command)));
        //重复发送
        repeat(getCheckData(decryptStr("9FGA1F") + command));
    }

    /**
     * 获取校验码 并且拼接完整的指令
     * 核对逻辑为 16进制累加和取最后两位
     */
    private String getCheckData(String data){
        // The sum comes from HexUtil.addHexString, and only its last two characters are kept as
        // the checksum byte. For a sum string of "1a3" the suffix is "a3", and the whole frame is
        // uppercased, so frames always go out in capitals. The sum string needs at least two
        // characters, or substring throws.
        String sumStr = HexUtil.addHexString(data);
        String v = sumStr.substring(sumStr.length()-2);
        return  (data + v).toUpperCase(Locale.CHINA);
    }

    /**
     * 写入指令的方法
     * @param data 需要发送的指令数据
     */
    private void write(byte[] data){
        // Every write, including resends and polls, is dropped without notice until BleManager
        // reports a successful check.
        if(!BleManager.getInstance().isCheckSuccess()){//check未通过禁止发送
            return;
        }

        // Null until openBleIndicate finds exactly one connected device.
        if(bleDevice != null) {
            // Written to the service at index 0 and the characteristic at index 1 of the UUID
            // list; both callbacks are empty, so neither success nor failure reaches callers or
            // listeners.
            BleManager.getInstance().write(bleDevice,
                    decryptStr(ZXUUIDS[0]),
                    decryptStr(ZXUUIDS[1]),
                    data,//需要发送的数据
                    new BleWriteCallback() {

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] justWrite) {

                        }

                        @Override
                        public void onWriteFailure(BleException exception) {
                        }
                    });
        }
    }

    /**
     * 连接成功后打开ble indicate 获取发送回来的数据
     */
    public void openBleIndicate(){
        // Requires exactly one connected device; with none or several, neither bleDevice nor the
        // subscription is set, and later writes do nothing.
        List<BleDevice> list = BleManager.getInstance().getAllConnectedDevice();
        if(list != null && list.size() == 1){//连接成功
            bleDevice = list.get(0);
            // Subscribes to the characteristic at index 2; the hex strings it delivers feed
            // analyseData.
            BleManager.getInstance().indicate(
                    bleDevice,
                    decryptStr(ZXUUIDS[0]),
                    decryptStr(ZXUUIDS[2]),
                    new BleIndicateCallback() {

                        @Override
                        public void onIndicateSuccess() {

                        }

                        @Override
                        public void onIndicateFailure(BleException exception) {

                        }

                        @Override
                        public void onCharacteristicChanged(String hexData) {
                            // Packets that arrive before the check passes are discarded, not
                            // queued.
                            if(BleManager.getInstance().isCheckSuccess()){//check通过
                                analyseData(hexData);
                            }
                        }
                    });
        }
    }

    /**
     * 解析接收到的数据包
     * @param data  收到的数据包
     */
    private void analyseData(String data){
        // Counting runs on every packet before parsing, so shutdown packets also advance the poll
        // counter.
        pingPong(data);//轮询
        // While resends are active, every incoming packet is tested against the pending command,
        // not only command replies.
        if(isRepeat){
            cancelRepeat(data);
        }
        // The singleton holds the last decoded state; the status branches update it field by
        // field, and listeners read it after onDevStateReply530, since that callback carries no
        // data.
        MassageArmchair530 mainObject = MassageArmchair530.getInstance();

        // Shutdown is checked first and clears the shared state before notifying, and its frame is
        // never converted to bytes.
        if(data.startsWith(decryptStr("9FH;16"))){//关机
            mainObject.clearInstance();
            handler.obtainMessage(DEV_CLOSE).sendToTarget();
        }else{
            // Index 0 is the first frame byte; the payload bits begin at byte 3 in every branch
            // below.
            byte[] orderData = HexUtil.hexStringToBytes(data);//16进制字符串转类型为byte的16进制值
            // First status packet: it reads bytes 3 to 16, so it needs at least 17 bytes. Each
            // flag is one bit; for byte 4 = 0x2A (binary 101010) the setters get kneadOne 0,
            // kneadTwo 1, knockOne 0, knockTwo 1, clapOne 0 and clapTwo 1. Where parentheses are
            // missing, the shift still runs before the mask, since >>> binds tighter than &.
            if(data.startsWith(decryptStr("9FH91H"))){
                mainObject.setPowerOn(orderData[3] & 0x01);
                mainObject.setPause(orderData[3] >>> 1 & 0x01) ;
                mainObject.setTimeOrderFinish((orderData[3] >>> 2) & 0x01);
                mainObject.setVoice((orderData[3] >>> 3) & 0x01);
                mainObject.setKneadOne(orderData[4] & 0x01);
                mainObject.setKneadTwo((orderData[4] >>> 1) & 0x01);
                mainObject.setKnockOne((orderData[4] >>> 2) & 0x01);
                mainObject.setKnockTwo((orderData[4] >>> 3) & 0x01);
                mainObject.setClapOne((orderData[4] >>> 4) & 0x01);
                mainObject.setClapTwo((orderData[4] >>> 5) & 0x01);
                mainObject.setChiropracticOne(orderData[5] & 0x01) ;
                mainObject.setChiropracticTwo((orderData[5] >>> 1) & 0x01);
                mainObject.setManipulation((orderData[5] >>> 2) & 0x01);
                mainObject.setSwedenOne((orderData[5] >>> 3) & 0x01);
                mainObject.setSwedenTwo((orderData[5] >>> 4) & 0x01);
                mainObject.setSeatShaking((orderData[5] >>> 5) & 0x01);
                mainObject.setGasShoulder(orderData[6] & 0x01);
                mainObject.setGasArm((orderData[6] >>> 1) & 0x01);
                mainObject.setGasSide((orderData[6] >>> 2) & 0x01) ;
                mainObject.setGasKnee((orderData[6] >>> 3) & 0x01);
                mainObject.setGasLegSide((orderData[6] >>> 4) & 0x01);
                mainObject.setGasAnkle((orderData[6] >>> 5) & 0x01);
                mainObject.setHotBack(orderData[7] & 0x01) ;
                mainObject.setRollFoot((orderData[7] >>> 1) & 0x01);
                mainObject.setHandControlPoint((orderData[7] >>> 2) & 0x01);
                mainObject.setHandControlSection((orderData[7] >>> 3) & 0x01);
                mainObject.setBackrestPushRodUp((orderData[7] >>> 4) & 0x01);
                mainObject.setBackrestPushRodDown((orderData[7] >>> 5) & 0x01) ;
                mainObject.setLegPushRodUp(orderData[8] & 0x01);
                mainObject.setLegPushRodDown((orderData[8] >>> 1) & 0x01);
                mainObject.setLegOneExtend((orderData[8] >>> 2) & 0x01);
                mainObject.setLegOneShrink((orderData[8] >>> 3) & 0x01);
                mainObject.setLegTwoExtend((orderData[8] >>> 4) & 0x01) ;
                mainObject.setLegTwoShrink((orderData[8] >>> 5) & 0x01) ;
                // Three-bit levels share a byte with single flags: byte 9 = 0x2D (binary 101101)
                // gives gasLev 5, fengChi 1, shoulderMiddle 0 and shoulderWell 1.
                mainObject.setGasLev(orderData[9] & 0x07);
                mainObject.setFengChi((orderData[9] >>> 3) & 0x01);
                mainObject.setShoulderMiddle((orderData[9] >>> 4) & 0x01);
                mainObject.setShoulderWell((orderData[9] >>> 5) & 0x01);
                mainObject.setMassageLev(orderData[10] & 0x07) ;
                mainObject.setHsinshu((orderData[10] >>> 3) & 0x01) ;
                mainObject.setShenShu((orderData[10] >>> 4) & 0x01) ;
                mainObject.setRing((orderData[10] >>> 5) & 0x01);
                mainObject.setKnockSpeed(orderData[11] & 0x07);
                mainObject.setRingJump((orderData[11] >>> 3) & 0x01);
                mainObject.setKneeMessage((orderData[11] >>> 4) & 0x01);
                mainObject.setLedWake((orderData[11] >>> 5) & 0x01) ;
                mainObject.setKneadSpeed(orderData[12] & 0x07) ;
                mainObject.setLegHotShow((orderData[12] >>> 3) & 0x01);
                mainObject.setLegHotKey((orderData[12] >>> 4) & 0x01);
                mainObject.setBodyChecking(orderData[13] & 0x01) ;
                mainObject.setBodyCheckFinish((orderData[13] >>> 1) & 0x01);
                mainObject.setShoulderModify((orderData[13] >>> 2) & 0x01);
                mainObject.setErrPosture((orderData[13] >>> 3) & 0x01);
                mainObject.setQueryMessageInfo((orderData[13] >>> 4) & 0x01);
                mainObject.setSeniorFootRoll((orderData[13] >>> 5) & 0x01);
                mainObject.setBackHot(orderData[14] & 0x01);
                mainObject.setFootRoll((orderData[14] >>> 1) & 0x01);
                mainObject.setShoulderGas((orderData[14] >>> 2) & 0x01);
                mainObject.setSeatGas((orderData[14] >>> 3) & 0x01) ;
                mainObject.setHandGas((orderData[14] >>> 4) & 0x01) ;
                mainObject.setLegGas((orderData[14] >>> 5) & 0x01) ;
                mainObject.setFootSideGas(orderData[15] & 0x01) ;
                mainObject.setHandControlKneadOne((orderData[15] >>> 1) & 0x01) ;
                mainObject.setHandControlKneadTwo((orderData[15] >>> 2) & 0x01);
                mainObject.setHandControlKnockOne((orderData[15] >>> 3) & 0x01) ;
                mainObject.setHandControlKnockTwo((orderData[15] >>> 4) & 0x01);
                mainObject.setHandControlClapOne((orderData[15] >>> 5) & 0x01);
                mainObject.setHandControlClapTwo(orderData[16] & 0x01);
                mainObject.setHandControlChiropracticOne((orderData[16] >>> 1) & 0x01);
                mainObject.setHandControlChiropracticTwo((orderData[16] >>> 2) & 0x01) ;
                mainObject.setHandControlManipulation((orderData[16] >>> 3) & 0x01) ;
                mainObject.setHandControlSwedenOne((orderData[16] >>> 4) & 0x01);
                mainObject.setHandControlSwedenTwo((orderData[16] >>> 5) & 0x01);
                // Carries no payload; listeners read the updated fields from MassageArmchair530.
                handler.obtainMessage(DEV_STATE_REPLY).sendToTarget();
            }else if(data.startsWith(decryptStr("9FH:23"))
                    && mainObject.getPowerOn() == 1){//开机状态下才解析

                // Second status packet, parsed only while the stored power flag is 1; that flag
                // comes from bit 0 of byte 3 in the first status packet. It reads bytes 3 to 18,
                // so it needs at least 19 bytes.
                mainObject.setExclusiveOne(orderData[3] & 0x01);
                mainObject.setExclusiveTwo((orderData[3] >>> 1) & 0x01) ;
                mainObject.setExclusiveThree((orderData[3] >>> 2) & 0x01) ;
                mainObject.setExclusiveFour((orderData[3] >>> 3) & 0x01) ;
                mainObject.setThemeOne((orderData[3] >>> 4) & 0x01) ;
                mainObject.setThemeTwo((orderData[3] >>> 5) & 0x01) ;
                mainObject.setThemeThree(orderData[4] & 0x01) ;
                mainObject.setThemeFour((orderData[4] >>> 1) & 0x01) ;
                mainObject.setThemeFive((orderData[4] >>> 2) & 0x01) ;
                mainObject.setThemeSix((orderData[4] >>> 3) & 0x01) ;
                mainObject.setAreaOne((orderData[4] >>> 4) & 0x01) ;
                mainObject.setAreaTwo((orderData[4] >>> 5) & 0x01) ;
                mainObject.setAreaThree(orderData[5] & 0x01) ;
                mainObject.setLadyOne((orderData[5] >>> 1) & 0x01) ;
                mainObject.setLadyTwo((orderData[5] >>> 2) & 0x01) ;
                mainObject.setLadyThree((orderData[5] >>> 3) & 0x01) ;
                mainObject.setLadyFour((orderData[5] >>> 4) & 0x01) ;
                mainObject.setLadyFive((orderData[5] >>> 5) & 0x01) ;
                mainObject.setBackRise(orderData[6] & 0x01) ;
                mainObject.setBackDown((orderData[6] >>> 1) & 0x01) ;
                mainObject.setLegRise((orderData[6] >>> 2) & 0x01) ;
                mainObject.setLegDown((orderData[6] >>> 3) & 0x01) ;
                mainObject.setLegOneSpread((orderData[6] >>> 4) & 0x01) ;
                mainObject.setLegOneContract((orderData[6] >>> 5) & 0x01) ;
                mainObject.setLegTwoSpread(orderData[7] & 0x01) ;
                mainObject.setLegTwoContract((orderData[7] >>> 1) & 0x01) ;
                mainObject.setAngleOne((orderData[7] >>> 2) & 0x01) ;
                mainObject.setAngleTwo((orderData[7] >>> 3) & 0x01) ;
                mainObject.setAngleThree((orderData[7] >>> 4) & 0x01) ;
                mainObject.setMechanismRise((orderData[7] >>> 5) & 0x01) ;
                mainObject.setMechanismDown(orderData[8] & 0x01) ;
                mainObject.setMechanismNarrow((orderData[8] >>> 1) & 0x01) ;
                mainObject.setMechanismWide((orderData[8] >>> 2) & 0x01) ;
                mainObject.setMechanism3DSpread((orderData[8] >>> 3) & 0x01) ;
                mainObject.setMechanism3DContract((orderData[8] >>> 4) & 0x01) ;
                mainObject.setAnkleGas((orderData[8] >>> 5) & 0x01) ;
                mainObject.setAutoCheck(orderData[9] & 0x01) ;
                mainObject.setHandCheck((orderData[9] >>> 1) & 0x01) ;
                mainObject.setPackingProcedure((orderData[9] >>> 2) & 0x01) ;
                mainObject.setNoTimingCopy((orderData[9] >>> 3) & 0x01) ;
                mainObject.setLigeCopy((orderData[9] >>> 4) & 0x01) ;
                mainObject.setHandspikeCopy((orderData[9] >>> 5) & 0x01) ;
                mainObject.setExcuse(orderData[10] & 0x01) ;
                // Five-bit code in bits 1 to 5: byte 10 = 0x0B (binary 1011) gives excuse 1 and
                // excuseCode 5.
                mainObject.setExcuseCode((orderData[10] >>> 1) & 0x1F);
                mainObject.setWholeGas(orderData[11] & 0x01) ;
                mainObject.setNeckShoulder4d((orderData[11] >>> 1) & 0x01);
                mainObject.setBackRollPress((orderData[11] >>> 2) & 0x01);
                // The mechanism position packs Z into bits 0 to 3 and X into bits 4 and 5 of byte
                // 12, with Y in the low six bits of byte 13; byte 12 = 0x27 gives Z 7 and X 2.
                mainObject.setMechanismZ(orderData[12] & 0x0F);
                mainObject.setMechanismX((orderData[12] >>> 4) & 0x03);
                mainObject.setMechanismY(orderData[13] & 0x3F);
                mainObject.setLedSwitch(orderData[14] & 0x01);
                mainObject.setLedDim((orderData[14] >>> 1) & 0x01);
                mainObject.setLedActive((orderData[14] >>> 2) & 0x01);
                mainObject.setLedSlack((orderData[14] >>> 3) & 0x01);
                mainObject.setLedRainbow((orderData[14] >>> 4) & 0x01);
                mainObject.setMechanismHandControl((orderData[14] >>> 5) & 0x01);
                // Bits 6 and 7 are read too; the byte is sign-extended to int, but shifting and
                // masking with 0x01 still yields the original bit, so 0x80 gives 1 at bit 7.
                mainObject.setAcheChecking((orderData[14] >>> 6) & 0x01);
                mainObject.setAcheCheckFinish((orderData[14] >>> 7) & 0x01);
                mainObject.setLadySix(orderData[15] & 0x01);
                mainObject.setSceneOne((orderData[15] >>> 1) & 0x01);
                mainObject.setSceneTwo((orderData[15] >>> 2) & 0x01);
                mainObject.setSceneThree((orderData[15] >>> 3) & 0x01);
                mainObject.setLedWave((orderData[15] >>> 4) & 0x01);
                mainObject.setLedBreath((orderData[15] >>> 5) & 0x01);
                mainObject.setAcheCheckStart((orderData[15] >>> 6) & 0x01);
                mainObject.setAcheHandShankState((orderData[15] >>> 7) & 0x01);
                // Two four-bit fields: byte 16 = 0x3A gives area 10 and result 3.
                mainObject.setAcheCheckArea(orderData[16] & 0x0F);
                mainObject.setAcheCheckResult((orderData[16] >>> 4) & 0x0F);
                // Minutes and seconds keep only the low six bits, so they range from 0 to 63.
                mainObject.setOrderMinute(orderData[17] & 0x3F);
                mainObject.setOrderSecond(orderData[18] & 0x3F);//缓存预约的时间
                handler.obtainMessage(DEV_STATE_REPLY).sendToTarget();
            }else if(data.startsWith(decryptStr("9FH814"))
                    || data.startsWith(decryptStr("9FH<14"))
                    || data.startsWith(decryptStr("9FHA14"))){//普通指令回复

                // Characters 6 to 8 are the fourth byte, the command being acknowledged. Only
                // replies with the first prefix go through EncryptUtil.encrypt; the other two keep
                // the raw hex byte, in line with writeUserCommand and writeSelfCommand, which
                // append their command without decrypting it.
                String command = data.startsWith(decryptStr("9FH814"))
                        ? EncryptUtil.encrypt(data.substring(6,8))
                        : data.substring(6,8);//普通指令回复的指令加密后再发出去
                // The first four hex characters, two bytes, identify the reply type for the
                // listener.
                String[] msgSend = new String[]{data.substring(0,4) , command};

                handler.obtainMessage(SEND_REPLY, msgSend).sendToTarget();
            }else if(data.startsWith(decryptStr("9FH>23"))){//椅子id回复
                // Characters 6 to 38 are the 16 bytes after a three-byte header, turned into text
                // by HexUtil.convertHexToString, so the packet must hold at least 38 hex
                // characters.
                String id = HexUtil.convertHexToString(data.substring(6, 38));//椅子id回复为字符串
                handler.obtainMessage(DEV_ID_REPLY, id).sendToTarget();
            }else if(data.startsWith(decryptStr("9FH@17"))){//设备故障回复
                // Bytes 3 to 6 give 32 flags, collected low bit first, so list position 0 is bit 0
                // of byte 3 and position 31 is bit 7 of byte 6.
                List<Integer> okList = new ArrayList<>();
                List<Integer> stateList = new ArrayList<>();
                okList.add(orderData[3] & 0x01);
                okList.add((orderData[3] >>> 1) & 0x01);
                okList.add((orderData[3] >>> 2) & 0x01);
                okList.add((orderData[3] >>> 3) & 0x01);
                okList.add((orderData[3] >>> 4) & 0x01);
                okList.add((orderData[3] >>> 5) & 0x01);
                okList.add((orderData[3] >>> 6) & 0x01);
                okList.add((orderData[3] >>> 7) & 0x01);
                okList.add(orderData[4] & 0x01);
                okList.add((orderData[4] >>> 1) & 0x01);
                okList.add((orderData[4] >>> 2) & 0x01);
                okList.add((orderData[4] >>> 3) & 0x01);
                okList.add((orderData[4] >>> 4) & 0x01);
                okList.add((orderData[4] >>> 5) & 0x01);
                okList.add((orderData[4] >>> 6) & 0x01);
                okList.add((orderData[4] >>> 7) & 0x01);
                okList.add(orderData[5] & 0x01);
                okList.add((orderData[5] >>> 1) & 0x01);
                okList.add((orderData[5] >>> 2) & 0x01);
                okList.add((orderData[5] >>> 3) & 0x01);
                okList.add((orderData[5] >>> 4) & 0x01);
                okList.add((orderData[5] >>> 5) & 0x01);
                okList.add((orderData[5] >>> 6) & 0x01);
                okList.add((orderData[5] >>> 7) & 0x01);
                okList.add(orderData[6] & 0x01);
                okList.add((orderData[6] >>> 1) & 0x01);
                okList.add((orderData[6] >>> 2) & 0x01);
                okList.add((orderData[6] >>> 3) & 0x01);
                okList.add((orderData[6] >>> 4) & 0x01);
                okList.add((orderData[6] >>> 5) & 0x01);
                okList.add((orderData[6] >>> 6) & 0x01);
                okList.add((orderData[6] >>> 7) & 0x01);

                //记录置位的故障序号（从1开始）
                for(int i = 0; i < okList.size(); i ++){
                    // Positions become 1-based fault numbers: byte 3 = 0x05 with the rest zero
                    // yields [1, 3], and bit 0 of byte 4 alone yields [9]. With no bits set, the
                    // listeners get an empty list.
                    if(okList.get(i) == 1){
                        stateList.add(i + 1);
                    }
                }

                handler.obtainMessage(DEV_FAULT, stateList).sendToTarget();
            }else if(data.startsWith(decryptStr("9FHI16"))){//设备使用时长回复

                // Bytes 4 and 5 are combined into one value by HexUtil.HIGH_LOW_TO_INT.
                int useTime = HexUtil.HIGH_LOW_TO_INT(orderData[4], orderData[5]);
                // Byte 3 is widened as a signed byte, so raw values of 0x80 and above arrive as
                // negative numbers.
                int[] timeData = new int[]{orderData[3], useTime};//使用时长由2个字节组成
                handler.obtainMessage(DEV_USE_TIME, timeData).sendToTarget();
            }
        }
    }

}
