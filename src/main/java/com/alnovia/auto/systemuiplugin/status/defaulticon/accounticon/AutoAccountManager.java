/*
 * Reports the name and avatar of the foreground Android user and tells registered listeners, on
 * the main thread, whenever a user-switch or user-info broadcast arrives. The constructor
 * registers one receiver for all users. Listeners get no data with the call, so each one reads the
 * new values back through getCurrentUserName and getCurrentUserIcon.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon.accounticon;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.UserInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.Log;

import com.android.systemui.car.CarServiceProvider;

import java.util.ArrayList;

/**
 * Tracks the account of the current Android user: its name and avatar. A user switch or a change
 * of the user's info is passed on to the listeners on the main thread.
 */
public class AutoAccountManager {
    private static final String TAG = "AutoAccountManager";

    private final Context mContext;
    private final CarServiceProvider mCarServiceProvider;
    private final ActivityManager mActivityManager;
    private final UserManager mUserManager;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Plain list with no locking; the receiver walks a copy of it on the main thread.
     */
    private final ArrayList<AccountChangeListener> mListeners = new ArrayList<>();

    private final BroadcastReceiver mUserReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(TAG, "onReceive -> " + intent.getAction());
            // Dispatch is posted to the main looper, so listeners run on the main thread.
            mMainHandler.post(() -> {
                // Iterating over a copy lets a listener add another listener during dispatch
                // without a ConcurrentModificationException; the new one is first called on the
                // next broadcast.
                for (AccountChangeListener listener : new ArrayList<>(mListeners)) {
                    listener.onAccountChanged();
                }
            });
        }
    };

    public AutoAccountManager(Context context, CarServiceProvider carServiceProvider,
                              ActivityManager activityManager, UserManager userManager) {
        mContext = context;
        mCarServiceProvider = carServiceProvider;
        mActivityManager = activityManager;
        mUserManager = userManager;
        IntentFilter filter = new IntentFilter(Intent.ACTION_USER_SWITCHED);
        filter.addAction(Intent.ACTION_USER_INFO_CHANGED);
        // UserHandle.ALL means an info change of any user, not only the current one, sets off a
        // round of listener calls.
        mContext.registerReceiverAsUser(mUserReceiver, UserHandle.ALL, filter, null, null);
    }

    public void addListener(AccountChangeListener listener) {
        mListeners.add(listener);
    }

    /**
     * Null when the user has no name or cannot be read.
     */
    public String getCurrentUserName() {
        try {
            // The current user id is read again on every call, so the name follows a switch even
            // before listeners run; any exception is logged and becomes null.
            UserInfo info = mUserManager.getUserInfo(ActivityManager.getCurrentUser());
            return info != null ? info.name : null;
        } catch (Exception e) {
            Log.w(TAG, "getCurrentUserName: " + e.getMessage());
            return null;
        }
    }

    /**
     * Null when the user has no avatar or it cannot be read.
     */
    public Bitmap getCurrentUserIcon() {
        try {
            return mUserManager.getUserIcon(ActivityManager.getCurrentUser());
        } catch (Exception e) {
            Log.w(TAG, "getCurrentUserIcon: " + e.getMessage());
            return null;
        }
    }

    public interface AccountChangeListener {
        void onAccountChanged();
    }
}
