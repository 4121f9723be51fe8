/*
 * Sense-specific EASFrameworkException carrying a numeric code, a message and an optional cause.
 * SenseApiProxy throws it with code -100 before the service connects, and getCode and getMsg only
 * delegate.
 */
package com.jallatec.sdk.sense.remote.common;

import exception.EASFrameworkException;

public class EASSenseException extends EASFrameworkException {
    public EASSenseException(int code, String message) {
        super(code, message);
    }

    public EASSenseException(int code, String message, Throwable throwable) {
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
