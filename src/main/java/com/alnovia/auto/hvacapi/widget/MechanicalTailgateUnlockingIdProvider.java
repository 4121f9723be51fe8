package com.alnovia.auto.hvacapi.widget;

import app.hvac.HvacApiManager;

import z7.j_2;

import y7.a_2;

final class MechanicalTailgateUnlockingIdProvider extends j_2<Integer> implements a_2<Integer> {
    public static final MechanicalTailgateUnlockingIdProvider INSTANCE = new MechanicalTailgateUnlockingIdProvider();

    public MechanicalTailgateUnlockingIdProvider() {
        super(0);
    }

    /**
     * Reads the mechanical tailgate unlock function id from HvacApiManager.
     */
    @Override
    public final Integer invoke() {
        return HvacApiManager.getInstance().getIntSettingB(554768640);
    }
}
