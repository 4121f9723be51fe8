/*
 * Base error code -100, the same value SenseApiProxy uses when it is not yet initialised.
 */
package com.jallatec.sdk.sense.remote.common;

public interface ErrorConstants {
    int FAIL_SDK_NOT_INIT = -100;
}
