/*
 * Tracks a workshop-mode status string published by a content provider, hands it to registered
 * listeners, and shows a toast when a frequent-operation broadcast arrives. The constructor hooks
 * up the user tracker, the broadcast receiver and a content observer. Observer changes and user
 * switches re-query the provider and post each listener's callback to the main handler. A matching
 * broadcast arrives on the background handler, passes through the background executor to the main
 * handler, shows the toast and then refreshes the state. All these paths share the cached state
 * field, and getModeState fills it lazily when it is empty.
 */
package com.alnovia.auto.systemuiplugin.wlanworkshopmode;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.android.systemui.car.settings.CarUserTracker;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.utils.ToastUtils;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import settings.GlobalSettings;

import policy.CallbackController;

import android.car.user.CarUserManager.UserLifecycleEvent;

/**
 * One instance is at once the broadcast receiver, the controller for mode listeners and the
 * user-switch callback, so all three registrations made in the constructor point at it.
 */
public class WlanWorkshopModeManager extends BroadcastReceiver implements CallbackController<WlanWorkshopModeManager.IModeStateChangeListener>, CarUserTracker.UserTrackerCallback {

    public static final String TAG = "WlanWorkshopModeManager";
    /**
     * These are the status values the provider may report. The only one this class assigns itself
     * is MODE_STATUS_OFF, when the query yields no cursor.
     */
    public static final String MODE_STATUS_ACTIVE = "active";
    public static final String MODE_STATUS_IDLE = "idle";
    public static final String MODE_STATUS_PENDING = "pending";
    public static final String MODE_STATUS_OFF = "off";
    private static final String SCHEME = "content://";
    private static final String AUTHORITY = "com.geely.dhu.wifidiagappProvider";
    private static final String PATH = "WifiDiagApp";
    private static final String ACTION_FREQUENT_OPERATION = "com.geely.dhu.intent.action.FrequentOperation";
    /**
     * This is the base provider URI. getListenUri adds the current user id to it before each query
     * and before each observer registration.
     */
    public static final Uri URI_MODE_STATUS = Uri.parse(SCHEME + AUTHORITY + "/" + PATH);
    private static final String COLUMN_NAME = "value";
    private final Context mContext;
    private final ContentResolver mContentResolver;
    private final Handler mBgHandler;
    private final Handler mMainHandler;
    private final GlobalSettings mGlobalSettings;
    private final ToastUtils mToastUtils;
    private final CarUserTracker mUserTracker;
    /**
     * The cached status is null until the first read, and each readModeState call overwrites it.
     * getModeState and listener notifications read it without taking any lock.
     */
    private String mModeState;
    /**
     * A copy-on-write list lets refreshModeState iterate without mLock, while add and remove still
     * change it under that lock.
     */
    private final CopyOnWriteArrayList<IModeStateChangeListener> mCallbacks = new CopyOnWriteArrayList<>();
    private final Object mLock = new Object();
    /**
     * Non-null only inside readModeState; it is closed and reset to null before that method
     * returns.
     */
    private Cursor mCursor;
    private Executor mBackgroundExecutor;
    private ContentObserver mModeStateContentObserver;

    public WlanWorkshopModeManager(Context context, Handler mainHandler,
                                   Handler bgHandler,
                                   GlobalSettings globalSettings,
                                   Executor backgroundExecutor,
                                   CarUserTracker userTracker) {
        mContext = context;
        mContentResolver = context.getContentResolver();
        mMainHandler = mainHandler;
        mBgHandler = bgHandler;
        mGlobalSettings = globalSettings;
        mBackgroundExecutor = backgroundExecutor;
        mUserTracker = userTracker;
        // onUserChanged, reached through this callback, re-registers the observer against the new
        // user's URI.
        mUserTracker.addCallback(this);
        mToastUtils = new ToastUtils();
        // Registration happens here, so constructing the manager is enough to start receiving
        // broadcasts and provider changes.
        registerReceiver();
        registerContentObserver();
    }

    /**
     * The user id comes from ActivityManager.getCurrentUser(), not from the tracker. Both ids are
     * logged, so any difference between them shows up in the log.
     */
    private Uri getListenUri() {
        Log.i(TAG,
                "usertrack user id:" + mUserTracker.getCurrentUserId() + ", current user id:" + ActivityManager.getCurrentUser());
        return ContentProvider.maybeAddUserId(URI_MODE_STATUS, ActivityManager.getCurrentUser());
    }

    private void updateModeState() {}

    /**
     * A listener that is already present is not added again, so it still gets one notification per
     * refresh. A new listener does not receive the current state.
     */
    @Override
    public void addCallback(@NonNull IModeStateChangeListener listener) {
        synchronized (mLock) {
            if (!mCallbacks.contains(listener)) {
                mCallbacks.add(listener);
            }
        }
    }

