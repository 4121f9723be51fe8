package app.dispatcher;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.UserManager;

import app.broadcast.LogBufferHolder;
import app.dump.DumpManager;

import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.settings.CarUserTracker;

import dagger.internal.Factory;

import java.util.concurrent.Executor;

import javax.inject.Provider;

/**
 * One factory for two bindings, chosen by the last argument: 0 builds the BroadcastDispatcher
 * (context, bg looper, bg executor, dump manager, logger, pending-removal store) and 1 the
 * CarUserTracker (context, user manager, dump manager, car service, user handler, user executor).
 */
public final class DispatcherProviderFactory implements Factory {
    private final Provider p0;
    private final Provider p1;
    private final Provider p2;
    private final Provider p3;
    private final Provider p4;
    private final Provider p5;
    private final int type;

    public DispatcherProviderFactory(Provider p0, Provider p1, Provider p2, Provider p3, Provider p4,
            Provider p5, int type) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
        this.p3 = p3;
        this.p4 = p4;
        this.p5 = p5;
        this.type = type;
    }

    @Override
    public Object get() {
        if (type == 0) {
            return new BroadcastDispatcher((Context) p0.get(), (Looper) p1.get(), (Executor) p2.get(),
                    (DumpManager) p3.get(), (LogBufferHolder) p4.get(), (PendingRemovalStore) p5.get());
        }
        return new CarUserTracker((Context) p0.get(), (UserManager) p1.get(), (DumpManager) p2.get(),
                (CarServiceProvider) p3.get(), (Handler) p4.get(), (Executor) p5.get());
    }
}
