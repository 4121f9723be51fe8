/*
 * Defines a seat widget that highlights itself while a global seat-panel state equals 2 and acts
 * on taps itself. Two sources trigger a refresh. One is a content observer on a global setting,
 * registered on attach. The other is a remote callback, registered when the HVAC API connection
 * reports success. Both post to the main looper and call updateSelectedStatus. A tap either sends
 * a value through SeatStateDispatcher or launches the seat screen for the current user through
 * reflection. Observer and listener are torn down on detach.
 */
package com.alnovia.auto.hvacapi.widget;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.UserHandle;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import com.alnovia.auto.hvac.Event;
import com.alnovia.auto.hvac.FlymeHvacApiCallback;
import com.alnovia.auto.systemuiplugin.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

import animation.SelectAnimationStateDrawable;
import app.hvac.HvacApi;
import app.hvac.HvacApiManager;
import app.hvac.SeatStateDispatcher;

@Keep
public class HvacSeatWidgetA extends BaseHvacWidget implements HvacApi.ConnectionListener {
    private static final String TAG = "HvacSeatWidgetA";
    /**
     * Static, so all instances share one main-looper handler, and observer and callback work
     * always runs on the UI thread.
     */
    private static final Handler mHandler = new Handler(Looper.getMainLooper());
    private ImageView mIvBg;
    private ContentObserver mModeContentObserver;
    private ContentResolver mContentResolver;

    public HvacSeatWidgetA(Context context) {
        super(context);
        init(context);
    }

