/*
 * Picks one of five times of day from sunrise and sunset and writes it to the car service as the
 * property mapped to "time_engine". Sunrise and sunset come from the weather service. A fetch runs
 * at construction, after each user switch, and whenever the weather-changed broadcast arrives. If
 * a fetch fails, the code falls back to 06:00 and 18:00 and reposts itself with a growing delay.
 * Fetches, classifications and property writes are posted to one handler on a private background
 * thread, so they run one at a time in post order. A launcher preference change can cancel a
 * pending fetch and send the unknown type instead.
 */
package com.alnovia.auto.systemuiplugin.other;

import static android.os.Process.THREAD_PRIORITY_BACKGROUND;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.UserHandle;
import android.util.Log;

import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.CarBaseModule;
import com.android.systemui.car.settings.CarUserTracker;
import com.jallatec.xui.adaptapi.car.IWrapper;
import com.alnovia.auto.systemuiplugin.qs.tilecontroller.PrefLauncherController;
import com.alnovia.auto.weather.aidl.bean.CityInfoIpcBean;
import com.alnovia.auto.weather.aidl.bean.weather.WeatherCurrentInfoIpcBean;
import com.alnovia.auto.weather.aidl.client.WeatherManager;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import app.dispatcher.BroadcastDispatcher;
import app.dump.DumpManager;
import android.car.user.CarUserManager.UserLifecycleEvent;
import response.IpcResponse;

public class TimeEngineManager extends CarBaseModule {
    private static final String TAG = "TimeEngineManager";
    private final String WEATHER_STATE_ACTION = "com.alnovia.auto.weather.broadcast.RECEIVER_WEATHER_INFO_CHANGED";
    private final int HOUR = 60;
    /**
     * Set true only after a fetch has classified the time from service data. It is reset to false
     * at the start of each fetch, then read by the retry check and by dump.
     */
    private boolean mInitSuccess;
    /**
     * Counts retries after failed fetches and also sets the retry delay; retries stop once it
     * reaches 10.
     */
    private int mTryGetWeatherCount;
    /**
     * Latest launcher preference state; only the value 1 keeps updateDesktopState from overriding
     * the type.
     */
    private int mAliveDesktopID;
    /**
     * Last sunrise and sunset strings that parsed, in yyyy-MM-dd HH:mm:ss form.
     * refreshAutomaticTimeState reuses them, so an earlier classification must have set them.
     */
    private String mSunRiseString;
    private String mSunSetString;
    private CarServiceProvider mCarServiceProvider;
    /**
     * Handler on the TimeEngine background thread that serializes all fetch, classification and
     * write work.
     */
    Handler mBgHandler;
    BroadcastReceiver mBroadcastReceiver;
    private DateTimeFormatter mTimeformatter;
    private SimpleDateFormat mDateFormat;
    private static final String DEFAULT_SUNRISE = "2023-01-03 06:00:00";
    private static final String DEFAULT_SUNSET = "2023-01-03 18:00:00";

    /**
     * A single shared instance lets removeCallbacks cancel a pending delayed retry before a new
     * fetch is posted.
     */
    Runnable mGetWeatherRunnable = this::updateWeatherInfo;

    /**
     * Returns minutes since midnight from the hour and minute alone; date and seconds are ignored.
     * For example, "2023-01-03 06:30:00" gives 6*60+30 = 390. Text that doesn't match the pattern
     * makes parse throw DateTimeParseException to the caller.
     */
    private int covertToMinute(String dateTimeString) {
        LocalDateTime dateTime = LocalDateTime.parse(dateTimeString, mTimeformatter);
        if (dateTime == null) {
            Log.e(TAG, "covertToMinute: dateTime is NULL!");
            return -1;
        }
        return dateTime.getHour() * HOUR + dateTime.getMinute();
    }

