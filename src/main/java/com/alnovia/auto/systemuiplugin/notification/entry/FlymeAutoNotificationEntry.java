/*
 * Carries the display data for one posted notification: the StatusBarNotification it came from,
 * app name and icons, title and content, importance, heads-up layout and flags for push,
 * full-intent and heads-up holding. The fields are filled through setters after the empty
 * constructor and read back through getters, with no copying or validation.
 * checkStatusBarParameter reads mSbn and rewrites the flag_status_icon_id extra in place, so
 * setSbn must be called before it. toString writes selected StatusBarNotification details and
 * extras ahead of the entry's own fields, for logging.
 */
package com.alnovia.auto.systemuiplugin.notification.entry;

import android.app.Notification;
import android.app.PendingIntent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

public class FlymeAutoNotificationEntry {
    /**
     * Exactly 23 characters, within the tag length limit that older Android releases enforce for
     * log tags.
     */
    private static final String TAG = "FlymeAutoNotificationEn";

    /**
     * setImportance does not check its argument against these constants, so any int can be stored
     * in mImportance.
     */
    public static final int IMPORTANCE_NORMAL = 0;

    public static final int IMPORTANCE_MAX = 1;

    /**
     * 应用通知名称
     */
    private String mAppName;

    /**
     * 应用通知图标
     */
    private Drawable mAppIcon;

    /**
     * 通知标题
     */
    private CharSequence mTitle;

    /**
     * 通知内容
     */
    private CharSequence mContent;

    /**
     * 通知小图标
     */
    private Icon mSmallIcon;

    /**
     * 通知大图标
     */
    private Icon mBigIcon;

    /**
     * 包名
     */
    private String mPkg;

    /**
     * 原生android 设置的channel ID
     */
    private String mChannelId;

    /**
     * 原生android 设置的importance
     */
    private int mImportance;

    /**
     * 通知的remoteView
     */
    private RemoteViews mRemoteViews;

    /**
     * 是否需要发送full intent
     */
    private boolean mNeedSendFullIntent;

    /**
     * 是否需要保持在heads-up层面显示
     */
    private boolean mNeedHoldOnHeadsUp;

    /**
     * 是否是推送通知
     */
    private boolean mIsPushNotification;

    /**
     * 推送通知使用的虚拟pkg
     */
    private String mVirtualPkg;

    /**
     * 需要展示在HeadUp的通知布局
     */
    private View mRemoteView;

    /**
     * A separate Drawable from mAppIcon; setAppDrawable is its only writer, and getAppDrawable and
     * toString are its only readers.
     */
    private Drawable mAppDrawable;

    /**
     * Set and read independently of mVirtualPkg; neither setter touches the other field.
     */
    private String mVirtualName;

    /**
     * HeadUp通知布局的resId
     */
    private int mHeadsUpLayoutId;

    /**
     * notification entry sbn
     */
    private StatusBarNotification mSbn;

    /**
     * 通知删除的回调
     */
    private PendingIntent mHeadsUpRemoveIntent;

    /**
     * Every field starts as null, 0 or false, so getters return those defaults until the matching
     * setter has been called.
     */
    public FlymeAutoNotificationEntry() {

    }

    /**
     * Needs mSbn set first, or the first line throws NullPointerException; it changes the extras
     * Bundle of the notification held by mSbn, not a copy.
     */
    public void checkStatusBarParameter() {
        Notification notification = mSbn.getNotification();

        Bundle bundle = notification.extras;
        // Reading the value as a plain Object lets its type be tested before anything treats it as
        // an int.
        Object flagStatusIconId = bundle.get("flag_status_icon_id");
        // A missing key yields null, which also fails instanceof, so an absent flag_status_icon_id
        // is replaced with 0 as well.
        if(!(flagStatusIconId instanceof Integer)) {
            Log.e(TAG, "checkStatusBarParameter: Exception! String cannot be cast to Integer,use default 0 :" + this);
            // putInt overwrites the entry in the shared Bundle, so any later reader of this
            // notification's extras, including toString, sees 0.
            bundle.putInt("flag_status_icon_id", 0);
        }
    }

    public Drawable getAppDrawable() {
        return mAppDrawable;
    }

    public Drawable getAppIcon() {
        return mAppIcon;
    }

    public String getAppName() {
        return mAppName;
    }

    public Icon getBigIcon() {
        return mBigIcon;
    }

    public String getChannelId() {
        return mChannelId;
    }

    public CharSequence getContent() {
        return mContent;
    }

    /**
     * Comes from System.identityHashCode, not from the field values: it stays the same for the
     * object's life, ignores the setters, and two different entries can still collide.
     */
    public int getHasCode() {
        return System.identityHashCode(this);
    }

    public int getHeadsUpLayoutId() {
        return mHeadsUpLayoutId;
    }

    public PendingIntent getHeadsUpRemoveIntent() {
        return mHeadsUpRemoveIntent;
    }

