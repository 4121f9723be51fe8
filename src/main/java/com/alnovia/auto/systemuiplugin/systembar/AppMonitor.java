/*
 * Keeps a snapshot of the current user's launcher activities and rebuilds it off the main thread
 * whenever a package broadcast, a user switch or a theme or ui-mode change asks for it. Each
 * request records its load type under mLock and hands a DispatchRunnable to the background
 * executor. runUpdateAppsListsInternal then takes the oldest type, rebuilds the lists, swaps them
 * in under the same lock and posts an IndexedTargetRunnable with that type to the main handler.
 * Readers use the locked getters. Install and uninstall callbacks are fired straight from the
 * package receiver.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.UserHandle;
import android.util.Log;

import com.android.systemui.car.ConfigurationController;
import com.android.systemui.car.settings.CarUserTracker;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.utils.Utils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import policy.ProvisionController;

/**
 * The launcher apps of the current user (name, component, icon, smart-bar mini icon), kept up to
 * date on package, user and theme changes. onLoad callbacks get the new list on the main thread
 * with the reason: 0 ui mode (icons), 1 user or first load, 2 package change.
 */
public class AppMonitor {
    private static final String TAG = "AppMonitor";
    public static final int LOAD_UI_MODE = 0;
    public static final int LOAD_USER = 1;
    public static final int LOAD_PACKAGE = 2;

    /** Told when the app list is (re)loaded. */
    public interface onLoadCallback {
        void onLoad(ArrayList<AppMetaData> appList, int type);
    }

    /** Told the package name of an app installed or removed. */
    public interface PackageCallback {
        void onPackageChanged(String packageName);
    }

    private final Context mContext;
    private final CarUserTracker mUserTracker;
    private final Handler mMainHandler;
    private final Executor mBgExecutor;
    /**
     * Copy-on-write lists let callbacks be added or removed from any thread while a dispatch is
     * iterating; each iteration sees the list as it was when it began.
     */
    private final List<onLoadCallback> mLoadCallbacks = new CopyOnWriteArrayList<>();
    private final List<PackageCallback> mInstallCallbacks = new CopyOnWriteArrayList<>();
    private final List<PackageCallback> mUninstallCallbacks = new CopyOnWriteArrayList<>();
    private final Object mLock = new Object();
    /**
     * Both collections are replaced whole by loadApps under mLock, never edited in place, so a
     * reader holding mLock sees a map and a list from the same load.
     */
    private Map<String, AppMetaData> mAppsByPackage = new LinkedHashMap<>();
    private ArrayList<AppMetaData> mLauncherApps = new ArrayList<>();
    /**
     * -1 until the first load finishes; after that, the user id the current lists were read for.
     */
    private int mUserIdOfCurrentAppsData = -1;
    private boolean mSourceReady;
    /**
     * Last requested type; runUpdateAppsListsInternal uses it only when the queue is empty.
     */
    private int mPendingLoadType = LOAD_USER;
    /**
     * Requested types in request order; each updateAppsLists adds one entry and each background
     * run removes the oldest.
     */
    private final ArrayDeque<Integer> mPendingLoadTypes = new ArrayDeque<>();

    private final BroadcastReceiver mPackageReceiver = new PackageReceiver();

    public AppMonitor(Context context, CarUserTracker userTracker, Handler mainHandler,
            Executor uiBgExecutor, ConfigurationController configurationController,
            ProvisionController deviceProvisionedController) {
        mContext = context;
        mUserTracker = userTracker;
        mMainHandler = mainHandler;
        mBgExecutor = uiBgExecutor;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        // Package broadcasts carry a package: data URI, so without this scheme the filter would
        // match none of the three actions.
        filter.addDataScheme("package");
        // A failed registration is only logged: lists still load on user and theme changes, but
        // installs and removals no longer set off reloads.
        try {
            context.registerReceiverAsUser(mPackageReceiver, UserHandle.ALL, filter, null, mainHandler);
        } catch (RuntimeException e) {
            Log.w(TAG, "Cannot follow package changes", e);
        }
        userTracker.addCallback(new UserSwitchCallback(this));
        configurationController.addCallback(new ThemeListener());
        // The first load is requested during construction and is reported as LOAD_USER.
        updateAppsLists(LOAD_USER);
    }

