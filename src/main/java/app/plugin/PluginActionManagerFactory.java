/*
 * Builds a PluginActionManager.Factory for the Dagger graph. Each get() call reads one value from
 * each of the eight providers and passes them straight to the constructor. The factory keeps no
 * value between calls, so whether two results share an object depends on the providers. The
 * argument order must match the constructor's parameter order.
 */
package app.plugin;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.alnovia.plugins.PluginActionManager;
import com.alnovia.plugins.PluginInstance;

import dagger.internal.Factory;

import java.util.List;
import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class PluginActionManagerFactory implements Factory<PluginActionManager.Factory> {
    private final Provider<Context> contextProvider;
    private final Provider<PackageManager> packageManagerProvider;
    /**
     * Shares its type with pluginExecutorProvider, so swapping the two would still compile but
     * hand the manager the wrong executor.
     */
    private final Provider<Executor> mainExecutorProvider;
    private final Provider<Executor> pluginExecutorProvider;
    private final Provider<NotificationManager> notificationManagerProvider;
    private final Provider<PluginEnabler> pluginEnablerProvider;
    /**
     * Package names passed unchanged to the built factory.
     */
    private final Provider<List<String>> privilegedPluginsProvider;
    private final Provider<PluginInstance.Factory> pluginInstanceFactoryProvider;

    public PluginActionManagerFactory(Provider<Context> contextProvider,
            Provider<PackageManager> packageManagerProvider, Provider<Executor> mainExecutorProvider,
            Provider<Executor> pluginExecutorProvider,
            Provider<NotificationManager> notificationManagerProvider,
            Provider<PluginEnabler> pluginEnablerProvider,
            Provider<List<String>> privilegedPluginsProvider,
            Provider<PluginInstance.Factory> pluginInstanceFactoryProvider) {
        this.contextProvider = contextProvider;
        this.packageManagerProvider = packageManagerProvider;
        this.mainExecutorProvider = mainExecutorProvider;
        this.pluginExecutorProvider = pluginExecutorProvider;
        this.notificationManagerProvider = notificationManagerProvider;
        this.pluginEnablerProvider = pluginEnablerProvider;
        this.privilegedPluginsProvider = privilegedPluginsProvider;
        this.pluginInstanceFactoryProvider = pluginInstanceFactoryProvider;
    }

    @Override
    public PluginActionManager.Factory get() {
        // Order: context, package manager, main executor, plugin executor, notification manager,
        // enabler, privileged list, instance factory.
        return new PluginActionManager.Factory(contextProvider.get(), packageManagerProvider.get(),
                mainExecutorProvider.get(), pluginExecutorProvider.get(),
                notificationManagerProvider.get(), pluginEnablerProvider.get(),
                privilegedPluginsProvider.get(), pluginInstanceFactoryProvider.get());
    }
}
