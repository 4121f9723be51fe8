/*
 * Failure codes for client operations, numbered -301 to -308. Extending ErrorConstants also makes
 * FAIL_SDK_NOT_INIT (-100) reachable here.
 */
package com.jallatec.sdk.sense.remote.common;

public interface ClientErrorConstants extends ErrorConstants {
    int FAIL_UNKNOWN = -301;
    int FAIL_CAMERA_ERROR = -302;
    int FAIL_TIME_OUT = -303;
    int FAIL_TASK_RUNNING = -304;
    int FAIL_PROVIDER_AUTHORIZATION_DENIED = -305;
    int FAIL_NO_SELECT_PROVIDER = -306;
    int FAIL_CAMERA_SDK_NOT_INIT = -307;
    int FAIL_PROVIDER_ABNORMAL_EXIT = -308;
}
