/*
 * Status-bar icon for a link feature whose visibility and image follow a global setting read in
 * setInfo. getWidgets must run first, because setInfo pushes updates through the icon manager it
 * stores. A tap records analytics, closes this icon's status dialog and starts the link discovery
 * activity through an action intent marked as coming from the status bar.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;

import app.analysis.AnalysisHelper;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;
import com.alnovia.auto.systemuiplugin.status.StatusUniversalIconLayout;
import com.alnovia.auto.systemuiplugin.status.manager.StatusDialogManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconManager;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;
import com.alnovia.auto.systemuiplugin.utils.Utils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import org.libpag.PAGView;

import app.systembar.CommonUtils;

public class StatusFlymeLinkIconLayout extends StatusUniversalIconLayout {

    private static final String FLYME_LINK_STATUS = "FLYME_LINK";
    private StatusIconManager mIconManager;
    private static final String TAG = "StatusFlymeLinkIconLayout";

    public StatusFlymeLinkIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addListener() {
        super.addListener();
        setOnClickListener(v-> {
            AnalysisHelper.getInstance().trackTopBarEvent2(getIconInfo().getId());
            // The dialog for this icon is closed before the activity starts, so the two are never
            // shown together.
            Dependency.get(StatusDialogManager.class).closeStatusDialog(getIconInfo().getId());
            Intent intent = new Intent("flyme.intent.action.LINK_DISCOVER");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("is_status_bar", true);
            Utils.startActivity(mContext, intent);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getDefaultIcon() {
        return R.drawable.ic_status_icon_flymelink;
    }

    @Override
    public View getIconViewForUiModeChange() {
        return mIconImageView;
    }

    @Override
    public PAGView getIconPAGViewForUiModeChange() {
        return mIconPagView;
    }

    @Override
    public void getWidgets() {
        super.getWidgets();
        mIconManager = Dependency.get(StatusIconManager.class);
    }

    @Override
    public void setInfo(StatusIconInfo info) {
        super.setInfo(info);
        // A missing setting reads as 1, which leaves the info's own hide state unchanged.
        int initState = Settings.Global.getInt(getContext().getContentResolver(), FLYME_LINK_STATUS, 1);
        CommonUtils.logDebugInt("setInfo-initState : ", initState, TAG);
        // For example, 0 shows the connected image and 2 shows the connecting image; both force
        // the icon visible and notify the manager, while any other value changes nothing.
        if (initState == 0 || initState == 2) {
            info.setHide(false);
            info.setIcon(Icon.createWithResource(getContext(), initState == 0 ? R.drawable.ic_status_icon_flymelink_connected : R.drawable.ic_status_icon_flymelink_connecting));
            mIconManager.onStatusIconNotificationUpdated(info);
        }
        // Checked after the setting may have unhidden the icon, so a forced-visible icon also
        // records exposure.
        if (!info.isHide()) {
            UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", info.getId());
        }
    }

    @Override
    public int getPagResource() {
        return R.raw.ic_status_icon_flymelink;
    }

    @Override
    public int getPagDarkResource() {
        return R.raw.ic_status_icon_flymelink_dark;
    }
}
