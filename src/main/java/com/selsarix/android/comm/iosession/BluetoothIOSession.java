/*
 * Connects to one Bluetooth device chosen by name and exchanges raw bytes with it over an RFCOMM
 * socket. The constructor registers a broadcast receiver and asks for the adapter to be switched
 * on. doConnect first looks among bonded devices; if there is no match it starts discovery, and
 * the receiver's ACTION_FOUND handling picks the device and calls onDeviceFound, which bonds it if
 * needed. A bonded device reaches onDeviceBound, which may request headset and A2DP proxies and
 * starts ConnectRunnable on a new thread. That thread opens the socket, sets up the streams and
 * starts ReadRunnable, which pulls data through read().
 */
package com.selsarix.android.comm.iosession;

import android.bluetooth.BluetoothA2dp;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import com.selsarix.android.comm.AbstractCodec;
import com.selsarix.android.comm.AbstractDeviceActivity;
import com.selsarix.android.comm.AbstractIOSession;
import com.selsarix.android.utils.Logger;
import com.selsarix.android.utils.PairUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 通过蓝牙方式读写数据。
 */
public class BluetoothIOSession extends AbstractIOSession {

	/**
	 * The receiver answers this action for mDevice: on SDK 19 and later it confirms the pairing,
	 * and on older systems it sets devicePin.
	 */
	private static final String ACTION_PAIRING_REQUEST = "android.bluetooth.device.action.PAIRING_REQUEST";
	/**
	 * The same fixed service UUID is passed to both socket-creation calls in ConnectRunnable; only
	 * the reflection fallback connects by channel number instead.
	 */
	private static final UUID BT_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

	private final String deviceName;
	private final String devicePin;
	/**
	 * These flags default to an RFCOMM-only connection with auto pairing on. doConnect,
	 * onDeviceFound, onDeviceBound and the profile listener read them, so the setters must run
	 * before doConnect.
	 */
	private boolean isConnectA2DP = false;
	private boolean isConnectHeadset = false;
	private boolean isConnectRFComm = true;
	private boolean isAutoPairing = true;

	private BluetoothA2dp mBluetoothA2dp;
	private BluetoothHeadset mBluetoothHeadset;
	private BluetoothAdapter mAdapter;
	private BluetoothDevice mDevice;
	/**
	 * Stays null until the socket has connected; doClose checks it for that reason.
	 */
	private ExecutorService readExecutor;

	/**
	 * 蓝牙Socket端口
	 */
	private BluetoothSocket mSocket;
	/**
	 * 输入流
	 */
	private InputStream mInStream;
	/**
	 * 输出流
	 */
	private OutputStream mOutStream;

	/**
	 * Receives the proxies requested in onDeviceBound and calls the profile's hidden
	 * connect(BluetoothDevice) through reflection when mDevice is not yet connected on that
	 * profile. Any exception here is only logged and does not fail the session.
	 */
	private BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
		@Override
		public void onServiceDisconnected(int profile) {
			// Clearing the proxy means doClose then passes null for a service that has already
			// gone.
			if (profile == BluetoothProfile.HEADSET) {
				mBluetoothHeadset = null;
			} else if (profile == BluetoothProfile.A2DP) {
				mBluetoothA2dp = null;
			}
		}