    /**
     * Removing a listener that was never added has no effect.
     */
    @Override
    public void removeCallback(@NonNull IModeStateChangeListener listener) {
        synchronized (mLock) {
            mCallbacks.remove(listener);
        }
    }

    /**
     * This runs on the caller's thread. It passes the cached value as it stands when it runs,
     * which may be newer than the value read when the post was queued.
     */
    private void notifyModeStateListener(IModeStateChangeListener listener) {
        listener.onModeStateChanged(mModeState);
    }

    /**
     * Static entry for the shared runnable router.
     */
    public static void notifyModeStateChanged(WlanWorkshopModeManager manager, IModeStateChangeListener listener) {
        manager.notifyModeStateListener(listener);
    }

    /**
     * This runs on the main handler. The toast shows first, and the refresh then queries the
     * provider on that same thread before posting listener callbacks.
     */
    private void showToastAndRefresh() {
        showToast();
        refreshModeState();
    }

    private void postFrequentOperationToast() {
        mMainHandler.post(this::showToastAndRefresh);
    }

    /**
     * 注意耗时空间调用
     */
    public String getModeState() {
        if (TextUtils.isEmpty(mModeState)) {
            readModeState();
        }
        return mModeState;
    }

    @SuppressLint("Range")
    private synchronized void readModeState() {
        try {
            mCursor = mContentResolver.query(getListenUri(), null, null, null, null);
        } catch (Exception e) {
            Log.e(TAG, "readModeState query err: " + e.getMessage());
        }
        if (mCursor != null) {
            while (mCursor.moveToNext()) {
                // Each row overwrites the cached value, so when several rows come back the last
                // one is kept.
                mModeState = mCursor.getString(mCursor.getColumnIndex(COLUMN_NAME));
                Log.i(TAG, "readModeState value: " + mModeState);
            }
            mCursor.close();
            mCursor = null;
        } else {
            mModeState = MODE_STATUS_OFF;
        }
        Log.i(TAG, "readModeState mModeState: " + mModeState);
    }

    /**
     * The re-read runs on the caller's thread, for example the background handler for observer
     * changes and the main handler for the toast path. It then posts one notification for each
     * listener present during the loop.
     */
    private void refreshModeState() {
        readModeState();
        for (IModeStateChangeListener listener : mCallbacks) {
            mMainHandler.post(() -> {
                notifyModeStateListener(listener);
            });
        }
    }

    private void registerContentObserver() {
        // Drops the previous observer, so a user switch does not leave one listening on the old
        // user's URI.
        if (mModeStateContentObserver != null) {
            mContentResolver.unregisterContentObserver(mModeStateContentObserver);
        }
        // Callbacks run on the background handler, which keeps the provider re-read in
        // refreshModeState off the main thread.
        mModeStateContentObserver = new ContentObserver(mBgHandler) {
            @Override
            public void onChange(boolean selfChange) {
                super.onChange(selfChange);
                Log.i(TAG, "initModeState onChange");
                refreshModeState();
            }
        };
        try {
            mContentResolver.unregisterContentObserver(mModeStateContentObserver);
            // notifyForDescendants is false, so onChange fires only for changes notified on this
            // exact URI. Registration errors are only logged.
            mContentResolver.registerContentObserver(getListenUri(), false,
                    mModeStateContentObserver);
        } catch (Exception e) {
            Log.e(TAG, "updateModeState: e", e);
        }
    }

    private void registerReceiver() {
        // 注册广播
        IntentFilter intentFilter = new IntentFilter(ACTION_FREQUENT_OPERATION);
        // onReceive is delivered on the background handler rather than the main thread.
        mContext.registerReceiver(this, intentFilter, /*broadcastPermission=*/null,
                mBgHandler);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The broadcast goes to the analytics helper first; actions other than the
        // frequent-operation one are then ignored.
        PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
        String action = intent.getAction();
        if (ACTION_FREQUENT_OPERATION.equals(action)) {
            Log.i(TAG, "onReceive: action " + action);
            showFrequentOperationToast();
        }
    }

    private void showFrequentOperationToast() {
        mBackgroundExecutor.execute(this::postFrequentOperationToast);
    }

    private void showToast() {
        mToastUtils.showShortToast(mContext, R.string.geely_dhu_frequent_operation);
    }

    @Override
    public void onUserChanged(int newUser, @NonNull Context userContext) {
        Log.i(TAG, "onUserChanged: newUser " + newUser);
        registerContentObserver();
        refreshModeState();
    }

    @Override
    public void onProfilesChanged(@NonNull List profiles) {
    }

    @Override
    public void onHandleUserLifecycleEvent(UserLifecycleEvent ev) {
    }

    /**
     * Listeners receive the cached string, which can be null if every read so far returned an
     * empty cursor.
     */
    public interface IModeStateChangeListener {

        /**
         * ModeState变化监听
         */
        void onModeStateChanged(String modeState);
    }
}
