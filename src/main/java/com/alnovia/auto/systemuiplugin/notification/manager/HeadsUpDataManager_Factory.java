/*
 * Builds HeadsUpDataManager instances for Dagger from six injected providers. The factory stores
 * the providers, and each get() call pulls one value from every provider and passes them to
 * newInstance in constructor order. newInstance then calls the HeadsUpDataManager constructor.
 * create() is the static entry point used to wire the providers. newInstance can also be called
 * directly with ready-made dependencies, without going through any provider.
 */
package com.alnovia.auto.systemuiplugin.notification.manager;

import android.content.Context;

import com.android.systemui.car.UserSetupChecker;
import com.android.systemui.car.CarServiceProvider;
import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.FlymeCommandQueue;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class HeadsUpDataManager_Factory implements Factory<HeadsUpDataManager> {
    private final Provider<Context> contextProvider;
    private final Provider<CarServiceProvider> carServiceProvider;
    /**
     * Supplies the UserSetupChecker that newInstance hands over as the deviceProvisionedController
     * argument.
     */
    private final Provider<UserSetupChecker> deviceProvisionedControllerProvider;
    private final Provider<NotificationSenseManager> senseManagerProvider;
    private final Provider<FlymeAutoNotificationDataManager> notificationDataManagerProvider;
    private final Provider<FlymeCommandQueue> flymeCommandQueueProvider;

    public HeadsUpDataManager_Factory(Provider<Context> contextProvider, Provider<CarServiceProvider> carServiceProvider, Provider<UserSetupChecker> deviceProvisionedControllerProvider, Provider<NotificationSenseManager> senseManagerProvider, Provider<FlymeAutoNotificationDataManager> notificationDataManagerProvider, Provider<FlymeCommandQueue> flymeCommandQueueProvider) {
        this.contextProvider = contextProvider;
        this.carServiceProvider = carServiceProvider;
        this.deviceProvisionedControllerProvider = deviceProvisionedControllerProvider;
        this.senseManagerProvider = senseManagerProvider;
        this.notificationDataManagerProvider = notificationDataManagerProvider;
        this.flymeCommandQueueProvider = flymeCommandQueueProvider;
    }

    @Override
    public HeadsUpDataManager get() {
        // A new HeadsUpDataManager is constructed on each call; whether the dependencies inside it
        // are shared depends on the providers passed in.
        return newInstance(contextProvider.get(), carServiceProvider.get(), deviceProvisionedControllerProvider.get(), senseManagerProvider.get(), notificationDataManagerProvider.get(), flymeCommandQueueProvider.get());
    }

    /**
     * Stores the providers without calling them, so no dependency is created until get() runs.
     */
    public static HeadsUpDataManager_Factory create(Provider<Context> contextProvider, Provider<CarServiceProvider> carServiceProvider, Provider<UserSetupChecker> deviceProvisionedControllerProvider, Provider<NotificationSenseManager> senseManagerProvider, Provider<FlymeAutoNotificationDataManager> notificationDataManagerProvider, Provider<FlymeCommandQueue> flymeCommandQueueProvider) {
        return new HeadsUpDataManager_Factory(contextProvider, carServiceProvider, deviceProvisionedControllerProvider, senseManagerProvider, notificationDataManagerProvider, flymeCommandQueueProvider);
    }

    /**
     * Argument order must match the HeadsUpDataManager constructor exactly, since get() forwards
     * the provider values by position.
     */
    public static HeadsUpDataManager newInstance(Context context, CarServiceProvider carServiceProvider, UserSetupChecker deviceProvisionedController, NotificationSenseManager senseManager, FlymeAutoNotificationDataManager notificationDataManager, FlymeCommandQueue flymeCommandQueue) {
        return new HeadsUpDataManager(context, carServiceProvider, deviceProvisionedController, senseManager, notificationDataManager, flymeCommandQueue);
    }
}
