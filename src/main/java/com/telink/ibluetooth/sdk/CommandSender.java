/*
 * Queues device commands, sends them one at a time on a background worker, and tracks those
 * awaiting a reply so they can be retried or reported as failed. Each public send method builds a
 * CommandFrame and a CommandId (mesh address plus request opcode) and passes the Command to
 * sendCommand. sendCommand reports failure at once when not connected and otherwise appends the
 * command to commandQueue. SendWorker takes it, transmits it through the service instance, and
 * records unicast commands needing an acknowledgement in pendingCommands, where a one-second timer
 * resends or fails overdue entries. Reply notifications remove the matching pending entry and
 * dispatch a success event.
 */
package com.telink.ibluetooth.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.telink.TelinkApplication;
import com.telink.bluetooth.LeBluetooth;
import com.telink.bluetooth.light.DeviceInfo;
import com.telink.bluetooth.light.LightPeripheral;
import com.telink.bluetooth.light.NotificationInfo;
import com.telink.bluetooth.light.i;
import com.telink.bluetooth.light.j;
import com.telink.bluetooth.light.k;
import com.telink.bluetooth.light.l;
import com.telink.bluetooth.light.s;
import com.telink.ibluetooth.expose.DeviceNameUtils;
import com.telink.ibluetooth.model.Channel;
import com.telink.ibluetooth.model.Command;
import com.telink.ibluetooth.model.CommandId;
import com.telink.ibluetooth.model.Mesh;

import java.util.Collection;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 指令发送类
 *
 * 发送蓝牙指令的单例类
 * 有两个队列，commandQueue: 待发送的指令队列，pendingCommands: 已发送但还没收到回复的指令。定时器线程将超时的pending指令重新发送，超过重试次数则通知发送失败
 * 在SendWorker中用线程从commandQueue取出指令发送，包括退出机制
 * pendingCommands中同一CommandId的指令，以最新的为准
 * 从蓝牙服务收到的事件包括：
 *      com.telink.bluetooth.light.EVENT_CUSTOM: 转换成发送成功事件发出去
 *      com.telink.bluetooth.light.EVENT_STATUS_CHANGED: 状态为4时清空指令
 */
public class CommandSender implements com.telink.a.d<String> {

    private static final String LOG_TAG = "e";
    private static CommandSender instance;

    ///////////////////////////////////////////////////<
    // Properties
    ///////////////////////////////////////////////////
    private Timer timeoutTimer; // 这是计时超时的Timer，如果不为null就说明已经开始计时了

    private BlockingQueue<Command> commandQueue = new LinkedBlockingQueue<>(); // 需要发送的指令队列
    /**
     * The worker pauses 350 ms after each transmission, so no more than three commands go out per
     * second.
     */
    private SendWorker sendWorker = new SendWorker(350);

    // 已经发送但尚未收到回复的指令，用于在超时时重发
    private ConcurrentHashMap<CommandId, Command> pendingCommands = new ConcurrentHashMap<>();
    /**
     * Handler on the main looper; status-change handling and the delayed scan start and stop run
     * on the UI thread through it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    private LightPeripheral lightPeripheral; // light peripheral

    ///////////////////////////////////////////////////<
    // Construct
    ///////////////////////////////////////////////////

    private CommandSender() {
        // Listeners are registered before the worker thread starts; destroy undoes both.
        registerEventListeners();
        sendWorker.start();
    }

    /**
     * Lazily creates the singleton under the class lock; after destroy, the next call builds a
     * fresh sender with new queues and a new worker thread.
     */
    public static synchronized CommandSender getInstance() {
        if (instance == null) {
            instance = new CommandSender();
        }
        return instance;
    }

    /**
     * Listeners are removed first so no new replies arrive, then the timer and the worker stop;
     * clearing instance lets getInstance start over.
     */
    public void destroy() {
        unregisterEventListeners();
        stopTimeoutTimer();
        sendWorker.stop();
        instance = null;
    }

