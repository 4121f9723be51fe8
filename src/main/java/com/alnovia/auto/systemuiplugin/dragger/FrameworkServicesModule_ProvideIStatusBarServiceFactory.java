/*
 * Supplies the IStatusBarService binding from the static
 * FrameworkServicesModule.provideIStatusBarService, which takes no inputs.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import com.android.internal.statusbar.IStatusBarService;

import dagger.internal.Factory;

public final class FrameworkServicesModule_ProvideIStatusBarServiceFactory implements Factory<IStatusBarService> {
    /**
     * The factory holds no state, so every create() call returns this one shared instance.
     */
    private static final FrameworkServicesModule_ProvideIStatusBarServiceFactory INSTANCE =
            new FrameworkServicesModule_ProvideIStatusBarServiceFactory();

    @Override
    public IStatusBarService get() {
        // No null check is applied here; the module's result is passed through unchanged.
        return FrameworkServicesModule.provideIStatusBarService();
    }

    public static FrameworkServicesModule_ProvideIStatusBarServiceFactory create() {
        return INSTANCE;
    }
}
