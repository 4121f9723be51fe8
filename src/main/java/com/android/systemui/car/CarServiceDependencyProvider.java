package com.android.systemui.car;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.systemui.car.window.OverlayViewGlobalStateController;
import com.android.systemui.car.window.SystemUIOverlayWindowController;
import com.alnovia.plugins.PluginPrefs;

import app.systembar.CarSystemBarViewFactory;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.broadcast.LogBufferHolder;
import app.dispatcher.PendingRemovalStore;

import java.util.concurrent.Executor;

/**
 * One factory for several bindings. The type value selects what get() builds and what the wrapped
 * provider must supply: a Context for 0, 2, 3 and 4, a LogBufferHolder for 1, a Looper for 5 and
 * 6, and a SystemUIOverlayWindowController otherwise.
 */
public final class CarServiceDependencyProvider implements Factory {
    public final Provider dependency;
    public final int type;

    public CarServiceDependencyProvider(Provider provider, int type) {
        this.type = type;
        this.dependency = provider;
    }

    /**
     * Both branches build the same Handler on the supplied Looper.
     */
    public final Handler createHandler() {
        switch (this.type) {
            case 5:
                {
                    Looper looper = (Looper) this.dependency.get();
                    return new Handler(looper);
                }
            default:
                {
                    Looper looper = (Looper) this.dependency.get();
                    return new Handler(looper);
                }
        }
    }

    @Override
    public final Object get() {
        int i = this.type;
        Provider provider = this.dependency;
        switch (i) {
            case 0:
                Object obj = provider.get();
                // Each call makes a new CarServiceProvider, which starts its own init thread.
                return new CarServiceProvider((Context) obj);
            case 1:
                Object obj2 = provider.get();
                return new PendingRemovalStore((LogBufferHolder) obj2);
            case 2:
                Object obj3 = provider.get();
                // Device-protected storage keeps these prefs readable before the user unlocks the
                // device.
                return new PluginPrefs(((Context) obj3).createDeviceProtectedStorageContext());
            case 3:
                Object obj4 = provider.get();
                return new CarSystemBarViewFactory((Context) obj4);
            case 4:
                Object obj5 = provider.get();
                Executor mainExecutor = ((Context) obj5).getMainExecutor();
                dagger.internal.Preconditions.checkNotNullFromProvides(mainExecutor);
                return mainExecutor;
            case 5:
                return createHandler();
            case 6:
                return createHandler();
            default:
                Object obj6 = provider.get();
                return new OverlayViewGlobalStateController((SystemUIOverlayWindowController) obj6);
        }
    }
}
