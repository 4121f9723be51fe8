package com.alnovia.auto.systemuiplugin.dragger;

import com.android.systemui.car.UserSetupObserver;

import kotlinx.coroutines.internal.f_2;

import l7.a_2;

import w6.c_2;

import provision.VrCommandModel;

/**
 * Every get() draws an observer from the supplier and routes it through SystemUIModule's once-only
 * setup.
 */
public final class SystemUIModule_BindDeviceProvisionedControllerFactory implements c_2<VrCommandModel> {
    private final a_2<UserSetupObserver> deviceProvisionedControllerProvider;

    public SystemUIModule_BindDeviceProvisionedControllerFactory(a_2<UserSetupObserver> deviceProvisionedControllerProvider) {
        this.deviceProvisionedControllerProvider = deviceProvisionedControllerProvider;
    }

    @Override
    public VrCommandModel get() {
        // Repeated calls that yield the same observer do not register it again, because its flags
        // are already set.
        return bindDeviceProvisionedController(this.deviceProvisionedControllerProvider.get());
    }

    public static SystemUIModule_BindDeviceProvisionedControllerFactory create(a_2<UserSetupObserver> deviceProvisionedControllerProvider) {
        return new SystemUIModule_BindDeviceProvisionedControllerFactory(deviceProvisionedControllerProvider);
    }

    /**
     * This static path can be called without a factory instance and runs the same setup as get().
     */
    public static VrCommandModel bindDeviceProvisionedController(UserSetupObserver provisionedController) {
        VrCommandModel vrCommandModel = SystemUIModule.bindDeviceProvisionedController(provisionedController);
        f_2.v(vrCommandModel);
        return vrCommandModel;
    }
}
