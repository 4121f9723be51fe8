/*
 * Dagger factory that builds a StatusIconManager from a Context, a ProvisionController and a
 * background Handler. It holds one provider for each argument, and get() reads all three and
 * passes them to the StatusIconManager constructor through newInstance.
 */
package com.alnovia.auto.systemuiplugin.status.manager;

import android.content.Context;
import android.os.Handler;

import dagger.internal.Factory;
import javax.inject.Provider;
import policy.ProvisionController;

public final class StatusIconManager_Factory implements Factory<StatusIconManager> {
    private final Provider<Handler> bgHandlerProvider;

    private final Provider<Context> contextProvider;

    private final Provider<ProvisionController> deviceProvisionedControllerProvider;

    /**
     * Only stores the providers; none of them is queried until get() runs.
     */
    public StatusIconManager_Factory(Provider<Context> provider, Provider<ProvisionController> provider2, Provider<Handler> provider3) {
        this.contextProvider = provider;
        this.deviceProvisionedControllerProvider = provider2;
        this.bgHandlerProvider = provider3;
    }

    public static StatusIconManager_Factory create(Provider<Context> provider, Provider<ProvisionController> provider2, Provider<Handler> provider3) {
        return new StatusIconManager_Factory(provider, provider2, provider3);
    }

    /**
     * Static entry point that skips the providers, so callers can pass ready-made values straight
     * to the StatusIconManager constructor.
     */
    public static StatusIconManager newInstance(Context context, ProvisionController controller, Handler handler) {
        return new StatusIconManager(context, controller, handler);
    }

    @Override
    public StatusIconManager get() {
        // Every call reads each provider again and builds a new StatusIconManager; this factory
        // caches nothing, so any scoping comes from the providers.
        return newInstance(this.contextProvider.get(), this.deviceProvisionedControllerProvider.get(), this.bgHandlerProvider.get());
    }
}
