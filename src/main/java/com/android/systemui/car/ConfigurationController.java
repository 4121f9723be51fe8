/*
 * Takes a snapshot of the Context's configuration at construction and keeps a list of
 * ConfigurationListener objects. The constructor copies font scale, density, smallest width, night
 * bits, locales and layout direction into fields, keeps a full copy in lastConfiguration and
 * derives inCarMode from the type bits. addCallback gives each new listener one
 * onDensityOrFontScaleChanged call at once, and removeCallback drops it again.
 */
package com.android.systemui.car;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ConfigurationController {
    /** What a configuration change is broken into; FlymeAutoPluginImpl.onConfigChanged calls these. */
    public interface ConfigurationListener {
        default void onConfigChanged(Configuration newConfig) {}
        default void onDensityOrFontScaleChanged() {}
        default void onSmallestScreenWidthChanged() {}
        default void onMaxBoundsChanged() {}
        default void onLocaleListChanged() {}
        default void onUiModeChanged() {}
        default void onLayoutDirectionChanged(boolean isLayoutRtl) {}
        default void onThemeChanged() {}
    }

    public final int changeFlags;
    /**
     * Holds ConfigurationListener objects; as an ArrayList it keeps duplicates, and each remove
     * drops only the first match.
     */
    public final ArrayList callbacks = new ArrayList();
    public float fontScale;
    public int densityDpi;
    public int smallestScreenWidthDp;
    public final boolean inCarMode;
    public int uiMode;
    public LocaleList locales;
    public int layoutDirection;
    public final Configuration lastConfiguration = new Configuration();
    public final Context context;

    public ConfigurationController(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.changeFlags = 65536;
        Configuration configuration = context.getResources().getConfiguration();
        this.fontScale = configuration.fontScale;
        this.densityDpi = configuration.densityDpi;
        this.smallestScreenWidthDp = configuration.smallestScreenWidthDp;
        // For uiMode 35 (0x23), the car type 3 makes inCarMode true, and the night bits 32 are
        // stored in uiMode.
        this.inCarMode = (configuration.uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_CAR;
        this.uiMode = configuration.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        this.locales = configuration.getLocales();
        this.layoutDirection = configuration.getLayoutDirection();
        // updateFrom copies the values into this separate Configuration object, so later changes
        // to the Resources' configuration object do not alter it.
        this.lastConfiguration.updateFrom(configuration);
    }

    /**
     * The immediate onDensityOrFontScaleChanged call lets a new listener size itself from current
     * values without waiting for a change; a null listener throws before it is added.
     */
    public final void addCallback(ConfigurationListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.callbacks.add(listener);
        listener.onDensityOrFontScaleChanged();
    }

    /**
     * Takes Object and casts it, so a non-listener argument throws ClassCastException; removing a
     * listener that is not in the list does nothing.
     */
    public final void removeCallback(Object callback) {
        ConfigurationListener listener = (ConfigurationListener) callback;
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.callbacks.remove(listener);
    }
}
