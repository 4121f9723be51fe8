package com.alnovia.auto.systemuiplugin.systembar;

import android.content.Context;

import com.android.systemui.car.settings.CarUserTracker;

/** AppMonitor's user callback: on a user switch the app lists are loaded for the new user. */
public final class AppMonitor$1 implements CarUserTracker.UserTrackerCallback {
    public final AppMonitor monitor;

    public AppMonitor$1(AppMonitor monitor) {
        this.monitor = monitor;
    }

    @Override
    public void onUserChanged(int newUser, Context userContext) {
        new DispatchRunnable(0, this).run();
    }

    public static void runUserChangeUpdate(AppMonitor$1 callback) {
        callback.monitor.updateAppsLists(AppMonitor.LOAD_USER);
    }
}
