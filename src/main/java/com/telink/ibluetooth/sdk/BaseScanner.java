/*
 * Holds the state every Bluetooth scanner shares: the adapter, a set of scan callbacks, an
 * optional device filter and a scanning flag. Subclasses read the adapter and filter, change the
 * flag through setScanning and notify each callback held in listeners.
 */
package com.telink.ibluetooth.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.telink.ibluetooth.sdk.filter.DeviceFilter;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * BaseScanner represents a base scanner
 * <p/>
 */
public abstract class BaseScanner {

	private BluetoothAdapter adapter;

	private Context context;

	/**
	 * A copy-on-write set lets callbacks be iterated on another thread while listeners are added
	 * or removed, and it holds the same callback at most once.
	 */
	protected CopyOnWriteArraySet<ScanCallback> listeners;

	private boolean scanning = false;

	/**
	 * No setter is shown, so this stays null and getFilter returns null; LeScanner treats null as
	 * accepting every device.
	 */
	private DeviceFilter filter;

	/**
	 * Constructor for subclass
	 */
	public BaseScanner(Context context, BluetoothAdapter adapter,
			ScanCallback callback) {

		this.context = context;
		this.adapter = adapter;
		this.listeners = new CopyOnWriteArraySet<ScanCallback>();
		if (callback != null) {
			this.listeners.add(callback);
		}
	}

	public DeviceFilter getFilter() {
		return filter;
	}

	public BluetoothAdapter getAdapter() {
		return this.adapter;
	}

	/**
	 * Adds a callback for scanning.
	 */
	public void addListener(ScanCallback callback) {
		this.listeners.add(callback);
	}

	/**
	 * Removes a callback for scanning.
	 */
	public void removeListener(ScanCallback callback) {
		this.listeners.remove(callback);
	}

	public boolean isScanning() {
		return scanning;
	}

	public void setScanning(boolean scanning) {
		this.scanning = scanning;
	}

	public interface ScanCallback {

		/**
		 * A callback function for scanning.
		 */
		public void onDeviceFound(BluetoothDevice device, int rssi,
				byte[] scanRecord);

		public void onScanStarted();

		public void onScanStopped();
	}

}
