/*
 * Status-bar icon that supplies its own static image and its light and dark animation resources,
 * and reports an exposure event whenever it is given info that is not hidden.
 */
package com.alnovia.auto.systemuiplugin.status.defaulticon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;
import com.alnovia.auto.systemuiplugin.status.StatusUniversalIconLayout;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;

import org.libpag.PAGView;

public class StatusDmsOmsIconLayout extends StatusUniversalIconLayout {

    public StatusDmsOmsIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getDefaultIcon() {
        return R.drawable.ic_status_icon_dms_oms;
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
        return R.raw.ic_status_icon_dms_oms;
    }

    @Override
    public int getPagDarkResource() {
        return R.raw.ic_status_icon_dms_oms_dark;
    }

    @Override
    public void setInfo(StatusIconInfo info) {
        super.setInfo(info);
        // Exposure is recorded only for visible icons, once per setInfo call.
        if (!info.isHide()) {
            UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", info.getId());
        }
    }
}
