package com.alnovia.auto.systemuiplugin.wake;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import com.android.systemui.car.settings.CarUserTracker.UserTrackerCallback;

import java.util.List;

import android.car.user.CarUserManager.UserLifecycleEvent;

class WakeUpController$1 implements UserTrackerCallback {

    final WakeUpController controller;

    public WakeUpController$1(WakeUpController controller) {
        this.controller = controller;
    }

    public static void runUnlockHandler(WakeUpController$1 handler) {
        handler.onUserUnlocked();
    }
    /**
     * The old user's services are stopped before mCurrentUserId is refreshed, so stop and start
     * each target the right user.
     */
    private void onUserUnlocked() {
        Log.i("WakeUpController", "onHandleUserLifecycleEvent USER_LIFECYCLE_EVENT_TYPE_UNLOCKED mCurrentUserId = " + controller.mCurrentUserId);
            controller.stopServices();
            controller.mCurrentUserId = ActivityManager.getCurrentUser();
            controller.startServices();
            controller.startConnectionToCurrentUser();
    }
    @Override
    public void onHandleUserLifecycleEvent(UserLifecycleEvent userLifecycleEvent) {
        // Every lifecycle event, whatever its type, runs the unlock handling on the main handler.
        controller.mMainHandler.post(new ConnectionRunnable(1, this) );
    }

    @Override

    public void onUserChanged(int i, Context context) {

    }
    @Override
    public void onProfilesChanged(List list) {

    }
}
