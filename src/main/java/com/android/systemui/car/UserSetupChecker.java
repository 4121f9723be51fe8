package com.android.systemui.car;

import policy.ProvisionController;

/**
 * Adds a per-user provision lookup to ProvisionController and derives the setup-in-progress state
 * from it.
 */
public interface UserSetupChecker extends ProvisionController {
    /**
     * @param userId user id
     * @return indicating the provision state
     */
    boolean isProvisioned(int userId);

    /**
     * Combines current user setup state and device provision.
     *
     * @return indicating the user setup state
     */
    default boolean isUserSetupInProgress() {
        // Setup counts as in progress only while the current user is in setup and not yet
        // provisioned.
        boolean userSetupInProgress = isCurrentUserSetup() && !isCurrentUserProvisioned();
        return userSetupInProgress;
    }

    /**
     * @return indicating the provision state
     */
    default boolean isCurrentUserProvisioned() {
        int currentUser = getCurrentUser();
        boolean provisioned = isProvisioned(currentUser);
        return provisioned;
    }
}
