/*
 * Dagger factory for PluginInstance.Factory: each get() builds a new factory from the current
 * privileged-plugin list.
 */
package app.plugin;

import com.alnovia.plugins.PluginInstance;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class PluginInstanceFactoryProvider implements Factory<PluginInstance.Factory> {
    private final Provider<List<String>> privilegedPluginsProvider;

    public PluginInstanceFactoryProvider(Provider<List<String>> privilegedPluginsProvider) {
        this.privilegedPluginsProvider = privilegedPluginsProvider;
    }

    @Override
    public PluginInstance.Factory get() {
        // The list is read at each get(), not at construction.
        return new PluginInstance.Factory(privilegedPluginsProvider.get());
    }
}
