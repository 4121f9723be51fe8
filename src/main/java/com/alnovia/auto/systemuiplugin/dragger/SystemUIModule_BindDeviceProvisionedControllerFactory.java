/*
 * Adapts SystemUIModule.bindDeviceProvisionedController to a Factory: each get() pulls a
 * UserSetupObserver from its provider and runs it through the module method. The first such call
 * starts the observation and later calls only return the object.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import com.android.systemui.car.UserSetupObserver;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import dagger.internal.Factory;

import policy.ProvisionController;

public final class SystemUIModule_BindDeviceProvisionedControllerFactory implements Factory<ProvisionController> {
    private final Provider<UserSetupObserver> deviceProvisionedControllerProvider;

    public SystemUIModule_BindDeviceProvisionedControllerFactory(Provider<UserSetupObserver> deviceProvisionedControllerProvider) {
        this.deviceProvisionedControllerProvider = deviceProvisionedControllerProvider;
    }

    @Override
    public ProvisionController get() {
        // The provider is queried on every get(), so no caching happens in this class.
        return bindDeviceProvisionedController(this.deviceProvisionedControllerProvider.get());
    }

    public static SystemUIModule_BindDeviceProvisionedControllerFactory create(Provider<UserSetupObserver> deviceProvisionedControllerProvider) {
        return new SystemUIModule_BindDeviceProvisionedControllerFactory(deviceProvisionedControllerProvider);
    }

    /**
     * The static form lets callers skip the Factory instance and still get the null check.
     */
    public static ProvisionController bindDeviceProvisionedController(UserSetupObserver provisionedController) {
        ProvisionController provisionController = SystemUIModule.bindDeviceProvisionedController(provisionedController);
        // Throws instead of letting a null result enter the graph.
        Preconditions.checkNotNullFromProvides(provisionController);
        return provisionController;
    }
}
