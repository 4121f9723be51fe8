package com.alnovia.auto.plugin.launcher;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.alnovia.plugin.Plugin;
import com.alnovia.plugin.annotations.ProvidesInterface;

/**
 * @see com.alnovia.auto.plugin.launcher.FloatingWidgetFragment
 */
@ProvidesInterface(action = AicyPlugin.ACTION, version = AicyPlugin.VERSION)
public abstract class AicyPlugin implements Plugin {

  public static final String ACTION = "com.alnovia.auto.plugin.action.PLUGIN_AICY_WIDGET";
  public static final int VERSION = 1;

  /** Set in {@link #onCreate}; until then the component is derived from this class. */
  ComponentName mComponentName;

  @Override public ComponentName getComponentName() {
    // Before onCreate, the full class name is used as is, and the package comes from the Java
    // package, which may not be the plugin's package.
    return mComponentName != null ? mComponentName :
            ComponentName.createRelative(getClass().getPackage().getName(), getClass().getName());
  }

  /**
   * Get image presentation of this plugin
   */
  public abstract Drawable getPreviewImage();

  /**
   * Get name presentation of this plugin
   */
  public abstract String getLabel();

  @Override
  public void onCreate(Context mainContext, Context pluginContext) {
    // From now on, the package comes from the plugin context.
    mComponentName =
        ComponentName.createRelative(pluginContext, getClass().getName());
  }

  public abstract View onCreateView(ViewGroup parent);
}
