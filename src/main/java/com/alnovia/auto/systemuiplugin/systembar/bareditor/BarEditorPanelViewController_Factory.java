package com.alnovia.auto.systemuiplugin.systembar.bareditor;

import android.content.Context;
import android.content.res.Resources;

import com.android.systemui.car.UserSetupChecker;
import com.android.systemui.car.systembar.CarSystemBarController;
import com.android.systemui.car.window.OverlayViewGlobalStateController;

import configuration.ConfigurationController;

import fling.FlingAnimationUtils;

import l7.a_2;

import w6.c_2;

/**
 * Builds a BarEditorPanelViewController from eight providers. It holds providers rather than
 * resolved objects, so nothing is resolved until get() is called.
 */
public final class BarEditorPanelViewController_Factory implements c_2<BarEditorPanelViewController> {
    private final a_2<Context> contextProvider;
    private final a_2<CarSystemBarController> carSystemBarControllerProvider;
    private final a_2<BarEditorController> beControllerProvider;
    private final a_2<Resources> resourcesProvider;
    private final a_2<OverlayViewGlobalStateController> overlayViewGlobalStateControllerProvider;
    private final a_2<FlingAnimationUtils.Builder> flingAnimationUtilsBuilderProvider;
    private final a_2<ConfigurationController> configurationControllerProvider;
    private final a_2<UserSetupChecker> carDeviceProvisionedControllerProvider;

    public BarEditorPanelViewController_Factory(a_2<Context> contextProvider, a_2<CarSystemBarController> carSystemBarControllerProvider, a_2<BarEditorController> beControllerProvider, a_2<Resources> resourcesProvider, a_2<OverlayViewGlobalStateController> overlayViewGlobalStateControllerProvider, a_2<FlingAnimationUtils.Builder> flingAnimationUtilsBuilderProvider, a_2<ConfigurationController> configurationControllerProvider, a_2<UserSetupChecker> carDeviceProvisionedControllerProvider) {
        this.contextProvider = contextProvider;
        this.carSystemBarControllerProvider = carSystemBarControllerProvider;
        this.beControllerProvider = beControllerProvider;
        this.resourcesProvider = resourcesProvider;
        this.overlayViewGlobalStateControllerProvider = overlayViewGlobalStateControllerProvider;
        this.flingAnimationUtilsBuilderProvider = flingAnimationUtilsBuilderProvider;
        this.configurationControllerProvider = configurationControllerProvider;
        this.carDeviceProvisionedControllerProvider = carDeviceProvisionedControllerProvider;
    }

    @Override
    public BarEditorPanelViewController get() {
        // Every provider is asked again on each call, and a new controller is constructed every
        // time. The argument order must match the constructor's parameter order exactly.
        return newInstance(contextProvider.get(), carSystemBarControllerProvider.get(), beControllerProvider.get(), resourcesProvider.get(), overlayViewGlobalStateControllerProvider.get(), flingAnimationUtilsBuilderProvider.get(), configurationControllerProvider.get(), carDeviceProvisionedControllerProvider.get());
    }

    /**
     * Only wraps the given providers; no dependency is resolved here.
     */
    public static BarEditorPanelViewController_Factory create(a_2<Context> contextProvider, a_2<CarSystemBarController> carSystemBarControllerProvider, a_2<BarEditorController> beControllerProvider, a_2<Resources> resourcesProvider, a_2<OverlayViewGlobalStateController> overlayViewGlobalStateControllerProvider, a_2<FlingAnimationUtils.Builder> flingAnimationUtilsBuilderProvider, a_2<ConfigurationController> configurationControllerProvider, a_2<UserSetupChecker> carDeviceProvisionedControllerProvider) {
        return new BarEditorPanelViewController_Factory(contextProvider, carSystemBarControllerProvider, beControllerProvider, resourcesProvider, overlayViewGlobalStateControllerProvider, flingAnimationUtilsBuilderProvider, configurationControllerProvider, carDeviceProvisionedControllerProvider);
    }

    /**
     * Constructs the controller directly from already resolved dependencies, bypassing the
     * providers.
     */
    public static BarEditorPanelViewController newInstance(Context context, CarSystemBarController carSystemBarController, BarEditorController beController, Resources resources, OverlayViewGlobalStateController overlayViewGlobalStateController, FlingAnimationUtils.Builder flingAnimationUtilsBuilder, ConfigurationController configurationController, UserSetupChecker carDeviceProvisionedController) {
        return new BarEditorPanelViewController(context, carSystemBarController, beController, resources, overlayViewGlobalStateController, flingAnimationUtilsBuilder, configurationController, carDeviceProvisionedController);
    }
}
