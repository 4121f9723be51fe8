/*
 * Gives a client app static access to a weather service in another package. init stores the
 * application Context, which the listener and query methods read, so it must run first. Each
 * listener is wrapped in a BroadcastReceiver that turns the status text of the weather-changed
 * broadcast into an int state from 0 to 6. receiverMap keeps one receiver per listener so it can
 * later be swapped or unregistered. Each query builds a content Uri naming a service path, adds
 * the caller's package name and a cityId or city name, and passes it to RealIpcService.instance,
 * returning the IpcResponse it produces.
 */
package com.alnovia.auto.weather.aidl.client;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.util.Log;

import com.alnovia.auto.weather.aidl.bean.CityInfoIpcBean;
import com.alnovia.auto.weather.aidl.bean.weather.WeatherAlertIpcBean;
import com.alnovia.auto.weather.aidl.bean.weather.WeatherAllInfoIpcBean;
import com.alnovia.auto.weather.aidl.bean.weather.WeatherCurrentInfoIpcBean;
import com.alnovia.auto.weather.aidl.bean.weather.WeatherForecast15DaysIpcBean;
import com.alnovia.auto.weather.aidl.bean.weather.WeatherForecast24HoursIpcBean;
import com.alnovia.auto.weather.aidl.bean.weather.WeatherForestShortIpcBean;
import com.alnovia.auto.weather.aidl.bean.weather.WeatherLiveIndexesIpcBean;
import com.alnovia.auto.weather.aidl.bean.weather.WeatherTyphoonIpcBean;
import com.alnovia.auto.weather.aidl.client.request.RealIpcService;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import response.IpcResponse;

import java.util.LinkedHashMap;
import java.util.List;

import provider.IpcConstants;

@SuppressLint({"StaticFieldLeak"})
public final class WeatherManager {
    // Set once by init. While it is null, listener registration and removal log an error and
    // return, and queries send null as callerPackageName.
    public static Context appContext = null;
    // Stored here and read only through getRequestTimeout; setRequestTimeout never stores less
    // than 10.
    public static long requestTimeout = 20000;
    // Maps each listener to the single receiver registered for it. Lookups use the listener's
    // equals and hashCode, so registering an equal listener replaces the earlier receiver.
    public static final LinkedHashMap<WeatherStateListener, BroadcastReceiver> receiverMap = new LinkedHashMap<>();

    static {
        // Creates and discards one instance. Every member is static, and the private constructor
        // stops other classes from making more.
        new WeatherManager();
    }

    private WeatherManager() {

    }

    /**
     * 初始化天气SDK
     * @param context Context
     */
    public static final void init(Context context) {
        // Only the first call takes effect; later calls, even with another Context, are ignored.
        // Keeping the application Context rather than the one passed in avoids holding an Activity
        // past its life.
        if (appContext == null) {
            appContext = context.getApplicationContext();
        }
    }

    /**
     * 请求超时时间设置
     * @param timeout Long
     */
    public static final void setRequestTimeout(long timeout) {
        // Sets a floor of 10 with no upper limit: 5 becomes 10, while 10 and above are stored
        // unchanged.
        if (timeout < 10) {
            timeout = 10;
        }
        requestTimeout = timeout;
    }

