/*
 * Tracks the current user. The constructor seeds the state from ActivityManager.getCurrentUser and
 * registers a receiver, running on the background handler, for user switches, unlocks and
 * managed-profile changes. Switch and profile events refresh the user id, user context and
 * profiles through setUserIdInternal. Every event posts the matching callback method to each
 * callback on its own executor or the background one. Delivery loops over a snapshot, so callbacks
 * added or removed meanwhile do not affect the current round.
 */
package com.android.systemui.car.settings;

import android.app.ActivityManager;
import android.car.user.CarUserManager;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.UserInfo;
import android.os.Handler;
import android.os.UserHandle;
import android.os.UserManager;
import android.util.Log;

import app.dump.DumpManager;

import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.Dumpable;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Follows the foreground user (SystemUI's UserTracker): keeps the user id, a context for that
 * user, and tells the callbacks on a user switch or a profile change.
 */
public class CarUserTracker implements Dumpable {
    private static final String TAG = "CarUserTracker";

    public interface UserTrackerCallback {
        default void onUserChanged(int newUser, Context userContext) {
        }

        default void onProfilesChanged(List<UserInfo> profiles) {
        }

        default void onHandleUserLifecycleEvent(CarUserManager.UserLifecycleEvent event) {
        }
    }

    private final Context mContext;
    private final UserManager mUserManager;
    private final Handler mBackgroundHandler;
    private final Executor mBackgroundExecutor;
    /**
     * Holds no duplicates; order of adding is the order of delivery.
     */
    private final List<UserTrackerCallback> mCallbacks = new ArrayList<>();
    /**
     * Only callbacks added with an executor have an entry here.
     */
    private final java.util.Map<UserTrackerCallback, Executor> mExecutors = new java.util.HashMap<>();
    private int mUserId;
    private Context mUserContext;
    private List<UserInfo> mUserProfiles = Collections.emptyList();

    private final BroadcastReceiver mUserReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_USER_SWITCHED.equals(action)) {
                // A missing extra falls back to the system's current user.
                handleSwitchUser(intent.getIntExtra(Intent.EXTRA_USER_HANDLE, ActivityManager.getCurrentUser()));
            } else if (Intent.ACTION_USER_UNLOCKED.equals(action)) {
                // A missing extra falls back to the tracked user.
                handleUserUnlocked(intent.getIntExtra(Intent.EXTRA_USER_HANDLE, getUserId()));
            } else {
                // All four managed-profile actions land here and re-read the profiles of the same
                // user.
                handleProfilesChanged();
            }
        }
    };

    public CarUserTracker(Context context, UserManager userManager, DumpManager dumpManager,
            CarServiceProvider carServiceProvider, Handler backgroundHandler, Executor backgroundExecutor) {
        mContext = context;
        mUserManager = userManager;
        mBackgroundHandler = backgroundHandler;
        mBackgroundExecutor = backgroundExecutor;
        setUserIdInternal(ActivityManager.getCurrentUser());
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_USER_SWITCHED);
        filter.addAction(Intent.ACTION_USER_UNLOCKED);
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_AVAILABLE);
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_UNAVAILABLE);
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_ADDED);
        filter.addAction(Intent.ACTION_MANAGED_PROFILE_REMOVED);
        try {
            // With the handler, onReceive runs on the background thread. If registration fails,
            // the tracker keeps the initial user forever.
            context.registerReceiver(mUserReceiver, filter, null, backgroundHandler);
        } catch (RuntimeException e) {
            Log.w(TAG, "Cannot follow user switches", e);
        }
        dumpManager.registerDumpable(TAG, this);
    }

    private synchronized void setUserIdInternal(int userId) {
        mUserId = userId;
        // Falls back to the base context if createContextAsUser throws, so mUserContext is not
        // left unset.
        Context userContext = mContext;
        try {
            userContext = mContext.createContextAsUser(UserHandle.of(userId), 0);
        } catch (RuntimeException e) {
            Log.w(TAG, "No context for user " + userId, e);
        }
        mUserContext = userContext;
        try {
            mUserProfiles = mUserManager.getProfiles(userId);
        } catch (RuntimeException e) {
            // A failed lookup leaves an empty list rather than the previous user's profiles.
            mUserProfiles = Collections.emptyList();
        }
    }

    private void handleSwitchUser(int newUser) {
        setUserIdInternal(newUser);
        // Read after the update so callbacks get the new user's context. It is captured before
        // posting, so a later switch cannot change what this round delivers.
        final Context userContext = getUserContext();
        for (final UserTrackerCallback callback : snapshot()) {
            executorOf(callback).execute(() -> callback.onUserChanged(newUser, userContext));
        }
    }

    private void handleProfilesChanged() {
        // Re-running for the same id also refreshes the user context, not only the profiles.
        setUserIdInternal(getUserId());
        final List<UserInfo> profiles = getUserProfiles();
        for (final UserTrackerCallback callback : snapshot()) {
            executorOf(callback).execute(() -> callback.onProfilesChanged(profiles));
        }
    }

    /** A user finished unlocking: the callbacks get the car's USER_LIFECYCLE_EVENT_TYPE_UNLOCKED. */
    private void handleUserUnlocked(int userId) {
        // Unlocking changes neither the tracked user nor the profiles.
        final CarUserManager.UserLifecycleEvent event = new CarUserManager.UserLifecycleEvent(
                CarUserManager.USER_LIFECYCLE_EVENT_TYPE_UNLOCKED, userId);
        for (final UserTrackerCallback callback : snapshot()) {
            executorOf(callback).execute(() -> callback.onHandleUserLifecycleEvent(event));
        }
    }

    private synchronized Executor executorOf(UserTrackerCallback callback) {
        Executor executor = mExecutors.get(callback);
        // Callbacks added without an executor run on the background executor.
        return executor != null ? executor : mBackgroundExecutor;
    }

    private synchronized List<UserTrackerCallback> snapshot() {
        return new ArrayList<>(mCallbacks);
    }

    public synchronized int getUserId() {
        return mUserId;
    }

    public int getCurrentUserId() {
        return getUserId();
    }

    public synchronized Context getUserContext() {
        return mUserContext;
    }

    public ContentResolver getUserContentResolver() {
        return getUserContext().getContentResolver();
    }

    public UserHandle getUserHandle() {
        return UserHandle.of(getUserId());
    }

    public synchronized List<UserInfo> getUserProfiles() {
        return mUserProfiles;
    }

    public boolean isUserUnlocked(int userId) {
        return mUserManager.isUserUnlocked(UserHandle.of(userId));
    }

    public synchronized void addCallback(UserTrackerCallback callback) {
        // A duplicate add is ignored, and a registered executor is kept.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    /** The callback is run on the given executor instead of the background one. */
    public synchronized void addCallback(UserTrackerCallback callback, Executor executor) {
        addCallback(callback);
        // Re-adding with an executor keeps one list entry and replaces any earlier executor.
        mExecutors.put(callback, executor);
    }

    public synchronized void removeCallback(UserTrackerCallback callback) {
        // Removing an unknown callback changes nothing.
        mCallbacks.remove(callback);
        mExecutors.remove(callback);
    }

    @Override
    public void dump(PrintWriter pw, String[] args) {
        pw.println("User: " + getUserId());
        pw.println("Profiles: " + getUserProfiles().size());
        pw.println("Callbacks: " + snapshot().size());
    }
}