    public TimeEngineManager(Context context, CarServiceProvider carServiceProvider, Executor bgExecutor,
            PrefLauncherController prefLauncherController, BroadcastDispatcher broadcastDispatcher,
            CarUserTracker userTracker, DumpManager mDumpManager) {

        super(context);
        mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
        mTimeformatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Each instance starts its own background thread for this handler.
        mBgHandler = new Handler(provideBgLooper());
        mCarServiceProvider = carServiceProvider;
        // Read once up front so the state is known before any change callback fires.
        mAliveDesktopID = prefLauncherController.getLauncherPrefState();
        prefLauncherController.addCallback(() -> {
            // The callback only posts, so the preference check runs on the background thread in
            // order with queued fetches.
            this.mBgHandler.post(() -> this.updateDesktopState(prefLauncherController));
        });
        // Runs on the constructing thread, so WeatherManager is set up before the fetch posted
        // next can run.
        initWeather();

        mBgHandler.post(mGetWeatherRunnable);

        initWeatherReceiver(broadcastDispatcher);

        userTracker.addCallback(new CarUserTracker.UserTrackerCallback() {
            @Override
            public void onUserChanged(int newUser, Context userContext) {
                // Rebinds WeatherManager to the new user's context first; the handler runs posts
                // in order, so the fetch posted after it uses the new binding.
                mBgHandler.post(this::initWeatherForUser);
                mBgHandler.post(mGetWeatherRunnable);
            }

            private void initWeatherForUser() {
                initWeather();
            }

            @Override
            public void onProfilesChanged(List profiles) {

            }

            @Override
            public void onHandleUserLifecycleEvent(UserLifecycleEvent event) {

            }
        });

        // Registered under TAG so dump() output appears for this module.
        mDumpManager.registerDumpable(TAG, this);
    }
    @Override
    public void dump(PrintWriter pw, String[] args) {
        super.dump(pw, args);
        pw.println ( "  TimeEngineManager  " ) ;
        // Prints the property id found under "time_engine", or null when the car service maps
        // none.
        pw.println("  property = "+ mCarServiceProvider.wrappedPropertyMap.get("time_engine"));
        pw.println("  mTryGetWeatherCount = "+mTryGetWeatherCount);
        pw.println("  mInitSuccess = "+mInitSuccess);
    }

    /**
     * Uses the same pattern covertToMinute parses, so its output can be passed straight back in.
     */
    private String formatDate1(Long timeMillis){
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return format.format(new Date(timeMillis));
    }
    final void initWeather() {
        try {
            // Builds a context of this package for the current foreground user. Any failure here
            // or in WeatherManager.init is logged and not rethrown.
            Context tartgetContext = mContext.createPackageContextAsUser(mContext.getPackageName(), 0,
                    new UserHandle(ActivityManager.getCurrentUser()));    // 这里得到的 context 是你要获取的用户的 context
            ContextWrapper dContext = new ContextWrapper(tartgetContext) {
                @Override
                public Context getApplicationContext() {
                    // 让第三方调用 getApplicationContext 的时候返回当前用户的 context 包装
                    return this;
                }
            };

            /*WeatherManager init*/
            WeatherManager.init(dContext);
            Log.w(TAG, "WeatherManager.init success!!! "+dContext.getPackageName() + "---"+ ActivityManager.getCurrentUser());
        } catch (Exception e) {
            Log.w(TAG, "WeatherManager.init "+e);

        }
    }

