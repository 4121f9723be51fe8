/*
 * Keeps one bound connection, for the current foreground user, to the service that a subclass
 * names in getBindIntent(), and rebuilds it after it fails. startConnectionToCurrentUser() resets
 * the retry count and runs internalConnectToCurrentUser() on the main handler's looper. That
 * method unbinds, checks canBindService(), binds, and arms a 5 s timeout. onServiceConnected
 * cancels the timeout and links a death recipient. Bind errors, null or dead bindings, timeouts
 * and a failed link all funnel into retryConnectionWithBackoff(), which queues a single delayed
 * reconnect, while binder death restarts through startConnectionToCurrentUser(). The bound flag,
 * binder and attempt count are shared by these paths, and disconnect and connect are routed onto
 * the main handler's thread.
 */
package com.alnovia.auto.systemuiplugin.wake;

import android.app.ActivityManager;
import android.app.AppGlobals;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.IPackageManager;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.UserHandle;
import android.util.Log;

import java.io.PrintWriter;

abstract class AbsWakeUpBind {
    /**
     * Base delay for the first retry; each later attempt doubles it (see
     * retryConnectionWithBackoff).
     */
    private static final long BACKOFF_MILLIS = 1000;
    /**
     * Upper bound on the retry delay: 1000 ms doubled passes it at attempt count 10 (1000 * 2^10 =
     * 1,024,000 ms, clamped to 600,000).
     */
    private static final long MAX_BACKOFF_MILLIS = 10 * 60 * 1000; //10分钟

    /**
     * How long a successful bindServiceAsUser may go without onServiceConnected before
     * onBindTimeout schedules a retry.
     */
    private static final long DEFERRED_CALLBACK_MILLIS = 5000; //5s

    /**
     * Routes binderDied() to cleanupAfterDeath(), which starts a fresh connection; linked in
     * onServiceConnected and unlinked in disconnectFromLauncherService.
     */
    private final IBinder.DeathRecipient mServiceDeathRcpt = new DeathRecipientDispatcher(0, this);

    private final static IPackageManager mIPackageManager =
            AppGlobals.getPackageManager();
    private Handler mMainHandler;
    private Context mContext;
    /**
     * True between a bindServiceAsUser that returned true and the matching unbindService, so
     * unbindService runs at most once per bind.
     */
    private boolean mBound;
    /**
     * Binder from onServiceConnected, stored only after linkToDeath succeeded; null while not
     * connected.
     */
    private IBinder mServiceBinder;
    /**
     * Number of attempts to connect to the service, resets after a successful connection.
     */
    private int mConnectionBackoffAttempts;

    protected String mTAG = "AbsWakeUpBindService";

    /**
     * The className argument replaces the default log tag; WakeUpController passes each subclass's
     * simple name.
     */
    public AbsWakeUpBind(Context context, Handler mainHandler, String className) {
        mContext = context;
        mMainHandler = mainHandler;
        mTAG = className;
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            Log.d(mTAG, "service connected " + service);
            // A connection resets the backoff, so the next failure waits BACKOFF_MILLIS again, and
            // the pending timeout is removed so onBindTimeout cannot tear down a live connection.
            mConnectionBackoffAttempts = 0;
            mMainHandler.removeCallbacks(mDeferredConnectionCallback);

            try {
                service.linkToDeath(mServiceDeathRcpt, 0);
            } catch (RemoteException re) {
                // Either the process holding the binder already died, or its binder token
                // is null and cannot be linked to -- in either case the service is gone.
                Log.e(mTAG, "Lost connection to launcher service", re);
                // Unbinds before scheduling so the retry starts unbound; mServiceBinder is never
                // set on this path, so isConnected() stays false.
                disconnectFromLauncherService();
                retryConnectionWithBackoff();
                return;
            }
            mServiceBinder = service;
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
        }

        @Override
        public void onBindingDied(ComponentName name) {
            Log.w(mTAG, "Binding died of '" + name + "', try reconnecting");
            // Nothing is unbound here; the scheduled internalConnectToCurrentUser() unbinds first
            // before binding again.
            retryConnectionWithBackoff();
        }

