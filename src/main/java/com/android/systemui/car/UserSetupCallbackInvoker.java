package com.android.systemui.car;

import kotlin.jvm.functions.Function1;
import policy.ProvisionController;
import kotlin.Unit;

/**
 * Dispatch callback that notifies only listeners implementing UserSetupListener and skips all
 * others. It always returns UnitValue.INSTANCE.
 */
public final class UserSetupCallbackInvoker implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        ProvisionController.Listener it = (ProvisionController.Listener) obj;
        if (it instanceof UserSetupListener) {
            ((UserSetupListener) it).onUserSetupInProgressChanged();
        }
        return Unit.INSTANCE;
    }
}
