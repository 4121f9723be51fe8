/*
 * Wraps the plug-in's own context, which supplies resources and theme, and routes the application
 * context and content resolver to the host system UI context.
 */
package com.alnovia.auto.systemuiplugin;

import android.content.ContentResolver;
import android.content.Context;
import android.content.ContextWrapper;

public class PluginContext extends ContextWrapper {
    private final Context mSystemUIContext;

    public PluginContext(Context sysuiContext, Context pluginContext) {
        super(pluginContext);
        // AppTheme is set on both the wrapper and the plug-in context.
        setTheme(R.style.AppTheme);
        pluginContext.setTheme(R.style.AppTheme);
        mSystemUIContext = sysuiContext;
    }

    @Override
    public Context getApplicationContext() {
        return mSystemUIContext;
    }

    @Override
    public ContentResolver getContentResolver() {
        return mSystemUIContext.getContentResolver();
    }
}
