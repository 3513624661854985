// Stand-in for the Telink mesh SDK's TelinkApplication: written from the app's callers. It holds the SDK's
// event listeners, dispatches the SDK's events (on the main thread, or off it for Background events),
// starts and binds the light service, and remembers the node logged in to. Nothing to implement for
// a subclass: the app's own Application class extends it as it is.
package com.telink;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.telink.bluetooth.event.ServiceEvent;
import com.telink.bluetooth.light.DeviceInfo;
import com.telink.bluetooth.light.LightService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps each event listener mapped to the event types it was added for, and hands every dispatched
 * event to the listeners that still hold that type when delivery runs. Delivery happens on the
 * main looper by default. For Background events it runs on the calling thread when that is not the
 * main one, and otherwise on one worker thread. A status-changed device event with status 3 sets
 * the connected node, and status 4 clears it. doDestroy unbinds and stops the service that
 * startLightService started.
 */
public class TelinkApplication extends Application {

    private static final String EVENT_STATUS_CHANGED = "com.telink.bluetooth.light.EVENT_STATUS_CHANGED";

    /** Listener (any of the three styles) → the event types it listens to. */
    private final Map<Object, List<String>> listeners = new LinkedHashMap<>();
    private Handler mainHandler;
    private ExecutorService background;
    private volatile DeviceInfo connectDevice;
    private Intent serviceIntent;
    private boolean serviceBound;

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            dispatchEvent(new ServiceEvent(TelinkApplication.this,
                    "com.telink.bluetooth.light.EVENT_SERVICE_CONNECTED", service));
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            dispatchEvent(new ServiceEvent(TelinkApplication.this,
                    "com.telink.bluetooth.light.EVENT_SERVICE_DISCONNECTED", null));
        }
    };

    public void doInit() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        connectDevice = null;
    }

    public void doDestroy() {
        if (serviceIntent != null) {
            if (serviceBound) {
                unbindService(serviceConnection);
                serviceBound = false;
            }
            stopService(serviceIntent);
            serviceIntent = null;
        }
        synchronized (this) {
            if (background != null) {
                background.shutdown();
                background = null;
            }
        }
        connectDevice = null;
    }

    public void startLightService(Class<? extends LightService> serviceClass) {
        if (serviceIntent != null) {
            return;
        }
        serviceIntent = new Intent(this, serviceClass);
        startService(serviceIntent);
        serviceBound = bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /** The node logged in to, or null. */
    public DeviceInfo getConnectDevice() {
        return connectDevice;
    }

    public void addEventListener(String type, com.telink.a.d<String> listener) {
        add(type, listener);
    }

    public void addEventListener(String type, com.telink.event.EventListener<String> listener) {
        add(type, listener);
    }

    public void addEventListener(String type, com.telink.events.EventListener<String> listener) {
        add(type, listener);
    }

    public void removeEventListener(com.telink.a.d<String> listener) {
        remove(listener);
    }

    public void removeEventListener(com.telink.event.EventListener<String> listener) {
        remove(listener);
    }

    public void removeEventListener(com.telink.events.EventListener<String> listener) {
        remove(listener);
    }

    private synchronized void add(String type, Object listener) {
        List<String> types = listeners.get(listener);
        if (types == null) {
            types = new ArrayList<>();
            listeners.put(listener, types);
        }
        if (!types.contains(type)) {
            types.add(type);
        }
    }

    private synchronized void remove(Object listener) {
        listeners.remove(listener);
    }

    private synchronized List<Object> listenersOf(String type) {
        List<Object> found = new ArrayList<>();
        for (Map.Entry<Object, List<String>> entry : listeners.entrySet()) {
            if (entry.getValue().contains(type)) {
                found.add(entry.getKey());
            }
        }
        return found;
    }

    private synchronized boolean stillListening(Object listener, String type) {
        List<String> types = listeners.get(listener);
        return types != null && types.contains(type);
    }

    public void dispatchEvent(final com.telink.a.b<String> event) {
        if (EVENT_STATUS_CHANGED.equals(event.getType())
                && event instanceof com.telink.bluetooth.event.b) {
            DeviceInfo info = ((com.telink.bluetooth.event.b) event).getArgs();
            if (info != null && info.status == 3) {
                connectDevice = info;
            } else if (info != null && info.status == 4) {
                connectDevice = null;
            }
        }
        final List<Object> targets = listenersOf(event.getType());
        if (targets.isEmpty()) {
            return;
        }
        Runnable delivery = new Runnable() {
            @Override
            public void run() {
                for (Object listener : targets) {
                    // A listener removed after the event was sent no longer gets it.
                    if (stillListening(listener, event.getType())) {
                        deliver(listener, event);
                    }
                }
            }
        };
        if (event.getThreadMode() == com.telink.a.b.a.Background) {
            if (Looper.myLooper() != Looper.getMainLooper()) {
                delivery.run();
            } else {
                // The worker thread is created lazily and shut down by doDestroy, so a Background
                // event dispatched after that creates a new one.
                backgroundExecutor().execute(delivery);
            }
        } else {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            mainHandler.post(delivery);
        }
    }

    private synchronized ExecutorService backgroundExecutor() {
        if (background == null) {
            background = Executors.newSingleThreadExecutor();
        }
        return background;
    }

    @SuppressWarnings("unchecked")
    private static void deliver(Object listener, com.telink.a.b<String> event) {
        if (listener instanceof com.telink.a.d) {
            ((com.telink.a.d<String>) listener).a(event);
        } else if (listener instanceof com.telink.event.EventListener) {
            ((com.telink.event.EventListener<String>) listener).onEvent(event);
        } else if (listener instanceof com.telink.events.EventListener) {
            ((com.telink.events.EventListener<String>) listener).onEvent(event);
        }
    }
}
