/*
 * Keeps the current user's id and notifies a subclass when it changes. startTracking seeds the id
 * from ActivityManager and registers a user-switch receiver for all users. getCurrentUserId fills
 * the id lazily if tracking never started.
 */
package users;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.UserHandle;

import app.dispatcher.BroadcastDispatcher;

/**
 * Follows the current user through ACTION_USER_SWITCHED (SystemUI's CurrentUserTracker):
 * subclasses hear onUserSwitched once startTracking() has been called.
 */
public abstract class UserTracker {
    private final BroadcastDispatcher mBroadcastDispatcher;
    /**
     * -1 marks an unknown user; getCurrentUserId and startTracking replace it with the real id.
     */
    private int mCurrentUserId = -1;
    private boolean mTracking;

    private final BroadcastReceiver mUserReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_USER_SWITCHED.equals(intent.getAction())) {
                // A broadcast without the user extra reads as user 0.
                int newUserId = intent.getIntExtra(Intent.EXTRA_USER_HANDLE, 0);
                // A repeated switch broadcast to the same user is dropped, so onUserSwitched runs
                // once per actual change.
                if (newUserId != mCurrentUserId) {
                    mCurrentUserId = newUserId;
                    onUserSwitched(newUserId);
                }
            }
        }
    };

    public UserTracker(BroadcastDispatcher broadcastDispatcher) {
        mBroadcastDispatcher = broadcastDispatcher;
    }

    public int getCurrentUserId() {
        if (mCurrentUserId == -1) {
            mCurrentUserId = ActivityManager.getCurrentUser();
        }
        return mCurrentUserId;
    }

    public void startTracking() {
        // Further calls do nothing until stopTracking, so the receiver is registered at most once
        // at a time.
        if (mTracking) {
            return;
        }
        mTracking = true;
        mCurrentUserId = ActivityManager.getCurrentUser();
        mBroadcastDispatcher.registerReceiver(mUserReceiver,
                new IntentFilter(Intent.ACTION_USER_SWITCHED), UserHandle.ALL);
    }

    public void stopTracking() {
        if (mTracking) {
            mTracking = false;
            mBroadcastDispatcher.unregisterReceiver(mUserReceiver);
        }
    }

    public abstract void onUserSwitched(int newUserId);
}
