/*
 * Shows a notification's app icon, app name and post time as the header row of a notification
 * view. After inflation it finds its child views and clips the icon to a rounded rectangle whose
 * corner radius comes from a dimension resource. setInfo fills the row from an entry. For push
 * notifications it resolves the icon and name from the entry's virtual package and caches both
 * back on the entry. It hides itself when the entry carries custom remote views.
 */
package com.alnovia.auto.systemuiplugin.notification.view;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.entry.FlymeAutoNotificationEntry;
import com.alnovia.auto.systemuiplugin.notification.utils.FlymeAutoNotificationUtils;
import com.alnovia.auto.systemuiplugin.utils.FlymeAutoCommonUtils;

public class NotificationHeaderLayout extends RelativeLayout {
    private final Context mContext;
    private final FlymeAutoNotificationUtils mUtils;

    private ImageView mIconImageView;
    /**
     * Corner radius in pixels, read once in getWidgets and used by the outline provider each time
     * the outline is queried.
     */
    private int mIconRadius;

    private TextView mTitleTextView;
    private TextView mTimeTextView;

    private FlymeAutoNotificationEntry mEntry;

    public NotificationHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mUtils = new FlymeAutoNotificationUtils(context);
    }

    private void addListener() {
        mIconImageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline is rebuilt from the view's current width and height, so it follows
                // size changes; it only clips because setWidgets enabled clip-to-outline.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), mIconRadius);
            }
        });
    }

    private void getWidgets() {
        mIconImageView =
                (ImageView) findViewById(R.id.layout_notification_header_icon_imageview);
        mTitleTextView =
                (TextView) findViewById(R.id.layout_notification_header_title_textview);
        mTimeTextView =
                (TextView) findViewById(R.id.layout_notification_header_time_textview);
        mIconRadius = mContext.getResources().getDimensionPixelSize(
                R.dimen.notification_icon_radius);
    }

    private void setWidgets() {
        mIconImageView.setClipToOutline(true);
    }

    public void hideTime() {
        // INVISIBLE keeps the view's layout space, and it also makes updateTime skip the text,
        // because updateTime only writes while the view is VISIBLE.
        mTimeTextView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, and setWidgets and addListener use the fields
        // that getWidgets fills, so this order is required.
        getWidgets();
        setWidgets();
        addListener();
    }

    public void setInfo(FlymeAutoNotificationEntry entry) {
        mEntry = entry;
        if (!entry.isPushNotification()) {
            mIconImageView.setImageDrawable(entry.getAppIcon());
            mTitleTextView.setText(entry.getAppName());
        } else {
            // The drawable is cached on the entry, so a later call reuses it; clearing it with
            // setAppDrawable(null) forces a fresh lookup from the package.
            Drawable iconDrawable = mEntry.getAppDrawable();
            if (iconDrawable == null) {
                iconDrawable =
                        mUtils.getAppIconFromPackageName(mEntry.getVirtualPkg());
                mEntry.setAppDrawable(iconDrawable);
            }
            mIconImageView.setImageDrawable(iconDrawable);

            String appName = mEntry.getVirtualName();
            // A null lookup result is stored as null, so the lookup runs again on the next call.
            if (appName == null) {
                appName = mUtils.getAppNameFromPackageName(mEntry.getVirtualPkg());
                mEntry.setVirtualName(appName);
            }

            mTitleTextView.setText(appName);
        }

        updateTime();

        // An entry with remote views is drawn by its own inflated view, so the standard header is
        // removed from layout.
        setVisibility(mEntry.getRemoteViews() != null ? GONE : VISIBLE);
    }

    public void updateTime() {
        // Safe to call before inflation or before setInfo; with the time hidden by hideTime
        // nothing is written.
        if (mTimeTextView != null
                && mEntry != null
                && mTimeTextView.getVisibility() == VISIBLE) {
            mTimeTextView.setText(FlymeAutoCommonUtils.getStringByTime(
                    mContext,
                    mEntry.getSbn().getPostTime()));
        }
    }
}
