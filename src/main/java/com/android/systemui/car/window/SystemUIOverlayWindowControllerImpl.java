/*
 * Dagger factory for the overlay window controller: get reads the context, window manager and
 * configuration controller from their providers and constructs a controller with them.
 */
package com.android.systemui.car.window;

import android.content.Context;
import android.view.WindowManager;

import com.android.systemui.car.ConfigurationController;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Builds the SystemUIOverlayWindowController of the graph. */
public final class SystemUIOverlayWindowControllerImpl implements Factory<SystemUIOverlayWindowController> {
    private final Provider<Context> contextProvider;
    private final Provider<WindowManager> windowManagerProvider;
    private final Provider<ConfigurationController> configurationControllerProvider;

    public SystemUIOverlayWindowControllerImpl(Provider<Context> contextProvider,
            Provider<WindowManager> windowManagerProvider,
            Provider<ConfigurationController> configurationControllerProvider) {
        this.contextProvider = contextProvider;
        this.windowManagerProvider = windowManagerProvider;
        this.configurationControllerProvider = configurationControllerProvider;
    }

    @Override
    public SystemUIOverlayWindowController get() {
        // Every call builds a new controller, which inflates its own layout and registers itself
        // with the configuration controller; nothing here caches the result.
        return new SystemUIOverlayWindowController(contextProvider.get(), windowManagerProvider.get(),
                configurationControllerProvider.get());
    }
}
