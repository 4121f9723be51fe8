/*
 * Looks up the current user's id through the activity manager service. It also holds one shared
 * instance, created when the class loads; the constructor fetches the initial application's
 * package manager and touches BackgroundExecutor.
 */
package com.android.systemui.shared.system;

import android.app.ActivityManager;
import android.app.AppGlobals;
import android.content.pm.UserInfo;
import android.os.RemoteException;

public final class ActivityManagerWrapper {
    public static int getCurrentUserId() {
        try {
            UserInfo currentUser = ActivityManager.getService().getCurrentUser();
            // A null user gives 0. A RemoteException is turned into the runtime exception that
            // rethrowFromSystemServer returns.
            return currentUser != null ? currentUser.id : 0;
        } catch (RemoteException e) {
            throw e.rethrowFromSystemServer();
        }
    }

    public static final ActivityManagerWrapper INSTANCE;

    public ActivityManagerWrapper() {
        AppGlobals.getInitialApplication().getPackageManager();
        // Reading this field makes sure BackgroundExecutor is initialized.
        int poolMarker = BackgroundExecutor.POOL_MARKER;
    }

    static {
        // Building the instance at class load also initializes BackgroundExecutor.
        INSTANCE = new ActivityManagerWrapper();
    }
}