		@Override
		public void onServiceConnected(int profile, BluetoothProfile proxy) {
			try {
				if(profile == BluetoothProfile.HEADSET && isConnectHeadset){
					mBluetoothHeadset = (BluetoothHeadset) proxy;
					if(mBluetoothHeadset.getConnectionState(mDevice) != BluetoothProfile.STATE_CONNECTED){
						Logger.i("UsbSerialIOSession", "连接蓝牙Headset服务。。。。。。");
						Method m = mBluetoothHeadset.getClass().getMethod("connect", BluetoothDevice.class);
						m.invoke(mBluetoothHeadset,mDevice);
					}

				}else if(profile == BluetoothProfile.A2DP && isConnectA2DP){
					mBluetoothA2dp = (BluetoothA2dp) proxy;
					if(mBluetoothA2dp.getConnectionState(mDevice) != BluetoothProfile.STATE_CONNECTED){
						Logger.i("UsbSerialIOSession", "连接蓝牙A2DP服务。。。。。。");
						Method m = mBluetoothA2dp.getClass().getMethod("connect", BluetoothDevice.class);
						m.invoke(mBluetoothA2dp,mDevice);
					}
				}
			} catch (Exception e) {
				Logger.e("UsbSerialIOSession", e);
			}
		}
	};

	/**
	 * Runs the discovery and pairing steps; the adapter, A2DP and headset state actions are only
	 * logged.
	 */
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			switch (intent.getAction()) {
				case BluetoothAdapter.ACTION_STATE_CHANGED:
					// The default of -1 when the extra is missing falls through to the default
					// branch.
					int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
					switch (state) {
						case BluetoothAdapter.STATE_TURNING_ON:
							Logger.i("UsbSerialIOSession", "正在打开蓝牙。。。。。。");
							break;
						case BluetoothAdapter.STATE_ON:
							Logger.i("UsbSerialIOSession", "蓝牙已打开");
							break;
						case BluetoothAdapter.STATE_TURNING_OFF:
							Logger.i("UsbSerialIOSession", "正在关闭蓝牙。。。。。。");
							break;
						case BluetoothAdapter.STATE_OFF:
							Logger.i("UsbSerialIOSession", "蓝牙已关闭.");
							break;
						default:
							break;
					}
					break;
				case BluetoothDevice.ACTION_FOUND:
					BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					if(device != null) {
						Logger.d("UsbSerialIOSession", "查找到的蓝牙设备 --> " + device.getName());
						// The discovered name is matched ignoring case, while the bonded-device
						// lookup in doConnect is case-sensitive. A device with a null name never
						// matches.
						if (deviceName.equalsIgnoreCase(device.getName())) {
							// Discovery is stopped before bonding starts.
							if (mAdapter.isDiscovering()) {
								mAdapter.cancelDiscovery();
							}
							mDevice = device;
							onDeviceFound();
						}
					}
					break;
				case ACTION_PAIRING_REQUEST:
					// The device extra of the pairing broadcast is not read; the answer is applied
					// to mDevice.
					if(mDevice != null) {
						Logger.d("UsbSerialIOSession", "配对开始，系统版本为 ：" + Build.VERSION.SDK_INT);
						if (Build.VERSION.SDK_INT >= 19) {
							mDevice.setPairingConfirmation(true);
						} else {
							try {
								PairUtils.setPin(mDevice, devicePin);
							} catch (Exception e) {
								Logger.e("UsbSerialIOSession", e);
								onConnectFailed(com.selsarix.android.comm.Error.PAIRING_SET_PIN_FAILED);
							}
						}
					}
					break;
				case BluetoothDevice.ACTION_BOND_STATE_CHANGED:
					BluetoothDevice bondDevice = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
					if(mDevice != null && mDevice.equals(bondDevice)) {
						// The intent's extra state is read, so only a broadcast reporting that
						// mDevice itself became bonded calls onDeviceBound.
						switch (intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)) {
							case BluetoothDevice.BOND_BONDING:
								Logger.d("UsbSerialIOSession", "正在配对");
								break;
							case BluetoothDevice.BOND_BONDED:
								Logger.d("UsbSerialIOSession", "配对成功");
								onDeviceBound();
								break;
							case BluetoothDevice.BOND_NONE:
								Logger.d("UsbSerialIOSession", "删除配对");
								break;
							default:
								break;
						}
					}
					break;
				case BluetoothAdapter.ACTION_DISCOVERY_FINISHED:
					// ACTION_FOUND sets mDevice in the same callback that cancels discovery, so
					// the finish broadcast that follows a match sees it non-null. Only a search
					// with no match reports DEVICE_NOT_FOUND.
					if(mDevice == null){
						onConnectFailed(com.selsarix.android.comm.Error.DEVICE_NOT_FOUND);
					}
					break;
				// These profile broadcasts only produce log output and change no state.
				case BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED:
					switch (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)) {
						case BluetoothProfile.STATE_CONNECTED:
							Logger.i("UsbSerialIOSession", "A2DP 服务已连接");
							break;
						case BluetoothProfile.STATE_CONNECTING:
							Logger.i("UsbSerialIOSession", "A2DP 服务连接中。。。。。。");
							break;
						case BluetoothProfile.STATE_DISCONNECTED:
							Logger.i("UsbSerialIOSession", "A2DP 服务已断开");
							break;
						case BluetoothProfile.STATE_DISCONNECTING:
							Logger.i("UsbSerialIOSession", "A2DP 服务连接断开中。。。。。。");
							break;
						default:
							break;
					}
					break;
				case BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED:
					switch (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)) {
						case BluetoothA2dp.STATE_PLAYING:
							Logger.i("UsbSerialIOSession", "A2DP播放状态 --- 播放中");
							break;
						case BluetoothA2dp.STATE_NOT_PLAYING:
							Logger.i("UsbSerialIOSession", "A2DP播放状态 --- 未播放");
							break;
						default:
							Logger.i("UsbSerialIOSession", "A2DP播放状态 --- 未知");
							break;
					}
					break;
				case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:
					switch (intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)) {
						case BluetoothProfile.STATE_CONNECTED:
							Logger.i("UsbSerialIOSession", "Headset 服务已连接");
							break;
						case BluetoothProfile.STATE_CONNECTING:
							Logger.i("UsbSerialIOSession", "Headset 服务连接中。。。。。。");
							break;
						case BluetoothProfile.STATE_DISCONNECTED:
							Logger.i("UsbSerialIOSession", "Headset 服务已断开");
							break;
						case BluetoothProfile.STATE_DISCONNECTING:
							Logger.i("UsbSerialIOSession", "Headset 服务连接断开中。。。。。。");
							break;
						default:
							break;
					}
					break;
			}
		}
	};

	/**
	 * 创建蓝牙读取IO会话对象
	 *
	 * @param activity 连接蓝牙会话的Activity对象
	 * @param codec 数据编码/解码器
	 * @param deviceName 预连接的蓝牙设备名称
	 * @param devicePin 预连接的蓝牙设备PIN码
	 * @throws IOException 当手机不支持蓝牙时
	 */
	public BluetoothIOSession(AbstractDeviceActivity activity, AbstractCodec codec, String deviceName, String devicePin) throws IOException {
		// The adapter check comes before the argument check, and both come before receiver
		// registration, so a failed constructor leaves no receiver registered.
		super(activity, codec);
		mAdapter = BluetoothAdapter.getDefaultAdapter();
		if (mAdapter == null) {
			throw new IOException("该手机不支持蓝牙连接！");
		}

		// Both values are required, even though the PIN is only used on systems older than SDK 19.
		if(TextUtils.isEmpty(deviceName) || TextUtils.isEmpty(devicePin)){
			throw new IllegalArgumentException("必须提供设备的蓝牙名称和PIN码！");
		}

		IntentFilter filter = new IntentFilter();
		// This action is registered, but the receiver's switch has no case for it.
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
		filter.addAction(BluetoothDevice.ACTION_FOUND);
		filter.addAction(ACTION_PAIRING_REQUEST);
		filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
		filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
		filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
		filter.addAction(BluetoothA2dp.ACTION_CONNECTION_STATE_CHANGED);
		filter.addAction(BluetoothA2dp.ACTION_PLAYING_STATE_CHANGED);
		filter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED);
		this.activity.registerReceiver(mReceiver, filter);

		if (!mAdapter.isEnabled()) {
			// enable() returns without waiting; progress appears only through the
			// ACTION_STATE_CHANGED log lines.
			mAdapter.enable();
		}

		this.deviceName = deviceName;
		this.devicePin = devicePin;
	}


	@Override
	protected void doConnect() {
		// 取消查找蓝牙设备
		if (mAdapter.isDiscovering()) {
			mAdapter.cancelDiscovery();
		}

		// The first bonded device whose name equals deviceName exactly is used, and discovery is
		// skipped entirely.
		Set<BluetoothDevice> pairedDevices = mAdapter.getBondedDevices();
		if (pairedDevices.size() > 0) {
			for (BluetoothDevice device : pairedDevices) {
				if (deviceName.equals(device.getName())) {
					mDevice = device;
					Logger.i("UsbSerialIOSession", "在已配对设备中找到指定设备。");
					onDeviceBound();
					return;
				}
			}
		}

		// Discovery starts only when auto pairing is on and no device was chosen earlier.
		// Otherwise, including a second doConnect after a device was found but never bonded, it
		// fails with AUTO_PAIRING_NOT_SUPPORT.
		if (isAutoPairing && mDevice == null) {
			mAdapter.startDiscovery();
			Logger.i("UsbSerialIOSession", "开始查找周边蓝牙设备，请注意放开搜索功能。");
		} else {
			onConnectFailed(com.selsarix.android.comm.Error.AUTO_PAIRING_NOT_SUPPORT);
		}
	}

	@Override
	protected void doSendMessage(byte[] message) {
		// mOutStream exists only after ConnectRunnable connects. A write IOException is logged and
		// not passed on to the caller.
		try {
			mOutStream.write(message);
			mOutStream.flush();
		} catch (IOException e) {
			Logger.e("UsbSerialIOSession", e);
		}
	}

	@Override
	protected void doClose() {
		// The proxies may be null here if they were never requested or their service disconnected.
		mAdapter.closeProfileProxy(BluetoothProfile.HEADSET,mBluetoothHeadset);
		mAdapter.closeProfileProxy(BluetoothProfile.A2DP,mBluetoothA2dp);
		if (mReceiver != null) {
			// Nulling the receiver after unregistering keeps a second doClose from unregistering
			// it twice.
			activity.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
		if (mSocket != null) {
			try {
				// Closing the socket before shutting down the reader makes a read that is blocked
				// in ReadRunnable fail with an IOException.
				mSocket.close();
			} catch (IOException e) {
				Logger.e("UsbSerialIOSession", e);
			}
		}
		if (readExecutor != null) {
			readExecutor.shutdownNow();
		}
	}

	@Override
	public int read(byte[] buff) throws IOException {
		// This blocks until data arrives. A return of 0 or -1 is ignored by ReadRunnable, which
		// parses only positive counts.
		return mInStream.read(buff);
	}

	/**
	 * A bonded device goes straight to onDeviceBound. For an unbonded one, createBond starts
	 * pairing and the later BOND_BONDED broadcast calls onDeviceBound. A device already in
	 * BOND_BONDING is left to that broadcast.
	 */
	private synchronized void onDeviceFound() {
		if (mDevice != null) {
			if (mDevice.getBondState() == BluetoothDevice.BOND_BONDED) {
				onDeviceBound();
			} else if (mDevice.getBondState() == BluetoothDevice.BOND_NONE) {
				if (isAutoPairing) {
					try {
						PairUtils.createBond(mDevice);
					} catch (Exception e) {
						Logger.e("UsbSerialIOSession", e);
						onConnectFailed(com.selsarix.android.comm.Error.PAIRING_INIT_FAILED);
					}
				} else {
					onConnectFailed(com.selsarix.android.comm.Error.AUTO_PAIRING_NOT_SUPPORT);
				}
			}
		}
	}

	/**
	 * The proxy requests return asynchronously through mProfileListener. Each call starts a new
	 * connect thread.
	 */
	private synchronized void onDeviceBound() {
		if (mDevice != null) {
			if (isConnectHeadset) {
				mAdapter.getProfileProxy(activity, mProfileListener, BluetoothProfile.HEADSET);
			}

			if (isConnectA2DP) {
				mAdapter.getProfileProxy(activity, mProfileListener, BluetoothProfile.A2DP);
			}

			if (isConnectRFComm) {
				new Thread(new ConnectRunnable()).start();
			}
		}
	}

	public void setConnectA2DP(boolean isConnectA2DP) {
		this.isConnectA2DP = isConnectA2DP;
	}

	public void setConnectHeadset(boolean isConnectHeadset) {
		this.isConnectHeadset = isConnectHeadset;
	}

	public void setConnectRFComm(boolean isConnectRFComm) {
		this.isConnectRFComm = isConnectRFComm;
	}

	public void setAutoPairing(boolean isAutoPairing) {
		this.isAutoPairing = isAutoPairing;
	}

	private class ConnectRunnable implements Runnable {

		@Override
		public void run() {
			Logger.i("UsbSerialIOSession", "-----------------------------启动普通蓝牙连接线程");
			try {
				// GINGERBREAD_MR1 is API 10; from there on an insecure RFCOMM socket is created.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD_MR1) {
					mSocket = mDevice.createInsecureRfcommSocketToServiceRecord(BT_UUID);
				} else {
					mSocket = mDevice.createRfcommSocketToServiceRecord(BT_UUID);
				}

				// connect() blocks this worker thread, not the caller of doConnect.
				mSocket.connect();
			} catch (IOException e) {
				Logger.e("UsbSerialIOSession", "连接失败原因-->" + e.getMessage());
				Logger.d("UsbSerialIOSession", "用反射方式连接");

				// The fallback closes the failed socket and opens a new one on channel 1 through
				// the hidden createRfcommSocket. Any failure here reports CONNECTING_IO_EXCEPTION
				// and ends the thread.
				try {
					mSocket.close();
					Method m = mDevice.getClass().getMethod("createRfcommSocket", int.class);
					mSocket = (BluetoothSocket) m.invoke(mDevice, 1);
					mSocket.connect();
				} catch (Exception e1) {
					Logger.e("UsbSerialIOSession", "使用反射连接失败原因-->" + e1.getMessage());
					onConnectFailed(com.selsarix.android.comm.Error.CONNECTING_IO_EXCEPTION);
					return;
				}
			}

			// The streams and the reader are set up only when the socket reports that it is
			// connected.
			if (mSocket.isConnected()) {
				try {
					mInStream = mSocket.getInputStream();
					mOutStream = mSocket.getOutputStream();
					// ReadRunnable reads only while status is CONNECTED, so the status is set first.
					onConnected();
					// A single-thread executor runs exactly one ReadRunnable, so reads from
					// mInStream are never concurrent.
					readExecutor = Executors.newSingleThreadExecutor();
					readExecutor.execute(new ReadRunnable(BluetoothIOSession.this));
				} catch (IOException e) {
					Logger.e("UsbSerialIOSession", e);
					onConnectFailed(com.selsarix.android.comm.Error.IO_INIT_FAILED);
				}
			}

			Logger.i("UsbSerialIOSession", "-----------------------------退出普通蓝牙连接线程");
		}
	}
}
