/*
 * Relays a car-service connection to one of two icon layouts, chosen by the kind fixed at
 * construction: kind 0 hands the car to StatusDVRIconLayout.onCarConnected, and any other kind
 * hands it to StatusTimeIconLayout.onCarConnected.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon;

import android.car.Car;

import com.android.systemui.car.CarServiceProvider;
import com.alnovia.auto.systemuiplugin.status.StatusUniversalIconLayout;

public final class StatusCarServiceCallback
        implements CarServiceProvider.CarConnectionListener {
    public final int kind;
    public final StatusUniversalIconLayout layout;

    public StatusCarServiceCallback(StatusUniversalIconLayout o, int i) {
        this.kind = i;
        this.layout = o;
    }

    @Override
    public final void onCarConnected(Car car) {
        int i = this.kind;
        StatusUniversalIconLayout o = this.layout;
        // The stored layout must be of the type the kind selects, or the cast throws
        // ClassCastException.
        switch (i) {
            case 0:
                StatusDVRIconLayout.onCarConnected((StatusDVRIconLayout) o, car);
                return;
            default:
                StatusTimeIconLayout.onCarConnected((StatusTimeIconLayout) o, car);
                return;
        }
    }
}
