/*
 * Reads and writes a plug-in component's enabled state through PackageManager, so the state
 * persists in the system, not in this object.
 */
package app.plugin;

import android.content.ComponentName;
import android.content.pm.PackageManager;

/** Whether a plug-in component may be loaded, kept as the component's enabled state. */
public class PluginEnabler {
    private final PackageManager mPackageManager;

    public PluginEnabler(PackageManager packageManager) {
        mPackageManager = packageManager;
    }

    /**
     * Only COMPONENT_ENABLED_STATE_DISABLED reads as off; the default and every other state read
     * as on.
     */
    public boolean isEnabled(ComponentName component) {
        try {
            return mPackageManager.getComponentEnabledSetting(component)
                    != PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public void setEnabled(ComponentName component, boolean enabled) {
        // DONT_KILL_APP keeps the owning app running when the state changes.
        mPackageManager.setComponentEnabledSetting(component,
                enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                        : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP);
    }
}
