/*
 * A stateless singleton function whose invoke asks the shared HvacApiManager to map one fixed key.
 * TrunkWidget wraps INSTANCE in a lazy, so each widget does the mapping only once.
 */
package com.alnovia.auto.hvacapi.widget;

import app.hvac.HvacApiManager;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class MechanicalTailgateUnlockingIdProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final MechanicalTailgateUnlockingIdProvider INSTANCE = new MechanicalTailgateUnlockingIdProvider();

    public MechanicalTailgateUnlockingIdProvider() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        return HvacApiManager.getInstance().mapKey(554768640);
    }
}
