/*
 * Runs a time-limited Bluetooth LE scan and relays filtered results and start/stop changes to the
 * registered callbacks on the main thread. startScan schedules stopRunnable after the timeout
 * before it starts the scan, so the scan ends on its own; stopScan cancels that pending stop,
 * halts the scan, clears the flag and notifies the callbacks.
 */
package com.telink.ibluetooth.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Iterator;

public class LeScanner extends BaseScanner {

	private Handler handler = new Handler(Looper.getMainLooper());

	private Runnable stopRunnable = new Runnable() {

		@Override
		public void run() {
			stopScan();
		}
	};

	private BluetoothAdapter.LeScanCallback scanCallback = new BluetoothAdapter.LeScanCallback() {

		@Override
		public void onLeScan(final BluetoothDevice device, final int rssi,
				final byte[] scanRecord) {

			// The filter is applied before posting, so rejected devices are never delivered to any
			// callback.
			if (getFilter() != null && !getFilter().accept(device)) {
				return;
			}

			handler.post(new Runnable() {

				@Override
				public void run() {
					Iterator<ScanCallback> iter = listeners.iterator();
					while (iter.hasNext()) {
						iter.next().onDeviceFound(device, rssi, scanRecord);
					}
				}
			});
		}
	};

	public LeScanner(Context context, BluetoothAdapter adapter) {
		this(context, adapter, null);
	}

	public LeScanner(Context context, BluetoothAdapter adapter,
			ScanCallback callback) {
		super(context, adapter, callback);
	}

	protected void notifyScanState() {
		// The flag is read now rather than inside the Runnable, so callbacks get the state at the
		// time of the change even if it flips before the post runs.
		final boolean scanning = isScanning();

		handler.post(new Runnable() {

			@Override
			public void run() {
				Iterator<ScanCallback> iter = listeners.iterator();
				while (iter.hasNext()) {
					if (scanning) {
						iter.next().onScanStarted();
					} else {
						iter.next().onScanStopped();
					}
				}
			}
		});
	}

	public boolean startScan(int timeout) {

		if (timeout <= 0) {
			throw new IllegalArgumentException("timeout is negative");
		}

		if (getAdapter() == null || !getAdapter().isEnabled()) {
			return false;
		}

		if (isScanning()) {
			Log.w("LEDeviceScanner", "It's already scanning.");
			return false;
		}

		// Clears any stop still pending from an earlier scan so it cannot cut this one short.
		handler.removeCallbacks(stopRunnable);
		handler.postDelayed(stopRunnable, timeout);

		boolean ret = getAdapter().startLeScan(scanCallback);
		setScanning(ret);

		if (ret) {
			notifyScanState();
		}

		return ret;
	}

	public void stopScan() {
		if (!isScanning()) {
			return;
		}

		handler.removeCallbacks(stopRunnable);

		getAdapter().stopLeScan(scanCallback);
		setScanning(false);

		notifyScanState();
	}

}
