/*
 * Provision listener with a hook for user setup state changes that does nothing by default.
 */
package com.android.systemui.car;

import policy.ProvisionController;

public interface UserSetupListener extends ProvisionController.Listener {

    default void onUserSetupInProgressChanged() {
    }
}
