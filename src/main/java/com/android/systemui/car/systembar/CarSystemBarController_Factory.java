/*
 * Builds CarSystemBarController instances for a Dagger graph. The constructor only stores eight
 * providers. Each get() call asks every provider for a value and passes the results to a new
 * CarSystemBarController. Nothing is cached here, so every get() returns a new controller, and
 * whether its dependencies are shared depends only on how each provider is scoped.
 */
package com.android.systemui.car.systembar;

import android.content.Context;

import app.systembar.ButtonRoleRegistry;
import app.systembar.ButtonSelectionStateController;
import app.systembar.CarSystemBarViewFactory;

import com.android.systemui.car.ConfigurationController;
import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.FlymeCommandQueue;
import com.alnovia.auto.systemuiplugin.systembar.ShortcutAdapter;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartBarController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CarSystemBarController_Factory implements Factory<CarSystemBarController> {
    private final Provider<Context> contextProvider;
    private final Provider<CarSystemBarViewFactory> carSystemBarViewFactoryProvider;
    private final Provider<ConfigurationController> configurationControllerProvider;
    private final Provider<ButtonSelectionStateController> buttonSelectionStateControllerProvider;
    private final Provider<ButtonRoleRegistry> buttonRoleRegistryProvider;
    private final Provider<SmartBarController> smartBarControllerProvider;
    private final Provider<ShortcutAdapter> shortcutAdapterProvider;
    private final Provider<FlymeCommandQueue> commandQueueProvider;

    /**
     * This only stores the providers. No provider is asked for a value until get() runs, so a
     * dependency that is not yet ready at graph setup is not touched here.
     */
    public CarSystemBarController_Factory(Provider<Context> contextProvider,
            Provider<CarSystemBarViewFactory> carSystemBarViewFactoryProvider,
            Provider<ConfigurationController> configurationControllerProvider,
            Provider<ButtonSelectionStateController> buttonSelectionStateControllerProvider,
            Provider<ButtonRoleRegistry> buttonRoleRegistryProvider,
            Provider<SmartBarController> smartBarControllerProvider,
            Provider<ShortcutAdapter> shortcutAdapterProvider,
            Provider<FlymeCommandQueue> commandQueueProvider) {
        this.contextProvider = contextProvider;
        this.carSystemBarViewFactoryProvider = carSystemBarViewFactoryProvider;
        this.configurationControllerProvider = configurationControllerProvider;
        this.buttonSelectionStateControllerProvider = buttonSelectionStateControllerProvider;
        this.buttonRoleRegistryProvider = buttonRoleRegistryProvider;
        this.smartBarControllerProvider = smartBarControllerProvider;
        this.shortcutAdapterProvider = shortcutAdapterProvider;
        this.commandQueueProvider = commandQueueProvider;
    }

    @Override
    public CarSystemBarController get() {
        // The providers are read in the constructor's parameter order: context, view factory,
        // configuration, selection state, role registry, smart bar, shortcut adapter, then command
        // queue. Each argument type is distinct, so passing one in the wrong position fails to
        // compile rather than mixing up dependencies.
        return new CarSystemBarController(contextProvider.get(), carSystemBarViewFactoryProvider.get(),
                configurationControllerProvider.get(), buttonSelectionStateControllerProvider.get(),
                buttonRoleRegistryProvider.get(), smartBarControllerProvider.get(),
                shortcutAdapterProvider.get(), commandQueueProvider.get());
    }
}
