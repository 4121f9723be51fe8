package com.jallatec.eas.framework.sdk.common.internal.remote;

import device.DevicesInfo;

/**
 * Told, for each service the remote framework offers, that it is reachable (or lost); returns
 * whether the SDK took it.
 */
public interface RemoteConnectionCallback {
    boolean onConnected(String service, DevicesInfo devicesInfo, boolean isConnected);
}
