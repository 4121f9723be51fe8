/*
 * Entry contract that hands out the monitor client, and fetching it may fail with
 * EASSenseException.
 */
package com.jallatec.sdk.sense.remote.api;

import com.jallatec.sdk.sense.remote.common.EASSenseException;

public interface ISenseAPI {
    IMonitorClientAPI getMonitorClientAPI() throws EASSenseException;
}
