package com.alnovia.plugin;

import android.content.Context;

/** Told on the main thread when a plug-in of the type it listens for connects or goes away. */
public interface PluginListener<T extends Plugin> {
    void onPluginConnected(T plugin, Context pluginContext);

    default void onPluginDisconnected(T plugin) {
    }

    /** After each search for plug-ins of the listened action has finished. */
    default void onPluginLoadFinish() {
    }
}
