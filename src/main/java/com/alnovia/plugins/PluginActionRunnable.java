/*
 * Runs one of two PluginActionManager handlers for a plugin instance, chosen by an integer code
 * fixed at construction, so the work can be passed around and executed later as a plain Runnable.
 */
package com.alnovia.plugins;

public final class PluginActionRunnable implements Runnable {
    public final int actionCode;
    public final PluginActionManager actionManager;
    public final PluginInstance pluginInstance;

    public PluginActionRunnable(PluginActionManager actionManager, PluginInstance pluginInstance, int actionCode) {
        this.actionCode = actionCode;
        this.actionManager = actionManager;
        this.pluginInstance = pluginInstance;
    }

    @Override
    public final void run() {
        int i = this.actionCode;
        PluginInstance pluginInstance = this.pluginInstance;
        PluginActionManager pluginActionManager = this.actionManager;
        // Only code 0 selects handlePluginAction; every other value, including negative ones,
        // falls through to handleDefaultPluginAction, and both receive the stored manager and
        // instance.
        switch (i) {
            case 0:
                PluginActionManager.handlePluginAction(pluginActionManager, pluginInstance);
                return;
            default:
                PluginActionManager.handleDefaultPluginAction(pluginActionManager, pluginInstance);
                return;
        }
    }
}