    /** Reloads the lists on the background executor, then tells the callbacks. */
    public void updateAppsLists(int type) {
        // The type is queued under mLock before the background task is submitted, so the work that
        // task sets off can find it.
        synchronized (mLock) {
            mPendingLoadType = type;
            mPendingLoadTypes.add(type);
        }
        mBgExecutor.execute(new DispatchRunnable(1, this));
    }

    public static void runUpdateAppsListsInternal(AppMonitor monitor) {
        int type;
        synchronized (monitor.mLock) {
            // Oldest request first. For example, requests LOAD_PACKAGE then LOAD_UI_MODE are
            // reported as 2 and then 0; the lists are read when each run starts, so both reports
            // may carry the same, newest list.
            Integer queued = monitor.mPendingLoadTypes.poll();
            type = queued != null ? queued : monitor.mPendingLoadType;
        }
        monitor.loadApps();
        monitor.mMainHandler.post(new IndexedTargetRunnable(type, 0, monitor));
    }

    public static void dispatchOnLoad(AppMonitor monitor, int type) {
        // One copy is shared by all callbacks, so a callback that edits the list changes what
        // later callbacks receive; mLauncherApps itself stays untouched.
        ArrayList<AppMetaData> apps = new ArrayList<>(monitor.getLauncherApps());
        for (onLoadCallback callback : monitor.mLoadCallbacks) {
            callback.onLoad(apps, type);
        }
    }

    private void loadApps() {
        // The user id is read once, so the lists and mUserIdOfCurrentAppsData belong to the same
        // user even if a switch happens mid-load.
        int userId = mUserTracker.getUserId();
        LauncherApps launcherApps = mContext.getSystemService(LauncherApps.class);
        Map<String, AppMetaData> byPackage = new LinkedHashMap<>();
        ArrayList<AppMetaData> apps = new ArrayList<>();
        if (launcherApps != null) {
            try {
                for (LauncherActivityInfo info : launcherApps.getActivityList(null, UserHandle.of(userId))) {
                    ComponentName component = info.getComponentName();
                    Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                            .setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Density 0 asks for the default density. The mini icon is a separate drawable
                    // made from the same constant state, so bounds or state set on one do not
                    // touch the other.
                    Drawable icon = info.getBadgedIcon(0);
                    AppMetaData data = new AppMetaData(info.getLabel(), component, icon,
                            icon != null ? icon.getConstantState().newDrawable() : null, false, intent);
                    apps.add(data);
                    // A package with several launcher activities appears once per activity in the
                    // list, but the map keeps only the first: with activities A then B of one
                    // package, getDataForPkg returns A.
                    if (!byPackage.containsKey(component.getPackageName())) {
                        byPackage.put(component.getPackageName(), data);
                    }
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "Cannot list the launcher apps of user " + userId, e);
            }
        }
        synchronized (mLock) {
            mAppsByPackage = byPackage;
            mLauncherApps = apps;
            mUserIdOfCurrentAppsData = userId;
            mSourceReady = true;
        }
    }

    public void addOnLoadCallback(onLoadCallback callback) {
        mLoadCallbacks.add(callback);
    }

    public void removeOnLoadCallback(onLoadCallback callback) {
        mLoadCallbacks.remove(callback);
    }

    public void addOnUninstallCallback(PackageCallback callback) {
        mUninstallCallbacks.add(callback);
    }

    public void addOnIninstallCallback(PackageCallback callback) {
        mInstallCallbacks.add(callback);
    }

    /**
     * The first launcher activity stored for the package in the last load, or null when it had
     * none.
     */
    public AppMetaData getDataForPkg(String packageName) {
        synchronized (mLock) {
            return mAppsByPackage.get(packageName);
        }
    }

