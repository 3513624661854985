/*
 * Android service that counts down the remaining time of every working channel once a second and
 * reports channel updates and the stop, finish and waiting states as broadcast intents. A
 * one-second Timer posts the current uptime to IncomingHandler, which calls updateChannels. A
 * second Timer starts when a status-change event reports status 3 and is cancelled on status 4;
 * while it runs, the handler sends a sync command every 20 seconds if CommandSender is open.
 * stopSent, waitingSent and waitCount carry state between ticks so that each state broadcast is
 * not repeated on every tick.
 */
package com.telink.ibluetooth.sdk;

import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.telink.bluetooth.light.DeviceInfo;
import com.telink.bluetooth.light.LightService;
import com.telink.bluetooth.light.m;
import com.telink.ibluetooth.model.Channel;
import com.telink.ibluetooth.model.Channels;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class MoxaService extends LightService
		implements com.telink.a.d<String> {

	// Flags that keep the state broadcasts from repeating on every tick.
	private boolean stopSent = true;
	private boolean waitingSent = true;
	/**
	 * Counts idle ticks after a finish: MOVA_OVER resets it to 0, and the check runs on that same
	 * tick, so ACTION_WAITING_START goes out on the third all-idle tick, about two seconds later.
	 */
	private int waitCount = 0;

	/**
	 * Set in onCreate and not cleared in onDestroy; getInstance returns null until the service has
	 * been created.
	 */
	private static MoxaService instance;

	/**
	 * The {@link Timer} which is used for counting down
	 */
	private Timer ticker;

	private Timer broadcastTimer;

	/**
	 * The handler for the asynchronous messages.
	 */
	private final Handler handler;

	/**
	 * Received a request for counting down or the Timer has fired the
	 * {@link TimerTask}
	 */
	private final static int MSG_TIMER = 1;

	private final static int MSG_Broadcast = 2;

	/**
	 * The Binder for clients.
	 */
	private final LocalBinder binder;

	public static MoxaService getInstance() {
		return instance;
	}

	public MoxaService() {
		handler = new IncomingHandler(this);
		binder = new LocalBinder();
	}

	/**
	 * Update the countdown
	 */
	private void updateChannels(long uptime) {
		if (Channels.getInstance().isEmpty()) {
			return;
		}

		boolean sent = false;

		List<Channel> channels = Channels.getInstance().get();
		final int cNum = channels.size();
		for (int i = 0; i < cNum; i++) {
			Channel channel = channels.get(i);
			if (!channel.isWorking()) {
				continue;
			}

			stopSent = true;
			waitingSent = false;

			Channel.Info info = channel.getTargetState();

			// Taken before the update, so only a channel that reaches zero on this tick is
			// switched to STOPPED, not one whose time was already zero.
			boolean stopped = info.getTimeMilliseconds() == 0;

			long uptime2 = SystemClock.elapsedRealtime();
			long elapse = uptime2 - channel.getLastCountDownTime();
			// lastCountDownTime is 0 before a channel's first tick, which makes elapse equal the
			// uptime; 200 ms is used instead, so the first tick subtracts 200 rather than the
			// whole uptime.
			if (elapse == uptime2) {
				elapse = 200L;
			}

			// Clamped at zero: 500 ms left with 1000 ms elapsed gives 0, not -500.
			long remainder = Math.max(
					info.getTimeMilliseconds() - elapse, 0L);
			info.setTimeMilliseconds((int) remainder);

			channel.setLastCountDownTime(uptime2);

			if (remainder == 0 && !stopped) {
				info.setState(Channel.State.STOPPED);
			}

			Intent intent = new Intent(
					"com.welnenix.moxademo.intent.ACTION_DATA_UPDATE");
			intent.putExtra("channelPosition", i);
			sendBroadcast(intent);

			sent = true;
		}

		// stopSent limits ACTION_STOP to once per stretch of idle ticks; any later working channel
		// sets it true again.
		if (areAllStopped() && stopSent) {
			stopSent = false;
			Intent intent = new Intent(
					"com.welnenix.moxademo.intent.ACTION_STOP");
			sendBroadcast(intent);
		}

		// Fires only on a tick that counted down at least one channel and after which no channel
		// reports working, so it is not repeated on later idle ticks.
		if (sent && isNoneWorking()) {
			waitingSent = true;
			waitCount = 0;
			resetTargetTimes();
			Intent intent = new Intent(
					"com.welnenix.moxademo.intent.MOVA_OVER");
			sendBroadcast(intent);
		}

		if (areAllChannelsIdle() && waitingSent) {
			if (waitCount >= 2) {
				waitingSent = false;
				Intent intent = new Intent(
						"com.welnenix.moxademo.intent.ACTION_WAITING_START");
				sendBroadcast(intent);
			}

			waitCount++;
		}
	}

	private void resetTargetTimes() {
		List<Channel> channels = Channels.getInstance().get();
		for (Channel channel : channels) {
			Channel.Info info = channel.getTargetState();
			// A channel left at zero seconds gets 1800000 ms (30 minutes) back, and its countdown
			// time is cleared so areAllChannelsIdle sees it as idle.
			if (info.getTimeSeconds() == 0) {
				info.setTimeMilliseconds(1800000);
			}

			if (channel.getLastCountDownTime() > 0) {
				channel.setLastCountDownTime(0L);
			}
		}
	}

	private boolean areAllChannelsIdle() {
		List<Channel> channels = Channels.getInstance().get();
		int count = 0;
		for (Channel channel : channels) {
			Channel.Info info = channel.getTargetState();
			long lastTime = channel.getLastCountDownTime();

			// Idle means time left, no countdown in progress and not working; an empty channel
			// list counts as all idle.
			if (info.getTimeMilliseconds() > 0 && lastTime == 0
					&& !channel.isWorking()) {
				count += 1;
			}
		}

		return count == channels.size();
	}

	private boolean isNoneWorking() {
		List<Channel> channels = Channels.getInstance().get();
		for (Channel channel : channels) {
			if (channel.isWorking()) {
				return false;
			}
		}

		return true;
	}

	private boolean areAllStopped() {
		List<Channel> channels = Channels.getInstance().get();
		int stoppedCount = 0;
		int idleCount = 0;
		for (Channel channel : channels) {
			Channel.Info info = channel.getTargetState();
			long lastTime = channel.getLastCountDownTime();
			long targetTime = info.getTimeMilliseconds();
			if (lastTime > 0 && targetTime > 0 && !channel.isWorking()) {
				stoppedCount += 1;
			} else if (!channel.isWorking()) {
				idleCount += 1;
			}
		}

		// True when every channel is paused mid-countdown, or when the others are idle and at
		// least one is paused; two paused and one idle gives true, three idle gives false.
		return stoppedCount == channels.size()
				|| (idleCount + stoppedCount == channels.size() && stoppedCount > 0);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;

		if (a_4 == null) {
			a_4 = new m();
		}
		a_4.a(this);

		startTicker();
		MoxaModule.getInstance()
				.getTelinkApp()
				.addEventListener(
						"com.telink.bluetooth.light.EVENT_STATUS_CHANGED",
						this);
		Log.d("MoxiService", "onCreate");
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		stopBroadcast();
		stopTicker();

		MoxaModule.getInstance().getTelinkApp()
				.removeEventListener(this);

		Log.d("MoxiService", "onDestroy");
	}

	@Override
	public void a(com.telink.a.b<String> event) {
		String eventType = event.getType();
		if ("com.telink.bluetooth.light.EVENT_STATUS_CHANGED".equals(eventType)) {
			final com.telink.bluetooth.event.b statusEvent = (com.telink.bluetooth.event.b) event;
			DeviceInfo deviceInfo = (DeviceInfo) statusEvent
					.getArgs();
			switch (deviceInfo.status) {
			// Status 3 starts the periodic broadcast after a 10 s delay, status 4 cancels it, and
			// any other status is ignored.
			case 3:
				startBroadcast(10000);
				break;
			case 4:
				stopBroadcast();
				break;
			}
		}
	}

	private void startBroadcast(int delay) {
		// Already running, so a repeated status 3 neither restarts nor delays the schedule.
		if (broadcastTimer != null) {
			return;
		}

		broadcastTimer = new Timer();
		broadcastTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(MSG_Broadcast);
			}
		}, delay, 20000L); // broadcast/20s
	}

	private void stopBroadcast() {
		if (broadcastTimer != null) {
			broadcastTimer.cancel();
			broadcastTimer = null;
		}

	}

	private void startTicker() {

		// It's already started
		if (ticker != null) {
			Log.w("", "Timer is already started.");
			return;
		}

		ticker = new Timer();
		ticker.schedule(new TimerTask() {
			@Override
			public void run() {
				// Notify the handler;
				Message msg = handler.obtainMessage(MSG_TIMER,
						SystemClock.elapsedRealtime());
				handler.sendMessage(msg);
			}
		}, 0, 1000);
	}

	private void stopTicker() {
		// It's not yet started
		if (ticker == null) {
			return;
		}

		ticker.cancel();
		ticker = null;
	}

	public class LocalBinder extends Binder {
		
	}

	private static class IncomingHandler extends Handler {
		/**
		 * The WeakReference to the {@link MoxaService}
		 */
		private final WeakReference<MoxaService> serviceRef;

		public IncomingHandler(MoxaService service) {
			serviceRef = new WeakReference<MoxaService>(service);
		}

		@Override
		public void handleMessage(Message msg) {
			// The weak reference lets a destroyed service be garbage-collected; messages still
			// queued for it are then dropped.
			MoxaService service = serviceRef.get();
			if (service != null) {
				switch (msg.what) {
				case MSG_TIMER:
					long uptime = (Long) msg.obj;
					service.updateChannels(uptime);
					break;

				case MSG_Broadcast:
					if (CommandSender.getInstance().isopened()) {
							// Skipped while CommandSender is not open and tried again on the next
							// 20 s tick.
							CommandSender.getInstance().sendSync(65535);
					}

					break;
				}
			}
		}
	}

}
