/*
 * Dagger factory that builds a new UserSetupObserver on every get() call from five providers:
 * settings, user settings, main and background handlers, and an executor. Each provider is asked
 * once per call, in constructor order. The background handler is the one the observer's
 * ContentObserver runs on, and the main handler and executor go to the base class.
 */
package com.android.systemui.car;

import android.os.Handler;

import dagger.internal.Factory;
import javax.inject.Provider;
import settings.SettingsProxy;
import settings.UserSettingsProxy;

import java.util.concurrent.Executor;

public final class UserSetupObserverFactory implements Factory {
    public final Provider<SettingsProxy> settingsProvider;
    public final Provider<UserSettingsProxy> userSettingsProvider;
    public final Provider<Handler> mainHandlerProvider;
    public final Provider<Handler> backgroundHandlerProvider;
    public final Provider<Executor> executorProvider;

    /**
     * Raw Provider arguments are stored in typed fields without a check, so a provider of the
     * wrong type fails only when get() casts its value.
     */
    public UserSetupObserverFactory(Provider settingsProvider, Provider userSettingsProvider, Provider mainHandlerProvider, Provider backgroundHandlerProvider, Provider executorProvider) {
        this.settingsProvider = settingsProvider;
        this.userSettingsProvider = userSettingsProvider;
        this.mainHandlerProvider = mainHandlerProvider;
        this.backgroundHandlerProvider = backgroundHandlerProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        SettingsProxy settings = this.settingsProvider.get();
        UserSettingsProxy userSettings = this.userSettingsProvider.get();
        Handler mainHandler = this.mainHandlerProvider.get();
        Handler backgroundHandler = this.backgroundHandlerProvider.get();
        Executor executor = this.executorProvider.get();
        UserSetupObserver userSetupObserver = new UserSetupObserver(settings, userSettings, mainHandler, backgroundHandler, executor);

        return userSetupObserver;
    }
}
