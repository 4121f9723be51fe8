/*
 * Dagger factory for BarEditorPanelViewController. It holds one provider for each constructor
 * argument, and get pulls a value from every provider, in constructor order, and passes them to
 * newInstance, which calls the constructor. Nothing is cached here, so every call to get builds a
 * new controller.
 */
package com.alnovia.auto.systemuiplugin.systembar.bareditor;

import android.content.Context;
import android.content.res.Resources;

import com.android.systemui.car.UserSetupChecker;
import com.android.systemui.car.systembar.CarSystemBarController;
import com.android.systemui.car.window.OverlayViewGlobalStateController;

import com.android.systemui.car.ConfigurationController;

import fling.FlingAnimationUtils;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BarEditorPanelViewController_Factory implements Factory<BarEditorPanelViewController> {
    /**
     * The fields match the constructor's parameters one to one and are fixed at construction; a
     * provider is asked for a value only when get runs.
     */
    private final Provider<Context> contextProvider;
    private final Provider<CarSystemBarController> carSystemBarControllerProvider;
    private final Provider<BarEditorController> beControllerProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<OverlayViewGlobalStateController> overlayViewGlobalStateControllerProvider;
    private final Provider<FlingAnimationUtils.Builder> flingAnimationUtilsBuilderProvider;
    private final Provider<ConfigurationController> configurationControllerProvider;
    private final Provider<UserSetupChecker> carDeviceProvisionedControllerProvider;

    /**
     * Stores the providers without calling them, and none of them is checked for null here.
     */
    public BarEditorPanelViewController_Factory(Provider<Context> contextProvider, Provider<CarSystemBarController> carSystemBarControllerProvider, Provider<BarEditorController> beControllerProvider, Provider<Resources> resourcesProvider, Provider<OverlayViewGlobalStateController> overlayViewGlobalStateControllerProvider, Provider<FlingAnimationUtils.Builder> flingAnimationUtilsBuilderProvider, Provider<ConfigurationController> configurationControllerProvider, Provider<UserSetupChecker> carDeviceProvisionedControllerProvider) {
        this.contextProvider = contextProvider;
        this.carSystemBarControllerProvider = carSystemBarControllerProvider;
        this.beControllerProvider = beControllerProvider;
        this.resourcesProvider = resourcesProvider;
        this.overlayViewGlobalStateControllerProvider = overlayViewGlobalStateControllerProvider;
        this.flingAnimationUtilsBuilderProvider = flingAnimationUtilsBuilderProvider;
        this.configurationControllerProvider = configurationControllerProvider;
        this.carDeviceProvisionedControllerProvider = carDeviceProvisionedControllerProvider;
    }

    /**
     * Calls every provider on each call, so each returned controller gets whatever those providers
     * supply at that moment. Each controller also registers its own configuration callback in its
     * constructor.
     */
    @Override
    public BarEditorPanelViewController get() {
        return newInstance(contextProvider.get(), carSystemBarControllerProvider.get(), beControllerProvider.get(), resourcesProvider.get(), overlayViewGlobalStateControllerProvider.get(), flingAnimationUtilsBuilderProvider.get(), configurationControllerProvider.get(), carDeviceProvisionedControllerProvider.get());
    }

    /**
     * Static entry point that only wraps the given providers; nothing is resolved until get is
     * called.
     */
    public static BarEditorPanelViewController_Factory create(Provider<Context> contextProvider, Provider<CarSystemBarController> carSystemBarControllerProvider, Provider<BarEditorController> beControllerProvider, Provider<Resources> resourcesProvider, Provider<OverlayViewGlobalStateController> overlayViewGlobalStateControllerProvider, Provider<FlingAnimationUtils.Builder> flingAnimationUtilsBuilderProvider, Provider<ConfigurationController> configurationControllerProvider, Provider<UserSetupChecker> carDeviceProvisionedControllerProvider) {
        return new BarEditorPanelViewController_Factory(contextProvider, carSystemBarControllerProvider, beControllerProvider, resourcesProvider, overlayViewGlobalStateControllerProvider, flingAnimationUtilsBuilderProvider, configurationControllerProvider, carDeviceProvisionedControllerProvider);
    }

    /**
     * Builds a controller directly from values that are already resolved, bypassing the providers;
     * get delegates here after resolving them.
     */
    public static BarEditorPanelViewController newInstance(Context context, CarSystemBarController carSystemBarController, BarEditorController beController, Resources resources, OverlayViewGlobalStateController overlayViewGlobalStateController, FlingAnimationUtils.Builder flingAnimationUtilsBuilder, ConfigurationController configurationController, UserSetupChecker carDeviceProvisionedController) {
        return new BarEditorPanelViewController(context, carSystemBarController, beController, resources, overlayViewGlobalStateController, flingAnimationUtilsBuilder, configurationController, carDeviceProvisionedController);
    }
}
