/*
 * Builds the PluginManager for the Dagger graph. Each get() call takes one value from each of the
 * five providers, including the PluginActionManager.Factory and PluginEnabler that their own
 * factories build, and passes them to the constructor. Nothing is cached here, so repeated calls
 * build new managers unless the graph scopes this binding.
 */
package app.plugin;

import android.content.Context;

import com.alnovia.plugins.PluginActionManager;
import com.alnovia.plugins.PluginManager;
import com.alnovia.plugins.PluginPrefs;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class PluginManagerProvider implements Factory<PluginManager> {
    private final Provider<Context> contextProvider;
    private final Provider<PluginActionManager.Factory> actionManagerFactoryProvider;
    private final Provider<PluginEnabler> pluginEnablerProvider;
    private final Provider<PluginPrefs> pluginPrefsProvider;
    /**
     * The same kind of list the action-manager and instance factories receive.
     */
    private final Provider<List<String>> privilegedPluginsProvider;

    public PluginManagerProvider(Provider<Context> contextProvider,
            Provider<PluginActionManager.Factory> actionManagerFactoryProvider,
            Provider<PluginEnabler> pluginEnablerProvider, Provider<PluginPrefs> pluginPrefsProvider,
            Provider<List<String>> privilegedPluginsProvider) {
        this.contextProvider = contextProvider;
        this.actionManagerFactoryProvider = actionManagerFactoryProvider;
        this.pluginEnablerProvider = pluginEnablerProvider;
        this.pluginPrefsProvider = pluginPrefsProvider;
        this.privilegedPluginsProvider = privilegedPluginsProvider;
    }

    @Override
    public PluginManager get() {
        // Order: context, action-manager factory, enabler, prefs, privileged list.
        return new PluginManager(contextProvider.get(), actionManagerFactoryProvider.get(),
                pluginEnablerProvider.get(), pluginPrefsProvider.get(), privilegedPluginsProvider.get());
    }
}
