/*
 * Deprecated read-only view of a message: its ID, sender, title and coordinates.
 */
package com.jallatec.sdk.navi.entitys;

/**
 * navi info
 */
@Deprecated
public interface INaviInfo {
    String getMessageID();
    String getSender();
    String getTitle();
    double getLatitude();
    double getLongitude();
}
