package com.alnovia.auto.systemuiplugin.wake;

import android.os.IBinder;

/**
 * The field kind selects the target. 0 treats target as an AbsWakeUpBind, and any other value treats it
 * as a WakeUpCarExhibit.
 */
public final class DeathRecipientDispatcher implements IBinder.DeathRecipient {

    public DeathRecipientDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final int kind;
    public final Object target;

    @Override
    public final void binderDied() {
        switch (kind) {
            case 0:
                ((AbsWakeUpBind) target).cleanupAfterDeath();
            break;
            default:
                WakeUpCarExhibit.onServiceDeathRecipient((WakeUpCarExhibit) target);
            break;
        }
    }
}
