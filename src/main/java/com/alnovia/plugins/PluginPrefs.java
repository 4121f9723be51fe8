/*
 * Keeps the set of plug-in actions ever registered in private SharedPreferences, loading a copy at
 * construction and writing the whole set back whenever a new action is added.
 */
package com.alnovia.plugins;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/** Remembers which plug-in actions have been listened for (kept in device-protected storage). */
public class PluginPrefs {
    private static final String PREFS = "plugin_prefs";
    private static final String PLUGIN_ACTIONS = "actions";

    private final SharedPreferences mSharedPrefs;
    private final Set<String> mPluginActions;

    public PluginPrefs(Context context) {
        mSharedPrefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Copied because the set returned by getStringSet must not be changed in place.
        mPluginActions = new HashSet<>(mSharedPrefs.getStringSet(PLUGIN_ACTIONS, new HashSet<>()));
    }

    public synchronized Set<String> getPluginList() {
        return new HashSet<>(mPluginActions);
    }

    public synchronized void addAction(String action) {
        if (mPluginActions.add(action)) {
            // Only new actions trigger a write; apply saves a fresh copy asynchronously.
            mSharedPrefs.edit().putStringSet(PLUGIN_ACTIONS, new HashSet<>(mPluginActions)).apply();
        }
    }
}
