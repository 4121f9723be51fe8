/*
 * Plain error record passed to failure callbacks, holding provider id, camera id, a numeric code
 * and a message.
 */
package com.jallatec.sdk.sense.remote.common;

public class ClientError {
    public String providerId;
    public int cameraId;
    public int errorCode;
    public String errorMsg;

    public ClientError() {
    }

    public ClientError(String providerId, int cameraId, int errorCode, String errorMsg) {
        this.providerId = providerId;
        this.cameraId = cameraId;
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }
}
