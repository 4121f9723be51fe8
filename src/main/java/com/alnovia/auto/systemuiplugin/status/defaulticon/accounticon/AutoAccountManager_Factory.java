/*
 * Dagger binding for AutoAccountManager. The four providers are stored at construction and read
 * only when get() runs, so each get() call resolves its dependencies anew and builds a separate
 * manager. The manager registers its broadcast receiver in its constructor, so every instance
 * built this way adds its own registration.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon.accounticon;

import android.app.ActivityManager;
import android.content.Context;
import android.os.UserManager;

import com.android.systemui.car.CarServiceProvider;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AutoAccountManager. Every get() builds a new instance from the four
 * providers.
 */
public final class AutoAccountManager_Factory implements Factory<AutoAccountManager> {
    private final Provider<Context> contextProvider;

    private final Provider<CarServiceProvider> carServiceProvider;

    private final Provider<ActivityManager> activityManagerProvider;

    private final Provider<UserManager> userManagerProvider;

    public AutoAccountManager_Factory(Provider<Context> contextProvider,
            Provider<CarServiceProvider> carServiceProvider,
            Provider<ActivityManager> activityManagerProvider,
            Provider<UserManager> userManagerProvider) {
        this.contextProvider = contextProvider;
        this.carServiceProvider = carServiceProvider;
        this.activityManagerProvider = activityManagerProvider;
        this.userManagerProvider = userManagerProvider;
    }

    @Override
    public AutoAccountManager get() {
        // Providers are read in constructor-parameter order: context, car service provider,
        // activity manager, user manager.
        return newInstance(contextProvider.get(), carServiceProvider.get(),
                activityManagerProvider.get(), userManagerProvider.get());
    }

    public static AutoAccountManager_Factory create(Provider<Context> contextProvider,
            Provider<CarServiceProvider> carServiceProvider,
            Provider<ActivityManager> activityManagerProvider,
            Provider<UserManager> userManagerProvider) {
        return new AutoAccountManager_Factory(contextProvider, carServiceProvider,
                activityManagerProvider, userManagerProvider);
    }

    /**
     * Builds the manager straight from ready values, without providers; get() funnels into this
     * method.
     */
    public static AutoAccountManager newInstance(Context context,
            CarServiceProvider carServiceProvider, ActivityManager activityManager,
            UserManager userManager) {
        return new AutoAccountManager(context, carServiceProvider, activityManager, userManager);
    }
}
