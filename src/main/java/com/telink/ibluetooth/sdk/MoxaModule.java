/*
 * Process-wide singleton holding the application context, the application object passed to
 * setTelinkApp and the current Mesh. initialize and destroy only toggle an initialised flag, with
 * initialize also keeping the context. doInitMesh needs setTelinkApp first, since it sets up
 * logging, initialises the application object, restores a saved Mesh from FileStorage when one
 * exists and starts MoxaService; doDestroyMesh tears the application object down.
 */
package com.telink.ibluetooth.sdk;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.telink.TelinkApplication;
import com.telink.bluetooth.light.a;
import com.telink.ibluetooth.model.Mesh;
import com.telink.ibluetooth.utils.FileStorage;
import com.telink.ibluetooth.utils.MeshStrategy;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MoxaModule {

	public static final String LOG_TAG = "MoxaModule";
	public static final boolean DEBUG_ENABLE = false;

	public static final String ACTION_FORGOT_PSWD = "com.welnenix.moxa.action.FORGOT_PSWD";
	public static final String ACTION_MODIFY_PSWD = "com.welnenix.moxa.action.MODIFY_PSWD";

	public static final String ACTION_LIST_RECEIPE = "com.welnenix.action.LIST_RECEIPE";
	public static final String ACTION_LIST_RECORD = "com.welnenix.action.LIST_RECORD";

	/**
	 * Mutable and empty here; nothing in this class assigns it.
	 */
	public static String BASE_URL = "";

	public static final String BROADCAST_LOGIN_OK = "welnenix.yangsheng.LoginOK";
	public static final String BROADCAST_LOGOUT = "welnenix.yangsheng.Logout";

	public static final String EXTRA_DEVICE_NAME = "com.welnenix.moxa.extras.DEVICE_NAME";
	public static final String EXTRA_DEVICE_PSWD = "com.welnenix.moxa.extras.DEVICE_PSWD";

	private static MoxaModule sInstance = null;
	private Context mContext;
	private TelinkApplication mTelinkApp;

	private boolean isInitialized = false;
	private Mesh mesh;

	private MoxaModule() {

	}

	public static MoxaModule getInstance() {
		if (sInstance == null) {
			sInstance = new MoxaModule();
		}
		return sInstance;
	}

	public void setTelinkApp(TelinkApplication app) {
		mTelinkApp = app;
	}

	public TelinkApplication getTelinkApp() {
		return mTelinkApp;
	}

	/**
	 * A second call is ignored and the first context is kept.
	 */
	public void initialize(Context context) {
		if (isInitialized) {
			Log.w(LOG_TAG, "MoxaModule is already initialized.");
			return;
		}

		mContext = context;
		isInitialized = true;
		Log.i(LOG_TAG, "MoxaModule is initialized ok.");
	}

	public void destroy() {
		if (!isInitialized) {
			Log.i(LOG_TAG, "MoxaModule is not initialized yet.");
			return;
		}

		isInitialized = false;
		Log.i(LOG_TAG, "Quit MoxaModule success.");
	}

	private static final String DISK_CACHE_DIR = "moxa/cache/images";

	public void doInitMesh() {
		a.a(new MeshStrategy());
		String date = new SimpleDateFormat("yyyyMMdd-HHmmss")
				.format(new Date());
		// The log file name carries the current time in yyyyMMdd-HHmmss form, so each init writes
		// a separate file unless two happen within the same second.
		String LOG_FILE_NAME = "telink-" + date + ".log";
		com.telink.bluetooth.c.b = false;
		com.telink.bluetooth.c.a = false;
		com.telink.bluetooth.c.b(LOG_FILE_NAME);

		mTelinkApp.doInit();

		// With no saved mesh, the field keeps whatever it held before, which is null on first
		// start.
		if (FileStorage.exists(Mesh.FILE_NAME)) {
			mesh = (Mesh) FileStorage
					.readAsObject(Mesh.FILE_NAME);
		}
		
		mTelinkApp.startLightService(MoxaService.class);
	}

	public void doDestroyMesh() {
		com.telink.bluetooth.c.a();
		mTelinkApp.doDestroy();
	}

	public Mesh getMesh() {
		return mesh;
	}

	public void setMesh(Mesh mesh) {
		this.mesh = mesh;
	}

	public boolean isEmptyMesh() {
		if (mesh == null) {
			return true;
		}
		
		// A mesh counts as empty when its name or password is null or zero-length.
		return TextUtils.isEmpty(mesh.name) || TextUtils.isEmpty(mesh.password);
	}
}
