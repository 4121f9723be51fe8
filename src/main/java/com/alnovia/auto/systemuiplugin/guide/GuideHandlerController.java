/*
 * Decides when to show three first-run gesture guides in a system overlay window and drives each
 * guide's handler chain. Gear changes, user switches, top-task switches and a minute-tick counter
 * feed conditionsChanged, taskChanged and handlerControlCenterSecond. These checks start a delayed
 * timer, count app-list entries or compare stored usage. When a guide qualifies, its show method
 * sets a session flag and posts a run method to the UI executor. The run method creates the
 * overlay with initWindow, links handlers with setNextHandler and starts the first. Handlers put
 * views in through addView and end through closeGuide. Completion is stored per user in secure
 * settings, and the checks reread it.
 */
package com.alnovia.auto.systemuiplugin.guide;

import app.systembar.CommonUtils;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.UserHandle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.settings.CarUserTracker;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.systembar.TopTaskTracker;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import component.ExcludedComponentNames;
import app.dispatcher.BroadcastDispatcher;
import com.android.systemui.car.ConfigurationController;
import android.car.user.CarUserManager.UserLifecycleEvent;
import settings.SecureSettings;

import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

public class GuideHandlerController implements TopTaskTracker.Callback {
    private static final String TAG = "GuideHandlerController";
    private static final boolean debug = true;
    private final Context mContext;
    public final WindowManager mWindowManager;
    /**
     * Root of the overlay window; it is set while a guide window is attached or being added, and
     * initWindow refuses to build a second one until closeGuide clears it.
     */
    private FrameLayout mWindowView;
    /**
     * Handler of the guide step currently on screen, set by handlers through setCurrentHandler;
     * closeGuide clears it and ui-mode changes are forwarded to it.
     */
    private BaseGuideHandler currentHandler;
    private final Executor mUiExecutor;
    private final ComponentName mHomeComponentName;
    private final ConfigurationController mConfigurationController;
    /**
     * Started on first use by startTimer; its handler runs timerRunnable off the UI thread, which
     * is why showAppListAndControlCenterGuide moves its work onto mUiExecutor.
     */
    private final HandlerThread timerThread = new HandlerThread("TopAndBottomGuideTimer");
    private Handler timerHandler;
    private final Runnable timerRunnable;
    private final SecureSettings mSecureSettings;
    /**
     * Gear value 4 is the only gear in which any guide is started; the constructor replaces this
     * default with the car's current gear.
     */
    private int mCurrentGear = 4;

    /**
     * Milliseconds for postDelayed, so the idle delay is 10 seconds.
     */
    private static final int TIME_NO_GESTURE = 10000;
    private static final int APP_LIST_ENTER_COUNT = 3;
    /**
     * Set by showAppListAndControlCenterGuide and cleared nowhere in this class; once set,
     * conditionsChanged only cancels the timer and handlerControlCenterSecond stands aside.
     */
    private AtomicBoolean appListAndControlCenterGuide = new AtomicBoolean(false);
    /**
     * Cached completion of the app-list guide for the current user, refreshed only in the
     * constructor and on user switch; conditionsChanged also rereads the setting, so a completion
     * stored later is still seen.
     */
    private AtomicBoolean mCurUserAppListAndControlCenterGuide = new AtomicBoolean(false);

    /**
     * Session flags for the other two guides, set by their show methods and never cleared here;
     * taskChanged and handlerControlCenterSecond stop triggering once the matching flag is set.
     */
    private AtomicBoolean backAndThreeFingerGuide = new AtomicBoolean(false);
    private AtomicBoolean controlCenterSecondGuide = new AtomicBoolean(false);


    /**
     * Entries into the app list since construction; a user switch does not reset it, and counting
     * stops once the back guide has been shown.
     */
    private int enterAppListCount = 0;
    /**
     * Minutes of use, one per ACTION_TIME_TICK received by TimeChangeReceiver, stored per user
     * under SETTING_CONTROL_CENTER_SECOND_TIME.
     */
    private int usageTime = 0;
    /**
     * Compared with usageTime, so this is 10 * 60 = 600 minute ticks, ten hours of counted use.
     */
    private static final long HOUR_TEN = 10 * 60L;
    private final IntentFilter intentFilter;
    private final TimeChangeReceiver timeChangeReceiver;
    /**
     * Keeps registration and unregistration of timeChangeReceiver from happening twice; it changes
     * only after the dispatcher call returns.
     */
    private AtomicBoolean mReceiverRegistered = new AtomicBoolean(false);

