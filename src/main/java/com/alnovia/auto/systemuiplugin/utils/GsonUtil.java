package com.alnovia.auto.systemuiplugin.utils;

import android.util.Log;

import app.json.adapters.h_2;
import app.json.adapters.r_2;

public class GsonUtil<T> {
    public static h_2 mGson = new h_2();
    private static final String TAG = "GsonUtil";

    private GsonUtil() {
    }

    public static class Holder {
        private static final GsonUtil INSTANCE = new GsonUtil();

        private Holder() {
        }
    }

    /**
     * The instance is created on first call when Holder is initialised. mGson is static, so all
     * uses share it.
     */
    public static GsonUtil getInstance() {
        return Holder.INSTANCE;
    }

    public String toJson(T t) {
        return mGson.h(t);
    }

    /**
     * Returns null when parsing throws r_2. Other exceptions reach the caller.
     */
    public T fromJson(String json, Class<T> clazz) {
        try {
            return mGson.b(json, clazz);
        } catch (r_2 e) {
            Log.e(TAG, "fromJson 解析异常：" + e.getMessage());
            return null;
        }
    }
}
