/*
 * Runnable bound to a temperature widget; run passes that widget to
 * HvacVehicleTempWidget.invokeDelayedLoad, and every mode value, 0 or otherwise, leads to that
 * same call.
 */
package com.alnovia.auto.hvacapi.widget;

public final class VehicleTempRunnable implements Runnable {
    public final int mode;
    public final HvacVehicleTempWidget widget;

    public VehicleTempRunnable(HvacVehicleTempWidget widget, int mode) {
        this.mode = mode;
        this.widget = widget;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                HvacVehicleTempWidget.invokeDelayedLoad(this.widget);
                break;
            default:
                HvacVehicleTempWidget.invokeDelayedLoad(this.widget);
                break;
        }
    }
}
