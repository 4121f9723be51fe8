/*
 * One shared Gson instance wrapped in a lazily created singleton. Because the singleton is a raw
 * GsonUtil, the type parameter is unchecked and one instance serves every type.
 */
package com.alnovia.auto.systemuiplugin.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonUtil<T> {
    public static Gson mGson = new Gson();
    private static final String TAG = "GsonUtil";

    private GsonUtil() {
    }

    public static class Holder {
        /**
         * The holder class is initialised on the first getInstance call, which gives lazy creation
         * that the JVM's class initialisation makes thread-safe without locks.
         */
        private static final GsonUtil INSTANCE = new GsonUtil();

        private Holder() {
        }
    }

    public static GsonUtil getInstance() {
        return Holder.INSTANCE;
    }

    public String toJson(T t) {
        return mGson.toJson(t);
    }

    /**
     * Returns null when parsing throws JsonSyntaxException. Other exceptions reach the caller.
     */
    public T fromJson(String json, Class<T> clazz) {
        try {
            return mGson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            Log.e(TAG, "fromJson 解析异常：" + e.getMessage());
            return null;
        }
    }
}
