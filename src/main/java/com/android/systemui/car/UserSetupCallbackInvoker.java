package com.android.systemui.car;

import functions.Function1Callback;
import policy.ProvisionController;
import unit.UnitValue;

/**
 * Dispatch callback that notifies only listeners implementing UserSetupListener and skips all
 * others. It always returns UnitValue.INSTANCE.
 */
public final class UserSetupCallbackInvoker implements Function1Callback {

    @Override
    public final Object invoke(Object obj) {
        ProvisionController.Listener it = (ProvisionController.Listener) obj;
        if (it instanceof UserSetupListener) {
            ((UserSetupListener) it).onUserSetupInProgressChanged();
        }
        return UnitValue.INSTANCE;
    }
}
