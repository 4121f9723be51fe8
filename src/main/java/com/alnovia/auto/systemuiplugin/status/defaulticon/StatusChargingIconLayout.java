/*
 * Shows a charging icon driven by the global setting "charge_state". A ContentObserver on that
 * setting calls setInfo, which reads the value, hides the icon when it is 0, passes the info to
 * StatusIconManager and reports exposure. applyIconImage picks the image from the stored value,
 * and applyColorTint removes the tint so the drawable's own colors show over a gray background.
 * The observer is created and registered in getWidgets, unregistered on detach, and registered
 * again on reattach followed by a refresh.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;
import com.alnovia.auto.systemuiplugin.status.StatusUniversalIconLayout;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconManager;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;
import com.alnovia.auto.systemuiplugin.utils.Utils;

import org.libpag.PAGView;

/**
 * 状态栏充电图标
 */
public class StatusChargingIconLayout extends StatusUniversalIconLayout {
    private static final String TAG = "StatusChargingIconLayout";
    private static final String CHARGE_STATE = "charge_state";
    /**
     * Last value read from the setting. 0 (also the default when unset) means the icon is hidden.
     */
    private int mChargeState;

    private StatusIconManager mIconManager;
    /**
     * Observer callbacks are delivered on the main thread through this handler.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private ContentObserver mChargeObserver;
    private boolean mChargeObserverRegistered;

    public StatusChargingIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyColorTint() {
        mIconImageView.setImageTintList(null);
        applyIconImage();
        //背景灰色底处理
        mBgDrawable.setColor(Utils.getColorAttrDefaultColor(mContext, R.attr.colorFillA2_5));
        mBgDrawable.invalidateSelf();
    }

    @Override
    public void applyIconImage() {
        Log.d(TAG, "applyIconImage() called mChargeState = [" + mChargeState + "]");
        // A 0 value leaves whatever image was last set, since setInfo hides the icon in that case
        // anyway.
        if (mChargeState == 0) {
            Log.d(TAG, "applyIconImage: ignore!");
        } else {
            // Three specific values each select an image pair, and any other nonzero value shows
            // the error image. For half, full and error, dark mode uses the drawable without the
            // "_dark" suffix and light mode uses the one with it.
            switch (mChargeState) {
                case 637665554:
                if (isDark()) {
                    mIconImageView.setImageResource(R.drawable.ic_status_icon_charging_half);
                } else {
                    mIconImageView.setImageResource(R.drawable.ic_status_icon_charging_half_dark);
                }
                break;
                case 637665540:
                if (isDark()) {
                    mIconImageView.setImageResource(R.drawable.ic_status_icon_charging_full);
                } else {
                    mIconImageView.setImageResource(R.drawable.ic_status_icon_charging_full_dark);
                }
                break;
                case 637665539:
                if (isDark()) {
                    mIconImageView.setImageResource(R.drawable.ic_status_icon_charging_night);
                } else {
                    mIconImageView.setImageResource(R.drawable.ic_status_icon_charging);
                }
                break;
                default:
                if (isDark()) {
                    mIconImageView.setImageResource(R.drawable.ic_status_icon_charging_error);
                } else {
                    mIconImageView.setImageResource(R.drawable.ic_status_icon_charging_error_dark);
                }
                break;
            }
        }
    }

    @Override
    public PAGView getIconPAGViewForUiModeChange() {
        return mIconPagView;
    }

    @Override
    public ImageView getIconViewForUiModeChange() {
        return mIconImageView;
    }

    @Override
    public int getPagDarkResource() {
        return R.raw.ic_status_icon_charging_dark;
    }

    @Override
    public int getPagResource() {
        return R.raw.ic_status_icon_charging;
    }

    @Override
    public int getPanelWidth() {
        // Dialog width plus padding on both sides. For example, a 400 px dialog with 16 px padding
        // gives 432 px.
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.status_dialog_layout_empty_size);
        return mContext.getResources().getDimensionPixelSize(R.dimen.wireless_charging_dialog_width) + padding * 2;
    }


    @Override
    public void getWidgets() {
        super.getWidgets();
        mIconManager = Dependency.get(StatusIconManager.class);
        // Created only once, so repeated getWidgets calls reuse one observer, and the register
        // guard prevents a duplicate registration.
        if (mChargeObserver == null) {
            mChargeObserver = new ContentObserver(mMainHandler) {
                    @Override
                    public void onChange(boolean selfChange, Uri uri) {
                        super.onChange(selfChange, uri);
                        Log.d(TAG, "onChange() called with: selfChange = [" + selfChange + "], uri = [" + uri + "]");
                        setInfo(getIconInfo());
                    }
                };
        }
        registerChargeObserver();
    }

    private void registerChargeObserver() {
        if (mChargeObserver != null && !mChargeObserverRegistered) {
            getContext().getContentResolver().registerContentObserver(
                    Settings.Global.getUriFor(CHARGE_STATE), false, mChargeObserver);
            mChargeObserverRegistered = true;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mChargeObserver != null && !mChargeObserverRegistered) {
            registerChargeObserver();
            // Changes made while detached were not observed.
            if (getIconInfo() != null) {
                setInfo(getIconInfo());
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mChargeObserverRegistered) {
            getContext().getContentResolver().unregisterContentObserver(mChargeObserver);
            mChargeObserverRegistered = false;
        }
    }

    @Override
    public void setInfo(StatusIconInfo info) {
        super.setInfo(info);
        // Read from the setting on every call, not taken from info. A missing setting reads as 0
        // and hides the icon.
        mChargeState = Settings.Global.getInt(getContext().getContentResolver(), CHARGE_STATE, 0);
        Log.d(TAG, "setInfo: mChargeState = [" + mChargeState + "]");
        info.setHide(mChargeState == 0);
        // mIconManager is assigned in getWidgets, so setInfo depends on getWidgets having run
        // first.
        mIconManager.onStatusIconNotificationUpdated(info);
        if (!info.isHide()) {
            // Unlike the Bluetooth icon, the exposure event carries only the icon id, with no
            // state suffix.
            UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", info.getId());
        }
    }
}