    ///////////////////////////////////////////////////<
    // 注册事件响应的事件
    ///////////////////////////////////////////////////

    /**
     * 给AppContext添加监听函数
     *   com.telink.bluetooth.light.EVENT_CUSTOM:       自定义事件
     *   com.telink.bluetooth.light.EVENT_STATUS_CHANGED: 发生状态改变的事件
     */
    private void registerEventListeners() {
        // Subscribes this sender to the two event type strings that a() compares against.
        TelinkApplication app = MoxaModule.getInstance().getTelinkApp();
        app.addEventListener("com.telink.bluetooth.light.EVENT_CUSTOM", this);
        app.addEventListener("com.telink.bluetooth.light.EVENT_STATUS_CHANGED", this);
    }

    private void unregisterEventListeners() {
        TelinkApplication app = MoxaModule.getInstance().getTelinkApp();
        app.removeEventListener(this);
    }

    @Override
    public void a(com.telink.a.b<String> event) { // 处理从蓝牙Service发来的自定义事件和状态变化事件
        // Routes by the event's type string, casting each event to the class that its type arrives
        // with; any other type is ignored.
        if ("com.telink.bluetooth.light.EVENT_CUSTOM".equals(event.getType())) {
            onCustomEvent((com.telink.bluetooth.event.d) event);
        } else if ("com.telink.bluetooth.light.EVENT_STATUS_CHANGED".equals(event.getType())) {
            onStatusChanged((com.telink.bluetooth.event.b) event);
        }
    }

    ///////////////////////////////////////////////////<
    // 处理从蓝牙Service来的EVENT_STATUS_CHANGED事件
    ///////////////////////////////////////////////////

