/*
 * Discovers the services that answer one intent action and filters them through the privilege
 * check of the PluginInstance factory and through the PluginEnabler. It builds PluginInstance
 * objects on the background executor and hands them to the main executor to be connected. destroy
 * and onPackageChange change mPluginInstances from work on the main executor. A package change
 * first disconnects that package's instances, then queries again for that package only. Every
 * query, full or for one package, ends with onPluginLoadFinish on the main executor.
 */
package com.alnovia.plugins;

import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;

import app.plugin.PluginEnabler;

import com.alnovia.plugin.Plugin;
import com.alnovia.plugin.PluginListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Finds the plug-ins of one action (services answering the action's intent), loads them on the
 * plug-in thread and connects them to the listener on the main thread.
 */
public class PluginActionManager<T extends Plugin> {
    private static final String TAG = "PluginActionManager";

    private final Context mContext;
    private final PackageManager mPackageManager;
    private final Executor mMainExecutor;
    private final Executor mBgExecutor;
    private final String mAction;
    private final PluginListener<T> mListener;
    private final Class<T> mPluginClass;
    private final boolean mAllowMultiple;
    private final PluginEnabler mPluginEnabler;
    private final PluginInstance.Factory mPluginInstanceFactory;
    /**
     * Connected instances in connection order; at most one when mAllowMultiple is false, because
     * onPluginInstanceReady refuses a second.
     */
    private final ArrayList<PluginInstance<T>> mPluginInstances = new ArrayList<>();

    PluginActionManager(Context context, PackageManager packageManager, Executor mainExecutor,
            Executor bgExecutor, String action, PluginListener<T> listener, Class<T> pluginClass,
            boolean allowMultiple, PluginEnabler pluginEnabler,
            PluginInstance.Factory pluginInstanceFactory) {
        mContext = context;
        mPackageManager = packageManager;
        mMainExecutor = mainExecutor;
        mBgExecutor = bgExecutor;
        mAction = action;
        mListener = listener;
        mPluginClass = pluginClass;
        mAllowMultiple = allowMultiple;
        mPluginEnabler = pluginEnabler;
        mPluginInstanceFactory = pluginInstanceFactory;
    }

    public String getAction() {
        return mAction;
    }

    public PluginListener<T> getListener() {
        return mListener;
    }

    /** Looks for every plug-in of the action. */
    public void loadAll() {
        mBgExecutor.execute(() -> queryAll(null));
    }

    /** Disconnects every connected plug-in. */
    public void destroy() {
        mMainExecutor.execute(() -> {
            // A copy is iterated because handleDefaultPluginAction removes each instance from the
            // live list.
            for (PluginInstance<T> instance : new ArrayList<>(mPluginInstances)) {
                handleDefaultPluginAction(this, instance);
            }
        });
    }

    /** A package was added, changed or removed: its plug-ins are loaded again. */
    public void onPackageChange(String pkg) {
        mMainExecutor.execute(() -> handlePluginPackage(this, pkg));
    }

    private void queryAll(String pkg) {
        try {
            // finally makes onPluginLoadFinish reach the listener even when the query throws.
            queryPlugins(pkg);
        } finally {
            mMainExecutor.execute(mListener::onPluginLoadFinish);
        }
    }

    private void queryPlugins(String pkg) {
        Intent intent = new Intent(mAction);
        // A null pkg searches all packages; otherwise only services in that package are resolved.
        if (pkg != null) {
            intent.setPackage(pkg);
        }
        List<ResolveInfo> result = mPackageManager.queryIntentServices(intent, 0);
        if (result == null) {
            return;
        }
        for (ResolveInfo info : result) {
            // In single mode the search stops once an instance is connected. The list is read here
            // from the background thread, so instances created in this same query but not yet
            // connected do not stop it.
            if (!mAllowMultiple && !mPluginInstances.isEmpty()) {
                return;
            }
            ComponentName name = new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
            // Both checks skip the component with a warning and go on, so one refused plug-in does
            // not hide the others.
            if (!mPluginInstanceFactory.isPrivileged(name)) {
                Log.w(TAG, "Plugin " + name + " is not in the whitelist");
                continue;
            }
            if (!mPluginEnabler.isEnabled(name)) {
                Log.w(TAG, "Plugin " + name + " is disabled");
                continue;
            }
            try {
                PluginInstance<T> instance = mPluginInstanceFactory.create(mContext,
                        info.serviceInfo.applicationInfo, name, mPluginClass, mListener);
                mMainExecutor.execute(new PluginActionRunnable(this, instance, 0));
            } catch (Throwable e) {
                Log.w(TAG, "Couldn't load plugin " + name, e);
            }
        }
    }

    /** Main thread: connects a loaded plug-in. */
    public static void handlePluginAction(PluginActionManager manager, PluginInstance instance) {
        onPluginInstanceReady(manager, instance);
    }

    /** Main thread: disconnects a plug-in and forgets it. */
    public static void handleDefaultPluginAction(PluginActionManager manager, PluginInstance instance) {
        // Removed before onDestroy, so the instance is already gone from the list while it tears
        // down.
        manager.mPluginInstances.remove(instance);
        instance.onDestroy();
    }

    public static void onPluginInstanceReady(PluginActionManager manager, PluginInstance instance) {
        // The single-mode limit is checked again here on the main thread; an instance that arrives
        // after the first is neither added nor given onCreate.
        if (!manager.mAllowMultiple && !manager.mPluginInstances.isEmpty()) {
            return;
        }
        manager.mPluginInstances.add(instance);
        instance.onCreate();
    }

    public static void handlePluginPackage(PluginActionManager manager, String pkg) {
        for (Object element : new ArrayList<>(manager.mPluginInstances)) {
            PluginInstance instance = (PluginInstance) element;
            // Matching by package name drops every instance from the changed package, whatever its
            // component.
            if (instance.getPackage().equals(pkg)) {
                handleDefaultPluginAction(manager, instance);
            }
        }
        // The new query is submitted after the instances are removed, so in single mode the freed
        // slot lets a reloaded plug-in connect; a removed package just yields no results.
        manager.mBgExecutor.execute(() -> manager.queryAll(pkg));
    }

    /** Builds the action managers of the PluginManager. */
    public static class Factory {
        private final Context mContext;
        private final PackageManager mPackageManager;
        private final Executor mMainExecutor;
        private final Executor mBgExecutor;
        private final NotificationManager mNotificationManager;
        private final PluginEnabler mPluginEnabler;
        private final List<String> mPrivilegedPlugins;
        private final PluginInstance.Factory mPluginInstanceFactory;

        public Factory(Context context, PackageManager packageManager, Executor mainExecutor,
                Executor bgExecutor, NotificationManager notificationManager,
                PluginEnabler pluginEnabler, List<String> privilegedPlugins,
                PluginInstance.Factory pluginInstanceFactory) {
            mContext = context;
            mPackageManager = packageManager;
            mMainExecutor = mainExecutor;
            mBgExecutor = bgExecutor;
            mNotificationManager = notificationManager;
            mPluginEnabler = pluginEnabler;
            mPrivilegedPlugins = privilegedPlugins;
            mPluginInstanceFactory = pluginInstanceFactory;
        }

        /**
         * Every manager built here shares the factory's context, package manager, executors,
         * enabler and instance factory; only the action, listener, plug-in class and multiple flag
         * differ.
         */
        public <T extends Plugin> PluginActionManager<T> create(String action,
                PluginListener<T> listener, Class<T> pluginClass, boolean allowMultiple) {
            return new PluginActionManager<>(mContext, mPackageManager, mMainExecutor, mBgExecutor,
                    action, listener, pluginClass, allowMultiple, mPluginEnabler,
                    mPluginInstanceFactory);
        }
    }
}
