/*
 * A navigation bar that switches the notification area between its list page and its settings page
 * with back, title and settings controls. switchTo marks the state RUNNING, tells the callback,
 * and starts an animation. The target state is stored only when that animation ends. Until then
 * any further switch request is ignored, and so is a request for the current state. Clicks are
 * also reported to the analytics click tracker.
 */
package com.alnovia.auto.systemuiplugin.notification.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.anim.NotificationAnimHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class NotificationPanelNavigationLayout extends RelativeLayout {
    private NotificationAnimHelper mAnimHelper;
    private NotificationPanelNavigationLayoutCallBack mCallBack;

    /**
     * RUNNING is never a destination; it marks a transition in progress.
     */
    public enum NavigationType {
        PANEL, SETTING, RUNNING
    }

    private NavigationType mCurrentType;

    private ImageView mBackImageView;
    private TextView mNavigationTitleTextView;
    private TextView mAppTitleTextView;
    private ImageView mSettingImageView;

    public interface NotificationPanelNavigationLayoutCallBack {
        void switchToPanel(boolean showAnim);

        void switchToSetting(boolean showAnim);
    }

    public NotificationPanelNavigationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getWidgets();
        setWidgets();
        addListener();
    }

    private void addListener() {
        mBackImageView.setOnClickListener(v -> {
            switchTo(NavigationType.PANEL, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mNavigationTitleTextView.setOnClickListener(v -> {
            // The title acts as a back button only on the settings page.
            if (NavigationType.SETTING == mCurrentType) {
                switchTo(NavigationType.PANEL, true);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        mSettingImageView.setOnClickListener(v -> {
            switchTo(NavigationType.SETTING, true);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    private void getWidgets() {
        mAnimHelper = new NotificationAnimHelper();
        // The bar starts on the list page, which is why setWidgets hides the back icon and app
        // title.
        mCurrentType = NavigationType.PANEL;
        mBackImageView = findViewById(R.id.layout_notification_panel_navigation_back_imageview);
        mNavigationTitleTextView = findViewById(R.id.layout_notification_panel_navigation_notification_title_textview);
        mAppTitleTextView = findViewById(R.id.layout_notification_panel_navigation_app_title_textview);
        mSettingImageView = findViewById(R.id.layout_notification_panel_navigation_setting_imageview);
    }

    private void setWidgets() {
        mBackImageView.setAlpha(0.0f);
        mAppTitleTextView.setAlpha(0.0f);
    }

    private void switchToPanel(boolean animation) {
        mCallBack.switchToPanel(animation);
        // mCurrentType leaves RUNNING only in this end listener, so switchTo rejects calls until
        // it fires. The callback is told before the animation starts.
        mAnimHelper.startSwitchToNotificationPanelNavigationLayoutAnim(mBackImageView, mNavigationTitleTextView, mAppTitleTextView, mSettingImageView, animation, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mCurrentType = NavigationType.PANEL;
            }
        });
    }

    private void switchToSetting(boolean animation) {
        mCallBack.switchToSetting(animation);
        mAnimHelper.startSwitchToSettingPanelNavigationLayoutAnim(mBackImageView, mNavigationTitleTextView, mAppTitleTextView, mSettingImageView, animation, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                mCurrentType = NavigationType.SETTING;
            }
        });
    }

    /**
     * Margins are derived from the bubble geometry. Example: bubbleHeight 40, stroke 2, padding 8
     * give a settings right margin of 38, a title left margin of 42 and a back left margin of 42 -
     * 16 = 26. Params are edited in place.
     */
    public void resetMargin(int bubbleHeight, int stroke, int vertical, int padding) {
        int top = vertical;
        LayoutParams param = (LayoutParams) getLayoutParams();
        param.topMargin = top;

        int settingRight = bubbleHeight - stroke;
        LayoutParams settingParam = (LayoutParams) mSettingImageView.getLayoutParams();
        settingParam.rightMargin = settingRight;

        int left = bubbleHeight + stroke;
        LayoutParams backParam = (LayoutParams) mBackImageView.getLayoutParams();
        backParam.leftMargin = left - padding * 2;

        LayoutParams titleParam = (LayoutParams) mNavigationTitleTextView.getLayoutParams();
        titleParam.leftMargin = left;
    }

    public void setCallBack(NotificationPanelNavigationLayoutCallBack callBack) {
        mCallBack = callBack;
    }

    public void switchTo(NavigationType type, boolean anim) {
        // Same-type requests and requests during a transition are no-ops.
        if (mCurrentType == type || mCurrentType == NavigationType.RUNNING) {
            return;
        }
        mCurrentType = NavigationType.RUNNING;
        if (NavigationType.PANEL == type) {
            // The settings icon plays click sounds only while the list page is shown.
            mSettingImageView.setSoundEffectsEnabled(true);
            switchToPanel(anim);
        } else if (NavigationType.SETTING == type) {
            mSettingImageView.setSoundEffectsEnabled(false);
            switchToSetting(anim);
        }
    }
}
