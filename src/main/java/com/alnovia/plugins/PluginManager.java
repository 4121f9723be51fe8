/*
 * Connects plug-in listeners to per-action loaders. addPluginListener reads the action from the
 * interface's ProvidesInterface annotation, records it in PluginPrefs, creates a
 * PluginActionManager, files it under the listener and asks it to load every plug-in. On the first
 * add, a receiver is registered that forwards each package added, changed or removed event to
 * every manager. removePluginListener takes a manager out and destroys it. The map and the
 * listening flag are guarded by this object's lock, which the receiver also takes.
 */
package com.alnovia.plugins;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.ArrayMap;
import android.util.Log;

import app.plugin.PluginEnabler;

import com.alnovia.plugin.Plugin;
import com.alnovia.plugin.PluginListener;
import com.alnovia.plugin.annotations.ProvidesInterface;

import java.util.List;

/**
 * The plug-in's own plug-in loader: a listener added for a plug-in interface gets every installed,
 * whitelisted plug-in of that interface's action, and again when its package changes.
 */
public class PluginManager {
    private static final String TAG = "PluginManager";

    private final Context mContext;
    private final PluginActionManager.Factory mActionManagerFactory;
    private final PluginEnabler mPluginEnabler;
    private final PluginPrefs mPluginPrefs;
    private final List<String> mPrivilegedPlugins;
    /**
     * Keyed by listener, so adding the same listener again replaces its map entry.
     */
    private final ArrayMap<PluginListener<?>, PluginActionManager<?>> mPluginMap = new ArrayMap<>();
    /**
     * Set on the first add and never cleared here, so the receiver is registered at most once.
     */
    private boolean mListening;

    private final BroadcastReceiver mPackageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            if (data == null) {
                return;
            }
            // Package broadcasts carry a URI such as "package:com.example", whose scheme-specific
            // part is the bare package name "com.example".
            String pkg = data.getEncodedSchemeSpecificPart();
            // Takes the same lock as add and remove, so the map cannot change during the loop.
            synchronized (PluginManager.this) {
                for (PluginActionManager<?> manager : mPluginMap.values()) {
                    manager.onPackageChange(pkg);
                }
            }
        }
    };

    public PluginManager(Context context, PluginActionManager.Factory actionManagerFactory,
            PluginEnabler pluginEnabler, PluginPrefs pluginPrefs, List<String> privilegedPlugins) {
        mContext = context;
        mActionManagerFactory = actionManagerFactory;
        mPluginEnabler = pluginEnabler;
        mPluginPrefs = pluginPrefs;
        mPrivilegedPlugins = privilegedPlugins;
    }

    public <T extends Plugin> void addPluginListener(PluginListener<T> listener, Class<T> cls) {
        // Defaults to allowMultiple false.
        addPluginListener(listener, cls, false);
    }

    public <T extends Plugin> void addPluginListener(PluginListener<T> listener, Class<T> cls,
            boolean allowMultiple) {
        ProvidesInterface info = cls.getAnnotation(ProvidesInterface.class);
        // A class without the annotation has no action and is rejected before anything is
        // recorded.
        if (info == null) {
            throw new IllegalArgumentException(cls + " doesn't provide an interface");
        }
        String action = info.action();
        mPluginPrefs.addAction(action);
        PluginActionManager<T> manager = mActionManagerFactory.create(action, listener, cls,
                allowMultiple);
        synchronized (this) {
            mPluginMap.put(listener, manager);
            startListening();
        }
        // Runs outside the lock, so loading plug-ins does not block the package receiver.
        manager.loadAll();
    }

    public void removePluginListener(PluginListener<?> listener) {
        PluginActionManager<?> manager;
        synchronized (this) {
            // An unknown listener yields null and nothing is destroyed; destroy runs outside the
            // lock.
            manager = mPluginMap.remove(listener);
        }
        if (manager != null) {
            manager.destroy();
        }
    }

    private void startListening() {
        if (mListening) {
            return;
        }
        mListening = true;
        IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_CHANGED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        try {
            // If registration fails, the failure is only logged; plug-ins still load, but package
            // changes are not followed, and mListening stays true, so there is no retry.
            mContext.registerReceiver(mPackageReceiver, filter, Context.RECEIVER_EXPORTED);
        } catch (RuntimeException e) {
            Log.w(TAG, "Cannot follow package changes", e);
        }
    }

    public List<String> getPrivilegedPlugins() {
        return mPrivilegedPlugins;
    }

    public PluginEnabler getPluginEnabler() {
        return mPluginEnabler;
    }
}
