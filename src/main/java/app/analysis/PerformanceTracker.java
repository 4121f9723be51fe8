package app.analysis;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

/**
 * Watches main-thread message dispatch (with DispatchTimingPrinter): when one message runs longer
 * than the printer's timeout, timeoutRunnable logs the main thread's stack at that moment.
 */
public final class PerformanceTracker {
    private static final String TAG = "PerformanceUtils";

    public final Handler handler;
    public final Runnable timeoutRunnable;

    public PerformanceTracker() {
        HandlerThread thread = new HandlerThread("PerformanceTracker");
        thread.start();
        this.handler = new Handler(thread.getLooper());
        this.timeoutRunnable = () -> {
            StringBuilder sb = new StringBuilder("main thread message is slow:");
            for (StackTraceElement element : Looper.getMainLooper().getThread().getStackTrace()) {
                sb.append("\n    at ").append(element);
            }
            Log.w(TAG, sb.toString());
        };
    }
}