    private TopTaskTracker mTopTaskTracker;

    private final BroadcastDispatcher mBroadcastDispatcher;


    public GuideHandlerController(
            Context context,
            WindowManager windowManager,
            ConfigurationController configurationController,
            SecureSettings secureSettings,
            Executor uiExecutor,
            CarServiceProvider carServiceProvider,
            BroadcastDispatcher broadcastDispatcher,
            CarUserTracker userTracker,
            TopTaskTracker topTaskTracker
            ) {
        mContext = context;
        mWindowManager = windowManager;
        mSecureSettings = secureSettings;
        mUiExecutor = uiExecutor;
        mBroadcastDispatcher = broadcastDispatcher;
        mTopTaskTracker = topTaskTracker;
        topTaskTracker.addWeakCallback(this);
        String homePkg = context.getString(R.string.config_home_ComponentName);
        // Compared with each top task's baseActivity to tell whether the home screen is showing.
        mHomeComponentName = ComponentName.unflattenFromString(homePkg);
        mConfigurationController = configurationController;
        CarServiceProvider mCarServiceProvider = Dependency.get(CarServiceProvider.class);
        // The initial gear is read from the CarServiceProvider that Dependency returns; later
        // changes arrive through the listener on the injected provider.
        mCurrentGear = mCarServiceProvider.getCurrentGear();
        // Resumes the minute count stored for the current user, so the ten hours accumulate across
        // restarts.
        usageTime = secureSettings.getIntForUser(ActivityManager.getCurrentUser(), GuideHandlerData.SETTING_CONTROL_CENTER_SECOND_TIME);
        mCurUserAppListAndControlCenterGuide.set(isGuideCompleted(GuideHandlerData.SETTING_APP_LIST_CONTROL_CENTER));
        // Shows the app list guide once the home screen has stayed idle for TIME_NO_GESTURE
        timerRunnable = this::showAppListAndControlCenterGuide;
        intentFilter = new IntentFilter(Intent.ACTION_TIME_TICK);
        timeChangeReceiver = new TimeChangeReceiver();

        // handleGearChange runs the follow-up recheck on the UI executor.
        carServiceProvider.addGearListener(gear -> handleGearChange(uiExecutor, gear));
        userTracker.addCallback(new CarUserTracker.UserTrackerCallback() {
            @Override
            public void onUserChanged(int newUser, Context userContext) {
                // Reloads both per-user values before rechecking, since each user has their own
                // counter and completion flag; session flags and enterAppListCount are kept.
                usageTime = mSecureSettings.getIntForUser(ActivityManager.getCurrentUser(),GuideHandlerData.SETTING_CONTROL_CENTER_SECOND_TIME);
                mCurUserAppListAndControlCenterGuide.set(isGuideCompleted(GuideHandlerData.SETTING_APP_LIST_CONTROL_CENTER));
                Log.i(TAG,"onUserChanged newUser: " + newUser + ", usageTime: " + usageTime + ", mCurUserAppListAndControlCenterGuide: " + mCurUserAppListAndControlCenterGuide);
                conditionsChanged(true, null);
                handlerControlCenterSecond();
            }

            @Override
            public void onProfilesChanged(List profiles) {
            }

            @Override
            public void onHandleUserLifecycleEvent(UserLifecycleEvent event) {
            }
        });
        configurationController.addCallback(new ConfigurationController.ConfigurationListener() {
            @Override
            public void onConfigChanged(Configuration newConfig) {
            }

            @Override
            public void onDensityOrFontScaleChanged() {
            }

            @Override
            public void onLayoutDirectionChanged(boolean isLayoutRtl) {
            }

            @Override
            public void onLocaleListChanged() {
            }

            public void onMaxBoundsChanged() {
            }

            @Override
            public void onSmallestScreenWidthChanged() {
            }

            @Override
            public void onThemeChanged() {
            }

            @Override
            public void onUiModeChanged() {
                Log.i(TAG, "onUiModeChanged");
                // When no guide is showing there is nothing to restyle.
                if (currentHandler != null){
                    currentHandler.onUiModeChanged(context);
                }
            }
        });
        CommonUtils.logInfoInt(new StringBuilder("mCurrentGear ").append(mCurrentGear).append(", usageTime ").append(usageTime)
                .append(", enterAppListCount "), enterAppListCount, TAG);

        enterAppListCount = 0;
    }


