/*
 * Function that UserSetupObserver passes to dispatchToListeners; for each listener it calls
 * onUserSetupInProgressChanged if the listener is a UserSetupListener, skips others, and returns
 * Unit.
 */
package com.android.systemui.car;

import kotlin.jvm.functions.Function1;
import policy.ProvisionController;
import kotlin.Unit;

public final class UserSetupCallbackInvoker implements Function1 {

    @Override
    public final Object invoke(Object element) {
        ProvisionController.Listener listener = (ProvisionController.Listener) element;
        if (listener instanceof UserSetupListener) {
            ((UserSetupListener) listener).onUserSetupInProgressChanged();
        }
        return Unit.INSTANCE;
    }
}
