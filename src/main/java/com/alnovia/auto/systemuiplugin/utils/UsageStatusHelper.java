/*
 * Sets up a usage-statistics SDK once per process and forwards event reports to it. init stores
 * the Application and, guarded by a compare-and-set on StateFlags.flag, configures LogUtils file
 * logging and hands UsageEvents.start with APP_ID to ScheduledExecutor.instance. The onBaseEvent
 * and onBehaviorEvent overloads all end in track, which builds a fresh attribute map and returns
 * false while no Application has been stored. initResult only records that init finished and is
 * shown by dump; track does not read it.
 */
package com.alnovia.auto.systemuiplugin.utils;

import app.analytics.UsageEvents;

import app.climate.StringUtils;

import android.app.Application;
import android.util.Log;

import app.log.LogFileManager;

import app.log.LogUtils;

import app.executor.ScheduledExecutor;

import app.text.StringExtKt;

import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import app.state.StateFlags;

import app.log.Base64Encoder;


public class UsageStatusHelper {

    /**
     * String constants for event IDs and attribute names; changing a value here changes the ID or
     * key any caller records with it.
     */
    public static class StatusKey {

        public static final String GUIDE_BACK = "systemui_guide_back";
        public static final String GUIDE_APP_LIST = "systemui_guide_applist";
        public static final String GUIDE_CONTROL_CENTER = "systemui_guide_control_center";
        public static final String GUIDE_CONTROL_CENTER_SECOND = "systemui_guide_control_center_two";
        public static final String GUIDE_THREE_FINGER = "systemui_guide_three_finger";
        public static final String ATTR_SPACE_NAME = "space_name";
        public static final String ATTR_DESKTOP_TYPE = "desktop_type";
        public static final String ATTR_COMPONENT_NAME = "component_name";
        public static final String ATTR_SEQUENCE = "sequence";
        public static final String ATTR_APP = "app";

        public static final String ATTR_REST_SPACE = "rest";

        public static final String ATTR_CAMP_SPACE = "camp";
        public static final String ATTR_APP_ADD = "app_add";
        public static final String ATTR_APP_DELETE = "app_delete";
        public static final String EVENT_GESTURE_BACK = "gesture_back";
        public static final String EVENT_GESTURE_GUIDE_EXPOSE = "gesture_guide_expose";

        public static final String EVENT_SB_MAP_DESKTOP = "sb_map_desktop";
        public static final String EVENT_SB_MAP_CLICK = "sb_map_click";
        public static final String EVENT_SB_MUSIC_CLICK = "sb_music_click";
        public static final String EVENT_SB_MUSIC_PLAY = "sb_music_play";
        public static final String EVENT_SB_MUSIC_STOP = "sb_music_stop";
        public static final String EVENT_SB_DESKTOP_CLICK = "sb_desktop_click";
        public static final String EVENT_SB_SPACE_EXIT = "sb_space_exit";
        public static final String EVENT_SB_SPACE_BACK = "sb_space_back";

        public static final String EVENT_DOCK_APP_CLICK = "dock_app_click";
        public static final String EVENT_DOCK_APP_EDIT = "dock_app_edit";
        public static final String EVENT_DOCK_APP_EXPOSE = "dock_app_expose";
        public static final String EVENT_RESET = "dock_app_reset";
        public static final String CLICK = "statusbar_icon_click";
        public static final String EXPOSE = "statusbar_icon_expose";
        public static final String ICON_NAME = "icon_name";

    }

    private static final String TAG = "UsageStatusHelper";
    private static final String APP_ID = "YOUR_APP_ID";

    //mark for status
    private static final AtomicBoolean initResult = new AtomicBoolean(false);

    /**
     * The application init was given; events are recorded against it.
     */
    private static volatile Application sApplication;

    /**
     * Called with true on both init paths; nothing in this class sets it back to false.
     */
    private static void setInitResult(boolean result) {
        initResult.set(result);
        Log.i(TAG, "init result: " + result);
    }

    public static void dump(PrintWriter writer) {
        writer.println("UsageStatusHelper:");
        writer.println("  initResult=" + initResult);
    }