    /**
     * 订阅天气刷新状态广播
     * @param listener WeatherStateListener 状态监听回调
     */
    public static final void registerWeatherStateListener(WeatherStateListener listener) {
        if (appContext == null) {
            Log.e("WeatherManager", "Error: sdk not init");
            return;
        }
        final WeatherStateListener weatherStateListener = listener;
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Hands the receive event to the analytics tracking helper before any handling.
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // Null intents and other actions are ignored, so the listener is called only for
                // the weather-changed action.
                if ("com.alnovia.auto.weather.broadcast.RECEIVER_WEATHER_INFO_CHANGED".equals(intent == null ? null : intent.getAction())) {
                    String stringExtra = intent.getStringExtra("status");
                    // 0 is the fallback: a missing status, "Initial" and any unrecognised text all
                    // leave it at 0.
                    int stateType = 0;
                    if (stringExtra != null) {
                        // Each case value is the String.hashCode of the literal it then tests with
                        // equals, and equals rules out other strings with the same hash. Resulting
                        // states: Loading 1, LocationFailure 2, NetworkFailure 3,
                        // NotLocationPermission 4, DataInvalid 5, DataValid 6.
                        switch (stringExtra.hashCode()) {
                            case -681971932:
                                // 初始状态对应 0
                                stringExtra.equals("Initial");
                                break;
                            case -402805897:
                                if (stringExtra.equals("NotLocationPermission")) {
                                    stateType = 4;
                                }
                                break;
                            case 502729628:
                                if (stringExtra.equals("NetworkFailure")) {
                                    stateType = 3;
                                }
                                break;
                            case 1631717970:
                                if (stringExtra.equals("DataValid")) {
                                    stateType = 6;
                                }
                                break;
                            case 2001303836:
                                if (stringExtra.equals("Loading")) {
                                    stateType = 1;
                                }
                                break;
                            case 2079046645:
                                if (stringExtra.equals("LocationFailure")) {
                                    stateType = 2;
                                }
                                break;
                            case 2146447053:
                                if (stringExtra.equals("DataInvalid")) {
                                    stateType = 5;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                    // Called for every matching broadcast, even when the state equals the one
                    // reported before.
                    weatherStateListener.onWeatherStateChanged(stateType);
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.alnovia.auto.weather.broadcast.RECEIVER_WEATHER_INFO_CHANGED");
        // put returns the receiver already stored for this listener, if any, so it can be
        // unregistered before the new one takes its place.
        BroadcastReceiver previous = receiverMap.put(listener, receiver);
        Context context = appContext;
        if (context == null) {
            return;
        }
        if (previous != null) {
            context.unregisterReceiver(previous);
        }
        // Only broadcasters holding this permission can reach the receiver. The null Handler makes
        // onReceive run on the main thread.
        context.registerReceiver(receiver, intentFilter, "com.alnovia.auto.weather.permission.broadcast.RECEIVER_WEATHER_INFO_CHANGED", null);
    }

    /**
     * 取消订阅天气刷新状态广播
     * @param listener WeatherStateListener 状态监听回调
     */
    public static final void unregisterWeatherStateListener(WeatherStateListener listener) {
        if (appContext == null) {
            Log.e("WeatherManager", "Error: not init");
            return;
        }
        // A listener that was never registered, or was already removed, has no receiver here, so
        // the call does nothing.
        BroadcastReceiver broadcastReceiver = receiverMap.get(listener);
        if (broadcastReceiver != null) {

            Context context = appContext;
            if(null != context){
                context.unregisterReceiver(broadcastReceiver);
            }
            // Dropping the entry means a later registration of the same listener finds no previous
            // receiver to unregister.
            receiverMap.remove(listener);
        }
    }

    /**
     * 获取城市列表信息
     * @param position String? 城市名，为空时获取定位城市
     * @return IpcResponse<List<CityInfoIpcBean>>
     */
    public static final IpcResponse<List<CityInfoIpcBean>> getCityId(String position) {
        Uri.Builder buildCityId;
        // A null or empty name asks for the located city. Any other text goes to FindCity as the
        // cityName parameter, ahead of callerPackageName.
        if (position == null || position.length() == 0) {
            buildCityId = Uri.parse("content://com.alnovia.auto.weather/CityInfoService/LocationCity").buildUpon();
        } else {
            buildCityId = Uri.parse("content://com.alnovia.auto.weather/CityInfoService/FindCity").buildUpon().appendQueryParameter("cityName", position);
        }
        // 读取常量类以确保其已初始化
        Uri baseUri = IpcConstants.BASE_URI;
        Context context = getContext();
        // Before init this passes null as the package name.
        buildCityId.appendQueryParameter("callerPackageName", context != null ? context.getPackageName() : null);
        RealIpcService realIpcService = RealIpcService.instance;
        Uri uri = buildCityId.build();
        // Returns whatever RealIpcService gives back for this Uri; no checks on the response
        // happen here.
        return realIpcService.syncTransfer$aidl_sdk_clientRelease(uri);
    }

    /**
     * 获取某个城市的当前天气情况
     * @param cityId Int
     * @return IpcResponse<List<WeatherCurrentInfoIpcBean>>
     */
    public static final IpcResponse<List<WeatherCurrentInfoIpcBean>> getForecastCurrent(int cityId) {
        Uri.Builder builder = Uri.parse("content://com.alnovia.auto.weather/WeatherInfoService/Current").buildUpon();
        // 读取常量类以确保其已初始化
        Uri baseUri = IpcConstants.BASE_URI;
        Context context = getContext();
        // cityId is sent as decimal text, so 101 becomes "101". No range check is made, so zero or
        // negative ids are sent as they are.
        Uri uri = builder.appendQueryParameter("callerPackageName", context != null ? context.getPackageName() : null)
                .appendQueryParameter("cityId", String.valueOf(cityId)).build();
        RealIpcService realIpcService = RealIpcService.instance;
        return realIpcService.syncTransfer$aidl_sdk_clientRelease(uri);
    }

    /**
     * 获取某个城市的两小时分钟级降水
     * @param cityId Int
     * @return IpcResponse<List<WeatherForestShortIpcBean>>
     */
    public static final IpcResponse<List<WeatherForestShortIpcBean>> getForecastShortTime(int cityId) {
        // Built like getForecastCurrent; only the path segment and the response element type
        // differ.
        Uri.Builder builder = Uri.parse("content://com.alnovia.auto.weather/WeatherInfoService/Forecast2Hour").buildUpon();
        // 读取常量类以确保其已初始化
        Uri baseUri = IpcConstants.BASE_URI;
        Context context = getContext();
        Uri uri = builder.appendQueryParameter("callerPackageName", context != null ? context.getPackageName() : null)
                .appendQueryParameter("cityId", String.valueOf(cityId)).build();
        RealIpcService realIpcService = RealIpcService.instance;
        return realIpcService.syncTransfer$aidl_sdk_clientRelease(uri);
    }

    /**
     * 获取某个城市的24小时内预报
     * @param cityId Int
     * @return IpcResponse<List<WeatherForecast24HoursIpcBean>>
     */
    public static final IpcResponse<List<WeatherForecast24HoursIpcBean>> getForecast24Hour(int cityId) {
        // Same Uri shape as the other cityId queries, with the Forecast24Hour path.
        Uri.Builder builder = Uri.parse("content://com.alnovia.auto.weather/WeatherInfoService/Forecast24Hour").buildUpon();
        // 读取常量类以确保其已初始化
        Uri baseUri = IpcConstants.BASE_URI;
        Context context = getContext();
        Uri uri = builder.appendQueryParameter("callerPackageName", context != null ? context.getPackageName() : null)
                .appendQueryParameter("cityId", String.valueOf(cityId)).build();
        RealIpcService realIpcService = RealIpcService.instance;
        return realIpcService.syncTransfer$aidl_sdk_clientRelease(uri);
    }

    /**
     * 获取某个城市近期15天天气预报
     * @param cityId Int
     * @return IpcResponse<List<WeatherForecast15DaysIpcBean>>
     */
    public static final IpcResponse<List<WeatherForecast15DaysIpcBean>> getForecast15Day(int cityId) {
        // Same Uri shape as the other cityId queries, with the Forecast15Day path.
        Uri.Builder builder = Uri.parse("content://com.alnovia.auto.weather/WeatherInfoService/Forecast15Day").buildUpon();
        // 读取常量类以确保其已初始化
        Uri baseUri = IpcConstants.BASE_URI;
        Context context = getContext();
        Uri uri = builder.appendQueryParameter("callerPackageName", context != null ? context.getPackageName() : null)
                .appendQueryParameter("cityId", String.valueOf(cityId)).build();
        RealIpcService realIpcService = RealIpcService.instance;
        return realIpcService.syncTransfer$aidl_sdk_clientRelease(uri);
    }

    /**
     * 获取某个城市的全部天气信息
     * @param cityId Int
     * @return IpcResponse<List<WeatherAllInfoIpcBean>>
     */
    public static final IpcResponse<List<WeatherAllInfoIpcBean>> getAllWeatherInfo(int cityId) {
        // The All path returns the full info bean for one city, using the same parameters as the
        // narrower queries.
        Uri.Builder builder = Uri.parse("content://com.alnovia.auto.weather/WeatherInfoService/All").buildUpon();
        // 读取常量类以确保其已初始化
        Uri baseUri = IpcConstants.BASE_URI;
        Context context = getContext();
        Uri uri = builder.appendQueryParameter("callerPackageName", context != null ? context.getPackageName() : null)
                .appendQueryParameter("cityId", String.valueOf(cityId)).build();
        RealIpcService realIpcService = RealIpcService.instance;
        return realIpcService.syncTransfer$aidl_sdk_clientRelease(uri);
    }

    /**
     * 获取某个城市的当前生活指数
     * @param cityId Int
     * @return IpcResponse<List<WeatherLiveIndexesIpcBean>>
     */
    public static final IpcResponse<List<WeatherLiveIndexesIpcBean>> getLiveIndexesInfo(int cityId) {
        // Same Uri shape as the other cityId queries, with the LiveIndexes path.
        Uri.Builder builder = Uri.parse("content://com.alnovia.auto.weather/WeatherInfoService/LiveIndexes").buildUpon();
        // 读取常量类以确保其已初始化
        Uri baseUri = IpcConstants.BASE_URI;
        Context context = getContext();
        Uri uri = builder.appendQueryParameter("callerPackageName", context != null ? context.getPackageName() : null)
                .appendQueryParameter("cityId", String.valueOf(cityId)).build();
        RealIpcService realIpcService = RealIpcService.instance;
        return realIpcService.syncTransfer$aidl_sdk_clientRelease(uri);
    }

    /**
     * 获取某个城市的近期台风信息
     * @param cityId Int
     * @return IpcResponse<List<WeatherTyphoonIpcBean>>
     */
    public static final IpcResponse<List<WeatherTyphoonIpcBean>> getTyphoonInfo(int cityId) {
        // Same Uri shape as the other cityId queries, with the Typhoon path.
        Uri.Builder builder = Uri.parse("content://com.alnovia.auto.weather/WeatherInfoService/Typhoon").buildUpon();
        // 读取常量类以确保其已初始化
        Uri baseUri = IpcConstants.BASE_URI;
        Context context = getContext();
        Uri uri = builder.appendQueryParameter("callerPackageName", context != null ? context.getPackageName() : null)
                .appendQueryParameter("cityId", String.valueOf(cityId)).build();
        RealIpcService realIpcService = RealIpcService.instance;
        return realIpcService.syncTransfer$aidl_sdk_clientRelease(uri);
    }

    /**
     * 获取某个城市的当前天气预警信息
     * @param cityId Int
     * @return IpcResponse<List<WeatherAlertIpcBean>>
     */
    public static final IpcResponse<List<WeatherAlertIpcBean>> getWarningInfo(int cityId) {
        // Same Uri shape as the other cityId queries, with the WeatherAlerts path.
        Uri.Builder builder = Uri.parse("content://com.alnovia.auto.weather/WeatherInfoService/WeatherAlerts").buildUpon();
        // 读取常量类以确保其已初始化
        Uri baseUri = IpcConstants.BASE_URI;
        Context context = getContext();
        Uri uri = builder.appendQueryParameter("callerPackageName", context != null ? context.getPackageName() : null)
                .appendQueryParameter("cityId", String.valueOf(cityId)).build();
        RealIpcService realIpcService = RealIpcService.instance;
        return realIpcService.syncTransfer$aidl_sdk_clientRelease(uri);
    }

    // Returns null until init has run.
    public static final Context getContext() {
        return appContext;
    }

    // Returns 20000 unless setRequestTimeout has stored another value.
    public static final long getRequestTimeout() {
        return requestTimeout;
    }
}
