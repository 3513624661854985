/*
 * Drives a mesh password change across the currently connected channels and reports the outcome to
 * a view. resetPwd checks the input and the login state, copies the connected channels into its
 * own list, sends the reset through MeshClient and marks each copied channel pending (state 1).
 * start registers for the command send-success and send-failure events, and onEvent re-posts each
 * event to a Handler created with the presenter, where the command's mesh address moves a channel
 * to 2 (reset) or 3 (failed). When every channel is 2 the password is saved and success shown
 * once; once all have answered with some not at 2, failure is shown. start must run before
 * resetPwd for results to arrive, and end unregisters.
 */
package com.telink.ibluetooth.ui;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.telink.TelinkApplication;
import com.telink.event.Event;
import com.telink.event.EventListener;
import com.telink.ibluetooth.expose.MeshClient;
import com.telink.ibluetooth.interfaces.ResetPasswdContract;
import com.telink.ibluetooth.model.Channel;
import com.telink.ibluetooth.model.Channels;
import com.telink.ibluetooth.model.Command;
import com.telink.ibluetooth.model.Mesh;
import com.telink.ibluetooth.sdk.CommandEvent;
import com.telink.ibluetooth.sdk.MoxaModule;
import com.telink.ibluetooth.utils.JDFMeshUtils;

import java.util.ArrayList;
import java.util.List;

public class ResetPasswdPresenter implements EventListener<String>, ResetPasswdContract.Presenter {

    private Context context;

    private ResetPasswdContract.View view;

    /**
     * Private copy of the channels this attempt covers; all state checks walk only this list, so a
     * channel that connects later is not awaited.
     */
    private List<Channel> channels = new ArrayList<>(6);

    private Handler handler = new Handler();

    /**
     * Value sent to the mesh and later saved for the mesh name; its initial value matches the
     * default password in JDFMeshUtils.
     */
    private String newPassword = "0001";

    /**
     * Keeps the save and the success callback to one per attempt, since several success events can
     * each find all channels at state 2.
     */
    private boolean resetSucceeded;

    public ResetPasswdPresenter(Context context, ResetPasswdContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void resetPwd(String newPwd, String repeatPwd) {

        // Checks run in this order and stop at the first failure: 4097 for a rejected password
        // format, 4098 when the two entries differ, 4099 when not logged in, 4100 when no channel
        // is connected.
        if (!JDFMeshUtils.isValidPassword(newPwd)) {
            this.view.inputError(4097);
            return;
        }

        if (!JDFMeshUtils.isValidPassword(repeatPwd)) {
            this.view.inputError(4097);
            return;
        }

        if (!newPwd.equals(repeatPwd)) {
            this.view.inputError(4098);
            return;
        }

        if (!MeshClient.getInstance().isLogin()) {
            this.view.inputError(4099);
            return;
        }

        List<Channel> channels = Channels.getInstance().getConnectedChannels();
        if (null == channels || channels.isEmpty()) {
            this.view.inputError(4100);
            return;
        }

        this.newPassword = newPwd + "1";

        if (TextUtils.isEmpty(newPwd)) {
            this.view.inputError(4097);
            return;
        }

        // Replaces the previous attempt's channels so stale states cannot affect the completion
        // checks.
        this.channels.clear();
        this.channels.addAll(channels);

        MeshClient.getInstance().resetPassword(this.channels, newPassword);

        // State 1 makes isAllResponded wait for this channel until a success or failure event sets
        // it to 2 or 3.
        for (Channel channel : this.channels) {
            channel.setResetState(1);
        }

        this.view.resetting();

        // Cleared so a new attempt can save and report success again.
        resetSucceeded = false;
    }

    @Override
    public void start() {
        TelinkApplication app = MoxaModule.getInstance().getTelinkApp();
        // Both event types reach onEvent on this same listener; end removes this listener.
        app.addEventListener("com.welnenix.bluetooth.event.cmd.SEND_SUCCESS", this);
        app.addEventListener("com.welnenix.bluetooth.event.cmd.SEND_FAILURE", this);
    }

    @Override
    public void end() {
        MoxaModule.getInstance().getTelinkApp().removeEventListener(this);
    }

    @Override
    public void onEvent(Event<String> event) {
        // Other event types are ignored; both handled types are cast to CommandEvent, so the bus
        // must deliver CommandEvent instances for them.
        switch (event.getType()) {
            case "com.welnenix.bluetooth.event.cmd.SEND_SUCCESS":
                final CommandEvent commandEvent = (CommandEvent) event;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResetCommandSuccess(commandEvent);
                    }
                });
                break;
            case "com.welnenix.bluetooth.event.cmd.SEND_FAILURE":
                final CommandEvent commandEvent1 = (CommandEvent) event;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        onResetCommandFailure(commandEvent1);
                    }
                });
                break;
        }
    }

    /**
     * True when no channel is still at 0 or 1; an empty list also gives true.
     */
    private boolean isAllResponded() {
        for (Channel channel : this.channels) {
            // states 0 and 1 mean the channel has not answered yet
            if (channel.getResetState() == 0 || channel.getResetState() == 1) {
                return false;
            }
        }
        return true;
    }

    private boolean isAllChannelsReset() {
        for (Channel channel : channels) {
            if (channel.getResetState() != 2) {
                return false;
            }
        }
        return true;
    }

    /**
     * Every channel with this mesh address is updated; an address not in the list changes nothing.
     */
    private void updateChannelState(int meshAddress, int state) {
        for (Channel channel : channels) {
            if (channel.getMeshAddress() == meshAddress) {
                channel.setResetState(state);
            }
        }
    }

    private void saveAndNotifyResetSuccess() {
        if (resetSucceeded) {
            return;
        }
        Mesh mesh = MoxaModule.getInstance().getMesh();
        JDFMeshUtils.saveMeshPassword(context, mesh.name, newPassword);
        this.view.resetSuccess();
        resetSucceeded = true;
    }

    private void onResetCommandSuccess(CommandEvent commandEvent) {
        // Only commands whose opcode low byte is 0xA1 count. Example with two channels: A fails
        // (3) while B is pending (1); B's success sets B to 2, isAllChannelsReset is false and
        // isAllResponded is now true, so failure is shown.
        int op = ((Command) commandEvent.getArgs()).packet.opcode & 0xFF;
        if (op == 0xA1) {
            updateChannelState(((Command) commandEvent.getArgs()).id.address, 2);
            if (isAllChannelsReset()) {
                saveAndNotifyResetSuccess();
            } else if (isAllResponded()) {
                this.view.resetFailure();
            }
        }
    }

    private void onResetCommandFailure(CommandEvent commandEvent) {
        int op = ((Command) commandEvent.getArgs()).packet.opcode & 0xFF;
        // Only failed commands with opcode low byte 0xA0 mark a channel failed; failure is shown
        // only once no channel remains at 0 or 1.
        if (op == 0xA0) {
            updateChannelState(((Command) commandEvent.getArgs()).id.address, 3);
            if (isAllResponded()) {
                this.view.resetFailure();
            }
        }
    }

}
