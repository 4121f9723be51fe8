package com.jallatec.sdk.navi.entitys;

/**
 * navi state
 */
@Deprecated
public enum NaviStateType {
    UNKNOWN,
    NAVI_STARTED,
    NAVI_STOPPED
}