    public int getImportance() {
        return mImportance;
    }

    public String getPkg() {
        return mPkg;
    }

    /**
     * Returns the stored View, unlike getRemoteViews, which returns the RemoteViews; the two
     * fields are set by separate setters.
     */
    public View getRemoteView() {
        return mRemoteView;
    }

    public RemoteViews getRemoteViews() {
        return mRemoteViews;
    }

    public StatusBarNotification getSbn() {
        return mSbn;
    }

    public Icon getSmallIcon() {
        return mSmallIcon;
    }

    public CharSequence getTitle() {
        return mTitle;
    }

    public String getVirtualName() {
        return mVirtualName;
    }

    public String getVirtualPkg() {
        return mVirtualPkg;
    }

    public boolean isNeedHoldOnHeadsUp() {
        return mNeedHoldOnHeadsUp;
    }

    public boolean isNeedSendFullIntent() {
        return mNeedSendFullIntent;
    }

    public boolean isPushNotification() {
        return mIsPushNotification;
    }

    public void setAppDrawable(Drawable appDrawable) {
        mAppDrawable = appDrawable;
    }

    public void setAppIcon(Drawable appIcon) {
        mAppIcon = appIcon;
    }

    public void setAppName(String appName) {
        mAppName = appName;
    }

    public void setBigIcon(Icon bigIcon) {
        mBigIcon = bigIcon;
    }

    public void setChannelId(String channelId) {
        mChannelId = channelId;
    }

    public void setContent(CharSequence content) {
        mContent = content;
    }

    public void setHeadsUpLayoutId(int headsUpLayoutId) {
        mHeadsUpLayoutId = headsUpLayoutId;
    }

    public void setHeadsUpRemoveIntent(PendingIntent headsUpRemoveIntent) {
        mHeadsUpRemoveIntent = headsUpRemoveIntent;
    }

    /**
     * Stored without a range check; IMPORTANCE_NORMAL and IMPORTANCE_MAX are not enforced here.
     */
    public void setImportance(int importance) {
        mImportance = importance;
    }

    public void setIsPushNotification(boolean isPushNotification) {
        mIsPushNotification = isPushNotification;
    }

    public void setNeedHoldOnHeadsUp(boolean needHoldOnHeadsUp) {
        mNeedHoldOnHeadsUp = needHoldOnHeadsUp;
    }

    public void setNeedSendFullIntent(boolean needSendFullIntent) {
        mNeedSendFullIntent = needSendFullIntent;
    }

    public void setPkg(String pkg) {
        mPkg = pkg;
    }

    public void setRemoteView(View remoteView) {
        mRemoteView = remoteView;
    }

    public void setRemoteViews(RemoteViews remoteViews) {
        mRemoteViews = remoteViews;
    }

    /**
     * checkStatusBarParameter and toString read this reference; passing null makes
     * checkStatusBarParameter throw, while toString prints sbn=null.
     */
    public void setSbn(StatusBarNotification sbn) {
        mSbn = sbn;
    }

    public void setSmallIcon(Icon smallIcon) {
        mSmallIcon = smallIcon;
    }

    public void setTitle(CharSequence title) {
        mTitle = title;
    }

    public void setVirtualName(String virtualName) {
        mVirtualName = virtualName;
    }

    public void setVirtualPkg(String virtualPkg) {
        mVirtualPkg = virtualPkg;
    }