    public void setCurrentHandler(BaseGuideHandler handler){
        this.currentHandler = handler;
    }

    /**
     * Needs a window from initWindow first; clearing old children keeps exactly one guide view,
     * which controlCenterExpand relies on when it checks getChildCount() == 1.
     */
    public void addView(View window, ViewGroup.LayoutParams layoutParams){
        mWindowView.removeAllViews();
        mWindowView.addView(window, layoutParams);
    }

    public void closeGuide() {
        Log.i(TAG,"closeGuide: ");
        if (mWindowView == null) return;
        // Captured so the posted removal only acts on this window; if closeGuide runs twice, the
        // later post finds the field already null and returns.
        final FrameLayout view = mWindowView;
        // Removal is posted to the main looper, so mWindowView stays set until it runs and
        // initWindow keeps refusing a new window until then.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mWindowView != view) return;
                mWindowManager.removeViewImmediate(view);
                mWindowView = null;
                currentHandler = null;
            }
        });
    }

    /**
     * Starts the idle timer for the app-list guide only when every condition holds, otherwise
     * cancels it. Example: home on top, gear 4, guide not completed and flag true starts the 10 s
     * timer; switching to another app before it fires cancels it. All callers in this file pass
     * true for powerSaveMode.
     */
    public void conditionsChanged(boolean powerSaveMode, ActivityManager.RunningTaskInfo taskInfo) {
        if (mCurUserAppListAndControlCenterGuide.get()) {
            cancelTimer();
            return;
        }
        // Callers without a task get the top task of this context's display.
        if (taskInfo == null) {
            taskInfo = mTopTaskTracker.getTopTask(mContext.getDisplay().getDisplayId());
        }
        if (appListAndControlCenterGuide.get() || mCurrentGear != 4 || isGuideCompleted(GuideHandlerData.SETTING_APP_LIST_CONTROL_CENTER)
            || taskInfo == null || !mHomeComponentName.equals(taskInfo.baseActivity) || !powerSaveMode){
            cancelTimer();
            return;
        }
        startTimer();
    }


    /**
     * Offers the second control-center guide once the first guide is complete. At 600 or more
     * counted minutes in gear 4 it shows at once; otherwise it registers the minute-tick receiver
     * to keep counting. If the guide does not apply it unregisters the receiver instead: that is
     * when the guide was already shown this session, the first guide is not done, or the second is
     * already done.
     */
    private void handlerControlCenterSecond() {
        if (!controlCenterSecondGuide.get() && isGuideCompleted(GuideHandlerData.SETTING_APP_LIST_CONTROL_CENTER) &&
                !isGuideCompleted(GuideHandlerData.SETTING_CONTROL_CENTER_SECOND)) {
            Log.i(TAG, "handlerControlCenterSecond: appListAndControlCenterGuide " + appListAndControlCenterGuide );
            // While the first guide is active this session nothing is registered or shown; a later
            // recheck tries again.
            if (appListAndControlCenterGuide.get()) return;
            CommonUtils.logInfoInt(new StringBuilder("handlerControlCenterSecond: usageTime ").append(usageTime)
                    .append(", mCurrentGear "), mCurrentGear, TAG);
            if (usageTime >= HOUR_TEN && mCurrentGear == 4) {
                showControlCenterSecondGuide();
            }else {
                // Example: usageTime 599 in gear 4 registers here; the next tick makes it 600 and
                // the receiver calls back to show the guide.
                if (!mReceiverRegistered.get()) {
                    mBroadcastDispatcher.registerReceiver(timeChangeReceiver, intentFilter, UserHandle.ALL);
                    mReceiverRegistered.set(true);
                    Log.i(TAG, "handlerControlCenterSecond: registerReceiver");
                }
            }
        }else {
            if (mReceiverRegistered.get()) {
                try {
                    mBroadcastDispatcher.unregisterReceiver(timeChangeReceiver);
                    mReceiverRegistered.set(false);
                    Log.i(TAG, "handlerControlCenterSecond: unregisterReceiver");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }


    /**
     * Called when the control center opens. If the overlay's only child is the second guide's
     * tagged view, this counts as finishing it and the window closes. Otherwise, usage above zero
     * alone marks it done, which keeps handlerControlCenterSecond from showing it later. With
     * usageTime 0 nothing is stored. Whenever the guide was not yet complete, the tick receiver is
     * then removed.
     */
    public void controlCenterExpand() {
        if (!isGuideCompleted(GuideHandlerData.SETTING_CONTROL_CENTER_SECOND)) {
            if (mWindowView != null && mWindowView.getChildCount() == 1
                    && GuideHandlerData.SETTING_CONTROL_CENTER_SECOND.equals(mWindowView.getChildAt(0).getTag())) {
                putGuideValueToSettings(GuideHandlerData.SETTING_CONTROL_CENTER_SECOND, GuideHandlerData.GUIDE_SUCCESS);
                closeGuide();
                Log.i(TAG, "controlCenterExpand: GUIDE_SUCCESS");
            } else if (usageTime > 0) {
                putGuideValueToSettings(GuideHandlerData.SETTING_CONTROL_CENTER_SECOND, GuideHandlerData.GUIDE_SUCCESS);
                Log.i(TAG, "controlCenterExpand: GUIDE_SUCCESS, usageTime: " + usageTime);
            }

            if (mReceiverRegistered.get()) {
                try {
                    mBroadcastDispatcher.unregisterReceiver(timeChangeReceiver);
                    mReceiverRegistered.set(false);
                    Log.i(TAG, "controlCenterExpand unregisterReceiver");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Passes the looked-up task to both checks so conditionsChanged does not query the tracker
     * again.
     */
    @Override
    public void onAppSwitchStateChange(Bundle switchState) {
        int currentDisplayId = mContext.getDisplay().getDisplayId();
        ActivityManager.RunningTaskInfo runningTaskInfo = mTopTaskTracker.getTopTask(currentDisplayId);
        taskChanged(runningTaskInfo);
        Log.i(TAG, "onAppSwitchStateChange " + (runningTaskInfo != null ? runningTaskInfo.topActivity : null));
        conditionsChanged(true, runningTaskInfo);
    }
    @Override
    public void onActivityResumed(Bundle resumeInfo) {
    }
    @Override
    public void onTopTasksChanged() {
    }

    /**
     * Example: the third app-list entry in gear 4, with the back guide not completed, makes the
     * count 3 and shows it. If that entry happens in another gear, the next entry in gear 4 (count
     * 4) shows it.
     */
    public void taskChanged(ActivityManager.RunningTaskInfo runningTaskInfo){
        //进入APPLIST 导航界面3次显示引导
        if (!backAndThreeFingerGuide.get() && runningTaskInfo != null && ExcludedComponentNames.APP_LIST.equals(runningTaskInfo.baseActivity)) {
            CommonUtils.logInfoInt(new StringBuilder("taskChanged enterAppListCount: "), enterAppListCount, TAG);
            enterAppListCount++;
            if (mCurrentGear == 4 && enterAppListCount >= APP_LIST_ENTER_COUNT && !isGuideCompleted(GuideHandlerData.SETTING_BACK_THREE_FINGER)){
                showBackAndThreeFingerGuide();
            }
        }
    }

    /**
     * The flag is set before posting so conditionsChanged stops restarting the timer; the window
     * is then built on the UI executor rather than the timer thread.
     */
    public void showAppListAndControlCenterGuide() {
        Log.i(TAG, "showAppListAndControlCenterGuide");
        appListAndControlCenterGuide.set(true);
        mUiExecutor.execute(this::runAppListAndControlCenterGuide);
    }

    /**
     * Setting the flag first stops taskChanged from counting and calling here again.
     */
    public void showBackAndThreeFingerGuide() {
        Log.i(TAG, "showBackAndThreeFingerGuide");
        backAndThreeFingerGuide.set(true);
        mUiExecutor.execute(this::runBackAndThreeFingerGuide);
    }

    /**
     * Setting the flag first stops handlerControlCenterSecond and the tick receiver from calling
     * here again.
     */
    public void showControlCenterSecondGuide() {
        Log.i(TAG, "showControlCenterSecondGuide");
        controlCenterSecondGuide.set(true);
        mUiExecutor.execute(this::runControlCenterSecondGuide);
    }


    /**
     * Leaving gear 4 closes whatever guide is showing. The recheck then cancels or starts the
     * timer and retries the second control-center guide on the given executor.
     */
    private void handleGearChange(Executor executor ,int newGear){
        CommonUtils.logDebugInt("onGearChange ", newGear, TAG);
        mCurrentGear = newGear;
        if (newGear != 4){
            closeGuide();
        }
        executor.execute(this::recheckConditions);
    }


    /**
     * Returns false without changing anything if a guide window already exists; a run method that
     * meets an open window then does nothing, while its session flag stays set.
     */
    private boolean initWindow(boolean isScreen){
        if (mWindowView != null)
            return false;
        WindowManager.LayoutParams lp;
        if (isScreen) {
            // Full-screen, touchable variant tinted with guide_background, used by the
            // step-by-step guides.
            int width = WindowManager.LayoutParams.MATCH_PARENT;
            int height = WindowManager.LayoutParams.MATCH_PARENT;

            int flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
                    | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            lp = new WindowManager.LayoutParams(
                    width,
                    height,
                    WindowManager.LayoutParams.TYPE_NAVIGATION_BAR_PANEL,
                    flags,
                    PixelFormat.TRANSLUCENT);
            lp.token = new Binder();
            lp.gravity = Gravity.TOP;
            lp.setTitle("SystemUiGuide");
            lp.packageName = mContext.getPackageName();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            mWindowView = new FrameLayout(mContext);
            mWindowView.setBackgroundColor(mContext.getColor(R.color.guide_background));
        }else {
            // Wrap-content variant: FLAG_NOT_TOUCHABLE and FLAG_NOT_FOCUSABLE let touches and
            // focus go to the windows beneath, and the background stays transparent.
            int width = WindowManager.LayoutParams.WRAP_CONTENT;
            int height = WindowManager.LayoutParams.WRAP_CONTENT;

            int flags = WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
                    | WindowManager.LayoutParams.FLAG_SPLIT_TOUCH
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                    | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            lp = new WindowManager.LayoutParams(
                    width,
                    height,
                    WindowManager.LayoutParams.TYPE_NAVIGATION_BAR_PANEL,
                    flags,
                    PixelFormat.TRANSLUCENT);
            lp.token = new Binder();
            lp.gravity = Gravity.TOP;
            lp.setTitle("SystemUiGuide");
            lp.packageName = mContext.getPackageName();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            mWindowView = new FrameLayout(mContext);
            mWindowView.setBackgroundColor(Color.TRANSPARENT);
        }
        try {
            mWindowManager.addView(mWindowView, lp);
            return true;
        }catch (Exception e){
            Log.e(TAG, "add SystemUiGuide error: ", e);
            mWindowView = null;
            return false;
        }
    }

    /**
     * Reads the setting for the current user at call time; only the value GUIDE_SUCCESS (1) counts
     * as completed.
     */
    private boolean isGuideCompleted(@GuideHandlerData.GUIDE_NAME String name){
        return mSecureSettings.getIntForUser(ActivityManager.getCurrentUser(),name) == GuideHandlerData.GUIDE_SUCCESS;
    }

    /**
     * Reruns both settings-driven checks, as after a gear change.
     */
    void recheckConditions(){
        conditionsChanged(true, null);
        handlerControlCenterSecond();
    }


    /**
     * Links app list, then control center, then end, and starts at the head; nothing happens if
     * initWindow declines.
     */
    private void runAppListAndControlCenterGuide() {
        if(initWindow(true)){
            GuideHandlerData guideData = new GuideHandlerData();
            guideData.setContext(mContext);
            BaseGuideHandler appListGuideHandler = new AppListGuideHandler();
            BaseGuideHandler controlCenterGuideHandler = new ControlCenterGuideHandler();
            EndGuideHandler endGuideHandler = new EndGuideHandler();
            appListGuideHandler.setNextHandler(controlCenterGuideHandler);
            controlCenterGuideHandler.setNextHandler(endGuideHandler);
            appListGuideHandler.handler(this,guideData);
        }
    }

    /**
     * Links back, then three finger, then end, using the same full-screen window.
     */
    void runBackAndThreeFingerGuide() {
        if(initWindow(true)){
            GuideHandlerData guideData = new GuideHandlerData();
            guideData.setContext(mContext);
            BaseGuideHandler backGuideHandler = new BackGuideHandler();
            BaseGuideHandler threeFingerGuideHandler = new ThreeFingerGuideHandler();
            EndGuideHandler endGuideHandler = new EndGuideHandler();
            backGuideHandler.setNextHandler(threeFingerGuideHandler);
            threeFingerGuideHandler.setNextHandler(endGuideHandler);
            backGuideHandler.handler(this,guideData);
        }
    }

    /**
     * Uses the pass-through window, so this guide shows without blocking touches.
     */
    void runControlCenterSecondGuide() {
        if (initWindow(false)) {
            GuideHandlerData guideData = new GuideHandlerData();
            guideData.setContext(mContext);
            BaseGuideHandler controlCenterSecondHandler = new ControlCenterSecondGuideHandler();
            EndGuideHandler endGuideHandler = new EndGuideHandler();
            controlCenterSecondHandler.setNextHandler(endGuideHandler);
            controlCenterSecondHandler.handler(this, guideData);
        }
    }

    /**
     * The thread is started only once, since a Thread cannot be started twice. hasCallbacks keeps
     * a single pending post, so repeated calls do not push the deadline back. Example: calls at 0
     * s and 4 s still fire at 10 s.
     */
    private void startTimer(){
        if (!timerThread.isAlive()){
            timerThread.start();
        }
        timerHandler = timerThread.getThreadHandler();
        if (timerHandler != null && !timerHandler.hasCallbacks(timerRunnable)){
            timerHandler.postDelayed(timerRunnable,TIME_NO_GESTURE);
            Log.i(TAG, "startTimer");
        }
    }

    /**
     * Does nothing before the first startTimer, while timerHandler is still null.
     */
    private void cancelTimer(){
        if (timerHandler != null && timerRunnable != null && timerHandler.hasCallbacks(timerRunnable)){
            Log.i(TAG, "cancelTimer");
            timerHandler.removeCallbacks(timerRunnable);
        }
    }


    /**
     * Stores a guide result for the current user; this SecureSettings takes the value first, then
     * the user, then the key.
     */
    public void putGuideValueToSettings(@GuideHandlerData.GUIDE_NAME String guide_name,
                                        @GuideHandlerData.GUIDE_VALUE int guide_value){
        mSecureSettings.putIntForUser(guide_value, ActivityManager.getCurrentUser(),guide_name);
    }


    /**
     * Inner class so each tick updates the controller's usageTime directly.
     */
    public class TimeChangeReceiver extends BroadcastReceiver {

        private TimeChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Each tick adds one minute and persists it at once, so the count survives restarts.
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                usageTime++;
                mSecureSettings.putIntForUser(usageTime,ActivityManager.getCurrentUser(), GuideHandlerData.SETTING_CONTROL_CENTER_SECOND_TIME);
                // From 600 on every tick rechecks, so the guide can appear on a tick after the
                // gear returns to 4.
                if (usageTime >= HOUR_TEN) {
                    handlerControlCenterSecond();
                }
                Log.i(TAG, "onReceive: usageTime " + usageTime + ", currentUser: " + ActivityManager.getCurrentUser());
            }
        }
    }

}
