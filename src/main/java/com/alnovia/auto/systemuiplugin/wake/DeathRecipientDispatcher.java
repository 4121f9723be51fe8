package com.alnovia.auto.systemuiplugin.wake;

import android.os.IBinder;

/**
 * The field i selects the target. 0 treats obj as an AbsWakeUpBind, and any other value treats it
 * as a WakeUpCarExhibit.
 */
public final class DeathRecipientDispatcher implements IBinder.DeathRecipient {

    public DeathRecipientDispatcher(int i, Object obj) {
        this.i = i;
        this.obj = obj;
    }

    public final int i;
    public final Object obj;

    @Override
    public final void binderDied() {
        switch (i) {
            case 0:
                ((AbsWakeUpBind) obj).cleanupAfterDeath();
            break;
            default:
                WakeUpCarExhibit.onServiceDeathRecipient((WakeUpCarExhibit) obj);
            break;
        }
    }
}
