/*
 * Supplies the AudioManager binding by passing a freshly read Context to
 * FrameworkServicesModule.provideAudioManager on every get(). Nothing is cached here.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FrameworkServicesModule_ProvideAudioManagerFactory implements Factory<android.media.AudioManager> {
    private final Provider<Context> contextProvider;

    public FrameworkServicesModule_ProvideAudioManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public android.media.AudioManager get() {
        // A null from the module becomes a NullPointerException thrown by
        // checkNotNullFromProvides, never a null AudioManager handed to callers.
        return Preconditions.checkNotNullFromProvides(FrameworkServicesModule.provideAudioManager(contextProvider.get()));
    }

    public static FrameworkServicesModule_ProvideAudioManagerFactory create(Provider<Context> contextProvider) {
        return new FrameworkServicesModule_ProvideAudioManagerFactory(contextProvider);
    }
}
