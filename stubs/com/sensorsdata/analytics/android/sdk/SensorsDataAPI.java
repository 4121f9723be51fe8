/*
 * Stand-in for the SensorsData analytics SDK's SensorsDataAPI (the SDK is not served here). It
 * records what it is given (options, super properties, the distinct id and the tracked events) in
 * memory and sends nothing; no crash handler is installed.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SensorsDataAPI {
    private static final String TAG = "SensorsDataAPI";
    private static final int MAX_EVENTS = 200;
    private static SensorsDataAPI sInstance;

    /** One recorded event: its name and properties (super properties included). */
    public static final class Event {
        public final String name;
        public final JSONObject properties;
        public final String distinctId;

        Event(String name, JSONObject properties, String distinctId) {
            this.name = name;
            this.properties = properties;
            this.distinctId = distinctId;
        }
    }

    private final SAConfigOptions mOptions;
    private final JSONObject mSuperProperties = new JSONObject();
    private final List<Event> mEvents = new ArrayList<>();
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

    public SAConfigOptions getConfigOptions() {
        return mOptions;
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

    public synchronized JSONObject getSuperProperties() {
        return mSuperProperties;
    }

    public synchronized void identify(String distinctId) {
        mDistinctId = distinctId;
    }

    public synchronized String getDistinctId() {
        return mDistinctId;
    }

    public synchronized void track(String eventName, JSONObject properties) {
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
        if (mEvents.size() >= MAX_EVENTS) {
            mEvents.remove(0);
        }
        mEvents.add(new Event(eventName, merged, mDistinctId));
        if (mOptions != null && mOptions.logEnabled) {
            Log.d(TAG, "track " + eventName + " " + merged);
        }
    }

    public synchronized List<Event> getTrackedEvents() {
        return new ArrayList<>(mEvents);
    }
}
