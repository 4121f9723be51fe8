package com.alnovia.auto.data.sdk.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network checks of the usage-data SDK.
 */
public final class NetworkInfoUtils {

    private NetworkInfoUtils() {
    }

    /**
     * True when there is an active network that is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * True when the LTE connection is anchored to a connected 5G NR cell (non-standalone 5G).
     * Missing permission or service gives false.
     */
    public static boolean isNrConnected(Context context) {
        try {
            android.telephony.TelephonyManager telephonyManager =
                    (android.telephony.TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            android.telephony.ServiceState serviceState = telephonyManager.getServiceState();
            return serviceState != null
                    && serviceState.getNrState() == android.telephony.NetworkRegistrationInfo.NR_STATE_CONNECTED;
        } catch (Exception e) {
            app.log.LogUtils.logError("NetworkInfoUtils", "isNrConnected error: " + e.getMessage());
            return false;
        }
    }
}
