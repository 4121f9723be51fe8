/*
 * Dagger factory for SignalManager. get() takes a Context from the provider and calls the
 * constructor, so every get() builds a new manager that registers its own receiver. create wraps a
 * provider, and newInstance builds straight from a Context.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon.signalicon;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignalManager_Factory implements Factory<SignalManager> {
    private final Provider<Context> contextProvider;

    public SignalManager_Factory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public SignalManager get() {
        return newInstance(contextProvider.get());
    }

    public static SignalManager_Factory create(Provider<Context> contextProvider) {
        return new SignalManager_Factory(contextProvider);
    }

    public static SignalManager newInstance(Context context) {
        return new SignalManager(context);
    }
}
