/*
 * A stateless singleton function whose invoke maps one fixed key through HvacApiManager.
 * TrunkWidget caches the result in a lazy; the same key is also the first argument of its
 * state-code reads.
 */
package com.alnovia.auto.hvacapi.widget;

import app.hvac.HvacApiManager;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class TrunkDoorStatusIdProvider extends Lambda<Integer> implements Function0<Integer> {
    public static final TrunkDoorStatusIdProvider INSTANCE = new TrunkDoorStatusIdProvider();

    public TrunkDoorStatusIdProvider() {
        super(0);
    }

    @Override
    public final Integer invoke() {
        return HvacApiManager.getInstance().mapKey(554766080);
    }
}
