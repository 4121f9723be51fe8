/*
 * Shows a WLAN workshop mode status bar icon whose image and visibility follow a mode string from
 * WlanWorkshopModeManager. getWidgets reads the current mode and registers this layout as a
 * callback, which onDestroy removes. Each mode change stores the string and posts a refresh to the
 * main looper that ends in updateInfo. applyIconImage maps the string to an image and an exposure
 * code, hiding the icon for off or unknown modes.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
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
import com.alnovia.auto.systemuiplugin.wlanworkshopmode.WlanWorkshopModeManager;

import org.libpag.PAGView;

public class WlanWorkshopModeIconLayout extends StatusUniversalIconLayout implements WlanWorkshopModeManager.IModeStateChangeListener {
    private static final String TAG = "WlanWorkshopModeIconLayout";
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private StatusIconManager mStatusIconManager;
    private WlanWorkshopModeManager mWlanWorkshopModeManager;
    private String mModeState;
    /**
     * Code of the shown mode for exposure events: 0 means off or unknown, 1 pending, 2 idle and 3
     * active.
     */
    private int mUpState;
    private String mLogTitle;

    public WlanWorkshopModeIconLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Entry point for StatusDeferredRunnable kind 1, so the refresh runs on the main looper after
     * a mode change.
     */
    public static void refreshAfterModeChange(WlanWorkshopModeIconLayout layout) {
        layout.refreshIconInfo();
    }

    @Override
    public void addListener() {
        super.addListener();

        // The icon is not clickable.
        this.setClickable(false);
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
    public void getWidgets() {
        super.getWidgets();
        // Wlan车间模式信号
        mStatusIconManager = Dependency.get(StatusIconManager.class);
        mWlanWorkshopModeManager = Dependency.get(WlanWorkshopModeManager.class);
        // The current mode is read before registering, so the icon has a state even if no change
        // ever arrives.
        mModeState = mWlanWorkshopModeManager.getModeState();
        mWlanWorkshopModeManager.addCallback(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mWlanWorkshopModeManager.removeCallback(this);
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
        // A null or empty mode returns early without touching visibility, which also keeps the
        // string switch from receiving null.
        if (null == mIconImageView || TextUtils.isEmpty(mModeState)) {
            Log.d(TAG, "applyIconImage: mIconImageView is null or mModeState is empty");
            return;
        }

        switch (mModeState) {
            // 'off' and any unrecognised string both set the idle image and mUpState 0, then hide
            // the icon and skip showStatusIcon.
            case "off":
                mIconImageView.setImageResource(R.drawable.ic_status_icon_wlanshopmode_idle);
                mUpState = 0;
                Log.d(TAG, mLogTitle + " WlanWorkshopMode icon -> off or empty");
                hideStatusIcon();
                return;
            case "pending":
                mIconImageView.setImageResource(R.drawable.ic_status_icon_wlanshopmode_pending);
                mUpState = 1;
                Log.d(TAG, mLogTitle + " WlanWorkshopMode icon -> pending");
                break;
            case "idle":
                mIconImageView.setImageResource(R.drawable.ic_status_icon_wlanshopmode_idle);
                mUpState = 2;
                Log.d(TAG, mLogTitle + " WlanWorkshopMode icon -> idle");
                break;
            case "active":
                mIconImageView.setImageResource(R.drawable.ic_status_icon_wlanshopmode_active);
                mUpState = 3;
                Log.d(TAG, mLogTitle + " WlanWorkshopMode icon -> active");
                break;
            default:
                mIconImageView.setImageResource(R.drawable.ic_status_icon_wlanshopmode_idle);
                mUpState = 0;
                Log.d(TAG, mLogTitle + " WlanWorkshopMode icon -> off or empty");
                hideStatusIcon();
                return;
        }

        // Reached only for pending, idle and active. For example, 'active' sets mUpState 3 first,
        // so a hidden icon becoming visible reports its id followed by '=3'.
        showStatusIcon();
    }

    @Override
    public void onModeStateChanged(String modeState) {
        // Stored immediately on the caller's thread; the image change itself waits for the posted
        // runnable.
        mModeState = modeState;
        mHandler.post(new StatusDeferredRunnable(1, this));
    }

    private void hideStatusIcon() {
        if (!getIconInfo().isHide()) {
            getIconInfo().setHide(true);
            mStatusIconManager.onStatusIconNotificationUpdated(getIconInfo());
        }
    }

    private void showStatusIcon() {
        StatusIconInfo iconInfo = getIconInfo();
        if (iconInfo.isHide()) {
            iconInfo.setHide(false);
            // The event id is the icon id, then '=', then mUpState, so mUpState must be set before
            // this call.
            UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", (getIconInfo().getId() + "=" + mUpState));
            mStatusIconManager.onStatusIconNotificationUpdated(iconInfo);
        }
    }

    private void refreshIconInfo() {
        updateInfo(getIconInfo());
    }

    @Override
    public boolean useAlphaScaleAnim() {
        // The alpha-scale animation is used in every mode except pending, including when the mode
        // is null or empty.
        return !"pending".equals(mModeState);
    }
}
