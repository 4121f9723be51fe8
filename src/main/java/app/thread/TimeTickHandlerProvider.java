package app.thread;

import android.os.Handler;
import android.os.HandlerThread;

import dagger.internal.Factory;

/** A Handler on its own "TimeTick" thread, for time-tick work off the main thread. */
public final class TimeTickHandlerProvider implements Factory {

    public static final class InstanceHolder {
        public static final TimeTickHandlerProvider INSTANCE = new TimeTickHandlerProvider();
    }

    @Override
    public final Object get() {
        HandlerThread thread = new HandlerThread("TimeTick");
        thread.start();
        return new Handler(thread.getLooper());
    }
}
