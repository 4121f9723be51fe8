/*
 * Base class for a floating-widget plugin that exposes fragment-style view and lifecycle hooks to
 * a host. onCreate stores the plugin Context, and getComponentName, getContext and
 * onGetLayoutInflater all read it. The layout hooks also need the context set by onCreate.
 * onCreateView is the only hook a subclass must implement. The other hooks do nothing unless
 * overridden.
 */
package com.alnovia.auto.plugin.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnovia.plugin.Plugin;
import com.alnovia.plugin.annotations.ProvidesInterface;

/**
 * @see com.alnovia.auto.plugin.launcher.AicyPlugin
 */
@ProvidesInterface(action = FloatingWidgetFragment.ACTION, version = FloatingWidgetFragment.VERSION)
public abstract class FloatingWidgetFragment implements Plugin {

  public static final String ACTION = "com.alnovia.auto.plugin.action.PLUGIN_FLOATING_WIDGET";
  public static final int VERSION = 2;

  private Context mPluginContext;

  @Override public ComponentName getComponentName() {
    // Before onCreate the stored context is null, so this throws instead of building a name.
    return ComponentName.createRelative(mPluginContext.getPackageName(), getClass().getName());
  }

  @Nullable
  public final Context getContext() {
    return mPluginContext;
  }

  @Override public void onCreate(Context mainContext, Context pluginContext) {
    // mainContext is ignored. Only the plugin's own context is kept.
    mPluginContext = pluginContext;
  }

  public abstract View onCreateView(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState);

  public void onViewCreated(@NonNull View view,
      @Nullable Bundle savedInstanceState) {
  }

  public void onDestroyView() {
  }

  public void onResume() {
  }

  public void onPause() {
  }

  public void onConfigurationChanged(@NonNull Configuration newConfig) {}

  /**
   * Returns a copy of the given inflater bound to the plugin context.
   *
   * @param original The original LayoutInflater.
   * @return a new {@link LayoutInflater}.
   */
  @NonNull
  public final LayoutInflater onGetLayoutInflater(@NonNull LayoutInflater original) {
    // The clone inflates through the plugin context, so layout resources resolve against the
    // plugin package rather than the original inflater's context.
    return original.cloneInContext(getContext());
  }
}
