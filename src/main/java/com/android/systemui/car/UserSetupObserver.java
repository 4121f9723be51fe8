/*
 * Provision controller that reads the device_provisioned setting through SettingsProxy and tells
 * listeners when it changes. Its ContentObserver runs on the background handler and, only for the
 * device_provisioned URI, dispatches a UserSetupCallbackInvoker to the listeners. addCallback
 * registers a listener and calls its onUserSetupInProgressChanged at once. The URI is resolved
 * once in the constructor and compared against each change.
 */
package com.android.systemui.car;

import android.app.ActivityManager;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;
import policy.BaseProvisionController;
import policy.ProvisionController;
import settings.SettingsProxy;
import settings.UserSettingsProxy;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public final class UserSetupObserver extends BaseProvisionController implements UserSetupChecker {
    public final SettingsProxy settings;
    public final Uri deviceProvisionedUri;
    public final AtomicBoolean setupFlag = new AtomicBoolean(false);
    public final ContentObserver provisionedObserver;

    public UserSetupObserver(
            SettingsProxy settings,
            UserSettingsProxy userSettings,
            Handler mainHandler,
            Handler backgroundHandler,
            Executor executor) {
        super(settings, userSettings, mainHandler, executor);
        this.settings = settings;

        this.deviceProvisionedUri = settings.getUriFor("device_provisioned");
        this.provisionedObserver =
                new ContentObserver(backgroundHandler) {

                    // Notify listeners when the provisioned setting changes
                    @Override
                    public final void onChange(boolean selfChange, Uri uri, int userId) {
                        // Changes to any other URI are ignored; the listener list and the dispatch
                        // come from BaseProvisionController.
                        if (deviceProvisionedUri.equals(uri)) {
                            dispatchToListeners(new UserSetupCallbackInvoker());
                        }
                    }
                };
    }

    @Override
    public final boolean isProvisioned(int userId) {
        return settings.getIntForUser(userId, "device_provisioned") != 1;
    }

    @Override
    public final void addCallback(Object callback) {
        ProvisionController.Listener listener = (ProvisionController.Listener) callback;
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The add holds the base class lock, but the first callback runs after it is released, on
        // the caller's thread.
        synchronized (lock) {
            listeners.add(listener);
        }
        if (listener instanceof UserSetupListener) {
            ((UserSetupListener) listener).onUserSetupInProgressChanged();
        }
    }

    @Override
    public final boolean isCurrentUserProvisioned() {
        // Overrides the interface default so the current user comes from ActivityManager instead
        // of getCurrentUser().
        return isProvisioned(ActivityManager.getCurrentUser());
    }
}
