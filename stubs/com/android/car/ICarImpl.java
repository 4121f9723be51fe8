/*
 * Stand-in for the car service (the "car_service" binder that android.car.Car connects to), for
 * running the plug-in off the car. It serves the property service and starts as a parked car with a VIN.
 */
package com.android.car;

import android.car.Car;
import android.car.ICar;
import android.car.ICarResultReceiver;
import android.os.IBinder;

import com.android.car.internal.ICarServiceHelper;

import java.util.Collections;
import java.util.List;

public class ICarImpl extends ICar.Stub {
    public static final int INFO_VIN = 286261504;
    public static final int CURRENT_GEAR = 289408001;
    public static final int GEAR_PARK = 4;

    private final CarPropertyService mPropertyService = new CarPropertyService();

    public ICarImpl(String vin) {
        mPropertyService.injectValue(INFO_VIN, 0, vin);
        mPropertyService.injectValue(CURRENT_GEAR, 0, GEAR_PARK);
    }

    public CarPropertyService getPropertyService() {
        return mPropertyService;
    }

    @Override
    public void setSystemServerConnections(ICarServiceHelper helper, ICarResultReceiver receiver) {
    }

    @Override
    public IBinder getCarService(String serviceName) {
        // Only the property service is served, and every other name gives null, where the car
        // service returns a binder for each service it runs.
        return Car.PROPERTY_SERVICE.equals(serviceName) ? mPropertyService : null;
    }

    @Override
    public int getCarConnectionType() {
        return Car.CONNECTION_TYPE_EMBEDDED;
    }

    @Override
    public boolean isFeatureEnabled(String featureName) {
        return Car.PROPERTY_SERVICE.equals(featureName);
    }

    @Override
    public int enableFeature(String featureName) {
        return Car.FEATURE_REQUEST_NOT_EXISTING;
    }

    @Override
    public int disableFeature(String featureName) {
        return Car.FEATURE_REQUEST_NOT_EXISTING;
    }

    @Override
    public List<String> getAllEnabledFeatures() {
        return Collections.singletonList(Car.PROPERTY_SERVICE);
    }

    @Override
    public List<String> getAllPendingDisabledFeatures() {
        return Collections.emptyList();
    }

    @Override
    public List<String> getAllPendingEnabledFeatures() {
        return Collections.emptyList();
    }

    @Override
    public String getCarManagerClassForFeature(String featureName) {
        return null;
    }
}
