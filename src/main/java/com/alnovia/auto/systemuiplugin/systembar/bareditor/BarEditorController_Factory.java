/*
 * Builds BarEditorController objects for Dagger from four providers: context, resources, app
 * monitor and shortcut adapter. The factory holds the providers and reads each of them again on
 * every get() call. It does not cache the controller it builds, so each get() call returns a new
 * BarEditorController. newInstance passes plain values straight to the controller's constructor,
 * and create is a static wrapper around this factory's own constructor.
 */
package com.alnovia.auto.systemuiplugin.systembar.bareditor;

import android.content.Context;
import android.content.res.Resources;

import com.alnovia.auto.systemuiplugin.systembar.AppMonitor;
import com.alnovia.auto.systemuiplugin.systembar.ShortcutAdapter;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BarEditorController_Factory implements Factory<BarEditorController> {
    private final Provider<Context> contextProvider;
    private final Provider<Resources> resourcesProvider;
    private final Provider<AppMonitor> appMonitorProvider;
    private final Provider<ShortcutAdapter> shortcutAdapterProvider;

    public BarEditorController_Factory(Provider<Context> contextProvider,
            Provider<Resources> resourcesProvider,
            Provider<AppMonitor> appMonitorProvider,
            Provider<ShortcutAdapter> shortcutAdapterProvider) {
        this.contextProvider = contextProvider;
        this.resourcesProvider = resourcesProvider;
        this.appMonitorProvider = appMonitorProvider;
        this.shortcutAdapterProvider = shortcutAdapterProvider;
    }

    public static BarEditorController_Factory create(Provider<Context> contextProvider,
                                                     Provider<Resources> resourcesProvider,
                                                     Provider<AppMonitor> appMonitorProvider,
                                                     Provider<ShortcutAdapter> shortcutAdapterProvider) {
        return new BarEditorController_Factory(contextProvider, resourcesProvider, appMonitorProvider, shortcutAdapterProvider);
    }


    @Override
    public BarEditorController get() {
        // The four values are fetched in constructor order, and whatever scoping the providers
        // apply decides whether they are shared.
        return newInstance(contextProvider.get(), resourcesProvider.get(), appMonitorProvider.get(), shortcutAdapterProvider.get());
    }

    /**
     * Callers that already hold the four values can use newInstance to build a controller without
     * any providers.
     */
    public static BarEditorController newInstance(Context context,
                                                  Resources resources,
                                                  AppMonitor appMonitor,
                                                  ShortcutAdapter shortcutAdapter) {
        return new BarEditorController(context, resources, appMonitor, shortcutAdapter);
    }
}
