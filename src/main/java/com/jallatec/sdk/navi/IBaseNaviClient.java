package com.jallatec.sdk.navi;

/**
 * Marker interface for client
 */
public interface IBaseNaviClient {
}
