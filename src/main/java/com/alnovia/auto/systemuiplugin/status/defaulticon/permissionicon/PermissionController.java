/*
 * Keeps an ordered list of apps using location, camera or recording permissions and tells one
 * listener which privacy icon to show and whether to show it. Two sources feed the list:
 * command-queue callbacks that report starts and stops from other apps, filtered by allow, and
 * settings observers that add or remove fixed VR and map entries. Every change goes through
 * synchronized updateIcon, which puts VR recording first, map location next and other entries
 * after, and makes the front entry's type the current icon type. Removing the last entry either
 * hides the icon at once or starts a one-second ticker that hides it on the third tick. Each user
 * lifecycle event rereads the settings and rebuilds the list.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon;

import android.app.ActivityManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.UserInfo;
import android.database.ContentObserver;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.UserHandle;
import android.provider.Settings;
import android.util.Log;

import com.android.systemui.car.settings.CarUserTracker;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.utils.FlymeAutoCommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import android.car.user.CarUserManager.UserLifecycleEvent;

/**
 * 此类一个权限icon帮助类
 *
 */
public class PermissionController implements CarUserTracker.UserTrackerCallback {
    /**
     * Log出来的log是"SystemUIPermissionController"
     */
    private static final String TAG = "SystemUIPermissionController";
    /**
     * 导航开启通知栏
     */
    private static final String MAP_LOCATION_NOTIFY = "map_location_notify";
    /**
     * 权限通知提示开关
     */
    private static final String PERMISSION_SWITCH = "permission_notification_settings";
    /**
     * VR定位开关
     */
    private static final String VR_LOCATION_SWITCH = "com.baidu.che.codriver_op_0";
    /**
     * VR录音开关
     */
    private static final String VR_RECORD_SWITCH = "com.baidu.che.codriver_op_27";
    /**
     * 最大次数时长，当所有权限使用停止后，icon显示的时间（s）,每次时长为1s
     */
    private static final int MAX_TIME_FOR_HIDE_PERMISSION_ICON = 3;
    /**
     * Bundle keys read by the command-queue callbacks; a missing permission code reads as -1,
     * which getPermissionType turns into TYPE_UNKNOWN.
     */
    private static final String KEY_PACKAGE = "packageName";
    private static final String KEY_PERMISSION_TYPE = "permissionType";
    private final ContentResolver mContentResolver;
    /**
     * System packages allowed to show the icon, loaded once from a resource array; allow rejects
     * any other system app.
     */
    private final List<String> mWhiteSystemList;
    private final Context mContext;
    private final FlymeCommandQueue mFlymeCommandQueue;
    /**
     * Active permission uses, in the priority order that updateIcon builds; entry 0 sets
     * mPermissionType, and the countdown only proceeds while this list is empty.
     */
    private final ArrayList<PermissionInfo> mPermissionInfos;
    /**
     * Single-thread executor for the hide countdown, so hideIcon ticks never run alongside one
     * another.
     */
    private final ScheduledThreadPoolExecutor mTimeExecutor;
    /**
     * Held only by onHandleUserLifecycleEvent; updateIcon and hideIcon lock on the controller
     * itself.
     */
    private final Object mLock = new Object();
    private IPermissionIconListener mIconListener;
    // 当前权限类型
    private PermissionType mPermissionType = PermissionType.TYPE_UNKNOWN;
    // 定时器
    private ScheduledFuture<?> mScheduledFuture;
    // 当前次数
    private int mCurrentTime;
    private final CarUserTracker mUserTracker;
    /**
     * The same Runnable instance is reused for every countdown that updateIcon schedules.
     */
    private final Runnable mTimerRunnable = this::hideIcon;
    /**
     * Cached setting values; each is...Change method compares a fresh read with its field, so the
     * observers act only on real transitions.
     */
    private boolean mSwitchIsOpen;
    private boolean mVRLocationSwitch;
    private boolean mVRRecordSwitch;
    private boolean mIsMapNotify;
    private final String mVRPackageName;
    private final String mMapPackageName;
    /**
     * The notification switch only affects whether the icon is shown, so on a change this cancels
     * any pending hide and republishes the current state without touching the list.
     */
    private final ContentObserver mSwitchObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (!isSwitchChange()) {
                return;
            }
            if (mScheduledFuture != null) {
                mScheduledFuture.cancel(true);
                mScheduledFuture = null;
            }
            notifyPermissionType();
        }
    };

    /**
     * Turning the VR location setting on adds the VR package's location entry, and turning it off
     * removes it at once, because immediate is true and no countdown runs.
     */
    private final ContentObserver mVRLocationSwitchObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (!isVRLocationSwitchChange()) {
                return;
            }

            Log.i(TAG, "mVRLocationSwitchObserver :" + mVRLocationSwitch);
            updateIcon(mVRPackageName, PermissionType.TYPE_LOCATION, mVRLocationSwitch, true);
        }
    };

    /**
     * Works like the location observer, but for the VR recording entry, which updateIcon puts at
     * the front of the list.
     */
    private final ContentObserver mVRRecordSwitchObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (!isVRRecordSwitchChange()) {
                return;
            }

            Log.i(TAG, "mVRRecordSwitchObserver :" + mVRRecordSwitch);
            updateIcon(mVRPackageName, PermissionType.TYPE_RECORD, mVRRecordSwitch, true);
        }
    };

    /**
     * Follows the global map notification flag and adds or removes the map location entry
     * immediately.
     */
    private final ContentObserver mMapLocationNotifyObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            if (!isMapLocationStateChange()) {
                return;
            }

            updateIcon(mMapPackageName, PermissionType.TYPE_LOCATION, mIsMapNotify, true);
        }
    };

    /**
     * Both callbacks drop VR recording and map location events, because only the observers manage
     * those entries, and they also drop system apps that are not in the white list.
     */
    private FlymeCommandQueue.Callbacks callbacks = new FlymeCommandQueue.Callbacks() {
        @Override
        public void hideAlwaysPermission(Bundle bundle) {
            String packageName = bundle.getString(KEY_PACKAGE);
            PermissionType permissionType = getPermissionType(bundle.getInt(KEY_PERMISSION_TYPE, -1));
            if (!allow(packageName, permissionType)) {
                return;
            }
            Log.i(TAG, "Stop to use sensitivity permission -> " + packageName + " - " + permissionType);
            // Stop reports pass immediate false, so if this empties the list the icon stays up for
            // the countdown instead of vanishing.
            updateIcon(packageName, permissionType, false, false);
        }

        @Override
        public void showAlwaysTextAndIcon(Bundle bundle) {
            String packageName = bundle.getString(KEY_PACKAGE);
            PermissionType permissionType = getPermissionType(bundle.getInt(KEY_PERMISSION_TYPE, -1));
            if (!allow(packageName, permissionType)) {
                return;
            }
            // A VR location start is ignored while the VR location setting is off, so the icon
            // cannot appear for it against that setting.
            if (!mVRLocationSwitch && isVRLocation(packageName, permissionType)) {
                Log.i(TAG, "allow VRLocationSwitch isClosed");
                return;
            }
            Log.i(TAG, "Using sensitivity permission -> " + packageName + " - " + permissionType);
            updateIcon(packageName, permissionType, true, false);
        }
    };

    /**
     * mSwitchIsOpen is set to false before registerContentObserver, so the first read counts as a
     * change when the switch is on. The listener is still null here, so the initial
     * notifyPermissionType shows nothing. registerListener does not push state either, so a new
     * listener gets the current state only from a later change or a call to notifyPermissionType.
     */
    public PermissionController(Context context,
                                FlymeCommandQueue flymeCommandQueue,
                                CarUserTracker userTracker) {
        mContext = context;
        mFlymeCommandQueue = flymeCommandQueue;
        mUserTracker = userTracker;
        mPermissionInfos = new ArrayList<>();
        mWhiteSystemList = Arrays.asList(mContext.getResources()
                .getStringArray(R.array.allow_show_permission_status_system_app_list));
        mVRPackageName = mContext.getString(R.string.config_vr_package_name);
        mMapPackageName = mContext.getString(R.string.config_map_package_name);
        mContentResolver = mContext.getApplicationContext().getContentResolver();
        mTimeExecutor = new ScheduledThreadPoolExecutor(1, PermissionController::newNamedThread);
        mUserTracker.addCallback(this);
        mSwitchIsOpen = false;
        registerContentObserver();
        mFlymeCommandQueue.addCallback(callbacks);
    }

    /**
     * Static entry for the shared thread-factory router.
     */
    public static Thread createNamedThread(final Runnable runnable) {
        return newNamedThread(runnable);
    }

    /**
     * Gives each executor thread, and each thread from createNamedThread, the same fixed name.
     */
    private static Thread newNamedThread(final Runnable runnable) {
        final Thread thread = new Thread(runnable);
        thread.setName("Thread-SystemUIPermissionController");
        return thread;
    }

    /**
     * One countdown tick. It does nothing if the countdown was cancelled or the list is no longer
     * empty; otherwise it counts, and at MAX_TIME_FOR_HIDE_PERMISSION_ICON it hides the icon and
     * cancels itself. updateIcon holds the same monitor while scheduling, so the first tick at
     * delay 0 waits until mScheduledFuture is set and therefore counts. Ticks at 0 s, 1 s and 2 s
     * give 1, 2 and 3, which hides the icon about two seconds after the list empties.
     */
    private synchronized void hideIcon() {
        if (mScheduledFuture == null || !mPermissionInfos.isEmpty()) {
            return;
        }
        mCurrentTime++;
        if (mCurrentTime >= MAX_TIME_FOR_HIDE_PERMISSION_ICON) {
            if (mIconListener != null) {
                // mPermissionType is TYPE_UNKNOWN by now, so the listener receives -1 with isShow
                // false.
                mIconListener.notifyIconState(getIconResIdFromPermissionType(mPermissionType), false);
            }
            Log.i(TAG, "Hide sensitive permission icon");
            if (mScheduledFuture != null) {
                mScheduledFuture.cancel(true);
                mScheduledFuture = null;
            }
        }
    }

    /**
     * Rebuilds all state for the current user. It clears the list, unregisters the observers so
     * that repeated calls never register twice, and rereads the four settings, then seeds an entry
     * for each setting that is on. With all three on, map location is added first, VR recording
     * goes to index 0 and VR location lands at index 2. That gives [VR record, map, VR location]
     * with TYPE_RECORD as the current type. The observers are registered only after seeding.
     */
    private void registerContentObserver() {
        mPermissionType = PermissionType.TYPE_UNKNOWN;
        mPermissionInfos.clear();
        mContentResolver.unregisterContentObserver(mSwitchObserver);
        mContentResolver.unregisterContentObserver(mVRLocationSwitchObserver);
        mContentResolver.unregisterContentObserver(mVRRecordSwitchObserver);
        mContentResolver.unregisterContentObserver(mMapLocationNotifyObserver);
        // The return values are ignored; these calls only refresh the cached fields.
        isSwitchChange();
        isVRLocationSwitchChange();
        isVRRecordSwitchChange();
        isMapLocationStateChange();
        Log.i(TAG, "registerContentObserver: mSwitchIsOpen=" + mSwitchIsOpen
                + ", mVRLocationSwitch=" + mVRLocationSwitch
                + ", mVRRecordSwitch=" + mVRRecordSwitch
                + ", mIsMapNotify=" + mIsMapNotify);

        if (mIsMapNotify)
            updateIcon(mMapPackageName, PermissionType.TYPE_LOCATION, true, false);
        if (mVRRecordSwitch)
            updateIcon(mVRPackageName, PermissionType.TYPE_RECORD, true, false);
        if (mVRLocationSwitch)
            updateIcon(mVRPackageName, PermissionType.TYPE_LOCATION, true, false);

        // Pushes the rebuilt state to the listener, if one is set, before the observers begin
        // reporting changes.
        notifyPermissionType();

        // Registered for all users, while every read uses ActivityManager.getCurrentUser or global
        // settings.
        mContentResolver.registerContentObserver(Settings.Secure.getUriFor(PERMISSION_SWITCH), false,
                mSwitchObserver, UserHandle.USER_ALL);
        mContentResolver.registerContentObserver(Settings.Secure.getUriFor(VR_LOCATION_SWITCH), false,
                mVRLocationSwitchObserver, UserHandle.USER_ALL);
        mContentResolver.registerContentObserver(Settings.Secure.getUriFor(VR_RECORD_SWITCH), false,
                mVRRecordSwitchObserver, UserHandle.USER_ALL);
        mContentResolver.registerContentObserver(Settings.Global.getUriFor(MAP_LOCATION_NOTIFY), false,
                mMapLocationNotifyObserver, UserHandle.USER_ALL);

    }

    /**
     * An unset setting reads as 1, so the switch counts as open by default. If the read throws,
     * the field keeps its old value and true is returned.
     */
    private boolean isSwitchChange() {
        try {
            boolean isOpen = Settings.Secure.getIntForUser(mContentResolver, PERMISSION_SWITCH, 1, ActivityManager.getCurrentUser()) == 1;
            if (isOpen == mSwitchIsOpen)
                return false;
            mSwitchIsOpen = isOpen;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "isSwitchChange switch value -> " + mSwitchIsOpen);
        return true;
    }

    /**
     * The VR location switch counts as on whenever the secure setting holds a non-null value, and
     * as off when the value is null.
     */
    private boolean isVRLocationSwitchChange() {
        try {
            boolean isStateChange = Settings.Secure.getStringForUser(mContentResolver, VR_LOCATION_SWITCH, ActivityManager.getCurrentUser()) != null;
            if (mVRLocationSwitch == isStateChange)
                return false;
            mVRLocationSwitch = isStateChange;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "isVRLocationSwitchChange notify value -> " + mVRLocationSwitch);
        return true;
    }

    /**
     * Uses the same non-null rule as isVRLocationSwitchChange, applied to the recording setting.
     */
    private boolean isVRRecordSwitchChange() {
        try {
            boolean isStateChange = Settings.Secure.getStringForUser(mContentResolver, VR_RECORD_SWITCH, ActivityManager.getCurrentUser()) != null;
            if (mVRRecordSwitch == isStateChange)
                return false;
            mVRRecordSwitch = isStateChange;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "isVRRecordSwitchChange notify value -> " + mVRRecordSwitch);
        return true;
    }

    /**
     * Read from global settings rather than per user; the flag is on only when the value is 1, and
     * 0 is the default when unset.
     */
    private boolean isMapLocationStateChange() {
        try {
            boolean isStateChange = Settings.Global.getInt(mContentResolver, MAP_LOCATION_NOTIFY, 0) == 1;
            if (mIsMapNotify == isStateChange)
                return false;
            mIsMapNotify = isStateChange;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "isMapLocationStateChange notify value -> " + mIsMapNotify);
        return true;
    }

    /**
     * 权限类型枚举
     */
    public enum PermissionType {
        TYPE_LOCATION,
        TYPE_CAMERA,
        TYPE_RECORD,
        TYPE_UNKNOWN
    }

    // 根据权限类型获取icon资源id
    private int getIconResIdFromPermissionType(final PermissionType type) {
        //定位权限
        if (PermissionType.TYPE_LOCATION == type) {
            return R.drawable.ic_status_icon_privacy;
        }
        //录音权限
        else if (PermissionType.TYPE_RECORD == type) {
            return R.drawable.ic_status_icon_privacy;
        }
        //摄像头权限
        else if (PermissionType.TYPE_CAMERA == type) {
            return R.drawable.ic_status_icon_privacy;
        }
        // TYPE_UNKNOWN, or null, yields -1, which is what the listener receives whenever the icon
        // is hidden after the list empties.
        return -1;
    }

    /**
     * Rejects VR recording and map location, because those entries come from the settings
     * observers, and rejects system apps that are not in the white list.
     */
    private boolean allow(String pkgName, PermissionType type) {
        if (isVRRecord(pkgName, type) || isMapLocation(pkgName, type)) {
            return false;
        }
        if (FlymeAutoCommonUtils.isSystemApp(mContext, pkgName) && !mWhiteSystemList.contains(pkgName)) {
            Log.i(TAG, "Is system app -> " + pkgName + ", But not in white list");
            return false;
        }
        return true;
    }

    /**
     * Maps the numeric code from the bundle: 0, 1, 2, 41 and 42 give location, 26 gives camera and
     * 27 gives recording. Anything else, such as the -1 default, gives TYPE_UNKNOWN.
     */
    private PermissionType getPermissionType(int permissionType) {
        PermissionType type;
        switch (permissionType) {
            case 0: // 定位权限
            case 1:
            case 2:
            case 41:
            case 42:
                type = PermissionType.TYPE_LOCATION;
                break;
            case 26: // 摄像头权限
                type = PermissionType.TYPE_CAMERA;
                break;
            case 27: // 录音权限
                type = PermissionType.TYPE_RECORD;
                break;
            default:
                type = PermissionType.TYPE_UNKNOWN;
                break;
        }
        return type;
    }

    /**
     * The configured name is the receiver of equals, so a null pkgName just gives false here and
     * in the two checks below.
     */
    private boolean isVRLocation(String pkgName, PermissionType type) {
        return mVRPackageName.equals(pkgName) && (PermissionType.TYPE_LOCATION == type);
    }

    private boolean isVRRecord(String pkgName, PermissionType type) {
        return mVRPackageName.equals(pkgName) && (PermissionType.TYPE_RECORD == type);
    }

    private boolean isMapLocation(String pkgName, PermissionType type) {
        return mMapPackageName.equals(pkgName) && (PermissionType.TYPE_LOCATION == type);
    }

    /**
     * Synchronized so that an update never interleaves with a countdown tick. When isAdd is true
     * it inserts by priority and shows the icon. Otherwise it removes matches and either shows the
     * new front type or starts hiding, where immediate chooses between hiding now and running the
     * countdown.
     */
    private synchronized void updateIcon(String packageName, PermissionType permissionType, boolean isAdd, boolean immediate) {
        Log.i(TAG, "updateIcon: mSwitchIsOpen :" + mSwitchIsOpen + ", mPermissionInfos:" + mPermissionInfos);
        if (isAdd) {
            if (mScheduledFuture != null) {
                mScheduledFuture.cancel(true); // 因为新增加权限，需要终止icon消失的倒计时
                mScheduledFuture = null;
                Log.i(TAG, "updateIcon Show：Cancel count down schedule");
            }

            // Drops any earlier entry for the same package and type, so a repeated start is
            // reinserted by priority instead of duplicated; i steps back after each removal so the
            // shifted element is still checked.
            for (int i = 0; i < mPermissionInfos.size(); i++) {
                if (Objects.equals(mPermissionInfos.get(i).packageName, packageName) &&
                        mPermissionInfos.get(i).permissionType == permissionType) {
                    mPermissionInfos.remove(i);
                    --i;
                }
            }
            if (mPermissionInfos.isEmpty()) {  //顺序，VR-->map-->others
                mPermissionType = permissionType;
                mPermissionInfos.add(new PermissionInfo(packageName, permissionType, SystemClock.elapsedRealtime()));
                Log.i(TAG, "updateIcon Show: " + packageName + ", " + permissionType + ", " + mPermissionInfos);
            } else {
                // VR recording goes to index 0. Map location goes to 0, or to 1 if VR recording
                // leads. Other entries go after whichever of those two are present. Example: with
                // [VR record, map], a camera start goes to index 2 and TYPE_RECORD stays current;
                // with [other location], it goes to 0 and becomes current.
                PermissionInfo info = mPermissionInfos.get(0);
                if (isVRRecord(packageName, permissionType)) {
                    mPermissionType = permissionType;
                    mPermissionInfos.add(0, new PermissionInfo(packageName, permissionType, SystemClock.elapsedRealtime()));
                } else if (isMapLocation(packageName, permissionType)) {
                    if (isVRRecord(info.packageName, info.permissionType)) {
                        mPermissionInfos.add(1, new PermissionInfo(packageName, permissionType, SystemClock.elapsedRealtime()));
                    } else {
                        mPermissionType = permissionType;
                        mPermissionInfos.add(0, new PermissionInfo(packageName, permissionType, SystemClock.elapsedRealtime()));
                    }
                } else {
                    if (isVRRecord(info.packageName, info.permissionType)) {
                        boolean isMapExist = false;
                        for (PermissionInfo permissionInfo : mPermissionInfos) {
                            if (isMapLocation(permissionInfo.packageName, permissionInfo.permissionType)) {
                                isMapExist = true;
                                break;
                            }
                        }
                        if (isMapExist) {
                            // Index 2 exists here, because the list holds at least the VR
                            // recording entry and the map entry.
                            mPermissionInfos.add(2, new PermissionInfo(packageName, permissionType, SystemClock.elapsedRealtime()));
                        } else {
                            mPermissionInfos.add(1, new PermissionInfo(packageName, permissionType, SystemClock.elapsedRealtime()));
                        }
                    } else if (isMapLocation(info.packageName, info.permissionType)) {
                        mPermissionInfos.add(1, new PermissionInfo(packageName, permissionType, SystemClock.elapsedRealtime()));
                    } else {
                        mPermissionType = permissionType;
                        mPermissionInfos.add(0, new PermissionInfo(packageName, permissionType, SystemClock.elapsedRealtime()));
                    }
                }
                Log.i(TAG, "updateIcon Show: " + packageName + ", " + permissionType + ", " + mPermissionInfos);
            }
            // The icon is reported with the front entry's type but is shown only while the
            // notification switch is open.
            if (mIconListener != null) {
                mIconListener.notifyIconState(getIconResIdFromPermissionType(mPermissionType), mSwitchIsOpen);
            }
        } else {
            // A stop with no recorded entries is ignored, so no countdown starts for it.
            if (mPermissionInfos.isEmpty()) {
                Log.i(TAG, "updateIcon Hide：remove fail, " + packageName + ", " + permissionType);
                return;
            }
            for (int i = 0; i < mPermissionInfos.size(); i++) {
                PermissionInfo info = mPermissionInfos.get(i);
                if (Objects.equals(info.packageName, packageName)
                        && info.permissionType == permissionType) {
                    mPermissionInfos.remove(i);
                    --i;
                }
            }
            if (mPermissionInfos.isEmpty()) {
                Log.i(TAG, "updateIcon Hide：remove empty, " + packageName + ", " + permissionType);
                // Resetting the tick count gives every countdown the full three ticks.
                mCurrentTime = 0;
                mPermissionType = PermissionType.TYPE_UNKNOWN;
                if (immediate) { //立即隐藏
                    if (mIconListener != null) {
                        mIconListener.notifyIconState(getIconResIdFromPermissionType(mPermissionType), false);
                    }
                } else { //定时隐藏，适用于远程来的消息
                    // Fixed-rate ticks every 1000 ms, starting at once; each run calls hideIcon
                    // through mTimerRunnable.
                    mScheduledFuture = mTimeExecutor.scheduleAtFixedRate(mTimerRunnable,
                            0, 1000, TimeUnit.MILLISECONDS);
                }
            } else {
                Log.i(TAG, "updateIcon Hide: " + packageName + ", " + permissionType + ", " + mPermissionInfos);
                // The remaining entries keep the icon visible with the new front type; for
                // example, removing VR recording from [VR record, map] makes TYPE_LOCATION
                // current.
                mPermissionType = mPermissionInfos.get(0).permissionType;
                if (mIconListener != null) {
                    mIconListener.notifyIconState(getIconResIdFromPermissionType(mPermissionType), mSwitchIsOpen);
                }
            }
        }

    }

    @Override
    public void onUserChanged(int newUser, Context userContext) {

    }

    @Override
    public void onProfilesChanged(List<UserInfo> profiles) {

    }

    /**
     * Every lifecycle event, of any type, reruns registerContentObserver for the current user,
     * which discards entries that the command queue reported earlier.
     */
    @Override
    public void onHandleUserLifecycleEvent(UserLifecycleEvent ev) {
        synchronized (mLock) {
            Log.i(TAG, "onHandleUserLifecycleEvent USER_LIFECYCLE_EVENT_TYPE_UNLOCKED " + ActivityManager.getCurrentUser());
            registerContentObserver();
        }
    }

    /**
     * isShow is true only when at least one entry is recorded and the switch is open.
     */
    public void notifyPermissionType() {
        if (mIconListener != null) {
            mIconListener.notifyIconState(getIconResIdFromPermissionType(mPermissionType),
                    (!mPermissionInfos.isEmpty()) && mSwitchIsOpen);
        }
    }

    public void registerListener(IPermissionIconListener listener) {
        Log.i(TAG, "registerListener");
        mIconListener = listener;
    }

    /**
     * Also stops the countdown and detaches the observers and the command-queue callback; a later
     * user lifecycle event runs registerContentObserver, which registers the observers again.
     */
    public void unregisterListener() {
        Log.i(TAG, "unregisterListener");
        mIconListener = null;
        if (mScheduledFuture != null) {
            mScheduledFuture.cancel(true);
            mScheduledFuture = null;
        }
        mContentResolver.unregisterContentObserver(mSwitchObserver);
        mContentResolver.unregisterContentObserver(mVRLocationSwitchObserver);
        mContentResolver.unregisterContentObserver(mVRRecordSwitchObserver);
        mContentResolver.unregisterContentObserver(mMapLocationNotifyObserver);
        mFlymeCommandQueue.removeCallback(callbacks);
    }

    /**
     * resId is a drawable id, or -1 when no type is current, and isShow says whether to display
     * it.
     */
    public interface IPermissionIconListener {
        void notifyIconState(int resId, boolean isShow);
    }

    /**
     * 此类是一个权限使用模型
     */
    public class PermissionInfo {
        String packageName;
        PermissionType permissionType;
        /**
         * Set from SystemClock.elapsedRealtime when the entry is inserted; it is read only by
         * toString, for logging.
         */
        long createTime;

        public PermissionInfo(String packageName, PermissionType permissionType, long createTime) {
            this.packageName = packageName;
            this.permissionType = permissionType;
            this.createTime = createTime;
        }

        @Override
        public String toString() {
            return "Permission{" +
                    "pkg='" + packageName + '\'' +
                    ", type=" + permissionType +
                    ", time=" + createTime +
                    '}';
        }
    }
}
