/*
 * A device screen that records its session callbacks: lifecycle events go into events as short
 * strings and decoded messages into messages. Both lists are synchronized so tests can read them
 * while callbacks add to them; iterating still needs the list's lock.
 */
package com.selsarix.android.health.device;

import android.widget.FrameLayout;

import com.selsarix.android.comm.AbstractDeviceActivity;
import com.selsarix.android.comm.AbstractIOSession;
import com.selsarix.android.comm.AbstractMessage;
import com.selsarix.android.comm.Error;
import com.selsarix.android.comm.Error_English;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A device screen for the tests: keeps what its session reports. */
public class RecordingDeviceActivity extends AbstractDeviceActivity {

    final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    final List<AbstractMessage> messages = Collections.synchronizedList(new ArrayList<AbstractMessage>());

    void use(AbstractIOSession session) {
        // Sets the base class's ioSession field, the session the base screen then works with.
        ioSession = session;
    }

    @Override
    public void setContentView() {
        // An empty layout is enough, since nothing here looks up views.
        setContentView(new FrameLayout(this));
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initDatas() {
    }

    @Override
    protected void onConnected() {
        events.add("connected");
    }

    @Override
    protected void onConnectFailed(Error error) {
        // Both failure callbacks write the same "failed " text, so an expected string holds
        // whichever one the base screen calls.
        events.add("failed " + error);
    }

    @Override
    protected void onConnectFailedEnglist(Error_English error) {
        events.add("failed " + error);
    }

    @Override
    protected void onDisconnected() {
        events.add("disconnected");
    }

    @Override
    protected void onExceptionCaught(Throwable e) {
        events.add("exception " + e);
    }

    @Override
    protected void onMessageReceived(AbstractMessage message) {
        messages.add(message);
    }
}
