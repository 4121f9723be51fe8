/*
 * Supplies the three property ids a TrunkWidget watches, rebuilt on each invoke: one fixed id,
 * then that widget's mechanical-tailgate and trunk-status ids.
 */
package com.alnovia.auto.hvacapi.widget;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

/**
 * Holds the widget whose lazily resolved ids fill the last two slots.
 */
final class FuncIdsProvider extends Lambda<int[]> implements Function0<int[]> {
    final TrunkWidget widget;

    public FuncIdsProvider(TrunkWidget widget) {
        super(0);
        this.widget = widget;
    }

    @Override
    public final int[] invoke() {
        return new int[]{373295873, widget.getBCM_FUNC_MECHANICAL_TAILGATE_UNLOCKING(), widget.getBCM_FUNC_TRUNK_DOOR_STATUS()};
    }
}
