/*
 * Loads a plug-in class out of another package and ties its life to a listener. Factory.create
 * builds a PathClassLoader over the plug-in's APK and a package context whose getClassLoader
 * returns that loader. It then checks the interface version and creates the class through its
 * no-argument constructor. The resulting instance pairs creation with connecting and disconnecting
 * with destroying, and mCreated makes each pair run at most once per cycle.
 */
package com.alnovia.plugins;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.alnovia.plugin.Plugin;
import com.alnovia.plugin.PluginListener;
import com.alnovia.plugin.annotations.ProvidesInterface;
import com.alnovia.plugin.annotations.Requires;

import dalvik.system.PathClassLoader;

import java.util.List;

/** One loaded plug-in: its object, its package context and the listener it is handed to. */
public class PluginInstance<T extends Plugin> {
    private static final String TAG = "PluginInstance";

    private final Context mSysuiContext;
    private final PluginListener<T> mListener;
    private final ComponentName mComponentName;
    private final T mPlugin;
    private final Context mPluginContext;
    /**
     * Starts false, so onDestroy before any onCreate does nothing, and a repeated onCreate or
     * onDestroy returns early.
     */
    private boolean mCreated;

    public PluginInstance(Context sysuiContext, PluginListener<T> listener, ComponentName componentName,
            T plugin, Context pluginContext) {
        mSysuiContext = sysuiContext;
        mListener = listener;
        mComponentName = componentName;
        mPlugin = plugin;
        mPluginContext = pluginContext;
    }

    /** Creates the plug-in and hands it to the listener (main thread). */
    public void onCreate() {
        if (mCreated) {
            return;
        }
        mCreated = true;
        // The plug-in is created before the listener sees it, so the listener always receives an
        // initialized object.
        mPlugin.onCreate(mSysuiContext, mPluginContext);
        mListener.onPluginConnected(mPlugin, mPluginContext);
    }

    /** Takes the plug-in back from the listener and destroys it (main thread). */
    public void onDestroy() {
        if (!mCreated) {
            return;
        }
        mCreated = false;
        // Reverses onCreate's order: the listener lets go of the plug-in before it is torn down.
        mListener.onPluginDisconnected(mPlugin);
        mPlugin.onDestroy();
    }

    public ComponentName getComponentName() {
        return mComponentName;
    }

    public String getPackage() {
        return mComponentName.getPackageName();
    }

    public T getPlugin() {
        return mPlugin;
    }

    public Context getPluginContext() {
        return mPluginContext;
    }

    /** Loads plug-in classes from their APKs, allowing only the privileged packages. */
    public static class Factory {
        private final List<String> mPrivilegedPlugins;

        public Factory(List<String> privilegedPlugins) {
            mPrivilegedPlugins = privilegedPlugins;
        }

        /**
         * Accepts a whole package or one exact component. For example, an entry "com.example"
         * admits every component of that package, while "com.example/com.example.Foo" admits only
         * that class.
         */
        public boolean isPrivileged(ComponentName componentName) {
            return mPrivilegedPlugins.contains(componentName.getPackageName())
                    || mPrivilegedPlugins.contains(componentName.flattenToString());
        }

        public <T extends Plugin> PluginInstance<T> create(Context context, ApplicationInfo appInfo,
                ComponentName componentName, Class<T> pluginClass, PluginListener<T> listener)
                throws PackageManager.NameNotFoundException, ReflectiveOperationException {
            // The parent is this class's own loader, and parent delegation means classes the host
            // already has resolve to the host's copies; the cast below depends on this.
            ClassLoader classLoader = new PathClassLoader(appInfo.sourceDir, appInfo.nativeLibraryDir,
                    Factory.class.getClassLoader());
            // Throws NameNotFoundException when the package is not installed; the flags include
            // the package's code in the returned context.
            Context packageContext = context.createPackageContext(appInfo.packageName,
                    Context.CONTEXT_INCLUDE_CODE | Context.CONTEXT_IGNORE_SECURITY);
            // Only getClassLoader is overridden, so anything that loads classes through the
            // plug-in context finds the APK's classes while everything else comes from the package
            // context.
            Context pluginContext = new ContextWrapper(packageContext) {
                @Override
                public ClassLoader getClassLoader() {
                    return classLoader;
                }
            };
            // The class is initialized at once; a missing class surfaces as a
            // ReflectiveOperationException from create.
            Class<?> cls = Class.forName(componentName.getClassName(), true, classLoader);
            checkVersion(pluginClass, cls);
            // Requires a no-argument constructor; the cast throws ClassCastException if the class
            // does not implement the requested interface.
            T plugin = pluginClass.cast(cls.getDeclaredConstructor().newInstance());
            return new PluginInstance<>(context, listener, componentName, plugin, pluginContext);
        }

        /** A plug-in built for another version of the interface is refused. */
        static void checkVersion(Class<?> pluginInterface, Class<?> pluginClass) {
            ProvidesInterface provides = pluginInterface.getAnnotation(ProvidesInterface.class);
            Requires requires = pluginClass.getAnnotation(Requires.class);
            if (provides == null || requires == null) {
                return;
            }
            if (requires.target() == pluginInterface && requires.version() != provides.version()) {
                throw new IllegalStateException(pluginClass.getName() + " requires version "
                        + requires.version() + " of " + pluginInterface.getName() + ", host has "
                        + provides.version());
            }
            Log.d(TAG, pluginClass.getName() + " matches version " + provides.version());
        }
    }
}
