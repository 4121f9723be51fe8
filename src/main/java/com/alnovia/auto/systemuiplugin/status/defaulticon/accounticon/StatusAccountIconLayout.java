package com.alnovia.auto.systemuiplugin.status.defaulticon.accounticon;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;
import com.alnovia.auto.systemuiplugin.status.StatusUniversalIconLayout;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;

/**
 * Account icon at the left edge of the bar. It shows the current user's avatar, or the account
 * glyph when the user has none, and names the user for accessibility. An app posting icon 7
 * replaces the image.
 */
public class StatusAccountIconLayout extends StatusUniversalIconLayout {
    private AutoAccountManager mAccountManager;
    private boolean mShowAvatar;

    public StatusAccountIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getDefaultIcon() {
        return R.drawable.ic_status_icon_account;
    }

    @Override
    public ImageView getIconViewForUiModeChange() {
        return mIconImageView;
    }

    @Override
    public void getWidgets() {
        super.getWidgets();
        mAccountManager = Dependency.get(AutoAccountManager.class);
        mAccountManager.addListener(() -> {
            applyIconImage();
            applyColorTint();
        });
    }

    @Override
    public void applyIconImage() {
        StatusIconInfo info = getIconInfo();
        Bitmap avatar = mAccountManager.getCurrentUserIcon();
        setContentDescription(mAccountManager.getCurrentUserName());
        // An icon posted by an app wins over the avatar.
        mShowAvatar = avatar != null && (info == null || info.getIcon() == null);
        if (mShowAvatar) {
            mIconImageView.setImageBitmap(avatar);
        } else {
            super.applyIconImage();
        }
    }

    @Override
    public void applyColorTint() {
        super.applyColorTint();
        // The avatar keeps its own colours; only the glyph follows the dark and light tint.
        if (mShowAvatar) {
            mIconImageView.setImageTintList(null);
        }
    }

    @Override
    public void setInfo(StatusIconInfo info) {
        super.setInfo(info);
        if (!info.isHide()) {
            UsageStatusHelper.onBaseEvent("statusbar_icon_expose", "icon_name", info.getId());
        }
    }
}