    /**
     * Called when a light status is changed.
     * 来自蓝牙Service的事件：状态为4时，丢弃要发送和已发送的指令
     */
    private void onStatusChanged(final com.telink.bluetooth.event.b event) {
        // Move to main thread.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Status 4 drops both the queued and the pending commands, so none of them is
                // transmitted or retried afterwards.
                DeviceInfo deviceInfo = (DeviceInfo) event.getArgs();
                if (deviceInfo.status == 4) {
                    clearPendingCommands(); // 把需要发送和已发送的都清掉
                }
            }
        });
    }

    ///////////////////////////////////////////////////<
    // 处理从蓝牙Service来的EVENT_CUSTOM事件
    ///////////////////////////////////////////////////

    /**
     * Called when a notification received from a light device.
     * 来自蓝牙Service的事件：收到设备的回复后，移除对应的pending指令，并发送发送成功的事件
     */
    private void onCustomEvent(com.telink.bluetooth.event.d event) {
        // A usable notification needs at least ten bytes: bytes 0..7 are the reply frame and bytes
        // 8..9 are the sender's mesh address.
        NotificationInfo notifyInfo = event.getArgs();
        if (notifyInfo == null || notifyInfo.c == null || notifyInfo.c.length < 10)
            return;
        CommandFrame frame = CommandFrame.fromBytes(notifyInfo.c);
        if (frame == null)
            return;

        // Little-endian address from bytes 8 and 9; the 0xFF00 mask removes the sign extension of
        // the high byte, so 0x34 and (byte) 0x92 give 0x9234.
        int address = (notifyInfo.c[8] & 0xFF) + (((notifyInfo.c[9] << 8) & 0xFF00));
        // The success event carries the reply under its own reply opcode, while the pending lookup
        // below uses the translated request opcode.
        Command respondCmd = new Command(new CommandId(address, frame.opcode), (byte) 0, frame);

        // Find the pending command and remove it.
        CommandId pendingId = new CommandId(address, CommandFrame.toCommandId(frame.opcode));
        pendingId.isValidID();
        // For example, reply 0xB8 from address 0x1234 becomes id (0x1234, 0xB7) and clears that
        // device's pending status query; unknown opcodes translate to 0 and clear nothing.
        if (pendingCommands.containsKey(pendingId)) {
            Command cmd = pendingCommands.remove(pendingId); // Remove the command pending
        }

        // Notify listeners that the command succeeded.
        CommandEvent commandEvent = new CommandEvent(this, "com.welnenix.bluetooth.event.cmd.SEND_SUCCESS", respondCmd);
        // The success event is raised for every parsed reply, whether or not a pending command
        // matched, and it is dispatched in background thread mode.
        commandEvent.setThreadMode(com.telink.a.b.a.Background);
        MoxaModule.getInstance().getTelinkApp().dispatchEvent(commandEvent);
    }

    ///////////////////////////////////////////////////
    // Connection & Scan
    ///////////////////////////////////////////////////

    public LightPeripheral getLightPeripheral() {
        return lightPeripheral;
    }

    public void setLightPeripheral(LightPeripheral lightPeripheral) {
        this.lightPeripheral = lightPeripheral;
    }

    /**
     * 延迟delayMs毫秒开始扫描，扫描持续scanDurationMs毫秒后停止扫描
     *
     * @param delayMs
     * @param scanDurationMs
     * @return 当正在扫描时，直接返回false
     */
    public boolean scheduleScan(final int delayMs, final int scanDurationMs) {
        LeBluetooth ble = LeBluetooth.getInstance();
        // Returns false without scheduling while a scan is running; true means only that the
        // delayed start was posted, not that scanning began.
        if (ble.isScanning()) {
            return false;
        }

        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The stop is scheduled only if the scan actually started.
                if (LeBluetooth.getInstance().startScan(null)) {
                    stopScanAfter(scanDurationMs);
                }
            }
        }, delayMs);
        return true;
    }

    /**
     * 延迟delayMs停止扫描
     *
     * @param delayMs
     */
    public void stopScanAfter(int delayMs) {
        LeBluetooth ble = LeBluetooth.getInstance();
        ble.isScanning();

        // A non-positive delay stops scanning at once on the calling thread; otherwise the stop is
        // posted to the main thread.
        if (delayMs <= 0) {
            LeBluetooth.getInstance().stopScan();
        } else {
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    LeBluetooth.getInstance().stopScan();
                }
            }, delayMs);
        }
    }

    /**
     * @return true if a light is connected.
     */
    public boolean isConnected() {
        return MoxaService.getInstance().d();
    }

    /**
     * @return true while the light service exists and is logged in to the mesh.
     */
    public boolean isopened() {
        // Checks the service instance for null first, whereas isConnected alone calls into it
        // unconditionally.
        return MoxaService.getInstance() != null && isConnected();
    }

    public void disconnect() {
        // Runs the same steps as connectLight with null as the light value.
        connectLight(null);
    }

    public void connectLight(LightPeripheral lightToConnect) {
        if (lightToConnect != null) {
            lightToConnect.getMacAddress();
        }

        // Nothing happens without a service instance.
        if (MoxaService.getInstance() == null)
            return;

        // Unless the service's c() returns 8, the stored mesh name, the password, the values 10
        // and true and the target light are set on the object from s.c(), which is handed to the
        // service first; an empty mesh ends the call here.
        if (MoxaService.getInstance().c() != 8) {
            if (MoxaModule.getInstance().isEmptyMesh()) {
                return;
            }
            Mesh meshAccount = MoxaModule.getInstance().getMesh();

            i builder = s.c(); // build a login parameter
            builder.a(meshAccount.name); // set MeshName
            builder.b(meshAccount.password); // set password
            builder.a(10); // set timeout
            builder.a(true);
            builder.a("com.telink.bluetooth.light.PARAM_INPUT_LIGHTS", lightToConnect);

            MoxaService.getInstance().a(builder);
        }

        // The object from s.d(), set with 2 and 2000, is passed to the service's c() on every call
        // that reaches this point.
        k connectParams = s.d();
        connectParams.a(2);
        connectParams.b(2000);
        MoxaService.getInstance().c(connectParams);
    }

    ///////////////////////////////////////////////////
    // Send Command
    ///////////////////////////////////////////////////

    ///////////////////////////////////////////////////
    // Calibrate Settings 设置和查询
    ///////////////////////////////////////////////////
    public void queryChannelState(Channel channel) {
        // Build the frame of query command.
        CommandFrame frame = CommandFrame.buildChannelQuery();

        // Build the CommandId.
        CommandId id = new CommandId(channel.getMeshAddress(), CommandFrame.CMDID_CHANNEL_QUERY);

        Command command = new Command(id, (byte) 53, frame);
        // With a retry limit of 1, the first timeout already reaches the limit, so this query is
        // reported as failed instead of being resent.
        command.setMaxRetryCount(1);
        sendCommand(command);
    }

    public void setChannelTimedTemp(Channel channel) {
        // Build the frame of set temperature and time command.
        CommandFrame frame = CommandFrame.buildTimedTempFrame(0,
                channel.getTargetState().getTemp(),
                channel.getTargetState().getTimeSeconds());

        // Build the CommandId.
        CommandId id = new CommandId(channel.getMeshAddress(), CommandFrame.CMDID_SET_TIMED_TEMP);
        // The frame's channel byte is 0, and the channel is selected only through its mesh address
        // in the CommandId.
        sendCommand(new Command(id, (byte) 53, frame));
    }

    public void turnOffChannel(Channel channel) {
        // Build the frame of channel command.
        CommandFrame frame = CommandFrame.buildChannelFrame(0);

        // Build the CommandId.
        CommandId id = new CommandId(channel.getMeshAddress(), CommandFrame.CMDID_SET_CHANNEL);
        sendCommand(new Command(id, (byte) 53, frame));
    }

    public void turnOffAllChannels(List<Channel> channelList) {
        // Build the frame of channel command.
        CommandFrame frame = CommandFrame.buildChannelFrame(0);

        // Build the CommandId.
        CommandId id = new CommandId(0xFFFF, CommandFrame.CMDID_SET_CHANNEL);
        // One broadcast goes to 0xFFFF, which transmit does not track, so the loop below registers
        // a pending entry per channel address and lets the timer retry devices that do not answer
        // with 0x87.
        sendCommand(new Command(id, (byte) 53, frame));

        for (Channel channel : channelList) {
            // Build the frame of channel command.
            CommandFrame frame2 = CommandFrame.buildChannelFrame(0);

            // Build the CommandId.
            CommandId id2 = new CommandId(channel.getMeshAddress(), CommandFrame.CMDID_SET_CHANNEL);
            Command cmd2 = new Command(id2, (byte) 53, frame2);
            // Entries are only put into pendingCommands, not queued; a 0x87 reply from that
            // address removes an entry, otherwise the timer resends it as a unicast. put replaces
            // any pending command with an equal id.
            pendingCommands.put(id2, cmd2);
        }
    }


    public void setChannelTime(Channel channel) {
        // Build the frame of set time command.
        CommandFrame frame = CommandFrame.buildTimeFrame(0,
                channel.getTargetState().getTimeSeconds());

        // Build the CommandId.
        CommandId id = new CommandId(channel.getMeshAddress(), CommandFrame.CMDID_SET_TIME); // 设置时长
        sendCommand(new Command(id, (byte) 53, frame));
    }

    public void setChannelTemp(Channel channel) {
        // Build the frame of set temperature command.
        CommandFrame frame = CommandFrame.buildTempFrame(0,
                channel.getTargetState().getTemp());

        // Build the CommandId.
        CommandId id = new CommandId(channel.getMeshAddress(), CommandFrame.CMDID_SET_TEMP); // 设置温度
        Command command = new Command(id, (byte) 53, frame);

        // 尝试把队列中之前的命令清除掉,如果队列中没有相同id的命令，removeQueuedCommand(id)不执行任何操作
        removeQueuedCommand(id);
        // Only the first queued command with an equal id is removed; a command already taken by
        // the worker, or already pending, is not affected.
        sendCommand(command);
    }

    /**
     * 查询灯状态, 所有灯一起查询
     * 对于每台灯也初始化好了pendingCommand
     */
    public void queryChannelStates(List<Channel> channelList) {
        // The broadcast query goes first; each per-device entry then carries first and last sent
        // times of now from buildQueryCommand, so the timer treats it as overdue one timeout after
        // this call.
        sendQuery(0xFFFF); // 查询所有设备

        for (Channel device: channelList) {
            Command command = buildQueryCommand(device.getMeshAddress());
            // 放入pending列表中
            pendingCommands.put(command.id, command);
        }
    }

    private Command buildQueryCommand(int address) {
        CommandFrame query = CommandFrame.buildQueryFrame(0);
        CommandId id = new CommandId(address, CommandFrame.CMDID_QUERY_STATUS);
        Command command = new Command(id, (byte) 53, query);
        // Setting both times now makes a pre-registered command age from its creation; transmit
        // overwrites the last time, and also the first time while the fail count is 0.
        command.setFirstSentTime(SystemClock.elapsedRealtime());
        command.setLastSentTime(SystemClock.elapsedRealtime()); // 虽然没有发，但是设置一个假的时间，等定时器去执行
        return command;
    }

    /**
     * 查询灯的状态：address=0xffff 为组播地址，灯都收到
     * 回复消息中带有本地地址，可以进行分拣。
     * @param address 可以是单台灯的地址，也可以是0xffff的组播地址
     */
    public void sendQuery(int address) {
        // With 0xFFFF the command is transmitted but not tracked by transmit; a single address is
        // tracked and retried when the command needs an acknowledgement.
        sendCommand(buildQueryCommand(address));
    }


    /**
     * Unlike buildQueryCommand, this sets no timestamps; transmit fills them in when the command
     * is sent.
     */
    private Command buildSyncCommand(int address) {
        CommandFrame query = CommandFrame.buildSyncFrame();
        CommandId id = new CommandId(address, CommandFrame.CMDID_SCHEDULED_QUERY);
        return new Command(id, (byte) 53, query);
    }

    public void sendSync(int address) {
        sendCommand(buildSyncCommand(address));
    }


    public void sendNameCommand(List<Channel> channelList, String machineCode) {
        CommandFrame frame = CommandFrame.buildNameFrame(machineCode);

        // 设置全体成员
        CommandId id = new CommandId(0xFFFF, CommandFrame.CMDID_BLINK);
        // Same broadcast-then-register pattern as turnOffAllChannels, but the per-channel entries
        // come from Command.createCommand, and the matching reply is 0xA1.
        sendCommand(new Command(id, (byte) 53, frame));

        for (Channel channel : channelList) {
            // Build the frame of name command.
            CommandFrame frame2 = CommandFrame.buildNameFrame(machineCode);

            // Build the CommandId.
            CommandId id2 = new CommandId(channel.getMeshAddress(), CommandFrame.CMDID_BLINK);
            Command cmd2 = Command.createCommand(id2, frame2);
            pendingCommands.put(id2, cmd2);
        }
    }


    public void requestStatusForChannels(List<Channel> channelList) {
        // A null or empty list sends nothing, not even the broadcast.
        if (channelList == null || channelList.isEmpty()) return;

        // 全体设备状态查询
        CommandFrame frame1 = CommandFrame.buildStatusQuery();

        // 设置全体成员
        CommandId id1 = new CommandId(0xFFFF, CommandFrame.CMDID_STATUS_QUERY);
        // The 0xB7 broadcast goes first; the per-channel entries below are cleared by 0xB8 replies
        // from each address.
        sendCommand(new Command(id1, (byte) 53, frame1));


        // 每台channel状态查询
        for (Channel channel : channelList) {
            // Build the frame of status query command.
            CommandFrame frame2 = CommandFrame.buildStatusQuery();

            // Build the CommandId.
            CommandId id2 = new CommandId(channel.getMeshAddress(), CommandFrame.CMDID_STATUS_QUERY);
            Command cmd2 = Command.createCommand(id2, frame2);
            pendingCommands.put(id2, cmd2);
        }

    }

    public void requestChannelStatus(Channel channel) {

        // Build the frame of query command.
        CommandFrame frame = CommandFrame.buildStatusQuery();

        // Build the CommandId.
        CommandId id = new CommandId(channel.getMeshAddress(), CommandFrame.CMDID_STATUS_QUERY);
        sendCommand(new Command(id, (byte) 53, frame));
    }

    /**
     * 发送机器码命令
     * @param address      对方的mesh address
     * @param machineCode  机器码
     * @param channelNum   通道编号
     */
    public void sendMachineCode(int address, String machineCode, int channelNum) {
        // Validation is delegated to DeviceNameUtils, and invalid input throws before anything is
        // queued.
        if (!DeviceNameUtils.isMachineCode(machineCode) || !DeviceNameUtils.isChannelNo(channelNum)) {
            throw new IllegalArgumentException("invalid machine code or no");
        }
        // midBs is copied to the front of a zero-filled buffer.
        byte[] machineCodeBs = new byte[5];
        byte[] midBs = DeviceNameUtils.machineCodeToBytes(machineCode);
        System.arraycopy(midBs, 0, machineCodeBs, 0, midBs.length);
        machineCodeBs[4] = (byte) channelNum;

        CommandId id = new CommandId(address, CommandFrame.CMDID_SEND_MACHINE_CODE);
        CommandFrame frame = CommandFrame.buildMachineCodeFrame(machineCodeBs);
        sendCommand(new Command(id, (byte) 53, frame));
    }

    ///////////////////////////////////////////////////<
    // Calibrate
    ///////////////////////////////////////////////////

    public void setAllTempTime(List<Channel> channelList, int tempCelsius, int timeSeconds) {
        // Build the CommandId.
        CommandId id = new CommandId(0xFFFF, CommandFrame.CMDID_SET_TIMED_TEMP_ALL);
        // Sent to 0xFFFF, so transmit does not track it and it is not retried.
        CommandFrame frame = CommandFrame.buildTempTimeFrame(tempCelsius, timeSeconds);
        sendCommand(new Command(id, (byte) 53, frame));
    }

    public void setChannelTempTime(Channel channel) {
        // Build the CommandId.
        CommandId id = new CommandId(channel.getMeshAddress(), CommandFrame.CMDID_SET_TIMED_TEMP_ALL);
        // Same 0xAC frame as the broadcast but addressed to one channel, so it can be tracked and
        // retried until the 0xAD reply arrives.
        CommandFrame frame = CommandFrame.buildTempTimeFrame(channel.getTargetState().getTemp(), channel.getTargetState().getTimeSeconds());
        sendCommand(new Command(id, (byte) 53, frame));
    }
    ///////////////////////////////////////////////////<
    // Management
    ///////////////////////////////////////////////////

    public void updateMeshCredentials(Mesh meshAccount,
                                      String newMeshName,
                                      String newMeshPassword) {
        // The current name and password and the new name and password are set on the object from
        // s.b(), which goes to the service's b() after the service's a(true) call.
        l updateAction = s.b();
        updateAction.a(meshAccount.name);
        updateAction.c(meshAccount.password);
        updateAction.b(newMeshName);
        updateAction.d(newMeshPassword);
        MoxaService.getInstance().a(true);
        MoxaService.getInstance().b(updateAction); // 调用bluetooth service 更新mesh信息
    }

    public boolean addLightsToMesh(Mesh meshAccount, List<LightPeripheral> lightList) {
        // The literal "123" is set through the same setter that updateMeshCredentials uses for the
        // current password, and the mesh's name and password take the places of the new values;
        // the method returns true regardless of the outcome.
        l updateAction = s.b();
        updateAction.c("123");
        updateAction.b(meshAccount.name);
        updateAction.d(meshAccount.password);
        updateAction.a("com.telink.bluetooth.light.PARAM_INPUT_LIGHTS", lightList);
        MoxaService.getInstance().b(updateAction); // 调用bluetooth service 更新这些设备的mesh信息
        return true;
    }

    /**
     * 发送0xE3指令
     *
     * @param dstAddress 目标设备的mesh address: 单台设备的地址，或全体设备的0xffff地址
     */
    public void sendDeviceCommand(int dstAddress) {
        // Opcode 0xE3 goes straight to the service with no payload, bypassing the queue, the retry
        // timer and the failure events.
        MoxaService.getInstance().a((byte) 0xE3, dstAddress, null);
    }

    public void bindLightToMesh(Mesh meshAccount, LightPeripheral lightToBind) {
        j bindAction = s.e();
        bindAction.a(meshAccount.name);
        bindAction.b(meshAccount.password);
        bindAction.a(5);
        // Only the MAC address is set on a fresh DeviceInfo; the mesh name, the password and the
        // value 5 go on the object from s.e().
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.macAddress = lightToBind.getMacAddress();
        bindAction.a(deviceInfo);
        MoxaService.getInstance().d(bindAction);
    }

    ///////////////////////////////////////////////////<
    // Private Methods 内部私有功能
    ///////////////////////////////////////////////////

    private void notifySendFailure(Command command) {
        // Failure events are dispatched in background thread mode and carry the original command,
        // so listeners can read its id and frame.
        CommandEvent commandEvent = new CommandEvent(this, "com.welnenix.bluetooth.event.cmd.SEND_FAILURE", command);
        commandEvent.setThreadMode(com.telink.a.b.a.Background);
        MoxaModule.getInstance().getTelinkApp().dispatchEvent(commandEvent);
    }

    private void startTimeoutTimer() {
        // At most one timer exists at a time; stopTimeoutTimer nulls the field so that a later
        // send can start a new one.
        if (timeoutTimer != null) {
            return;
        }
        timeoutTimer = new Timer();
        // java.util.Timer runs the task on its own thread every 1000 ms starting now, so a timeout
        // is noticed up to a second late.
        timeoutTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (pendingCommands == null || pendingCommands.isEmpty()) return;

                Collection<Command> pendingCmds = pendingCommands.values();
                long now = SystemClock.elapsedRealtime();
                // ConcurrentHashMap's values view tolerates removal during iteration. An overdue
                // command is removed first, and then its fail count decides: with a limit of 3,
                // the first two timeouts resend it and the third reports failure.
                for (Command cmd : pendingCmds) {
                    if (now - cmd.getLastSentTime() >= cmd.getTimeout()) {  // 超时需要重发
                        pendingCommands.remove(cmd.id);
                        if (cmd.incrAndGetFailCount() >= cmd.getMaxRetryCount()) { // 超过重试次数，终止重发
                            notifySendFailure(cmd);
                        } else { // 重发指令
                            // Resending goes through sendCommand, so a lost connection turns the
                            // retry into a failure event; the command re-enters pendingCommands
                            // only after the worker transmits it again.
                            sendCommand(cmd);
                        }
                    }
                }
            }
        }, 0, 1000);
    }

    private void stopTimeoutTimer() {
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    private void clearPendingCommands() {
        // Clears both structures; a command the worker has already taken is still transmitted.
        commandQueue.clear();
        pendingCommands.clear();
    }

    private void removeQueuedCommand(CommandId id) {
        // remove(command) drops that element from the live queue, and the break stops after the
        // first match.
        for (Command command : commandQueue) {
            if (command.id.equals(id)) {
                Log.d("TempPager", "remove command");
                commandQueue.remove(command);
                break;
            }
        }
    }

    /**
     * 未连接时通知发送失败，否则放入待发送队列
     * @param command
     */
    private void sendCommand(Command command) {
        // Checked when queueing and again in transmit, because the connection can drop while a
        // command waits.
        if (!isConnected()) {
            notifySendFailure(command);
            return;
        }
        // offer does not block on this LinkedBlockingQueue created without a capacity.
        commandQueue.offer(command);
    }

    ///////////////////////////////////////////////////<
    // Private Classes 私有类
    ///////////////////////////////////////////////////

    /**
     * 从commandQueue取出Command,然后发送给Bluetooth 服务指定的设备
     */
    private class SendWorker implements Runnable {

        private final int intervalMs;
        private Thread thread = null;
        /**
         * Read and written under the worker's monitor, including in transmit's synchronized block,
         * so once stop() sets it no new timer is started.
         */
        private boolean quit = false;
        /**
         * Used only to sleep between sends through wait(intervalMs).
         */
        private Object waitLock = new Object();

        public SendWorker(int interval) {
            intervalMs = interval;
        }

        @Override
        public void run() {
            for (;;) {
                synchronized (this) {
                    // Checked at the top of each pass; stop() also interrupts the thread, so a
                    // blocked take() or wait() wakes up and the loop sees quit.
                    if (quit) break;
                }

                try {
                    Command cmd = commandQueue.take(); // take()函数检查队列是否为空，如果空的话，会一直等待
                    transmit(cmd);

                    // The pause follows every transmission attempt, including failed ones, so
                    // sends are spaced at least intervalMs apart.
                    if (intervalMs > 0) {
                        synchronized (waitLock) { // interval wait
                            waitLock.wait(intervalMs);
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends only the current pass; the loop exits at the next quit
                    // check, and if quit is still false it simply continues.
                    Log.w(LOG_TAG, "Command service interrupted. quit=" + quit);
                }
            }

            Log.d(LOG_TAG, "Command service stopped.");
        }

        /**
         * 调用蓝牙Service的c()函数，向指定Mesh地址的设备发送命令
         * @param command
         */
        private void transmit(Command command) {
            // Dropped without an event if the connection went away after the command was queued.
            if (!isConnected()) return;

            // The service's c() receives the command's opcode, the target address and the eight
            // frame bytes; a false result reports failure and skips tracking.
            if (!MoxaService.getInstance().c(command.opcode, command.id.address, command.packet.toBytes(), null, 0, true)) {
                notifySendFailure(command);
                return;
            }

            // The first-send time is kept across retries; only the last-send time moves, and the
            // timer measures timeouts from it.
            if (command.getFailCount() == 0) {
                command.setFirstSentTime(SystemClock.elapsedRealtime());
            }

            command.setLastSentTime(SystemClock.elapsedRealtime()); // Update the timestamp.
            // Broadcasts to 0xFFFF and commands that need no acknowledgement are not tracked; put
            // replaces an older pending command with an equal id.
            if (command.isNeedAck() && command.id.address != 0xFFFF) {
                pendingCommands.put(command.id, command);
            }

            // Locks on the worker, the same monitor that stop() holds, so no timer is started once
            // quit is set.
            synchronized (this) {
                if (!quit && timeoutTimer == null) {
                    startTimeoutTimer(); // start the work when command sent.
                }
            }
        }

        public synchronized void start() {
            // A second start while the thread reference exists is ignored.
            if (thread != null) return;
            quit = false;
            thread = new Thread(this);
            thread.start();
        }

        /**
         * Sets quit, stops the timer and interrupts the thread; clearing the thread reference lets
         * start() create a new thread later.
         */
        public synchronized void stop() {
            quit = true;
            stopTimeoutTimer();
            if (thread != null) {
                thread.interrupt();
                thread = null;
            }
        }
    }

}
