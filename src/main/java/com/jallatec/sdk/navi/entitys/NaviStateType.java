package com.jallatec.sdk.navi.entitys;

/**
 * navi state, handed to the deprecated state observers
 */
@Deprecated
public enum NaviStateType {
}
