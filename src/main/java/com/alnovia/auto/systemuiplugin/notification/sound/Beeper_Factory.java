/*
 * Dagger factory that builds a Beeper from a Context and an AudioManager, asking both providers
 * again on each get call, so every call constructs a new Beeper.
 */
package com.alnovia.auto.systemuiplugin.notification.sound;

import android.content.Context;
import android.media.AudioManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Beeper_Factory implements Factory<Beeper> {
    private final Provider<AudioManager> amProvider;
    private final Provider<Context> contextProvider;

    /**
     * The parameters come in context-then-AudioManager order, the same order newInstance passes
     * them to the Beeper constructor.
     */
    public Beeper_Factory(Provider<Context> contextProvider, Provider<AudioManager> amProvider) {
        this.contextProvider = contextProvider;
        this.amProvider = amProvider;
    }

    public static Beeper_Factory create(Provider<Context> contextProvider, Provider<AudioManager> amProvider) {
        return new Beeper_Factory(contextProvider, amProvider);
    }

    /**
     * Lets generated component code build a Beeper directly when it already holds both
     * dependencies, without going through the providers.
     */
    public static Beeper newInstance(Context context, AudioManager audioManager) {
        return new Beeper(context, audioManager);
    }

    @Override
    public Beeper get() {
        return newInstance(this.contextProvider.get(), this.amProvider.get());
    }
}
