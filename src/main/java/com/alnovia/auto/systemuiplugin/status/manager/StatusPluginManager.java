/*
 * Tracks the connected StatusBarPlugin instances and a cache of popup content layouts, each
 * inflated once and bound to one plugin. findPluginLayout matches by plugin id, returns a cached
 * layout or inflates a new one when a matching plugin is connected, and returns null otherwise.
 * The plugin listener and configuration listener are registered once, triggered either by a user
 * lifecycle event on the UI executor or 3.5 seconds after initialize on the main looper. Locale,
 * theme and UI-mode changes replace the layout cache with an empty list, so the next lookup
 * inflates fresh layouts.
 */
package com.alnovia.auto.systemuiplugin.status.manager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;

import com.android.systemui.car.ConfigurationController;
import com.android.systemui.car.settings.CarUserTracker;
import com.alnovia.auto.plugin.systemui.StatusBarPlugin;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentPluginLayout;
import com.alnovia.plugins.PluginManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import com.alnovia.plugin.PluginListener;
import android.car.user.CarUserManager.UserLifecycleEvent;

public class StatusPluginManager {
    private static final String TAG = "StatusPluginManager";

    private final LayoutInflater mLayoutInflater;
    /**
     * Volatile because the configuration callbacks replace the whole list rather than clearing it.
     */
    private volatile ArrayList<StatusPopupContentPluginLayout> mPluginDialogLayoutList;
    private final ArrayList<StatusBarPlugin> mPluginList;
    private final Handler mHandler;

    private final Executor mUIExecutor;
    private final CarUserTracker mUserTracker;
    private final ConfigurationController mConfigurationController;
    private final PluginManager mPluginManager;


    /**
     * Set on the first call to loadPluginIfNeed, so later triggers do nothing.
     */
    private boolean mAlreadyLoad = false;

    private final PluginListener<StatusBarPlugin> mPluginListener = new PluginListener<StatusBarPlugin>() {
        @Override
        public void onPluginConnected(StatusBarPlugin plugin, Context pluginContext) {
            // Replaces any connected plugin with the same id. Because of this, mPluginList holds
            // at most one plugin per id through this path.
            String info = "OnPluginConnected -> ";
            if (null != plugin) {
                for (int i = 0; i < mPluginList.size(); i++) {
                    if (mPluginList.get(i).getID() == plugin.getID()) {
                        mPluginList.remove(i);
                        // The old entry is removed from mPluginList before this lookup, so the
                        // lookup can only return a cached layout, not inflate one; that stale
                        // layout is dropped so a later lookup binds the new plugin.
                        StatusPopupContentPluginLayout staleLayout = findPluginLayout(plugin);
                        if (null != staleLayout) {
                            mPluginDialogLayoutList.remove(staleLayout);
                        }
                        break;
                    }
                }
                mPluginList.add(plugin);
                info += (plugin.getComponentName() + " - " + plugin.getID());
            } else {
                info += "is null plugin";
            }
            Log.i(TAG, info);
        }

        @Override
        public void onPluginDisconnected(StatusBarPlugin plugin) {
            // Removes the plugin before the layout lookup, so the lookup's fallback cannot find it
            // in mPluginList and inflate a new layout just to discard it.
            mPluginList.remove(plugin);
            String info = "Plugin disconnected -> ";
            StatusPopupContentPluginLayout layout = findPluginLayout(plugin);
            if (null == layout) {
                info += (plugin.getID() + "  " + plugin.getDialogTitle() + " , but we can not find exist plugin layout");
            } else {
                mPluginDialogLayoutList.remove(layout);
                info += (plugin.getID() + "  " + plugin.getDialogTitle());
            }
            Log.i(TAG, info);
        }

        @Override
        public void onPluginLoadFinish() {

        }

    };

    private final ConfigurationController.ConfigurationListener mConfigurationListener = new ConfigurationController.ConfigurationListener() {
        @Override
        public void onConfigChanged(Configuration newConfig) {
        }

        @Override
        public void onDensityOrFontScaleChanged() {
        }

        @Override
        public void onLayoutDirectionChanged(boolean isLayoutRtl) {
        }

        @Override
        public void onLocaleListChanged() {
            String info = "OnLocaleListChanged -> ";
            info += (mPluginDialogLayoutList.size());
            Log.i(TAG, info);
            // A new empty list makes every later lookup inflate a new layout for its plugin.
            mPluginDialogLayoutList = new ArrayList<>();
        }

        public void onMaxBoundsChanged() {

        }

        @Override
        public void onSmallestScreenWidthChanged() {
        }

        @Override
        public void onThemeChanged() {
            String info = "OnThemeChanged -> ";
            info += (mPluginDialogLayoutList.size());
            Log.i(TAG, info);
            mPluginDialogLayoutList = new ArrayList<>();
        }

        @Override
        public void onUiModeChanged() {
            String info = "OnUiModeChanged -> ";
            info += (mPluginDialogLayoutList.size());
            Log.i(TAG, info);
            mPluginDialogLayoutList = new ArrayList<>();
        }
    };

