package com.alnovia.auto.systemuiplugin.dragger;

import android.content.Context;
import android.os.Trace;
import android.util.Log;

import app.dump.DumpManager;

import com.android.systemui.car.CarBaseModule;
import com.alnovia.auto.systemuiplugin.Dependency;

import java.util.Map;

import javax.inject.Provider;

/**
 * Builds the plug-in's graph from the PluginContext, publishes it behind Dependency.get and then
 * starts the startables (broadcast dispatcher, overlay windows, SystemUIPlugin, wake-up).
 */
public class SystemUIFactory {
    private static final String TAG = "SystemUIFactory";

    private static SystemUIFactory sFactory;

    private GlobalRootComponent mRootComponent;
    private SysUIComponent mSysUIComponent;

    public static synchronized SystemUIFactory getInstance() {
        if (sFactory == null) {
            sFactory = new SystemUIFactory();
        }
        return sFactory;
    }

    /**
     * Builds a new graph for the context (a reloaded plug-in gets a fresh one). fromTest skips the
     * startables, as SystemUI's own factory does for tests.
     */
    public synchronized void init(Context context, boolean fromTest) {
        Trace.beginSection("SystemUIFactory#init");
        mRootComponent = DaggerGlobalRootComponent.builder().context(context).build();
        mSysUIComponent = mRootComponent.getSysUIComponent().build();
        // Dependency goes first: the startables' constructors already call Dependency.get.
        Dependency dependency = mSysUIComponent.createDependency();
        dependency.start();
        Dependency.setInstance(dependency);
        if (!fromTest) {
            startServices();
        }
        Trace.endSection();
    }

    private void startServices() {
        DumpManager dumpManager = mSysUIComponent.createDumpManager();
        Map<Class<?>, Provider<CarBaseModule>> startables = mSysUIComponent.getStartables();
        for (Map.Entry<Class<?>, Provider<CarBaseModule>> entry : startables.entrySet()) {
            String name = entry.getKey().getName();
            Log.d(TAG, "start " + name);
            CarBaseModule startable = entry.getValue().get();
            startable.start();
            // A startable that registered itself already is not dumped twice.
            boolean registered = false;
            for (app.dump.DumpableEntry dumped : dumpManager.dumpables.values()) {
                registered |= dumped.target == startable;
            }
            if (!registered) {
                dumpManager.registerDumpable(name, startable);
            }
        }
    }

    public GlobalRootComponent getRootComponent() {
        return mRootComponent;
    }

    public SysUIComponent getSysUIComponent() {
        return mSysUIComponent;
    }
}
