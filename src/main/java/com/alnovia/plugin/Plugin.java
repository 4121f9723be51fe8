package com.alnovia.plugin;

import android.content.ComponentName;
import android.content.Context;

/**
 * The base of every plug-in interface this plug-in loads or offers (smart bar, status bar,
 * launcher parts). A plug-in class is created by com.alnovia.plugins.PluginInstance, then
 * onCreate hands it the host's context and its own package context.
 */
public interface Plugin {
    default int getID() {
        return 0;
    }

    default ComponentName getComponentName() {
        return null;
    }

    default int getVersion() {
        return -1;
    }

    default void onCreate(Context sysuiContext, Context pluginContext) {
    }

    default void onDestroy() {
    }
}