    public List<AppMetaData> getLauncherApps() {
        synchronized (mLock) {
            return new ArrayList<>(mLauncherApps);
        }
    }

    public int getUserIdOfCurrentAppsData() {
        synchronized (mLock) {
            return mUserIdOfCurrentAppsData;
        }
    }

    public boolean isSourceReady() {
        synchronized (mLock) {
            return mSourceReady;
        }
    }

    /**
     * Checks through the caller's context, not mContext; flags 0 fetch only the basic package
     * info.
     */
    public boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The icon of the component, or of the package; null when neither exists. */
    public Drawable getIcon(String packageName, ComponentName componentName, String displayName) {
        PackageManager pm = mContext.getPackageManager();
        try {
            // A component wins; packageName is used only when componentName is null, and
            // displayName only in the log line.
            return componentName != null ? pm.getActivityIcon(componentName)
                    : pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.w(TAG, "No icon for " + displayName + " (" + packageName + ")");
            return null;
        }
    }

    /** The smart-bar mini icon of a package that is not a launcher app: its application icon. */
    public Drawable getOverrideSmartBarMiniIcon(String packageName) {
        try {
            return mContext.getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The same for a projected media source (car link 36, HiCar 16, Flyme link 20). */
    public Drawable getOverrideSmartBarMiniIcon(String packageName, int sourceType) {
        // The package manager's application icon comes first; the mini icon from the last launcher
        // load is the fallback, and null if neither exists.
        Drawable icon = getOverrideSmartBarMiniIcon(packageName);
        if (icon == null) {
            AppMetaData data = getDataForPkg(packageName);
            icon = data != null ? data.getSmartBarMiniIcon() : null;
        }
        return icon;
    }

    /** The tint of monochrome dock icons: the theme's first label colour. */
    public int getTintColor() {
        return Utils.getColorAttrDefaultColor(mContext, R.attr.colorLabelLevel1);
    }

    // Named classes only.
    private final class PackageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The package name comes from the package: URI; a broadcast without data skips the
            // callbacks but still reloads.
            String pkg = intent.getData() != null ? intent.getData().getSchemeSpecificPart() : null;
            boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
            // An update sends removed and added with EXTRA_REPLACING set; skipping those keeps the
            // callbacks to real installs and uninstalls. ACTION_PACKAGE_CHANGED maps to no
            // callback list and only reloads.
            if (pkg != null && !replacing) {
                List<PackageCallback> callbacks = Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())
                        ? mUninstallCallbacks : Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                        ? mInstallCallbacks : null;
                if (callbacks != null) {
                    for (PackageCallback callback : callbacks) {
                        callback.onPackageChanged(pkg);
                    }
                }
            }
            updateAppsLists(LOAD_PACKAGE);
        }
    }

    private final class ThemeListener implements ConfigurationController.ConfigurationListener {
        @Override
        public void onUiModeChanged() {
            // Ui-mode and theme changes reload the whole list so icons are read again under the
            // new resources.
            updateAppsLists(LOAD_UI_MODE);
        }

        @Override
        public void onThemeChanged() {
            updateAppsLists(LOAD_UI_MODE);
        }
    }

    /** The user callback: on a user switch the app lists are loaded for the new user. */
    public static final class UserSwitchCallback implements CarUserTracker.UserTrackerCallback {
        public final AppMonitor monitor;

        public UserSwitchCallback(AppMonitor monitor) {
            this.monitor = monitor;
        }

        @Override
        public void onUserChanged(int newUser, Context userContext) {
            new DispatchRunnable(0, this).run();
        }

        public static void runUserChangeUpdate(UserSwitchCallback callback) {
            // Requests a LOAD_USER reload; loadApps reads the new user id from the tracker when it
            // runs.
            callback.monitor.updateAppsLists(AppMonitor.LOAD_USER);
        }
    }
}
