/*
 * Dagger factory for PluginEnabler: each get() builds a new enabler over the package manager from
 * its provider.
 */
package app.plugin;

import android.content.Context;
import android.content.pm.PackageManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/** Builds the PluginEnabler of the graph. */
public final class PluginEnablerImpl implements Factory<PluginEnabler> {
    private final Provider<Context> contextProvider;
    private final Provider<PackageManager> packageManagerProvider;

    public PluginEnablerImpl(Provider<Context> contextProvider, Provider<PackageManager> packageManagerProvider) {
        this.contextProvider = contextProvider;
        this.packageManagerProvider = packageManagerProvider;
    }

    @Override
    public PluginEnabler get() {
        // Only the package manager is passed; the context provider is not read here.
        return new PluginEnabler(packageManagerProvider.get());
    }
}
