/*
 * Dagger Factory that, like CarDependencyProvider, builds the object chosen by type on every get()
 * call. Type 0 yields a new CarServiceProvider, whose constructor starts its own init thread.
 */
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
     * Both branches build a Handler on the Looper from the wrapped provider, so types 5 and 6 give
     * equivalent handlers.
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
        Provider provider = this.dependency;
        switch (this.type) {
            case 0:
                Object context = provider.get();
                // Every call makes a separate CarServiceProvider and so starts another
                // AdaptiveInitThread and Car connection.
                return new CarServiceProvider((Context) context);
            case 1:
                Object logBufferHolder = provider.get();
                return new PendingRemovalStore((LogBufferHolder) logBufferHolder);
            case 2:
                Object prefsContext = provider.get();
                // The prefs use the device-protected storage context, whose files can be read
                // before the user unlocks the device.
                return new PluginPrefs(((Context) prefsContext).createDeviceProtectedStorageContext());
            case 3:
                Object barContext = provider.get();
                return new CarSystemBarViewFactory((Context) barContext);
            case 4:
                // Returns the Context's main-thread executor; checkNotNullFromProvides throws if
                // it is null.
                Executor mainExecutor = ((Context) provider.get()).getMainExecutor();
                dagger.internal.Preconditions.checkNotNullFromProvides(mainExecutor);
                return mainExecutor;
            case 5:
                return createHandler();
            case 6:
                return createHandler();
            // Types 7 and up, and negative types, fall here, so the provider must supply a
            // SystemUIOverlayWindowController or the cast throws.
            default:
                Object windowController = provider.get();
                return new OverlayViewGlobalStateController((SystemUIOverlayWindowController) windowController);
        }
    }
}
