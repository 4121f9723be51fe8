package com.alnovia.auto.systemuiplugin.dragger;

import android.content.Context;

/** The root of the plug-in's graph, bound to the PluginContext. */
public interface GlobalRootComponent {
    interface Builder {
        Builder context(Context context);

        GlobalRootComponent build();
    }

    SysUIComponent.Builder getSysUIComponent();
}
