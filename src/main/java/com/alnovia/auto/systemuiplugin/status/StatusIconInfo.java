/*
 * Holds the data for one status-bar icon: what it shows, where it sits and what it triggers. It is
 * a mutable holder with plain getters and setters and no checks. StatusContentLayout reads
 * direction, remote views, custom layout id, spaceX and id from it, and finds an icon's view by
 * comparing info references. An update therefore reaches an existing view only when the same
 * instance is passed again.
 */
package com.alnovia.auto.systemuiplugin.status;

import android.app.PendingIntent;
import android.graphics.drawable.Icon;
import android.widget.RemoteViews;

import com.alnovia.auto.systemuiplugin.notification.entry.FlymeAutoNotificationEntry;

/**
 * Neither equals nor hashCode is overridden, so equality is reference identity, matching how
 * StatusContentLayout looks up icons.
 */
public class StatusIconInfo {

    private boolean hide;

    private long createTime;
    private Icon icon;
    private Icon pressIcon;
    private String describe;
    /**
     * StatusContentLayout.canUpdateRank passes this to the position manager's allowToInsert.
     */
    private int spaceX;
    /**
     * -1 marks no rank yet, and position and pressIconResId share the same -1 default.
     */
    private int rank = -1;
    private int width;
    private int id;
    /**
     * -1 means no custom layout. With this at -1 and no RemoteViews, the universal layout is
     * inflated. With RemoteViews null and this set, this layout id itself is inflated.
     */
    private int customViewResId = -1;

    private int position = -1;
    private int pressIconResId = -1;
    private boolean isPickOn;

    private float tranX;
    private boolean positionLock;

    /**
     * Compared with == against a layout's direction. A null value matches only a layout whose
     * direction was never set.
     */
    private StatusContentLayout.FlymeAutoStatusBarContentDirection direction;
    private FlymeAutoNotificationEntry entry;

    private PendingIntent pendingIntent;
    /**
     * When non-null, StatusContentLayout picks its RemoteViews icon layout, even if a custom
     * layout id is also set.
     */
    private RemoteViews remoteViews;

    public long getCreateTime() {
        return createTime;
    }

    public int getCustomViewResId() {
        return customViewResId;
    }

    public String getDescribe() {
        return describe;
    }

    public StatusContentLayout.FlymeAutoStatusBarContentDirection getDirection() {
        return direction;
    }

    public FlymeAutoNotificationEntry getEntry() {
        return entry;
    }

    public Icon getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public int getPosition() {
        return position;
    }

    public Icon getPressIcon() {
        return pressIcon;
    }

    public int getPressIconResId() {
        return pressIconResId;
    }

    public int getRank() {
        return rank;
    }

    public RemoteViews getRemoteViews() {
        return remoteViews;
    }

    public int getSpaceX() {
        return spaceX;
    }

    public float getTranX() {
        return tranX;
    }

    public int getWidth() {
        return width;
    }

    public boolean isHide() {
        return hide;
    }

    public boolean isPickOn() {
        return isPickOn;
    }

    public boolean isPositionLock() {
        return positionLock;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setCustomViewResId(int res) {
        this.customViewResId = res;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setDirection(StatusContentLayout.FlymeAutoStatusBarContentDirection direction) {
        this.direction = direction;
    }

    public void setEntry(FlymeAutoNotificationEntry entry) {
        this.entry = entry;
    }

    public void setHide(boolean hide) {
        this.hide = hide;
    }

    public void setIcon(Icon icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    public void setPickOn(boolean pickOn) {
        isPickOn = pickOn;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setPositionLock(boolean positionLock) {
        this.positionLock = positionLock;
    }

    public void setPressIcon(Icon pressIcon) {
        this.pressIcon = pressIcon;
    }

    public void setPressIconResId(int pressIconResId) {
        this.pressIconResId = pressIconResId;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setRemoteViews(RemoteViews remoteViews) {
        this.remoteViews = remoteViews;
    }

    public void setSpaceX(int spaceX) {
        this.spaceX = spaceX;
    }

    public void setTranX(float tranX) {
        this.tranX = tranX;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Lists most fields but leaves out createTime, width and tranX. Icon, pendingIntent, entry and
     * remoteViews appear through their own toString.
     */
    @Override
    public String toString() {
        return "StatusIconInfo{" +
                "id=" + id +
                ", describe='" + describe + '\'' +
                ", icon=" + icon +
                ", pressIconResId=" + pressIconResId +
                ", pressIcon=" + pressIcon +
                ", rank=" + rank +
                ", spaceX=" + spaceX +
                ", pendingIntent=" + pendingIntent +
                ", isPickOn=" + isPickOn +
                ", positionLock=" + positionLock +
                ", position=" + position +
                ", hide=" + hide +
                ", direction=" + direction +
                ", entry=" + entry +
                ", customViewResId=" + customViewResId +
                ", remoteViews=" + remoteViews +
                '}';
    }
}