    /**
     * Each nested level is read only when its parent is non-null, and a placeholder names the
     * first missing level. With mSbn null the builder holds only "sbn=null", giving
     * "FlymeAutoNotificationEntry{sbn=null, mAppName=...".
     */
    @Override
    public String toString() {
        StringBuilder flagStatusIconBuilder = new StringBuilder();
        // The placeholder is cleared to an empty string once mSbn is found non-null, so it is
        // printed only when the sbn is absent.
        String sbnStr ="sbn=null";
        if(mSbn != null) {
            flagStatusIconBuilder.append("id=");
            flagStatusIconBuilder.append(mSbn.getId());
            flagStatusIconBuilder.append(", postTime=");
            flagStatusIconBuilder.append(mSbn.getPostTime());
            flagStatusIconBuilder.append(", ongoing=");
            flagStatusIconBuilder.append(mSbn.isOngoing());
            flagStatusIconBuilder.append(", key=");
            flagStatusIconBuilder.append(mSbn.getKey());
            flagStatusIconBuilder.append(", pkg=");
            flagStatusIconBuilder.append(mSbn.getPackageName());
            flagStatusIconBuilder.append(", ");
            sbnStr = "";

            // Cleared once a notification is present; if getNotification returns null, the text
            // ends with "notification=null" right after the sbn fields.
            String notificationStr ="notification=null";
            if(mSbn.getNotification() != null) {
                flagStatusIconBuilder.append("channel=");
                flagStatusIconBuilder.append(mSbn.getNotification().getChannelId());
                flagStatusIconBuilder.append(", contentView=");
                flagStatusIconBuilder.append(mSbn.getNotification().contentView);
                flagStatusIconBuilder.append(", ");
                notificationStr = "";

                String extraStr ="extras=null";
                if(mSbn.getNotification().extras != null) {

                    flagStatusIconBuilder.append("extra_push_notification=");
                    // Bundle.get returns Object, which StringBuilder.append turns into text, so
                    // values of any type print without a cast and absent keys print as null.
                    flagStatusIconBuilder.append(mSbn.getNotification().extras.get("extra_push_notification"));

                    flagStatusIconBuilder.append(", extra_push_app_package_name=");
                    flagStatusIconBuilder.append(mSbn.getNotification().extras.get("extra_push_app_package_name"));
                    flagStatusIconBuilder.append(", extra_notification_importance=");
                    flagStatusIconBuilder.append(mSbn.getNotification().extras.get("extra_notification_importance"));
                    flagStatusIconBuilder.append(", extra_notification_need_to_send_full_intent=");
                    flagStatusIconBuilder.append(mSbn.getNotification().extras.get("extra_notification_need_to_send_full_intent"));
                    flagStatusIconBuilder.append(", extra_notification_heads_up_hold_on=");
                    flagStatusIconBuilder.append(mSbn.getNotification().extras.get("extra_notification_heads_up_hold_on"));

                    flagStatusIconBuilder.append(", flag_status_icon_notification=");
                    flagStatusIconBuilder.append(mSbn.getNotification().extras.get("flag_status_icon_notification"));
                    flagStatusIconBuilder.append(", flag_status_icon_id=");
                    flagStatusIconBuilder.append(mSbn.getNotification().extras.get("flag_status_icon_id"));
                    flagStatusIconBuilder.append(", flag_status_icon_describe=");
                    flagStatusIconBuilder.append(mSbn.getNotification().extras.get("flag_status_icon_describe"));
                    flagStatusIconBuilder.append(", flag_status_icon_rank=");
                    flagStatusIconBuilder.append(mSbn.getNotification().extras.get("flag_status_icon_rank"));
                    flagStatusIconBuilder.append(", flag_status_icon_icon=");
                    flagStatusIconBuilder.append(mSbn.getNotification().extras.get("flag_status_icon_icon"));
                    flagStatusIconBuilder.append(", flag_status_icon_remote_view=");
                    flagStatusIconBuilder.append(mSbn.getNotification().extras.get("flag_status_icon_remote_view"));
                    flagStatusIconBuilder.append(", flag_status_icon_pressed_icon=");
                    flagStatusIconBuilder.append(mSbn.getNotification().extras.get("flag_status_icon_pressed_icon"));
                    flagStatusIconBuilder.append(", flag_status_icon_hide=");
                    flagStatusIconBuilder.append(mSbn.getNotification().extras.get("flag_status_icon_hide"));
                    flagStatusIconBuilder.append(", flag_status_icon_space_x=");
                    flagStatusIconBuilder.append(mSbn.getNotification().extras.get("flag_status_icon_space_x"));
                    flagStatusIconBuilder.append(", flag_status_icon_is_pick_on=");
                    flagStatusIconBuilder.append(mSbn.getNotification().extras.get("flag_status_icon_is_pick_on"));

                    // Adds a trailing separator after the last extra instead of the "extras=null"
                    // placeholder.
                    extraStr = ", ";
                }
                flagStatusIconBuilder.append(extraStr);
            }
            flagStatusIconBuilder.append(notificationStr);

        }

        flagStatusIconBuilder.append(sbnStr);
        // The mSbn object itself and mHeadsUpRemoveIntent are not included; only the sbn details
        // gathered above appear.
        return "FlymeAutoNotificationEntry{" +
                flagStatusIconBuilder+
                ", mAppName='" + mAppName + '\'' +
                ", mAppIcon=" + mAppIcon +
                ", mTitle='" + mTitle + '\'' +
                ", mContent='" + mContent + '\'' +
                ", mSmallIcon=" + mSmallIcon +
                ", mBigIcon=" + mBigIcon +
                ", mPkg='" + mPkg + '\'' +
                ", mChannelId='" + mChannelId + '\'' +
                ", mImportance=" + mImportance +
                ", mRemoteViews=" + mRemoteViews +
                ", mNeedSendFullIntent=" + mNeedSendFullIntent +
                ", mNeedHoldOnHeadsUp=" + mNeedHoldOnHeadsUp +
                ", mIsPushNotification=" + mIsPushNotification +
                ", mVirtualPkg='" + mVirtualPkg + '\'' +
                ", mRemoteView=" + mRemoteView +
                ", mAppDrawable=" + mAppDrawable +
                ", mVirtualName='" + mVirtualName + '\'' +
                ", mHeadsUpLayoutId=" + mHeadsUpLayoutId +
                '}';
    }
}
