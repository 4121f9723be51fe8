/*
 * Volume status bar icon that supplies its default drawable and its light and dark PAG animation
 * resources. It exposes the base class's image and PAG views for day and night mode changes, and
 * reports an exposure event whenever its info is set while visible.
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

public class StatusVolumeIconLayout extends StatusUniversalIconLayout {
    public StatusVolumeIconLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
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
    public int getDefaultIcon() {
        return R.drawable.ic_status_icon_volume;
    }

    @Override
    public int getPagResource() {
        return R.raw.ic_status_icon_volume;
    }

    @Override
    public int getPagDarkResource() {
        return R.raw.ic_status_icon_volume_dark;
    }

    @Override
    public void setInfo(StatusIconInfo info) {
        super.setInfo(info);
        // Report the exposure when the icon is visible.
        if (!info.isHide()) {
            UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", info.getId());
        }
    }
}
