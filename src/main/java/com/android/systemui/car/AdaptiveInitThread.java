/*
 * Background thread that CarServiceProvider's constructor starts to fill the provider's wrapper
 * state and then ask for a Car connection. It builds the wrapper from the provider's context and
 * adds three wrapped property ids to the list that registerPropertyCallbacks subscribes and
 * onChangeEvent matches against. It stores a fourth id under the "time_engine" key only when the
 * wrapper returns one. It then calls createCar with a CarLifecycleListener, which handles the
 * ready and not-ready events from then on.
 */
package com.android.systemui.car;

import android.util.Log;

import com.jallatec.xui.adaptapi.car.Car;
import com.jallatec.xui.adaptapi.car.IWrapper;

import java.util.ArrayList;

public final class AdaptiveInitThread extends Thread {
    public final CarServiceProvider provider;

    public AdaptiveInitThread(CarServiceProvider carServiceProvider) {
        super("CarServiceProvider-Thread");
        this.provider = carServiceProvider;
    }

    @Override
    public final void run() {
        super.run();
        CarServiceProvider provider = this.provider;
        // The wrapper is set on the provider before any id is requested, so until this line runs
        // the provider's getWrappedPropertyId returns null.
        IWrapper wrapper = provider.wrapper = Car.createWrapper(provider.context);
        ArrayList<IWrapper.IPropertyId> wrappedPropertyIds = provider.wrappedPropertyIds;
        wrappedPropertyIds.add(wrapper.getWrappedPropertyId(2, 537856000));
        wrappedPropertyIds.add(provider.wrapper.getWrappedPropertyId(3, 2102272));
        wrappedPropertyIds.add(provider.wrapper.getWrappedPropertyId(2, 540055808));
        IWrapper.IPropertyId wrappedPropertyId = provider.wrapper.getWrappedPropertyId(2, 539561216);
        Log.d("CarServiceProvider", "initAdaptiveProperty: visDebug teWrapperId " + wrappedPropertyId);
        if (wrappedPropertyId != null) {
            Log.d("CarServiceProvider", "initAdaptiveProperty: visDebug id " + wrappedPropertyId.getPropertyId());
            provider.wrappedPropertyMap.put("time_engine", wrappedPropertyId);
        } else {
            Log.e("CarServiceProvider", "propertyId is null.");
        }
        Log.i("CarServiceProvider", "initCar start ");
        // Creating the Car connection comes after the wrapped ids are in place, so a later ready
        // event can register callbacks for them.
        CarLifecycleListener lifecycleListener = new CarLifecycleListener(provider);
        android.car.Car.createCar(provider.context, null, 0L, lifecycleListener);
    }
}
