package com.jallatec.sdk.navi;

/**
 * Callback for connection state
 */
@Deprecated
public interface IConnectionCallback {

    /**
     * Deprecated interface, but implementers must still provide both methods.
     */
    void onConnected();

    void onDisconnected();
}
