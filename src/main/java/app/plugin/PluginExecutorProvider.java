package app.plugin;

import java.util.concurrent.Executors;

import dagger.internal.Factory;

/** The single "plugin_thread" executor plug-ins are looked up and loaded on. */
public final class PluginExecutorProvider implements Factory {

    public static final class InstanceHolder {
        public static final PluginExecutorProvider INSTANCE = new PluginExecutorProvider();
    }

    @Override
    public final Object get() {
        return Executors.newSingleThreadExecutor(r -> new Thread(r, "plugin_thread"));
    }
}
