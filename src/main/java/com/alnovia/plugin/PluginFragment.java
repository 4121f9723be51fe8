package com.alnovia.plugin;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** A plug-in that is a Fragment; getContext() gives the plug-in's own package context. */
public abstract class PluginFragment extends Fragment implements Plugin {
    private Context mPluginContext;

    @Override
    public void onCreate(Context sysuiContext, Context pluginContext) {
        mPluginContext = pluginContext;
    }

    @Override
    public Context getContext() {
        return mPluginContext != null ? mPluginContext : super.getContext();
    }
}
