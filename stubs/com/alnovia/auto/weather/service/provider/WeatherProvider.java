/*
 * Stand-in for the weather app's service (authority com.alnovia.auto.weather), which is not part of
 * this project. Like the real one it hands out its IpcTransmitter binder through call() and answers
 * each transfer through the result callback, from the cities and weather data put into it here.
 */
package com.alnovia.auto.weather.service.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.RemoteException;

import com.alnovia.auto.weather.aidl.IpcTransmitter;
import com.alnovia.auto.weather.aidl.bean.CityInfoIpcBean;
import com.alnovia.auto.weather.aidl.callback.IpcResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class WeatherProvider extends ContentProvider {
    public static final String AUTHORITY = "com.alnovia.auto.weather";
    public static final String METHOD_BINDER = "com.alnovia.auto.weather.service.provider.IpcTransmitter";
    public static final String ACTION_STATE = "com.alnovia.auto.weather.broadcast.RECEIVER_WEATHER_INFO_CHANGED";
    /** Status code sent when nothing is stored for the request. */
    public static final int CODE_NO_DATA = 2;

    private CityInfoIpcBean mLocatedCity;
    private final List<CityInfoIpcBean> mCities = new ArrayList<>();
    /** Endpoint name (Current, Forecast24Hour, ...) to city id to the beans of that city. */
    private final Map<String, Map<Integer, ArrayList<Parcelable>>> mWeather = new HashMap<>();

    private final IpcTransmitter.Stub mBinder = new IpcTransmitter.Stub() {
        @Override
        public Bundle transfer(Bundle data, Bundle extras, IpcResultCallback resultCallback) throws RemoteException {
            data.setClassLoader(Uri.class.getClassLoader());
            Uri uri = data.getParcelable("WeatherContentUri");
            Bundle result = answer(uri);
            if (resultCallback != null) {
                resultCallback.onResult(result);
            }
            return result;
        }
    };

    /** The city LocationCity answers with; null makes it fail as a location failure. */
    public synchronized void setLocatedCity(CityInfoIpcBean city) {
        mLocatedCity = city;
        if (city != null && !mCities.contains(city)) {
            mCities.add(city);
        }
    }

    /** Stores the beans that WeatherInfoService/endpoint answers for cityId. */
    public synchronized void putWeather(String endpoint, int cityId, ArrayList<? extends Parcelable> beans) {
        Map<Integer, ArrayList<Parcelable>> byCity = mWeather.get(endpoint);
        if (byCity == null) {
            byCity = new HashMap<>();
            mWeather.put(endpoint, byCity);
        }
        byCity.put(cityId, new ArrayList<Parcelable>(beans));
    }

    /** Broadcasts a weather state change, as the weather app does after each refresh. */
    public static void sendState(Context context, String status) {
        Intent intent = new Intent(ACTION_STATE);
        intent.putExtra("status", status);
        context.sendBroadcast(intent);
    }

    private synchronized Bundle answer(Uri uri) {
        ArrayList<Parcelable> value = new ArrayList<>();
        String msg = "";
        if (uri == null || uri.getPathSegments().size() < 2) {
            return result(CODE_NO_DATA, "bad request: " + uri, value);
        }
        String service = uri.getPathSegments().get(0);
        String endpoint = uri.getPathSegments().get(1);
        if ("CityInfoService".equals(service) && "LocationCity".equals(endpoint)) {
            if (mLocatedCity != null) {
                value.add(mLocatedCity);
            } else {
                msg = "LocationFailure";
            }
        } else if ("CityInfoService".equals(service) && "FindCity".equals(endpoint)) {
            String name = uri.getQueryParameter("cityName");
            for (CityInfoIpcBean city : mCities) {
                if (city.getCityName().equals(name)) {
                    value.add(city);
                }
            }
        } else if ("WeatherInfoService".equals(service)) {
            Map<Integer, ArrayList<Parcelable>> byCity = mWeather.get(endpoint);
            String cityId = uri.getQueryParameter("cityId");
            ArrayList<Parcelable> beans = null;
            try {
                beans = byCity == null || cityId == null ? null : byCity.get(Integer.parseInt(cityId));
            } catch (NumberFormatException e) {
                msg = "bad cityId " + cityId;
            }
            if (beans != null) {
                value.addAll(beans);
            }
        }
        if (value.isEmpty()) {
            return result(CODE_NO_DATA, msg.isEmpty() ? "no data for " + uri.getPath() : msg, value);
        }
        return result(0, "", value);
    }

    private static Bundle result(int code, String msg, ArrayList<Parcelable> value) {
        Bundle bundle = new Bundle();
        bundle.putInt("IPC_RESULT_CODE", code);
        bundle.putString("IPC_RESULT_MSG", msg);
        bundle.putParcelableArrayList("IPC_RESULT_VALUE", value);
        return bundle;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!METHOD_BINDER.equals(method)) {
            return null;
        }
        Bundle bundle = new Bundle();
        bundle.putBinder("IpcWeatherServiceBinder", mBinder);
        return bundle;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
