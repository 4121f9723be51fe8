/*
 * Supplies the objects a dependency-injection graph asks for: a provisioning controller, a command
 * queue, a flag container registered for dumping, and a quick-settings proxy. Each static method
 * here is called by a matching factory class, which also checks that the result is not null. Only
 * the provisioning binding has side effects: two atomic flags on the observer guard its one-time
 * observer registration, so later calls just return the same object.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.android.systemui.car.UserSetupChecker;
import com.android.systemui.car.UserSetupObserver;
import com.alnovia.auto.systemuiplugin.qs.QSProxy;
import com.alnovia.auto.systemuiplugin.qs.QSServiceProxy;
import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.FlymeCommandQueue;

import settings.ClientProxyFactory;

import app.dump.DumpManager;

import app.state.SysUiFlagContainer;

import policy.ProvisionController;

public abstract class SystemUIModule {
    /**
     * Has no body; it only declares that a UserSetupChecker request is met by a UserSetupObserver.
     */
    public abstract UserSetupChecker bindCarDeviceProvisionedController(
            UserSetupObserver userSetupObserverImpl);

    // Starts observing the provisioning settings once, the first time the controller is provided.
    public static ProvisionController bindDeviceProvisionedController(
            UserSetupObserver provisionedController) {
        // compareAndSet lets exactly one caller, even across threads, win the false-to-true switch
        // and do the registration; every later call skips to the return.
        if (provisionedController.setupFlag.compareAndSet(false, true)) {
            provisionedController.settings.registerContentObserverForUser(provisionedController.deviceProvisionedUri,
                    true, provisionedController.provisionedObserver, -1);
            // This second flag is separate from setupFlag, so if it is already true the value
            // refresh and the two further registrations below are skipped.
            if (provisionedController.registered.compareAndSet(false, true)) {
                // Values are loaded before the shared contentObserver is registered, so the
                // current state is read once before any change callbacks arrive.
                provisionedController.updateValues(-1, true);
                ClientProxyFactory clientProxyFactory = provisionedController.clientProxyFactory;
                Uri uri = provisionedController.uri;
                ContentObserver contentObserver = provisionedController.contentObserver;
                clientProxyFactory.registerObserver(uri, contentObserver);
                // The same contentObserver is registered a second time, here with userSettings for
                // id, after being registered with clientProxyFactory for uri.
                provisionedController.userSettings.registerContentObserverAsUser(provisionedController.id,
                        contentObserver, -1);
            }
        }
        // Hands back the argument itself, typed as ProvisionController.
        return provisionedController;
    }

    /**
     * Builds a new queue on each call; nothing is cached here.
     */
    public static FlymeCommandQueue provideFlymeCommandQueue(Context
            context, DumpManager dumpManager) {
        return new FlymeCommandQueue(context, dumpManager);
    }

    public static SysUiFlagContainer provideSysUiState(DumpManager dumpManager) {
        SysUiFlagContainer sysUiState = new SysUiFlagContainer();
        // Holding dumpManager's monitor serializes this registration with other code that locks
        // the same manager; the name is the same on every call.
        synchronized (dumpManager) {
            String name = SysUiFlagContainer.class.getSimpleName();
            dumpManager.registerDumpable(name,sysUiState);
        }
        return sysUiState;
    }

    /**
     * Returns a QSServiceProxy under the QSProxy type, so callers depend only on that type.
     */
    public static QSProxy providerServiceQS(Context context, Handler bgHandler, Handler mainHandler, SysUiFlagContainer sysUiContainer) {
        return new QSServiceProxy(context, bgHandler, mainHandler, sysUiContainer);
    }
}
