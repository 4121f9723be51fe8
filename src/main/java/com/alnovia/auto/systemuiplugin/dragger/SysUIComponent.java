/*
 * Declares how callers reach the SysUI-level graph.
 */
package com.alnovia.auto.systemuiplugin.dragger;

import app.dump.DumpManager;

import com.android.systemui.car.CarBaseModule;
import com.android.systemui.car.ConfigurationController;
import com.alnovia.auto.systemuiplugin.Dependency;

import java.util.Map;

import javax.inject.Provider;

/** The SysUI-level graph: Dependency, the startables and the shared controllers. */
public interface SysUIComponent {
    /**
     * The builder takes no inputs, so everything the graph needs must come from its parent.
     */
    interface Builder {
        SysUIComponent build();
    }

    Dependency createDependency();

    /**
     * Startables are keyed by class, and each Provider creates its module only when get() is
     * called.
     */
    Map<Class<?>, Provider<CarBaseModule>> getStartables();

    DumpManager createDumpManager();

    ConfigurationController getConfigurationController();
}
