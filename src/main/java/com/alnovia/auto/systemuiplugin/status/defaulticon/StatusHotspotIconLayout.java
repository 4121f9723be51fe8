/*
 * Keeps a status-bar hotspot icon in step with the Wi-Fi access point state. The state is read
 * from WifiManager when widgets are set up, when info is set and when the view is reattached.
 * After that it arrives through a broadcast receiver listening for AP state changes. Every state
 * reported by those reads or broadcasts goes through onApStateChanged, which shows the icon for
 * enabling or enabled and hides it for disabling, disabled or failed. Showing and hiding push the
 * icon info to StatusIconManager only when the hidden flag actually flips, and showing also stores
 * the AP SSID and reports an exposure event.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;
import com.alnovia.auto.systemuiplugin.status.StatusUniversalIconLayout;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconManager;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.lang.ref.WeakReference;

import org.libpag.PAGView;

public class StatusHotspotIconLayout extends StatusUniversalIconLayout {
    private static final String HIDE_ICON_IMMEDIATELY_HOTSPOT = "com.geely.hotspot.hideicon.immediately";

    private static final int WIFI_AP_ICON_HIDE_DELAY = 1;
    private static final String TAG = "StatusHotspotIconLayout";

    // wifi热点状态
    private static final int WIFI_AP_STATE_DISABLING = 10;
    /**
     * Compared against the int values returned by getWifiApState and carried in the state-change
     * broadcast extra.
     */
    private static final int WIFI_AP_STATE_DISABLED = 11;
    private static final int WIFI_AP_STATE_ENABLING = 12;
    private static final int WIFI_AP_STATE_ENABLED = 13;
    private static final int WIFI_AP_STATE_FAILED = 14;
    /**
     * Last state taken from a state-change broadcast; it starts as disabled.
     */
    private int mState = WIFI_AP_STATE_DISABLED;

    // 热点管理
    private WifiManager mWifiManager;
    private StatusIconManager mStatusIconManager;
    private final boolean isDelayDisappear = false;
    private HotspotHandler mHandler;
    private HotspotBroadcastReceiver mReceiver;

    public class HotspotHandler extends Handler {
        private final WeakReference<StatusHotspotIconLayout> hotspotLayout;

        public HotspotHandler(StatusHotspotIconLayout layout, Looper looper) {
            super(looper);
            hotspotLayout = new WeakReference<>(layout);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    if (hotspotLayout.get() != null) {
                        hideStatusIcon(getIconInfo());
                    }
                    break;
            }
        }
    }

    /**
     * Matches AP state changes plus the immediate-hide action, which the receiver only logs.
     */
    private static IntentFilter getHotspotStateFilter() {
        IntentFilter hotspotStateFilter = new IntentFilter();
        hotspotStateFilter.addAction(WifiManager.WIFI_AP_STATE_CHANGED_ACTION);
        hotspotStateFilter.addAction(HIDE_ICON_IMMEDIATELY_HOTSPOT);
        return hotspotStateFilter;
    }

    private void hideStatusIcon(StatusIconInfo statusIconInfo) {
        // Acts only when the icon is visible, so repeated disabling, disabled or failed states do
        // not notify the manager again.
        if (!statusIconInfo.isHide()) {
            Log.i(TAG, "Hide hotspot icon");
            statusIconInfo.setHide(true);
            mStatusIconManager.onStatusIconNotificationUpdated(getIconInfo());
        }
    }

    /**
     * Unlisted state values fall through the switch and leave the icon as it is. A null icon info
     * means setInfo has not run yet, so the state is dropped and picked up again by setInfo.
     */
    private void onApStateChanged(int state) {
        Log.i(TAG, "Ap state change -> " + state);
        StatusIconInfo iconInfo = getIconInfo();
        if (iconInfo == null) {
            Log.i(TAG, "Update too early");
            return;
        }
        switch (state) {
            // For example, state 12 (enabling) already shows the icon before the AP reaches state
            // 13.
            case WIFI_AP_STATE_ENABLED:
            case WIFI_AP_STATE_ENABLING:
                showStatusIcon(iconInfo);
                break;
            case WIFI_AP_STATE_DISABLED:
            case WIFI_AP_STATE_FAILED:
            case WIFI_AP_STATE_DISABLING:
                hideStatusIcon(iconInfo);
                break;
        }
    }

    private void saveHotSsid() {
        // Returns early without writing anything if no AP configuration is available.
        WifiConfiguration configuration = mWifiManager.getWifiApConfiguration();
        if (configuration == null) {
            Log.e(TAG, "saveHotSsid: configuration is NULL!");
            return;
        }
        String ssid = configuration.SSID;
        Log.i(TAG, "Save hotspot ssid -> " + ssid);
        // The SSID is stored as global settings key "currentHotSpot", overwriting the previous
        // value on each show.
        Settings.Global.putString(mContext.getContentResolver(), "currentHotSpot", ssid);
    }

    private void showStatusIcon(StatusIconInfo statusIconInfo) {
        // The hidden-to-visible check makes the SSID save and the exposure event happen once per
        // appearance, not once per broadcast.
        if (statusIconInfo.isHide()) {
            Log.i(TAG, "Show hotspot icon");
            statusIconInfo.setHide(false);
            saveHotSsid();
            UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", statusIconInfo.getId());
            mStatusIconManager.onStatusIconNotificationUpdated(statusIconInfo);
        }
    }

    public StatusHotspotIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mState = WIFI_AP_STATE_DISABLED;
    }

    @Override
    public void getWidgets() {
        super.getWidgets();
        // getWidgets fills both the WifiManager and StatusIconManager fields. setInfo and the
        // state handlers use them, so it must run first.
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mStatusIconManager = Dependency.get(StatusIconManager.class);
        // Syncs with the current state at once. If the icon info is not set yet, this call only
        // logs.
        onApStateChanged(mWifiManager.getWifiApState());
        // Drops any earlier receiver before registering a new one, so repeated getWidgets calls
        // never leave two receivers active.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
        }
        mReceiver = new HotspotBroadcastReceiver();
        mContext.registerReceiver(mReceiver, getHotspotStateFilter());
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers only after a detach has cleared the receiver and getWidgets has already
        // supplied the WifiManager. The state is re-read because broadcasts were missed while
        // detached.
        if (mReceiver == null && mWifiManager != null) {
            mReceiver = new HotspotBroadcastReceiver();
            mContext.registerReceiver(mReceiver, getHotspotStateFilter());
            onApStateChanged(mWifiManager.getWifiApState());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Clearing the field lets the next attach register a fresh receiver.
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    public class HotspotBroadcastReceiver extends BroadcastReceiver {
        private HotspotBroadcastReceiver() {}

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Intents without an action are ignored.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            int state;
            if (WifiManager.WIFI_AP_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                // A missing extra counts as disabled, so the icon is hidden.
                state = intent.getIntExtra(WifiManager.EXTRA_WIFI_AP_STATE, WIFI_AP_STATE_DISABLED);
                mState = state;
                onApStateChanged(mState);
            }
            if (HIDE_ICON_IMMEDIATELY_HOTSPOT.equals(intent.getAction())) {
                Log.d(TAG, "HotspotBroadcastReceiver HIDE_ICON_IMMEDIATELY_HOTSPOT " + WIFI_AP_ICON_HIDE_DELAY);
            }
        }
    }

    @Override
    public void setInfo(StatusIconInfo info) {
        super.setInfo(info);
        // 初始化:如果热点开启,则显示,否则不显示
        int wifiApState = WIFI_AP_STATE_DISABLED;
        try {
            if (mWifiManager != null) {
                wifiApState = mWifiManager.getWifiApState();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i(TAG, "Get ap state -> " + wifiApState + " - mWifiManager is null:" + (mWifiManager == null));
        // Unlike onApStateChanged, any state outside these three, including unknown values, shows
        // the icon.
        if (wifiApState == WIFI_AP_STATE_DISABLING
                || wifiApState == WIFI_AP_STATE_DISABLED
                || wifiApState == WIFI_AP_STATE_FAILED) {
            info.setHide(true);
        } else {
            info.setHide(false);
            UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", info.getId());
        }
        // The manager is notified on every setInfo call, even when the hidden flag did not change.
        mStatusIconManager.onStatusIconNotificationUpdated(info);
    }

    @Override
    public int getDefaultIcon() {
        return R.drawable.ic_status_icon_hotspot;
    }

    @Override
    public int getPagResource() {
        return R.raw.ic_status_icon_hotpost;
    }

    @Override
    public int getPagDarkResource() {
        return R.raw.ic_status_icon_hotpost_dark;
    }

    @Override
    public PAGView getIconPAGViewForUiModeChange() {
        return mIconPagView;
    }

    @Override
    public ImageView getIconViewForUiModeChange() {
        return mIconImageView;
    }
}
