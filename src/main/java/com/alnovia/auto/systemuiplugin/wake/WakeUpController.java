/*
 * Builds one AbsWakeUpBind per class name in a fixed list by reflection and drives them, with a
 * list of service intents, from user lifecycle events. At construction, if the current user is not
 * the system user and is already unlocked, it starts the services and connects every helper at
 * once. Each lifecycle event posts work to the main handler that stops services for the recorded
 * user, records the new current user, starts services for it and reconnects every helper. dump()
 * forwards to each helper.
 */
package com.alnovia.auto.systemuiplugin.wake;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.UserHandle;
import android.util.Log;

import com.android.systemui.car.CarBaseModule;
import com.android.systemui.car.settings.CarUserTracker;
import com.android.systemui.car.settings.CarUserTracker.UserTrackerCallback;

import java.io.PrintWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import app.dump.DumpManager;

import android.car.user.CarUserManager.UserLifecycleEvent;

public class WakeUpController extends CarBaseModule   {
    private static final String TAG = "WakeUpController";
    private List<Intent> mStartServiceIntents = new ArrayList<>();
    private Context mContext;
    /**
     * Each named class must extend AbsWakeUpBind and have a public (Context, Handler, String)
     * constructor.
     */
    private String[] mWakeUpBindServices = new String[]{
            "com.alnovia.auto.systemuiplugin.wake.Car3dWakeUpBindImpl",
            "com.alnovia.auto.systemuiplugin.wake.SceneDirectorWakeUpBindImpl"};
    private HashSet<AbsWakeUpBind> mWakeUpBinds = new HashSet<AbsWakeUpBind>();
    Handler mMainHandler;
    /**
     * User the services were last started for; stopServices() relies on it, so it changes only
     * after that user's services are stopped.
     */
    int mCurrentUserId;
    public WakeUpController(Context context, Handler handler,CarUserTracker userTracker, DumpManager dumpManager) {
        super(context);
        mContext = context;
        mMainHandler = handler;
        mCurrentUserId = ActivityManager.getCurrentUser();
        Log.i(TAG, "WakeUpController ");
        initWakUpImpl();
        // The system user gets no connection here; a later lifecycle event does the connecting.
        if(mCurrentUserId != UserHandle.USER_SYSTEM) {
            if(userTracker.isUserUnlocked(mCurrentUserId)) {
                startServices();
                startConnectionToCurrentUser();
                Log.i(TAG, "WakeUpController mCurrentUserId = " + mCurrentUserId + ", is Unlocked!!!");
            }
        }
        // Registered even after an early connect, so later events still move services and
        // connections to the new user.
        userTracker.addCallback(new UserLifecycleCallback(this));
        dumpManager.registerDumpable(TAG, this);
    }

    private void initWakUpImpl() {
        mWakeUpBinds.clear();
        for(String clsName:mWakeUpBindServices) {
            // A class that fails to load or construct is printed and skipped, leaving fewer
            // helpers in the set instead of failing construction.
            try {
                Class cls = Class.forName(clsName);
                Constructor constructor = cls.getConstructor(Context.class, Handler.class, String.class);
                // The simple class name becomes the helper's log tag.
                AbsWakeUpBind bind = (AbsWakeUpBind) constructor.newInstance(mContext, mMainHandler, cls.getSimpleName());
                mWakeUpBinds.add(bind);
            } catch (ClassNotFoundException | NoSuchMethodException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    final void startServices() {
        for(Intent intent:mStartServiceIntents) {
            // Started for the stored user id, not for the calling user.
            mContext.startForegroundServiceAsUser(intent, new UserHandle(mCurrentUserId));
        }
    }

    final void stopServices() {
        for(Intent intent:mStartServiceIntents) {
            mContext.stopServiceAsUser(intent, new UserHandle(mCurrentUserId));
        }
    }

    @Override
    public void start() {

    }
    @Override
    public void dump(PrintWriter writer, String[] args) {
        for(AbsWakeUpBind bind:mWakeUpBinds) {
            bind.dump(writer, args);
        }
    }
    public final void startConnectionToCurrentUser() {
        for(AbsWakeUpBind bind:mWakeUpBinds) {
            bind.startConnectionToCurrentUser();
        }
    }

    /** Told of user lifecycle events; each one posts the unlock handling. */
    static class UserLifecycleCallback implements UserTrackerCallback {

        final WakeUpController controller;

        public UserLifecycleCallback(WakeUpController controller) {
            this.controller = controller;
        }

        public static void runUnlockHandler(UserLifecycleCallback handler) {
            handler.onUserUnlocked();
        }
        private void onUserUnlocked() {
            Log.i("WakeUpController", "onHandleUserLifecycleEvent USER_LIFECYCLE_EVENT_TYPE_UNLOCKED mCurrentUserId = " + controller.mCurrentUserId);
                // Order matters: stop with the old id, then overwrite it, then start with the new
                // one.
                controller.stopServices();
                controller.mCurrentUserId = ActivityManager.getCurrentUser();
                controller.startServices();
                controller.startConnectionToCurrentUser();
        }
        @Override
        public void onHandleUserLifecycleEvent(UserLifecycleEvent userLifecycleEvent) {
            // Every event type reaches the unlock handler; posting runs it on the main handler's
            // thread, where each helper connects directly instead of posting again.
            controller.mMainHandler.post(new ConnectionRunnable(1, this) );
        }

        @Override

        public void onUserChanged(int i, Context context) {

        }
        @Override
        public void onProfilesChanged(List list) {

        }
    }
}
