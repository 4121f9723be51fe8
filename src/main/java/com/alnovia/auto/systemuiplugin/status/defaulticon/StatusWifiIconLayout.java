/*
 * Shows a Wi-Fi status bar icon whose image and visibility follow the cached adapter state and
 * connection info. A WifiStateReceiver, registered in getWidgets and again on reattach, updates
 * those caches on each Wi-Fi broadcast and posts a refresh through updateInfo to a main-looper
 * handler. applyIconImage picks among off, not-connected and signal-level images. Visibility
 * changes go through hideStatusIcon and showStatusIcon, which notify the icon manager only when
 * the hide flag actually changes. mUpState records the chosen image so that exposure events carry
 * it.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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

public class StatusWifiIconLayout extends StatusUniversalIconLayout {
    private static final String TAG = "StatusWifiIconLayout";
    private final boolean isDelayDisappear = false;
    private static final int MESSAGE_DELAY_HIDE_WIFI_ICON = 1;
    private static final String HIDE_ICON_IMMEDIATELY_WIFI = "com.geely.wifi.hideicon.immediately";
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private wifiHandler mWifiHandler;
    private WifiManager mWifiManager;
    private WifiInfo mWifiInfo;
    /**
     * The last adapter state, one of the WifiManager.WIFI_STATE_* values; read in getWidgets and
     * on each state broadcast.
     */
    private int mWifiState;
    /**
     * Code of the last chosen image, appended to exposure events: 0 means off, 1 not connected,
     * and 2 to 6 the signal images.
     */
    private int mUpState;
    private String mLogTitle;
    private boolean isHideDelay = true;
    private StatusIconManager mStatusIconManager;
    private WifiStateReceiver mWifiStateReceiver;

    public StatusWifiIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ImageView getIconViewForUiModeChange() {
        return mIconImageView;
    }

    @Override
    public PAGView getIconPAGViewForUiModeChange() {
        return mIconPagView;
    }

    @Override
    public int getPagResource() {
        return R.raw.ic_status_icon_wifi;
    }

    @Override
    public int getPagDarkResource() {
        return R.raw.ic_status_icon_wifi_dark;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only registers after a detach has cleared the receiver; mWifiManager is non-null only
        // once getWidgets has run.
        if (mWifiStateReceiver == null && mWifiManager != null) {
            mWifiStateReceiver = new WifiStateReceiver();
            mContext.registerReceiver(mWifiStateReceiver, getWifiStateFilter());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering and clearing the field lets onAttachedToWindow register a fresh receiver
        // on the next attach.
        if (mWifiStateReceiver != null) {
            mContext.unregisterReceiver(mWifiStateReceiver);
            mWifiStateReceiver = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void getWidgets() {
        super.getWidgets();
        // Wifi信号
        IntentFilter wifiFilter = getWifiStateFilter();
        Log.i(TAG, " getWidgets-> registerReceiver WifiStateReceiver");
        mWifiStateReceiver = new WifiStateReceiver();
        mContext.registerReceiver(mWifiStateReceiver, wifiFilter);
        // The initial state and connection info are read here so the icon has values before any
        // broadcast arrives.
        mWifiManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        mWifiState = mWifiManager.getWifiState();
        mWifiInfo = mWifiManager.getConnectionInfo();
        mStatusIconManager = Dependency.get(StatusIconManager.class);
    }

    @Override
    public void setInfo(StatusIconInfo info) {
        mLogTitle = "Set";
        super.setInfo(info);
    }

    @Override
    public void updateInfo(StatusIconInfo info) {
        mLogTitle = "Update";
        super.updateInfo(info);
    }

    @Override
    public void applyIconImage() {
        if (mWifiState == WifiManager.WIFI_STATE_DISABLED
                || mWifiState == WifiManager.WIFI_STATE_DISABLING) {
            mIconImageView.setImageResource(R.drawable.ic_status_icon_wifi_off);
            mUpState = 0;
            Log.i(TAG, mLogTitle + " wifi icon -> off");
            hideStatusIcon();
            isHideDelay = true;
        } else if (mWifiInfo != null
                && (mWifiInfo.getSupplicantState() == SupplicantState.COMPLETED)
                && !(TextUtils.isEmpty(mWifiInfo.getBSSID()))) {
            // Connected means a completed supplicant handshake with a non-empty BSSID.
            // calculateSignalLevel with 4 levels maps RSSI to 0 to 3, and level n selects image n
            // with mUpState n + 2; for example, level 2 gives ic_status_icon_wifi_2 and mUpState
            // 4.
            int level = WifiManager.calculateSignalLevel(mWifiInfo.getRssi(), 4);
            if (level == 0) {
                mIconImageView.setImageResource(R.drawable.ic_status_icon_wifi_0);
                mUpState = 2;
            } else if (level == 1) {
                mIconImageView.setImageResource(R.drawable.ic_status_icon_wifi_1);
                mUpState = 3;
            } else if (level == 2) {
                mIconImageView.setImageResource(R.drawable.ic_status_icon_wifi_2);
                mUpState = 4;
            } else if (level == 3) {
                mIconImageView.setImageResource(R.drawable.ic_status_icon_wifi_3);
                mUpState = 5;
            } else {
                mIconImageView.setImageResource(R.drawable.ic_status_icon_wifi_4);
                mUpState = 6;
            }
            Log.i(TAG, mLogTitle + " wifi icon level-> " + level);
            // mUpState is set before showing, so the exposure event sent on a hidden-to-shown
            // change carries the new code.
            showStatusIcon();
        } else {
            // 有wifi，但未连接，显示0格信号
            mIconImageView.setImageResource(R.drawable.ic_status_icon_wifi_0);
            // This branch also covers the enabling and unknown adapter states, which are not
            // treated as off.
            mUpState = 1;
            Log.i(TAG, mLogTitle + " wifi icon -> no connect");
            showStatusIcon();
        }
    }

    private void hideStatusIcon() {
        // Notifies the manager only on a visible-to-hidden change, so repeated off states send
        // nothing.
        if (!getIconInfo().isHide()) {
            getIconInfo().setHide(true);
            mStatusIconManager.onStatusIconNotificationUpdated(getIconInfo());
        }
    }

    private void showStatusIcon() {
        StatusIconInfo iconInfo = getIconInfo();
        if (iconInfo.isHide()) {
            iconInfo.setHide(false);
            // The exposure id is the icon id followed by '=' and mUpState, for example '=4' for
            // signal level 2.
            UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", (getIconInfo().getId() + "=" + mUpState));
            mStatusIconManager.onStatusIconNotificationUpdated(iconInfo);
        }
    }


    /**
     * Builds a new filter on each call for the adapter state, network state and RSSI broadcasts,
     * plus the custom hide action.
     */
    private static IntentFilter getWifiStateFilter() {
        final IntentFilter mWifiStateFilter = new IntentFilter();
        mWifiStateFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        mWifiStateFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        mWifiStateFilter.addAction(WifiManager.RSSI_CHANGED_ACTION);
        mWifiStateFilter.addAction(HIDE_ICON_IMMEDIATELY_WIFI);
        return mWifiStateFilter;
    }


    /**
     * Inner receiver that writes the enclosing layout's cached state; its static helpers let the
     * deferred runnables reach its private refresh methods.
     */
    public class WifiStateReceiver extends BroadcastReceiver {
        private WifiStateReceiver() {
        }

        public static void updateIconFromReceiver(WifiStateReceiver receiver) {
            receiver.updateInfoFromLayout();
        }

        public static void refreshIconFromReceiver(WifiStateReceiver receiver) {
            receiver.refreshInfoFromLayout();
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
            // Null intents and empty actions are ignored, which also keeps the string switch from
            // receiving null.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case WifiManager.WIFI_STATE_CHANGED_ACTION:
                    // A missing extra becomes WIFI_STATE_UNKNOWN, which applyIconImage does not
                    // treat as off.
                    mWifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                    // Connection info is re-read on each of the three Wi-Fi actions, so the posted
                    // refresh sees current values.
                    mWifiInfo = mWifiManager.getConnectionInfo();
                    Log.i(TAG, "WIFI_STATE_CHANGED_ACTION -> state:" + mWifiState + "  -  wifiInfo:" + mWifiInfo);
                    mHandler.post(new StatusDeferredRunnable(0, this));
                    break;
                case WifiManager.NETWORK_STATE_CHANGED_ACTION:
                    mWifiInfo = mWifiManager.getConnectionInfo();
                    Log.i(TAG, "NETWORK_STATE_CHANGED_ACTION -> wifiInfo:" + mWifiInfo);
                    mHandler.post(new StatusDeferredTaskRunnable(0, this));
                    break;
                case WifiManager.RSSI_CHANGED_ACTION:
                    mWifiInfo = mWifiManager.getConnectionInfo();
                    Log.i(TAG, "RSSI_CHANGED_ACTION -> wifiInfo:" + mWifiInfo);
                    mHandler.post(() -> updateInfo(getIconInfo()));
                    break;
                case HIDE_ICON_IMMEDIATELY_WIFI:
                    // The custom hide action is only logged; the cached state and the icon are
                    // left unchanged.
                    Log.d(TAG, "WifiBroadcastReceiver hide immediately");
                    break;
            }
        }

        /**
         * Both helpers pass the enclosing layout's current info to updateInfo, which records the
         * Update log title.
         */
        private void updateInfoFromLayout() {
            StatusWifiIconLayout.this.updateInfo(StatusWifiIconLayout.this.getIconInfo());
        }

        private void refreshInfoFromLayout() {
            StatusWifiIconLayout.this.updateInfo(StatusWifiIconLayout.this.getIconInfo());
        }

        private void noOpAction() {
        }
    }

    public class wifiHandler extends Handler {

        /**
         * Weak reference, so a queued message does not keep the layout alive; hiding is skipped
         * once the layout has been collected.
         */
        private final WeakReference<StatusWifiIconLayout> hotspotLayout;

        public wifiHandler(StatusWifiIconLayout layout, Looper mainLooper) {
            super(mainLooper);
            hotspotLayout = new WeakReference<>(layout);

        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_DELAY_HIDE_WIFI_ICON:
                    StatusWifiIconLayout wifiLayout = hotspotLayout.get();
                    if (wifiLayout != null) {
                        wifiLayout.hideStatusIcon();
                    }
                    break;
            }
        }
    }
}
