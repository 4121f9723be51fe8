/*
 * Deprecated read-only view of a trip's origin and destination, each given as name, address,
 * latitude and longitude.
 */
package com.jallatec.sdk.navi.entitys;

/**
 * location
 */
@Deprecated()
public interface ILocationRoadInfo {
    String getFromPoiName();
    String getFromPoiAddr();
    double getFromPoiLatitude();
    double getFromPoiLongitude();
    String getToPoiName();
    String getToPoiAddr();
    double getToPoiLatitude();
    double getToPoiLongitude();
}
