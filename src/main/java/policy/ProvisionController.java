/*
 * Declares queries for device provisioning and per-user setup, plus listener registration; the
 * default methods look up the current user through ActivityManager and pass it to isUserSetup.
 */
package policy;

import android.app.ActivityManager;

/** Device-provisioned and user-setup state, with listeners (SystemUI's DeviceProvisionedController). */
public interface ProvisionController {
    /**
     * Every callback does nothing by default, so a listener overrides only the events it needs.
     */
    interface Listener {
        default void onDeviceProvisionedChanged() {
        }

        default void onUserSetupChanged() {
        }

        default void onUserSwitched() {
        }
    }

    void addCallback(Object listener);

    void removeCallback(Object listener);

    boolean isDeviceProvisioned();

    boolean isUserSetup(int userId);

    default int getCurrentUser() {
        return ActivityManager.getCurrentUser();
    }

    default boolean isCurrentUserSetup() {
        return isUserSetup(getCurrentUser());
    }
}
