/*
 * Fills a notification card's body from an entry: an optional rounded big picture, plus either
 * separate title and content lines or a single subtitle line. setInfo decides which. When both
 * title and content are non-empty, both lines show and the subtitle is hidden. When only one is
 * present, or neither, the title and content lines are hidden and the subtitle shows that text.
 * The whole layout hides when the entry carries RemoteViews. Child views and the corner radius are
 * resolved once in onFinishInflate, which must run before setInfo.
 */
package com.alnovia.auto.systemuiplugin.notification.view;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.entry.FlymeAutoNotificationEntry;

public class NotificationContentLayout extends LinearLayout {
    private TextView mContentTextView;
    private final Context mContext;
    private ImageView mImageView;
    /**
     * The cover image's corner radius in pixels, read from a dimension resource in getWidgets.
     */
    private int mCoverRadius;
    private TextView mSubTitleTextView;
    private TextView mTitleTextView;

    public NotificationContentLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
    }

    private void addListener() {
        this.mImageView.setOutlineProvider(new ViewOutlineProvider() {
            @Override // android.view.ViewOutlineProvider
            public void getOutline(View view, Outline outline) {
                // Recomputed from the image's current size. Together with setClipToOutline in
                // setWidgets, it clips the big picture to rounded corners.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), NotificationContentLayout.this.mCoverRadius);
            }
        });
    }

    private void getWidgets() {
        this.mTitleTextView = (TextView) findViewById(R.id.layout_notification_content_title_textview);
        this.mContentTextView = (TextView) findViewById(R.id.layout_notification_content_content_textview);
        this.mSubTitleTextView = (TextView) findViewById(R.id.layout_notification_content_subtitle_textview);
        this.mImageView = (ImageView) findViewById(R.id.layout_notification_content_content_imageview);
        this.mCoverRadius = this.mContext.getResources().getDimensionPixelSize(R.dimen.notification_cover_radius);
    }

    private void setWidgets() {
        this.mImageView.setClipToOutline(true);
    }

    @Override // android.view.View
    public void onFinishInflate() {
        super.onFinishInflate();
        // getWidgets runs first, because setWidgets and addListener dereference the views and
        // radius it assigns.
        getWidgets();
        setWidgets();
        addListener();
    }

    public void setInfo(FlymeAutoNotificationEntry flymeAutoNotificationEntry) {
        String subTitle;
        boolean noTitle;
        // Only one of title or content present: show it as a single subtitle line
        boolean showSubTitle = true;
        // The Icon is converted to a drawable on every bind. Without one, the image is removed
        // from layout entirely.
        if (flymeAutoNotificationEntry.getBigIcon() != null) {
            this.mImageView.setImageDrawable(flymeAutoNotificationEntry.getBigIcon().loadDrawable(this.mContext));
            this.mImageView.setVisibility(View.VISIBLE);
        } else {
            this.mImageView.setVisibility(View.GONE);
        }
        // Both null and an empty title count as absent, which leaves subTitle null and marks
        // noTitle.
        if (flymeAutoNotificationEntry.getTitle() == null || flymeAutoNotificationEntry.getTitle().length() == 0) {
            subTitle = null;
            noTitle = true;
        } else {
            // The title view is made visible here to reset it after an earlier subtitle-mode bind.
            // The subtitle branch below may hide it again.
            this.mTitleTextView.setVisibility(View.VISIBLE);
            this.mTitleTextView.setText(flymeAutoNotificationEntry.getTitle());
            // The text is read back from the view as a plain String, to reuse as the subtitle
            // candidate.
            subTitle = this.mTitleTextView.getText().toString();
            noTitle = false;
        }
        if (flymeAutoNotificationEntry.getContent() != null && flymeAutoNotificationEntry.getContent().length() != 0) {
            this.mContentTextView.setVisibility(View.VISIBLE);
            this.mContentTextView.setText(flymeAutoNotificationEntry.getContent());
            // Content overrides the title in subTitle, but subTitle is only shown when the title is absent.
            subTitle = this.mContentTextView.getText().toString();
            this.mContentTextView.requestLayout();
            // Trace: title "A" with content "B" gives noTitle false, so the subtitle stays hidden.
            // Content "B" with no title keeps subtitle mode on, showing "B".
            showSubTitle = noTitle;
        }
        // Trace: title "A" with empty content skips the content block and shows "A" as the
        // subtitle. With neither present, the subtitle is shown with null text.
        if (showSubTitle) {
            this.mTitleTextView.setVisibility(View.GONE);
            this.mContentTextView.setVisibility(View.GONE);
            this.mSubTitleTextView.setVisibility(View.VISIBLE);
            this.mSubTitleTextView.setText(subTitle);
        } else {
            this.mSubTitleTextView.setVisibility(View.GONE);
        }
        // When custom RemoteViews are present, this body is hidden, just as
        // NotificationActionsLayout hides its buttons in the same case.
        if (flymeAutoNotificationEntry.getRemoteViews() != null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
        }
    }
}