    public HvacSeatWidgetA(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HvacSeatWidgetA(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public HvacSeatWidgetA(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void init(Context context) {
        // The background view must be found before updateSelectedStatus runs at the end of this
        // method, because that call dereferences it.
        LayoutInflater.from(context).inflate(R.layout.widget_seat, this);
        mIvBg = findViewById(R.id.iv_seat_bg);

        if (mModeContentObserver == null) {
            mModeContentObserver = new ContentObserver(mHandler) {
                @Override
                public void onChange(boolean selfChange, @Nullable Uri uri) {
                    super.onChange(selfChange, uri);
                    // Any change under the observed URI triggers a full re-read of the property
                    // rather than using the URI's contents.
                    refreshSelectedStatus(HvacSeatWidgetA.this);
                }
            };
        }
        updateSelectedStatus();
    }

    /**
     * A new drawable is built on each call, so each time the state flips to selected, fresh
     * highlight animation state comes with it.
     */
    private void setCustomBackground() {
        SelectAnimationStateDrawable customBg = new SelectAnimationStateDrawable();
        customBg.insetX = 20;
        customBg.insetY = 20;
        customBg.baseAlpha = 0.0f;
        customBg.highlightAlpha = 1.0f;
        customBg.releasedScale = 1.1f;
        customBg.pressedScale = 1.0f;

        // Tint comes from a theme attribute, so it follows the current theme whenever the
        // background is rebuilt.
        int fillA25Color = getAttrColor(getContext(),R.attr.colorFillA2_5);
        customBg.tint = fillA25Color;
        customBg.size = 6;
        mIvBg.setBackground(customBg);
    }

    @Override
    public int targetCellWidth() {
        return 1;
    }

    @Override
    public int targetCellHeight() {
        return 1;
    }

    @Override
    public boolean onWidgetLongClick() {
        return false;
    }

    @Override
    public boolean onWidgetClick() {
        android.util.Log.e(TAG, "onWidgetClick");
        // Selected means the panel state was 2 at the last refresh. Tapping then sends value 0,
        // and tapping while unselected sends value 1, unless the setting equals 1, in which case
        // the seat screen is launched instead.
        if (mIvBg.isSelected()) {
            SeatStateDispatcher.getInstance().notifyListeners(356517120, 5, 0);
        } else {
            if (HvacApiManager.getInstance().getIntProperty3("hvac_settings_global_hvac_seat_fragment") == 1) {
                showSeatFragment();
            } else {
                SeatStateDispatcher.getInstance().notifyListeners(356517120, 5, 1);
            }
        }
        // Always consumes the click, unlike the simpler seat widgets.
        return true;
    }

    private void showSeatFragment(){
        Intent mIntent = new Intent();
        mIntent.setComponent(new ComponentName("com.alnovia.auto.hvac", "com.alnovia.auto.hvac.home.HvacHomeActivity"));
        mIntent.setPackage("com.alnovia.auto.hvac");
        mIntent.setAction("com.alnovia.auto.hvac.action.ACTION_SEAT_SET");
        mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // startActivityAsUser and ActivityManager.getCurrentUser are looked up reflectively
            // from the context's runtime class. Any lookup, cast or invoke failure lands in the
            // catch, which only logs, and no activity starts.
            Method startUserActivity = getContext().getClass().getMethod(
                    "startActivityAsUser", Intent.class, UserHandle.class);
            Method getCurrentUserMethod = ActivityManager.class.getMethod(
                    "getCurrentUser");
            // getCurrentUser is static, so the receiver passed to invoke is ignored and the boxed
            // result is unboxed to int.
            int userId = (int) getCurrentUserMethod.invoke(ActivityManager.class);
            android.util.Log.i(TAG, "onWidgetClick userId = " + userId);
            // The UserHandle is built from the current user ID through its int constructor, so the
            // activity launches in that user rather than the caller's.
            Constructor<?> mUserHandlerConstructor = UserHandle.class.getConstructor(int.class);
            Object mUserHandle = mUserHandlerConstructor.newInstance(userId);
            startUserActivity.invoke(getContext(), mIntent, mUserHandle);
        } catch (Exception e) {
            android.util.Log.e(TAG, "onWidgetClick : " + e);
        }
    }

    @Override
    public void onCarPropertyUpdate(int areaId, int propertyId, int value) {

    }

    @Override
    public Event getCallbackEvent() {
        return null;
    }

    @Override
    public int getWidgetId() {
        return 16;
    }

    @Override
    public void load() {
        isClickEnabled = true;
        setAlpha(1f);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The resolver doubles as the registered flag: null means no observer is registered. That
        // keeps repeated attaches from registering twice, and detach or onViewRemoved resets it.
        if (mContentResolver == null) {
            mContentResolver = getContext().getContentResolver();
            mContentResolver.registerContentObserver(Settings.Global.getUriFor(
                    "settings_global_hvac_seat_fragment"), true, mModeContentObserver);
        }
        // The listener triggers onConnected, which registers the remote callback; the callback is
        // not registered directly here.
        HvacApiManager.getInstance().addConnectionListener("HvacSeatWidget", this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the listener under the same string key used in onAttachedToWindow.
        HvacApiManager.getInstance().connection.connectionListeners.remove("HvacSeatWidget");
        HvacApiManager.getInstance().unregisterCallback(
                "hvac_settings_global_hvac_seat_fragment", mFlymeHvacApiCallback);
        if (mContentResolver != null) {
            mContentResolver.unregisterContentObserver(mModeContentObserver);
            mContentResolver = null;
        }
    }

    /**
     * Static helper used from the observer and the binder callback to reach this instance's
     * private refresh.
     */
    public static void refreshSelectedStatus(HvacSeatWidgetA widget) {
        widget.updateSelectedStatus();
    }


    private FlymeHvacApiCallback.Stub mFlymeHvacApiCallback =
            new FlymeHvacApiCallback.Stub() {
                @Override
                public void onFlymePropertyValueChange(String id, Bundle value) {
                    // A null id is ignored before the string comparison; only the seat-panel
                    // property leads to a refresh.
                    if (id == null) {
                        return;
                    }
                    if ("hvac_settings_global_hvac_seat_fragment".equals(id)) {
                        Log.d(TAG, "id = " + id + "  hvacShowStatus = " + value.getInt("hvacShowStatus"));
                        // Binder callbacks arrive off the UI thread, so the view update is posted
                        // to the main handler.
                        getMainHandler().post(new Runnable() {
                            @Override
                            public void run() {
                                refreshSelectedStatus(HvacSeatWidgetA.this);
                            }
                        });
                    }
                }
            };

    public static Handler getMainHandler(){
        return mHandler;
    }
    /**
     * 连接状态回调
     *
     * @param isConnected 是否连接：true:连接成功，false:连接失败
     */

    @Override
    public void onConnected(boolean isConnected) {
        // Refreshes on both success and failure, so the highlight follows whatever the property
        // read returns at that moment.
        updateSelectedStatus();
        if (!isConnected) {
            HvacApiManager.getInstance().unregisterCallback(
                    "hvac_settings_global_hvac_seat_fragment", mFlymeHvacApiCallback);
        } else {
            HvacApiManager.getInstance().registerCallback(
                    "hvac_settings_global_hvac_seat_fragment", mFlymeHvacApiCallback);
        }
    }

    /**
     * 是否是修改模式
     *
     * @param editMode 是否为编辑模式：true：编辑模式， false：取消编辑模式
     */
    @Override
    public void setEditStatus(boolean editMode) {
        super.setEditStatus(editMode);
        Log.d(TAG, "setEditStatus(" + editMode + ")");
        // Re-evaluated after the base records the mode, so entering edit mode clears the highlight
        // at once.
        updateSelectedStatus();
    }

    private void updateSelectedStatus(){
        int stateSeat = HvacApiManager.getInstance().getIntProperty3("hvac_settings_global_hvac_seat_fragment");//0正常模式 1设置中 2已打开
        // Highlighted only when not editing and the state is exactly 2. For example, in edit mode
        // with state 2, the background is still cleared and deselected.
        if(mIsEditMode || stateSeat != 2){
            mIvBg.setSelected(false);
            mIvBg.setBackground(null);
        } else {
            mIvBg.setSelected(true);
            setCustomBackground();
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (mContentResolver != null) {
            mContentResolver.unregisterContentObserver(mModeContentObserver);
            // Removing any child also drops the observer; the resolver is reset to null, so a
            // later attach registers it again.
            mContentResolver = null;
        }
    }

    @Override
    public void checksStatus() {
    }
}
