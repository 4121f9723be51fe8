package com.jallatec.sdk.sense.remote.constants;

/**
 * Additional constants of protocol's implementation.
 *
 */
public class ImplConstant {
    /**
     * The client identifier of monitor client.
     */
    public static final String CALLING_ID_MONITOR_CLIENT = "monitor_client";
    /**
     * The separator used in calling ids.
     */
    public static final String CALLING_ID_SEPARATOR = "#";
}
