/*
 * Dagger Factory whose get() builds a new object on every call, picking both the result and the
 * cast of the wrapped provider's value from type.
 */
package com.android.systemui.car;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alnovia.auto.systemuiplugin.R;

import dagger.internal.Factory;
import javax.inject.Provider;
import app.broadcast.LogBufferHolder;
import app.log.LogBuffer;
import settings.SettingsProxyImpl;

import java.util.Arrays;
import java.util.List;

/**
 * One factory for several bindings. The type value selects the result and the input: a Context for
 * 0 and 2, a LogBuffer for 1, a Looper for 3 and 4, and a ContentResolver otherwise.
 */
public final class CarDependencyProvider implements Factory {
    public final Provider dependency;
    public final int type;

    public CarDependencyProvider(Provider provider, int type) {
        this.type = type;
        this.dependency = provider;
    }

    /**
     * Both branches do the same thing, a Handler bound to the Looper from the wrapped provider, so
     * types 3 and 4 give equivalent handlers.
     */
    public final Handler createHandler() {
        switch (this.type) {
            case 3:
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
                return new ConfigurationController((Context) context);
            case 1:
                Object logBuffer = provider.get();
                return new LogBufferHolder((LogBuffer) logBuffer);
            case 2:
                // Reads the plugin whitelist string array from the Context's resources and wraps
                // it with Arrays.asList, which gives a fixed-size list; checkNotNullFromProvides
                // throws if it is null.
                List pluginWhitelist = Arrays.asList(((Context) provider.get()).getResources().getStringArray(R.array.config_pluginWhitelist));
                dagger.internal.Preconditions.checkNotNullFromProvides(pluginWhitelist);
                return pluginWhitelist;
            case 3:
                return createHandler();
            case 4:
                return createHandler();
            // Any type outside 0 to 4, including a negative one, lands here, so the provider's
            // value must be a ContentResolver or the cast throws ClassCastException.
            default:
                Object contentResolver = provider.get();
                return new SettingsProxyImpl((ContentResolver) contentResolver);
        }
    }
}
