package com.jallatec.sdk.sense.remote.json;

import java.lang.reflect.Type;
import java.util.ArrayList;

import app.json.adapters.JsonParser;
import jsonlib.RoutePlanInfoModel;

import jsonstream.ElementReader;

import kotlinx.coroutines.internal.f_2;

import reflect.TypeToken;

public final class JsonUtils {
    private static final JsonParser gson = new JsonParser();

    public JsonUtils() {

    }

    /**
     * Returns null on any parse failure, so null does not tell why parsing failed.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            return (T) gson.fromJson(json, clazz);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * Returns null if serialisation throws.
     */
    public static String toJson(Object object) {
        try {
            return (new JsonParser()).toJson(object);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Parses into a list of RoutePlanInfoModel, then reads each element again as clazz; unlike the
     * other methods, this one catches no exceptions.
     */
    public static <T> ArrayList<T> fromJsonList(String json, Class<T> clazz) {
        Type listType = (Type)(new TypeToken<ArrayList<RoutePlanInfoModel>>() {
        }).getType();
        ArrayList<RoutePlanInfoModel> infoList = (ArrayList)(new JsonParser()).fromJsonWithType(json, TypeToken.get(listType));
        ArrayList<T> dataList = new ArrayList<>();

        for (RoutePlanInfoModel model : infoList) {
            JsonParser parser = new JsonParser();
            TypeToken typeToken = TypeToken.get(clazz);
            // A null element stays a null entry in the result.
            Object object = model == null ? null : parser.readWithType(new ElementReader(model), typeToken);
            dataList.add(f_2.Q(clazz).cast(object));
        }

        return dataList;
    }
}
