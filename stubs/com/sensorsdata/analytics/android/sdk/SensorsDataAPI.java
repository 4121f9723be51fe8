/*
 * Stand-in for the SensorsData analytics SDK's SensorsDataAPI. It keeps the options, super
 * properties and distinct id it is given and sends nothing; a tracked event, with the super
 * properties merged in, goes to the Android log when the options enable logging. No crash handler
 * is installed.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public class SensorsDataAPI {
    private static final String TAG = "SensorsDataAPI";
    private static SensorsDataAPI sInstance;

    private final SAConfigOptions mOptions;
    private final JSONObject mSuperProperties = new JSONObject();
    private String mDistinctId;

    private SensorsDataAPI(SAConfigOptions options) {
        mOptions = options;
    }

    public static synchronized void startWithConfigOptions(Context context, SAConfigOptions options) {
        sInstance = new SensorsDataAPI(options);
    }

    /** The started instance; before start an instance without options, as the SDK does. */
    public static synchronized SensorsDataAPI sharedInstance() {
        if (sInstance == null) {
            sInstance = new SensorsDataAPI(null);
        }
        return sInstance;
    }

    public synchronized void registerSuperProperties(JSONObject superProperties) {
        if (superProperties == null) {
            return;
        }
        Iterator<String> keys = superProperties.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            try {
                mSuperProperties.put(key, superProperties.opt(key));
            } catch (JSONException e) {
                Log.w(TAG, "Bad super property " + key, e);
            }
        }
    }

    public synchronized void identify(String distinctId) {
        mDistinctId = distinctId;
    }

    public synchronized void track(String eventName, JSONObject properties) {
        if (mOptions == null || !mOptions.logEnabled) {
            return;
        }
        JSONObject merged = new JSONObject();
        try {
            Iterator<String> keys = mSuperProperties.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                merged.put(key, mSuperProperties.opt(key));
            }
            if (properties != null) {
                keys = properties.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    merged.put(key, properties.opt(key));
                }
            }
        } catch (JSONException e) {
            Log.w(TAG, "Bad property of " + eventName, e);
        }
        Log.d(TAG, "track " + eventName + " " + merged + " for " + mDistinctId);
    }
}