    private void initWeatherReceiver(BroadcastDispatcher broadcastDispatcher) {
        String mKey = "RECEIVER_WEATHER_INFO_CHANGED";
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.alnovia.auto.weather.broadcast." + mKey);
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                String status = intent.getStringExtra("status");
                Log.i(TAG, "onWeatherStateChanged " + status);
                // Drops any pending delayed retry, so the broadcast leads to one immediate fetch
                // rather than an extra queued one.
                mBgHandler.removeCallbacks(mGetWeatherRunnable);
                mBgHandler.post(mGetWeatherRunnable);
            }
        };
        broadcastDispatcher.unregisterReceiver(mBroadcastReceiver);
        // Listens for the action from every user, not only the current one.
        broadcastDispatcher.registerReceiver(mBroadcastReceiver, filter, UserHandle.ALL);
    }

    @Override
    public void start() {

    }

    /**
     * Reclassifies with the stored sunrise and sunset and the current clock, without fetching
     * weather.
     */
    public void updateForVehicleUIMode() {
        mBgHandler.post(this::refreshAutomaticTimeState);
    }

    public void updateDesktopState(PrefLauncherController mPrefLauncherController) {
        mAliveDesktopID = mPrefLauncherController.getLauncherPrefState();
        // Any state other than 1 cancels the pending fetch and sends the value typeToString labels
        // TYPE_UNKNOWN. State 1 changes nothing here; the next fetch or refresh sends a real type.
        if (mAliveDesktopID != 1) {
            mBgHandler.removeCallbacks(mGetWeatherRunnable);
            setTimeEngineType(539561216);
            Log.w(TAG, "updateAutomaticTimeStateFive  mAliveDesktopID is not live " + mAliveDesktopID);
        }
    }

    private void sendTimeEngineType(int targetMode) {
        try {
            // With no mapping for "time_engine", this logs the type with a null id and returns
            // without writing. Exceptions from the write are logged, not thrown.
            IWrapper.IPropertyId propertyId = mCarServiceProvider.wrappedPropertyMap.get("time_engine");
            Integer id = propertyId != null ? propertyId.getPropertyId() : null;
            Log.d(TAG, "setTimeEngineType: type " + typeToString(targetMode)+" id " + id);
            if (id == null) return;
            mCarServiceProvider.setAdaptedPropertyValue(propertyId, targetMode);
        } catch (Exception e) {
            Log.e(TAG, "set vehicle ui mode failed", e);
        }
    }

    /**
     * Relies on mSunRiseString and mSunSetString from an earlier classification.
     */
    private void refreshAutomaticTimeState() {
        String currentTimeString = formatDate1(System.currentTimeMillis());
        updateAutomaticTimeStateFive(mSunRiseString, mSunSetString, currentTimeString);
    }

    private Looper provideBgLooper() {
        HandlerThread thread = new HandlerThread("TimeEngine", THREAD_PRIORITY_BACKGROUND);
        thread.start();
        return thread.getLooper();
    }

    /**
     * Gives the mode values used here readable names for logging; any other value reads
     * TYPE_ERROR.
     */
    static private String typeToString(int targetMode) {
        switch (targetMode) {
            case 539561216:
                return "TYPE_UNKNOWN";
            case 539561217:
                return "TYPE_NIGHT";
            case 539561219:
                return "TYPE_DAYBREAK";
            case 539561221:
                return "TYPE_MATINAL";
            case 539561223:
                return "TYPE_DAYTIME";
            case 539561225:
                return "TYPE_NIGHTFALL";
            default:
                return "TYPE_ERROR";
        }
    }

    // 按日出日落时间把当前时刻划分为黎明、清晨、白天、黄昏、夜晚
    private void updateAutomaticTimeStateFive(String sunRiseTime, String sunSetTime, String updateTime) {
        // Windows in minutes, with sunrise S and sunset T: TYPE_DAYBREAK is (S-60, S+30],
        // TYPE_MATINAL is (S+30, S+150], TYPE_DAYTIME is (S+150, T-60], TYPE_NIGHTFALL is (T-60,
        // T+30], and TYPE_NIGHT is everything else. With the defaults S = 360 and T = 1080, 07:15
        // is 435, which lies in (390, 510], so the result is TYPE_MATINAL.
        int sunRiseMinute = covertToMinute(sunRiseTime);
        int sunSetMinute = covertToMinute(sunSetTime);
        int updateTimeMinute = covertToMinute(updateTime);
        // Kept only once they parse, so a later refresh never reads a time that throws.
        mSunRiseString = sunRiseTime;
        mSunSetString = sunSetTime;
        int type;
        if (updateTimeMinute > (sunRiseMinute-HOUR) && updateTimeMinute <= (sunRiseMinute+HOUR/2f)) {
            type = 539561219;
        } else if (updateTimeMinute > (sunRiseMinute+HOUR/2f) && updateTimeMinute <= (sunRiseMinute+HOUR/2f*5)) {
            type = 539561221;
        } else if (updateTimeMinute > (sunRiseMinute+HOUR/2f*5) && updateTimeMinute <= sunSetMinute - HOUR) {
            type = 539561223;
        } else if (updateTimeMinute > sunSetMinute - HOUR && updateTimeMinute <= sunSetMinute + HOUR / 2f) {
            type = 539561225;
        } else {
            type = 539561217;
        }
        // The mode is sent through a further post, so the write runs after the current handler
        // task finishes.
        setTimeEngineType(type);
    }

    /**
     * Asks the weather service for the city list, then for the current forecast of the first city.
     * It classifies the present time from that forecast's sunrise and sunset, and falls back to
     * default times on any failure.
     */
    void updateWeatherInfo() {
        mInitSuccess = false;
        String result;
        try {
            Log.i(TAG, "updateWeatherInfo start.... ");
            IpcResponse<List<CityInfoIpcBean>> cityIdResponse = WeatherManager.getCityId(null);
            Log.i(TAG, "updateWeatherInfo cityIdResponse = " + cityIdResponse);
            if (cityIdResponse.code == 0) {
                List<CityInfoIpcBean> cityList = cityIdResponse.data;
                // A null or empty city list still queries the forecast, using city id -1.
                int id = cityList != null && cityList.size() > 0 ? cityList.get(0).getCityId() : -1;
                IpcResponse<List<WeatherCurrentInfoIpcBean>> weatherResponse = WeatherManager.getForecastCurrent(id);
                if (weatherResponse.code == 0) {
                    List<WeatherCurrentInfoIpcBean> weatherCurrentList = weatherResponse.data;
                    if (weatherCurrentList != null && weatherCurrentList.size() > 0) {
                        WeatherCurrentInfoIpcBean currentInfo = weatherCurrentList.get(0);
                        Log.d(TAG, "init weather");
                        String sunRise = currentInfo.getSunrise();
                        String sunSet = currentInfo.getSunset();
                        String updateTime = formatDate1(System.currentTimeMillis());
                        // If either time fails to parse, the exception skips mInitSuccess = true,
                        // and the catch below sends this call down the default-times path.
                        updateAutomaticTimeStateFive(sunRise, sunSet, updateTime);
                        mInitSuccess = true;
                        result = "sunRise = " + sunRise + ", sunSet = " + sunSet + ", updateTime = " + updateTime;
                    } else {
                        // 没有当前天气数据，不输出结果日志
                        result = null;
                    }
                } else {
                    result = "weatherResponse failed, code:" + weatherResponse.code;
                }
            } else {
                result = "cityIdResponse failed, code = " + cityIdResponse.code;
            }
            if (result != null) {
                Log.w(TAG, result);
            }
        } catch (Exception e) {
            Log.e(TAG, "updateWeatherInfo Exception " + e);
        } catch (Error e) {
            Log.e(TAG, "updateWeatherInfo Error " + e);
        }
        if (!mInitSuccess) {
            // 获取失败时按默认日出日落计算，并以逐次增长的间隔重试
            String updateTime = formatDate1(System.currentTimeMillis());
            // The default 06:00 and 18:00 keep a type being sent even when the weather service is
            // unavailable.
            updateAutomaticTimeStateFive("2023-01-03 06:00:00", "2023-01-03 18:00:00", updateTime);
            if (mTryGetWeatherCount < 10) {
                // The delay is 10 s times the count before the increment: 0, 10, 20 up to 90 s. So
                // at most ten retries follow failed fetches.
                mBgHandler.postDelayed(mGetWeatherRunnable, 10L * 1000 * mTryGetWeatherCount++);
            }
        }
        Log.w(TAG, "updateWeatherInfo isSuccess = "+ mInitSuccess +", mTryGetWeatherCount = "+mTryGetWeatherCount);
    }

    /**
     * Safe to call from any thread; the write always runs on the background handler.
     */
    public void setTimeEngineType(int type) {
        mBgHandler.post(() -> sendTimeEngineType(type));
    }

}
