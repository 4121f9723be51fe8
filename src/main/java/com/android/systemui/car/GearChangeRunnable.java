package com.android.systemui.car;

import android.os.Handler;
import android.os.Looper;

public final class GearChangeRunnable implements Runnable {
    public final CarServiceProvider provider;

    public GearChangeRunnable(CarServiceProvider carServiceProvider) {
        this.provider = carServiceProvider;
    }

    @Override
    public final void run() {
        // The provider treats gear 2 as reverse. In that case a task is also scheduled on the main
        // looper 2000 ms later, which applies the reverse-gear disable flags of the start state.
        if (this.provider.currentGear == 2) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> CarServiceProvider.updateReverseGearState(this.provider, true), 2000L);
        }
        // Gear listeners are notified for every gear, including reverse.
        CarServiceProvider.notifyGearListeners(this.provider);
    }
}
