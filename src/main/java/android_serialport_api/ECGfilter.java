/*
 * Runs a native ECG filter over a sample array on a worker thread, then copies each sample into a
 * shared queue for a consumer. The static block loads the native library when the class
 * initializes, before ecgDrawFilter can be called.
 */
package android_serialport_api;

import com.selsarix.android.utils.IntArrayBlockingQueue;
import com.selsarix.android.utils.Logger;

public class ECGfilter implements Runnable{

    private static final String TAG = "ECGfilter";
    private static final int SAMPLE_RATE = 250;

    private final String filterPath;

    private final int[] data;
    private final IntArrayBlockingQueue outQueue;

    static{
        System.loadLibrary("EcgDrawFilter");
    }

    public ECGfilter(int[] data, IntArrayBlockingQueue out, String path) {
        this.filterPath = path;
        this.data = data;
        this.outQueue = out;
    }


    @Override
    public void run() {
        // The loop below re-reads this same array after the call, so the queue gets whatever
        // values the native code leaves in it.
        ecgDrawFilter(data, data.length, SAMPLE_RATE, filterPath);

        try {
            for(int i : data){
                outQueue.put(i);
            }
        } catch (InterruptedException e) {
            // An interrupt ends the loop early, so samples after it are never queued.
            Logger.e(TAG, e);
        }
    }


    public native void ecgDrawFilter(int[] base, int size, float frequency, String path);
}