    public static void init(final Application application) {
        // Stored before the once-only check, so a repeated init still replaces the Application
        // that track uses. track reads it without waiting for the start task.
        sApplication = application;
        Log.d("FlymeUsageStatsManager", "init start");
        // Only the caller that changes StateFlags.flag from false to true does the setup. Every
        // later call logs a warning and still records true.
        if (!StateFlags.flag.compareAndSet(false, true)) {
            LogUtils.logWarn("FlymeUsageStatsManager", "please do not repeat init");
            setInitResult(true);
        } else {
            // LogUtils.flushPending gives the log setup its own once-only guard, separate from
            // StateFlags.flag.
            if (LogUtils.flushPending.compareAndSet(false, true)) {
                // With package "com.x" and process "com.x:remote", the suffix comes from
                // StringExtKt.replace called with "com.x:remote", "com.x:" and an empty
                // replacement. The main process, or a null or empty name, gets plain
                // "UsageStatsSdk".
                String processName = Application.getProcessName();
                // processes other than the main one get their own suffix
                String logName = "UsageStatsSdk" + (processName != null && processName.length() != 0
                        && !processName.equals(application.getPackageName())
                        ? "_".concat(StringExtKt.replace(processName, application.getPackageName() + ":", ""))
                        : "");
                // The flush delay is 60000 ms, one minute, and the threshold is 10; LogUtils reads
                // both values.
                LogUtils.flushDelayMillis = 60000L;
                LogUtils.flushThreshold = 10;
                LogUtils.logFile = new LogFileManager(application, logName);
                LogUtils.encoder = new Base64Encoder();
            }
            LogUtils.logDebug("FlymeUsageStatsManager", "init work start");
            // UsageEvents.start is not called directly; it is passed as a task to
            // ScheduledExecutor.instance.
            ScheduledExecutor.instance.execute(() -> UsageEvents.start(APP_ID, application));
            LogUtils.logInfo("FlymeUsageStatsManager", "init done");
            // True is recorded without waiting for any result from UsageEvents.start.
            setInitResult(true);
        }
    }

    public static boolean onBaseEvent(String eventId) {
        // Resolves to the (eventId, Map) overload with a null map, so the event goes out with no
        // label and no attributes.
        return UsageStatusHelper.onBaseEvent(eventId, null);
    }

    public static boolean onBaseEvent(String eventId, String attributeName, Object attributeVar) {
        // HashMap accepts a null attributeName or attributeVar, so both pass through unchecked.
        Map<String, Object> map = new HashMap<>();
        map.put(attributeName, attributeVar);
        return UsageStatusHelper.onBaseEvent(eventId, null, map);
    }

    public static boolean onBaseEvent(String eventId, String label, Map<String, Object> attributeMap) {
        // Base and behavior events take the same path through track, so the SDK receives them
        // alike.
        return track(eventId, label, attributeMap);
    }

    public static boolean onBaseEvent(String eventId, Map<String, Object> attributeMap) {
        return UsageStatusHelper.onBaseEvent(eventId, null, attributeMap);
    }

    public static boolean onBehaviorEvent(String eventId) {
        return UsageStatusHelper.onBehaviorEvent(eventId, null);
    }

    public static boolean onBehaviorEvent(String eventId, String attributeName, Object attributeVar) {
        Map<String, Object> map = new HashMap<>();
        map.put(attributeName, attributeVar);
        return UsageStatusHelper.onBehaviorEvent(eventId, null, map);
    }

    public static boolean onBehaviorEvent(String eventId, String label, Map<String, Object> attributeMap) {
        return track(eventId, label, attributeMap);
    }

    /**
     * Hands the event to the usage-data SDK; false until init has run or when the SDK drops it.
     */
    private static boolean track(String eventId, String label, Map<String, Object> attributeMap) {
        // Read once into a local so the null check and the call use the same value even if init
        // runs meanwhile.
        Application application = sApplication;
        if (application == null) {
            return false;
        }
        // A new map is filled, so this method does not modify the caller's map.
        Map<String, Object> attributes = new HashMap<>();
        if (attributeMap != null) {
            attributes.putAll(attributeMap);
        }
        if (label != null) {
            // Put after putAll, so label overrides an attribute named "label": attributes
            // {label=a} with label "b" send label=b.
            attributes.put("label", label);
        }
        return UsageEvents.track(application, eventId, attributes);
    }

    public static boolean onBehaviorEvent(String eventId, Map<String, Object> attributeMap) {
        return UsageStatusHelper.onBehaviorEvent(eventId, null, attributeMap);
    }

}
