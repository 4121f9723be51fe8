/*
 * Client-side subtype of EASSenseException thrown by IMonitorClientAPI calls. It adds no state,
 * and its getCode and getMsg overrides only delegate to the parent.
 */
package com.jallatec.sdk.sense.remote.common;

public class EASSenseClientException extends EASSenseException {
    public EASSenseClientException(int code, String message) {
        super(code, message);
    }

    public EASSenseClientException(int code, String message, Throwable throwable) {
        super(code, message, throwable);
    }

    @Override
    public int getCode() {
        return super.getCode();
    }

    @Override
    public String getMsg() {
        return super.getMsg();
    }
}