        @Override
        public void onNullBinding(ComponentName name) {
            Log.w(mTAG, "Null binding of '" + name + "', try reconnecting");
            retryConnectionWithBackoff();
        }
    };

    /**
     * Static entry used by ConnectionRunnable kind 0 to reach the private connect method.
     */
    public static void callInternalConnect(AbsWakeUpBind connectionAttempt) {
        connectionAttempt.internalConnectToCurrentUser();
    }

    /**
     * Posted for delayed retries and for starts from other threads; its presence in the handler
     * queue is how retryConnectionWithBackoff detects a retry already pending.
     */
    private final Runnable mConnectionRunnable = new ConnectionRunnable(0, this);

    /**
     * Static entry used by DispatchRunnable kind 1 when the bind timeout fires.
     */
    public static void callRetryOnTimeout(AbsWakeUpBind connectionAttempt) {
        connectionAttempt.onBindTimeout();
    }

    /**
     * Timeout posted after each successful bind and removed in onServiceConnected.
     */
    private final Runnable mDeferredConnectionCallback = new DispatchRunnable(1, this);

    /**
     * Static entry used by DispatchRunnable kind 0 to run the disconnect on the main thread.
     */
    public static void callDisconnect(AbsWakeUpBind connectionAttempt) {
        connectionAttempt.disconnectOnMainThread();
    }

    /**
     * Must name the service by an explicit component, since canBindService() refuses a null intent
     * or one without a component; it is called anew on every check, dump and bind.
     */
    public abstract Intent getBindIntent();

    /**
     * Drops any existing connection and attempts to connect to the service for the current user.
     */
    private void internalConnectToCurrentUser() {

        // Clears any earlier binding first so only one binding of mServiceConnection is held at a
        // time.
        disconnectFromLauncherService();

        // Returning here schedules no retry, so a later startConnectionToCurrentUser() call, such
        // as a subclass makes on a preference change, is needed to connect.
        if (!canBindService()) {
            return;
        }
        // A pending retry is cancelled because this attempt supersedes it.
        mMainHandler.removeCallbacks(mConnectionRunnable);

        int flags = Context.BIND_AUTO_CREATE | Context.BIND_FOREGROUND_SERVICE_WHILE_AWAKE;
        boolean bound = false;
        try {
            // Binds as the foreground user rather than the user this process runs as; a
            // SecurityException leaves bound false and falls through to the retry path.
            bound = mBound = mContext.bindServiceAsUser(getBindIntent(), mServiceConnection,
                    /* flags= */ flags,
                    UserHandle.of(ActivityManager.getCurrentUser()));
        } catch (SecurityException e) {
            Log.e(mTAG, "Unable to bind because of security error", e);
        }

        if (bound) {
            // Ensure that connection re-attempt happens if service connected callback
            // does not happen in {@link #DEFERRED_CALLBACK_MILLIS}.
            mMainHandler.postDelayed(mDeferredConnectionCallback, DEFERRED_CALLBACK_MILLIS);
        } else {
            // Reached both when bindServiceAsUser returns false and when it throws.
            retryConnectionWithBackoff();
        }
    }


    private void disconnectOnMainThread() {
        disconnectFromLauncherService();
    }

    private void onBindTimeout() {
        Log.w(mTAG, "Binder supposed established connection but actual connection to " + "service timed out, trying again");
        retryConnectionWithBackoff();
    }

    /**
     * Delay is BACKOFF_MILLIS * 2^attempts, capped at MAX_BACKOFF_MILLIS: attempt counts 0, 1, 2
     * give 1000, 2000, 4000 ms, and from count 10 on the delay stays at 600000 ms.
     */
    private void retryConnectionWithBackoff() {
        // Several failure callbacks for one attempt can arrive; this keeps one queued retry and
        // stops the count from jumping ahead.
        if (mMainHandler.hasCallbacks(mConnectionRunnable)) {
            // Already scheduled a reconnect, ignore request.
            return;
        }
        long timeoutMs = (long) Math.min(
                Math.scalb(BACKOFF_MILLIS, mConnectionBackoffAttempts),
                MAX_BACKOFF_MILLIS);
        mMainHandler.postDelayed(mConnectionRunnable, timeoutMs);
        // Incremented after the delay is computed, so the logged attempt number is one higher than
        // the exponent just used.
        mConnectionBackoffAttempts++;
        Log.w(mTAG, "Failed to connect on attempt " + mConnectionBackoffAttempts + " will try again" + " in " + timeoutMs + "ms");
    }

    /**
     * True only if the intent has a component that the package manager resolves for the current
     * user; a RemoteException from the query is logged and the method still returns true.
     */
    public boolean canBindService() {
        if (getBindIntent() != null && getBindIntent().getComponent() != null) {
            ServiceInfo serviceInfo = null;
            try {
                serviceInfo = mIPackageManager.getServiceInfo(getBindIntent().getComponent(),
                        PackageManager.GET_META_DATA, ActivityManager.getCurrentUser());
                Log.i(mTAG, "serviceInfo = " + serviceInfo);
                if (serviceInfo == null) {
                    return false;
                }
            } catch (RemoteException e) {
                Log.w(mTAG, e.toString());
            }

        } else {
            return false;
        }
        return true;
    }

    /**
     * Called when the service process is abruptly killed.
     */
    public void cleanupAfterDeath() {
        // Re-establish connection with the service, we are running on a different thread.
        startConnectionToCurrentUser();
    }

    /**
     * Unbinds from the service and drops the death link to its binder.
     */
    public void disconnectFromLauncherService() {
        // A call from another thread is re-posted to the main handler and returns at once, so the
        // unbind happens later, not before this call returns.
        if (mMainHandler.getLooper() != Looper.myLooper()) {
            // We're currently running on a non-UI thread. Re-call this method on the main
            // thread.
            mMainHandler.post(new DispatchRunnable(0, this));
            return;
        }

        // Unbind and unlink are separate because a bind can exist before any binder arrives; each
        // field is reset after use, so a repeated call does nothing.
        if (mBound) {
            mContext.unbindService(mServiceConnection);
            mBound = false;
        }
        if (mServiceBinder != null) {
            mServiceBinder.unlinkToDeath(mServiceDeathRcpt, 0 /* flags */);
            mServiceBinder = null;
        }
    }

    public void dump(PrintWriter writer, String[] args) {
        writer.println("AbsWakeUpBindService:  " + mTAG);
        writer.println("  bindintent = " + getBindIntent() + ", mBound = " + mBound + ", mServiceBinder = " + mServiceBinder);
        writer.print("  connectionBackoffAttempts=");
        writer.println(mConnectionBackoffAttempts);

    }


    public boolean isConnected() {
        // Needs both a live bind and a linked binder, so between bind and onServiceConnected this
        // reports false.
        return mBound && mServiceBinder != null;
    }

    public void startConnectionToCurrentUser() {

        // A fresh start makes the next failure wait 1000 ms again; off the main thread the connect
        // is posted, on it the connect runs immediately.
        mConnectionBackoffAttempts = 0;
        if (mMainHandler.getLooper() != Looper.myLooper()) {
            mMainHandler.post(mConnectionRunnable);
        } else {
            internalConnectToCurrentUser();
        }
    }
}
