package com.jallatec.sdk.navi.entitys;

/**
 * guide info
 */
@Deprecated
public interface IGuideInfo {
    String getCurRoadName();
    String getNextRoadName();
    int getRestDistance();
    int getRestTime();
}
