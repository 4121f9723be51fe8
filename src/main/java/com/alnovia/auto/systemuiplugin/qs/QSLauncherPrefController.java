/*
 * Holds the current user's space preference, an int read from the Secure setting
 * sysui_alive_launcher_settings, and tells registered callbacks when it may have changed. A
 * ContentObserver running on the main handler re-reads the value on each change to that setting.
 * onUserChanged re-reads it for the new user, and both paths end in firePrefChanged. The static
 * helpers map a space constant to its launch intent action or to a log name. The value defaults to
 * STATE_SPACE_DEF when the setting is unset.
 */
package com.alnovia.auto.systemuiplugin.qs;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.UserHandle;
import android.provider.Settings;
import android.util.Log;

import com.android.systemui.car.settings.CarUserTracker;

import java.util.ArrayList;
import java.util.List;

import android.car.user.CarUserManager.UserLifecycleEvent;

public class QSLauncherPrefController implements CarUserTracker.UserTrackerCallback {

    private static final String TAG = "QSLauncherPrefController";

    /**
     * Space constants run from 1 (STATE_SPACE_DEF) to 6 (STATE_SPACE_WASH), each one more than the
     * previous; values read from the setting are not checked against this range.
     */
    public static final int STATE_SPACE_DEF = 1;
    public static final int STATE_SPACE_REST = STATE_SPACE_DEF + 1;
    public static final int STATE_SPACE_CAMP = STATE_SPACE_REST + 1;
    public static final int STATE_SPACE_GODDESS = STATE_SPACE_CAMP + 1;
    public static final int STATE_SPACE_KTV = STATE_SPACE_GODDESS + 1;
    public static final int STATE_SPACE_WASH = STATE_SPACE_KTV + 1;

    public static final String INTENT_ACTION_SPACE_REST = "android.intent.action.START_REST";

    public static final String INTENT_ACTION_SPACE_CAMP = "android.intent.action.START_CAMPING";

    public static final String INTENT_ACTION_SPACE_GODDESS = "android.intent.action.START_GODDESS";

    public static final String INTENT_ACTION_SPACE_KTV = "android.intent.action.START_KTV";

    public static final String INTENT_ACTION_SPACE_WASH = "android.intent.action.START_WASH";

    private final Context mContext;
    private final Handler mMainHandler;
    private final CarUserTracker mUserTracker;
    private final List<SpaceChangedCallback> mCallbacks;
    private final String mSettingsSpace = "sysui_alive_launcher_settings";
    private final Uri mUriSpace = Settings.Secure.getUriFor(mSettingsSpace);
    /**
     * Cached copy of the setting for the current user; written by the observer and
     * updateSpacePref, and returned by getSpacePrefState.
     */
    private int mSpacePrefState = STATE_SPACE_DEF;

    private final ContentObserver mObserver;

    public QSLauncherPrefController(Context context,
                                    Handler mainHandler,
                                    CarUserTracker userTracker) {
        mContext = context;
        mMainHandler = mainHandler;
        mUserTracker = userTracker;
        mCallbacks = new ArrayList<>();
        mObserver = new ContentObserver(mMainHandler) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                super.onChange(selfChange, uri);
                // Reads the value for the tracker's current user, not the user whose change fired
                // the observer, and falls back to STATE_SPACE_DEF when unset.
                mSpacePrefState = Settings.Secure.getIntForUser(mContext.getContentResolver(),
                        mSettingsSpace, STATE_SPACE_DEF, mUserTracker.getCurrentUserId());
                Log.d(TAG, "onChange: mSpacePrefState = [" + mSpacePrefState + "]");
                firePrefChanged();
            }
        };
        mUserTracker.addCallback(this);

        // USER_ALL means a change under any user fires the observer, while the read in onChange
        // always uses the current user.
        mContext.getContentResolver().registerContentObserver(
                mUriSpace,
                false,
                mObserver,
                UserHandle.USER_ALL);
        // Loads the initial value; no callbacks can be registered yet, so the notification it
        // fires reaches nobody and later callers must read getSpacePrefState themselves.
        updateSpacePref();
        Log.d(TAG, "QSLauncherPrefController: Constructor");
    }

    private void firePrefChanged() {
        // Callbacks run in registration order on the caller's thread, which for observer changes
        // is the main handler.
        for (SpaceChangedCallback callback : mCallbacks) {
            callback.onSpacePrefChanged();
        }
    }

    /**
     * Returns the intent action for a space, for example 3 gives INTENT_ACTION_SPACE_CAMP;
     * STATE_SPACE_DEF and unknown values give an empty string.
     */
    public static String getActionForSpace(int spaceType) {
        String action;
        switch (spaceType) {
            case STATE_SPACE_CAMP:
                action = INTENT_ACTION_SPACE_CAMP;
                break;
            case STATE_SPACE_GODDESS:
                action = INTENT_ACTION_SPACE_GODDESS;
                break;
            case STATE_SPACE_KTV:
                action = INTENT_ACTION_SPACE_KTV;
                break;
            case STATE_SPACE_REST:
                action = INTENT_ACTION_SPACE_REST;
                break;
            case STATE_SPACE_WASH:
                action = INTENT_ACTION_SPACE_WASH;
                break;
            default:
                action = "";
        }
        return action;
    }

    public static String typeToString(int type) {
        switch (type) {
            case STATE_SPACE_DEF:
                return "STATE_SPACE_DEF";
            case STATE_SPACE_REST:
                return "STATE_SPACE_REST";
            case STATE_SPACE_CAMP:
                return "STATE_SPACE_CAMP";
            case STATE_SPACE_GODDESS:
                return "STATE_SPACE_GODDESS";
            case STATE_SPACE_KTV:
                return "STATE_SPACE_KTV";
            case STATE_SPACE_WASH:
                return "STATE_SPACE_WASH";
            default:
                // Unknown values keep their number in the name, for example 7 gives
                // ITYPE_UNKNOWN_SPACE_7.
                return "ITYPE_UNKNOWN_SPACE_" + type;
        }
    }

    private void updateSpacePref() {
        mSpacePrefState = Settings.Secure.getIntForUser(mContext.getContentResolver(),
                mSettingsSpace, STATE_SPACE_DEF, mUserTracker.getCurrentUserId());
        firePrefChanged();
        Log.d(TAG, "updateSpacePref: mSpacePrefState = [" + mSpacePrefState
                + "],"
                + "currentUserId = [" + mUserTracker.getCurrentUserId() + "]");
    }

    /**
     * add and remove lock the list; a callback added twice is stored and notified twice, and
     * remove takes out one copy.
     */
    public void addCallback(SpaceChangedCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.add(callback);
        }
    }

    public int getSpacePrefState() {
        return mSpacePrefState;
    }

    public void removeCallback(SpaceChangedCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.remove(callback);
        }
    }

    @Override
    public void onProfilesChanged(List list) {

    }

    @Override
    public void onUserChanged(int newUser, Context userContext) {
        Log.d(TAG, "onUserChanged() called with: newUser = [" + newUser + "], userContext = ["
                + userContext + "]");
        // A user switch reloads the new user's value and notifies callbacks even if the value did
        // not change.
        updateSpacePref();
    }

    @Override
    public void onHandleUserLifecycleEvent(UserLifecycleEvent event) {

    }

    public interface SpaceChangedCallback {
        void onSpacePrefChanged();
    }
}
