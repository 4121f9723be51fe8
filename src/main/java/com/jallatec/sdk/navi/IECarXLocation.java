package com.jallatec.sdk.navi;

/**
 * location
 */
@Deprecated
public interface IECarXLocation {
    double getLatitude();
    double getLongitude();
    String getCity();
    String getDistrict();
}
