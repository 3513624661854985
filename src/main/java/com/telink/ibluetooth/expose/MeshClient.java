/*
 * Lazily created singleton in front of CommandSender. Each method looks up
 * CommandSender.getInstance() on every call and forwards to it, while login state is read from
 * MoxaService. Callers connect with an autoConnect first, then send channel commands. destroy
 * tears down the sender and drops this instance, so the next getInstance builds a new one.
 */
package com.telink.ibluetooth.expose;

import com.telink.bluetooth.light.LightPeripheral;
import com.telink.ibluetooth.model.Channel;
import com.telink.ibluetooth.model.Mesh;
import com.telink.ibluetooth.sdk.CommandSender;
import com.telink.ibluetooth.sdk.MoxaService;

import java.util.List;

/**
 * What the screens and presenters ask of the mesh: connecting, and the channel commands, sent
 * through {@link CommandSender}.
 */
public class MeshClient {

    /**
     * Null until the first getInstance, and null again after destroy.
     */
    private static MeshClient instance;

    private MeshClient() {
    }

    /**
     * synchronized so that two threads calling at the same time get one instance.
     */
    public static synchronized MeshClient getInstance() {
        if (instance == null) {
            instance = new MeshClient();
        }
        return instance;
    }

    private CommandSender sender() {
        return CommandSender.getInstance();
    }

    public boolean isLogin() {
        // Checks for a MoxaService instance first, so d() is only called on one that exists; no
        // instance means false.
        return MoxaService.getInstance() != null && MoxaService.getInstance().d();
    }

    public void setPeripheral(LightPeripheral peripheral) {
        sender().setLightPeripheral(peripheral);
    }

    public LightPeripheral getPeripheral() {
        return sender().getLightPeripheral();
    }

    /** Connects through the peripheral chosen before (any node of the mesh when none). */
    public void autoConnect() {
        // Uses the peripheral stored by setPeripheral or by the last autoConnect(peripheral); it
        // is null when neither was called.
        sender().connectLight(sender().getLightPeripheral());
    }

    public void autoConnect(LightPeripheral peripheral) {
        // Stored first, so later autoConnect() and getPeripheral calls use this peripheral.
        setPeripheral(peripheral);
        sender().connectLight(peripheral);
    }

    public void addNode(Mesh mesh, List<LightPeripheral> peripherals) {
        sender().addLightsToMesh(mesh, peripherals);
    }

    /** Starts heating with the channel's target temperature and time. */
    public void openChannel(Channel channel) {
        sender().setChannelTimedTemp(channel);
    }

    public void closeChannel(Channel channel) {
        sender().turnOffChannel(channel);
    }

    public void closeChannels(List<Channel> channels) {
        sender().turnOffAllChannels(channels);
    }

    public void setTemp(Channel channel) {
        sender().setChannelTemp(channel);
    }

    public void setTime(Channel channel) {
        sender().setChannelTime(channel);
    }

    public void vibrateChannel(Channel channel) {
        // Only the channel's mesh address is passed on.
        sender().sendDeviceCommand(channel.getMeshAddress());
    }

    /** Reads battery, temperature, time and state. */
    public void readInfo(List<Channel> channels) {
        sender().queryChannelStates(channels);
    }

    public void readInfo(int meshAddress) {
        sender().sendQuery(meshAddress);
    }

    public void readDeviceName(List<Channel> channels) {
        sender().requestStatusForChannels(channels);
    }

    public void readDeviceName(Channel channel) {
        sender().requestChannelStatus(channel);
    }

    public void resetPassword(List<Channel> channels, String password) {
        sender().sendNameCommand(channels, password);
    }

    public void destroy() {
        sender().destroy();
        // Cleared after the sender is torn down. A later getInstance builds a fresh client, while
        // references held elsewhere still point at this one.
        instance = null;
    }
}
