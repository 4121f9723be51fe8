/*
 * Keeps one binding to the launcher's quickstep service for the current user and forwards SysUI
 * state flags and dock icon locations through the IOverviewProxy it receives. Binding starts in
 * the constructor and again on a user switch, on an add or change broadcast for the launcher's
 * package, and when the binding dies or comes back null. Every one of these paths goes through
 * startConnectionToCurrentUser, which runs the work on the main looper and unbinds before binding
 * again. A failed bind retries with exponential backoff. The last flags are kept, so a new
 * connection receives them immediately.
 */
package com.alnovia.auto.systemuiplugin.recents;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.os.UserHandle;
import android.util.Log;

import app.dispatcher.BroadcastDispatcher;
import app.state.SysUiFlagContainer;

import com.android.systemui.car.UserSetupChecker;
import com.android.systemui.car.settings.CarUserTracker;
import com.android.systemui.car.systembar.CarSystemBarController;
import com.android.systemui.shared.recents.IOverviewProxy;
import com.alnovia.auto.systemuiplugin.R;

import java.io.PrintWriter;
import java.util.ArrayList;

/**
 * Binds the launcher's overview proxy service (the package of config_home_ComponentName, action
 * QUICKSTEP_SERVICE) and keeps it bound: bar icon clicks, the dock icon locations and the SysUI
 * state flags go to the launcher through it.
 */
public class OverviewProxyService {
    private static final String TAG = "OverviewProxyService";
    private static final String ACTION_QUICKSTEP = "android.intent.action.QUICKSTEP_SERVICE";
    /**
     * Backoff starts at 1 s and is capped at 10 minutes (600,000 ms).
     */
    private static final long BACKOFF_MILLIS = 1000;
    private static final long MAX_BACKOFF_MILLIS = 10 * 60 * 1000;

    private final Context mContext;
    private final CarSystemBarController mCarSystemBarController;
    private final CarUserTracker mUserTracker;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Intent mQuickStepIntent;
    private final ComponentName mLauncherComponent;
    private IOverviewProxy mOverviewProxy;
    private boolean mBound;
    private int mConnectionBackoffAttempts;
    /**
     * Stored even while disconnected, so onServiceConnected can replay the latest flags.
     */
    private int mSysUiStateFlags;

    /**
     * A single Runnable instance lets removeCallbacks drop a pending retry before a new one is
     * posted.
     */
    private final Runnable mConnectionRunnable = this::internalConnectToCurrentUser;

