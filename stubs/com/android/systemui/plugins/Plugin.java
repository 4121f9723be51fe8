/*
 * Stand-in for the host SystemUI's plug-in base interface (com.android.systemui.plugins.Plugin).
 * The host hands it in at run time; it is here only to compile against.
 */
package com.android.systemui.plugins;

import android.content.Context;

public interface Plugin {
    default int getVersion() {
        return -1;
    }

    default void onCreate(Context sysuiContext, Context pluginContext) {
    }

    default void onDestroy() {
    }
}