    public StatusPluginManager(Context context, PluginManager pluginManager, ConfigurationController configurationController, CarUserTracker userTracker, Executor uiExecutor) {
        mLayoutInflater = LayoutInflater.from(context);
        mPluginDialogLayoutList = new ArrayList<>();
        mPluginList = new ArrayList<>();
        // Main-looper handler used only for the delayed first load in initialize.
        mHandler = new Handler(Looper.getMainLooper());
        this.mPluginManager = pluginManager;
        this.mConfigurationController = configurationController;
        this.mUserTracker = userTracker;
        this.mUIExecutor = uiExecutor;
    }

    /**
     * Inflates with no parent, binds the plugin and caches the layout. On any Throwable, nothing
     * is cached and the result is null.
     */
    private StatusPopupContentPluginLayout createPluginLayout(StatusBarPlugin plugin) {
        try {
            StatusPopupContentPluginLayout pluginLayout = (StatusPopupContentPluginLayout) mLayoutInflater.inflate(R.layout.layout_status_popup_plugin_content, null);
            pluginLayout.setPlugin(plugin);
            mPluginDialogLayoutList.add(pluginLayout);
            Log.i(TAG, "Create pluginLayout -> " + pluginLayout);
            return pluginLayout;
        } catch (Throwable e) {
            e.printStackTrace();
            Log.i(TAG, "Crate pluginLayout fail -> " + e.getLocalizedMessage());
            return null;
        }
    }

    /**
     * Cached layouts are matched by id. Otherwise, a layout is inflated only if a plugin with that
     * id is still in mPluginList. The argument itself is bound, not the list entry, and the logged
     * time covers only the list scan.
     */
    private StatusPopupContentPluginLayout findPluginLayout(StatusBarPlugin plugin) {
        for (StatusPopupContentPluginLayout layout : mPluginDialogLayoutList) {
            if (layout.getPlugin().getID() == plugin.getID()) {
                return layout;
            }
        }
        Log.i(TAG, "Can not find existing pluginLayout -> " + plugin.getID());
        long time = System.currentTimeMillis();
        for (StatusBarPlugin statusBarPlugin : mPluginList) {
            if (plugin.getID() == statusBarPlugin.getID()) {
                Log.i(TAG, "Find existing and suited plugin info, create a new pluginLayout -> " + (System.currentTimeMillis() - time));
                return createPluginLayout(plugin);
            }
        }
        return null;
    }

    private void loadPluginIfNeed() {
        Log.d(TAG, "loadPluginIfNeed: mAlreadyLoad = [" + mAlreadyLoad + "]");
        if (mAlreadyLoad) {
            return;
        }
        mAlreadyLoad = true;
        // Removing each listener before adding it keeps a single registration even if this guard
        // is ever reset.
        this.mPluginManager.removePluginListener(this.mPluginListener);
        this.mPluginManager.addPluginListener(this.mPluginListener, StatusBarPlugin.class, true);
        this.mConfigurationController.callbacks.remove(mConfigurationListener);
        this.mConfigurationController.addCallback(this.mConfigurationListener);
    }

    @SuppressLint("WrongConstant")
    public StatusPopupContentPluginLayout findPluginLayout(StatusIconInfo item) {
        // A null item yields null without touching the cache.
        if (null == item) {
            return null;
        }
        for (StatusPopupContentPluginLayout layout : mPluginDialogLayoutList) {
            if (layout.getPlugin().getID() == item.getId()) {
                Log.i(TAG, "Find existing pluginLayout and use it -> " + item.getId() + " - " + item.getDescribe());
                return layout;
            }
        }
        Log.i(TAG, "Can not find existing pluginLayout -> " + item.getId() + " - " + item.getDescribe());
        long time = System.currentTimeMillis();
        for (StatusBarPlugin plugin : mPluginList) {
            if (plugin.getID() == item.getId()) {
                // The connected plugin from mPluginList is bound here. The new layout is cached,
                // so the next lookup for this id returns it directly.
                StatusPopupContentPluginLayout layout = createPluginLayout(plugin);
                Log.i(TAG, "Find existing and suited plugin info, create a new pluginLayout -> " + (System.currentTimeMillis() - time));
                return layout;
            }
        }
        Log.i(TAG, "Can not find pluginInfo -> " + item.getId() + " - " + item.getDescribe());
        return null;
    }

    public void initialize() {
        // Every user lifecycle event moves to the UI executor and asks for the load, but only the
        // first call does anything.
        this.mUserTracker.addCallback(new CarUserTracker.UserTrackerCallback() {
            @Override
            public void onHandleUserLifecycleEvent(UserLifecycleEvent event) {
                mUIExecutor.execute(()->{
                    Log.i(TAG, "OnHandleUserLifecycleEvent, load plugin");
                    loadPluginIfNeed();
                });
            }

            @Override
            public void onProfilesChanged(List profiles) {
            }

            @Override
            public void onUserChanged(int newUser, Context userContext) {
            }
        });
        // Fallback trigger: loads the plugins 3500 ms after initialize even if no user lifecycle
        // event arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadPluginIfNeed();
            }
        }, 3500);
    }
}