    private final ServiceConnection mOverviewServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "Overview proxy service connected");
            // A successful connection resets the backoff, so the next failure retries after 1 s
            // again.
            mConnectionBackoffAttempts = 0;
            mOverviewProxy = IOverviewProxy.Stub.asInterface(service);
            notifySystemUiStateFlags(mSysUiStateFlags);
            notifyDockIconLocationChanged();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Only the proxy is cleared; the binding itself stays, so mBound is left unchanged.
            mOverviewProxy = null;
        }

        @Override
        public void onBindingDied(ComponentName name) {
            // The dead binding is dropped and rebuilt from scratch; because mBound is still true,
            // the rebind unbinds it first.
            cleanupAfterDeath();
        }

        @Override
        public void onNullBinding(ComponentName name) {
            Log.w(TAG, "Null binding of '" + name + "', try reconnecting");
            cleanupAfterDeath();
        }
    };

    private final BroadcastReceiver mLauncherStateChangedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The launcher was updated or changed: bind again.
            startConnectionToCurrentUser();
        }
    };

    public OverviewProxyService(Context context, BroadcastDispatcher broadcastDispatcher,
            SysUiFlagContainer sysUiState, CarSystemBarController carSystemBarController,
            UserSetupChecker carDeviceProvisionedController, CarUserTracker userTracker) {
        mContext = context;
        mCarSystemBarController = carSystemBarController;
        mUserTracker = userTracker;
        // If the string cannot be parsed, this is null. In that case the intent gets no package,
        // no receiver is registered, binding is never attempted and isEnabled stays false.
        mLauncherComponent = ComponentName.unflattenFromString(
                context.getString(R.string.config_home_ComponentName));
        mQuickStepIntent = new Intent(ACTION_QUICKSTEP);
        if (mLauncherComponent != null) {
            mQuickStepIntent.setPackage(mLauncherComponent.getPackageName());
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
            filter.addDataScheme("package");
            // Pattern type 0 is a literal match, so only broadcasts for the launcher's own package
            // arrive.
            filter.addDataSchemeSpecificPart(mLauncherComponent.getPackageName(), 0);
            // UserHandle.ALL delivers these package changes for every user, not only the current
            // one.
            broadcastDispatcher.registerReceiver(mLauncherStateChangedReceiver, filter, UserHandle.ALL);
        }
        sysUiState.addCallback(new SysUiStateListener(this));
        userTracker.addCallback(new CarUserTracker.UserTrackerCallback() {
            @Override
            public void onUserChanged(int newUser, Context userContext) {
                startConnectionToCurrentUser();
            }
        });
        startConnectionToCurrentUser();
    }

    public static void onSysUiStateChanged(OverviewProxyService service, int sysUiState) {
        service.notifySystemUiStateFlags(sysUiState);
    }

    private void notifySystemUiStateFlags(int flags) {
        // The flags are saved before the null check, so the latest value is never lost while the
        // proxy is unavailable.
        mSysUiStateFlags = flags;
        if (mOverviewProxy == null) {
            return;
        }
        try {
            mOverviewProxy.onSystemUiStateChanged(flags);
        } catch (RemoteException e) {
            Log.e(TAG, "Failed to notify sysui state change", e);
        }
    }

    /** Sends the current dock and bar icon positions to the launcher. */
    public void notifyDockIconLocationChanged() {
        if (mOverviewProxy == null) {
            return;
        }
        // The controller's raw list is passed to the launcher as is.
        ArrayList intents = mCarSystemBarController.getLauncherIntents();
        try {
            mOverviewProxy.onDockIconLocationChanged(intents);
        } catch (RemoteException e) {
            Log.e(TAG, "Failed to notify dock icon locations", e);
        }
    }

    public IOverviewProxy getProxy() {
        return mOverviewProxy;
    }

    /**
     * Both conditions are required: a configured launcher and a live proxy.
     */
    public boolean isEnabled() {
        return mLauncherComponent != null && mOverviewProxy != null;
    }

    public void startConnectionToCurrentUser() {
        // On the main looper the connection runs inline; from any other thread it is posted there,
        // so binding state is only touched on one thread.
        if (mHandler.getLooper() != Looper.myLooper()) {
            mHandler.post(mConnectionRunnable);
        } else {
            internalConnectToCurrentUser();
        }
    }

    private void internalConnectToCurrentUser() {
        // Disconnecting first means repeated calls never hold two bindings at once.
        disconnectFromLauncherService();
        if (mLauncherComponent == null) {
            return;
        }
        try {
            // A SecurityException skips this assignment, and mBound is already false from the
            // disconnect, so the retry path below still runs.
            mBound = mContext.bindServiceAsUser(mQuickStepIntent, mOverviewServiceConnection,
                    Context.BIND_AUTO_CREATE, UserHandle.of(mUserTracker.getUserId()));
        } catch (SecurityException e) {
            Log.e(TAG, "Unable to bind because of security error", e);
        }
        if (!mBound) {
            // Retry with a growing delay.
            long timeoutMs = (long) Math.scalb(BACKOFF_MILLIS, mConnectionBackoffAttempts);
            // Removing any pending retry ensures only one reconnect is ever queued.
            mHandler.removeCallbacks(mConnectionRunnable);
            mHandler.postDelayed(mConnectionRunnable, Math.min(timeoutMs, MAX_BACKOFF_MILLIS));
            mConnectionBackoffAttempts++;
            Log.w(TAG, "Failed to connect on attempt " + mConnectionBackoffAttempts);
        }
    }

    private void disconnectFromLauncherService() {
        if (mBound) {
            // unbindService is only called for a binding that actually succeeded.
            mContext.unbindService(mOverviewServiceConnection);
            mBound = false;
        }
        // The proxy is cleared even when nothing was bound, so isEnabled turns false during every
        // reconnect.
        mOverviewProxy = null;
    }

    private void cleanupAfterDeath() {
        mOverviewProxy = null;
        startConnectionToCurrentUser();
    }

    public void dump(PrintWriter pw, String[] args) {
        pw.println(TAG + " state:");
        // This reports whether a proxy is present, which can differ from mBound after
        // onServiceDisconnected.
        pw.println("  isConnected=" + (mOverviewProxy != null));
        pw.println("  mBound=" + mBound);
        pw.println("  mConnectionBackoffAttempts=" + mConnectionBackoffAttempts);
        pw.println("  mLauncherComponent=" + mLauncherComponent);
        pw.println("  mSysUiStateFlags=0x" + Integer.toHexString(mSysUiStateFlags));
    }
}
