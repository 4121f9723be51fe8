/*
 * Static Gson helpers. fromJson and toJson swallow any exception and return null, while
 * fromJsonList parses a JSON array element by element and lets exceptions propagate.
 */
package com.jallatec.sdk.sense.remote.json;

import java.lang.reflect.Type;
import java.util.ArrayList;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import com.google.gson.internal.bind.JsonTreeReader;

import com.google.gson.internal.Primitives;

import com.google.gson.reflect.TypeToken;

public final class JsonUtils {
    /**
     * Shared instance used only by fromJson, while toJson and fromJsonList create a new Gson on
     * each call.
     */
    private static final Gson gson = new Gson();

    public JsonUtils() {

    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return (T) gson.fromJson(json, clazz);
        } catch (Exception e) {
            // Returning null here means a caller cannot tell bad input apart from JSON that
            // decodes to null.
            return null;
        }

    }

    public static String toJson(Object object) {
        try {
            return (new Gson()).toJson(object);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses into a list of JsonElement, then reads each element again as clazz; unlike the
     * other methods, this one catches no exceptions.
     */
    public static <T> ArrayList<T> fromJsonList(String json, Class<T> clazz) {
        Type listType = (Type)(new TypeToken<ArrayList<JsonElement>>() {
        }).getType();
        ArrayList<JsonElement> infoList = (ArrayList)(new Gson()).fromJson(json, TypeToken.get(listType));
        ArrayList<T> dataList = new ArrayList<>();

        // Each element is converted on its own, and a null element adds null to the list.
        // Primitives.wrap lets a primitive class such as int.class cast through Integer instead of
        // failing.
        for (JsonElement model : infoList) {
            Gson parser = new Gson();
            TypeToken typeToken = TypeToken.get(clazz);
            Object object = model == null ? null : parser.fromJson(new JsonTreeReader(model), typeToken);
            dataList.add(Primitives.wrap(clazz).cast(object));
        }

        return dataList;
    }
}
