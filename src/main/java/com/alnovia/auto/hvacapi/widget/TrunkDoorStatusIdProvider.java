package com.alnovia.auto.hvacapi.widget;

import app.hvac.HvacApiManager;

import z7.j_2;

import y7.a_2;

final class TrunkDoorStatusIdProvider extends j_2<Integer> implements a_2<Integer> {
    public static final TrunkDoorStatusIdProvider INSTANCE = new TrunkDoorStatusIdProvider();

    public TrunkDoorStatusIdProvider() {
        super(0);
    }

    /**
     * Reads the trunk door status function id, the same key onStateChange uses for status codes.
     */
    @Override
    public final Integer invoke() {
        return HvacApiManager.getInstance().getIntSettingB(554766080);
    }
}
