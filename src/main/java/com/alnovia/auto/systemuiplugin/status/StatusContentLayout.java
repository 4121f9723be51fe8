/*
 * Hosts the status-bar icons for one side (LEFT or RIGHT) of the bar. Callers set the side with
 * setContentDirection, then add, update or remove StatusIconInfo objects, and infos whose
 * direction differs are ignored. Each accepted info first gets a slot from
 * StatusIconPositionManager. An icon view is then inflated, bound to the info, and added both to
 * mStatusIconList and as a child view. After each change the other icons are refreshed and a
 * layout pass is requested, and the list, the position manager and the dark flag are state that
 * these methods share.
 */
package com.alnovia.auto.systemuiplugin.status;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.manager.StatusIconPositionManager;

import java.util.ArrayList;

/**
 * 状态栏布局
 */
public class StatusContentLayout extends RelativeLayout {

    private final static String TAG = "FlymeAutoStatusContentLayout";

    /**
     * 将icon layout设置为动画初始状态（隐藏、透明、缩小一半）
     * @param view 即将执行出现动画的icon
     */
    public void resetIconLayoutToAnimInitializeType(StatusBaseIconLayout view){
        // inflateIcon applies this to each new icon, so every icon enters the view tree invisible
        // and at half size until later code changes these values.
        view.setVisibility(GONE);
        view.setAlpha(0);
        view.setScaleX(0.5f);
        view.setScaleY(0.5f);
    }

    /**
     * Passed unchanged to each icon's onConfigurationChange to say which kind of change occurred.
     */
    public enum ChangeType {
        UI_MODE,
        THEME,
        LANGUAGES
    }

    public enum FlymeAutoStatusBarContentDirection {
        LEFT,
        RIGHT
    }

    private final Context mContext;

    /** 状态栏icon列表 */
    private final ArrayList<StatusBaseIconLayout> mStatusIconList;
    /** 绘制状态栏icon的位置 */
    private final StatusIconPositionManager mPositionManager;

    /** 状态栏icon的绘制方向 */
    private FlymeAutoStatusBarContentDirection mDirection;

    /** 状态栏icon颜色 */
    private boolean mIsDark;


    /**
     * Loads the edge and interval sizes from dimension resources into the position manager. This
     * two-argument form is the one called when the view is inflated from XML.
     */
    public StatusContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mStatusIconList = new ArrayList<>();

        mPositionManager = new StatusIconPositionManager(context);
        mPositionManager.setEdgeSize(context.getResources().getDimensionPixelSize(R.dimen.flyme_auto_status_icon_edge_size));
        mPositionManager.setIntervalSize(context.getResources().getDimensionPixelSize(R.dimen.flyme_auto_status_icon_interval_size));
    }

    /**
     * 从列表中寻找绑定同一个info的icon，可以找到则返回，找不到则返回null
     * @param info 状态栏icon信息
     * @return 与信息绑定的icon
     */
    private StatusBaseIconLayout findIconFromInfo(StatusIconInfo info) {
        // Matches by object identity, not by id. A different StatusIconInfo instance with the same
        // id is not found, so updateInfo then treats it as new and calls addIcon.
        for (StatusBaseIconLayout layout : mStatusIconList) {
            if (layout.getIconInfo() == info) {
                return layout;
            }
        }
        return null;
    }

    /**
     * 加载icon，加到列表和状态栏上
     * @param layout icon对应layout文件的id
     * @return icon相应的view
     */
    private StatusBaseIconLayout inflateIcon(int layout){
        // With a null root, the XML root's layout_ attributes are not turned into layout params,
        // and addView below supplies default RelativeLayout params. The cast throws if the
        // layout's root is not a StatusBaseIconLayout.
        StatusBaseIconLayout iconLayout = (StatusBaseIconLayout) LayoutInflater.from(mContext).inflate(layout, null);
        resetIconLayoutToAnimInitializeType(iconLayout);
        mStatusIconList.add(iconLayout);
        this.addView(iconLayout);
        return iconLayout;
    }

    /**
     * 刷新除info外的所有状态栏icon，并重新布局
     */
    private void refreshAllStatusIconIfNeed(StatusIconInfo info) {
        for (StatusBaseIconLayout layout : mStatusIconList) {
            StatusIconInfo iconInfo = layout.getIconInfo();
            // Skips the info the caller has just handled, and icons that have no info. Passing
            // null excludes none, so removeIcon refreshes every bound icon.
            if (info == iconInfo || iconInfo == null) {
                continue;
            }
            layout.updateInfo(iconInfo);
        }
        // Requested once after the loop, so a single layout pass covers all refreshed icons.
        requestLayout();
    }

    /**
     * 将icon加载到该layout中
     * @param info icon信息
     */
    public void addIcon(StatusIconInfo info) {
        // With mDirection still null, only infos whose direction is also null pass this check.
        if (info.getDirection() == mDirection) {
            Log.i(TAG, "Direction -> " + mDirection + " add this status icon -> " + info.getId());

            // A slot is reserved before anything is inflated. If the manager refuses, the method
            // returns with no view or list entry created for this info.
            if (!mPositionManager.insertAndArrangePosition(info)) {
                Log.i(TAG, "Add status icon fail !!!");
                return;
            }

            StatusBaseIconLayout iconLayout;

            // Layout choice: with no RemoteViews and customViewResId at its -1 default, the
            // universal layout is used. Any RemoteViews wins next, even when a custom id is also
            // set. Otherwise the custom layout id itself is inflated, e.g. remoteViews null and
            // customViewResId set gives the custom branch.
            if (info.getRemoteViews() == null && info.getCustomViewResId() == -1) {
                iconLayout = inflateIcon(R.layout.layout_status_icon_universal);
                Log.i(TAG, "Is default type icon -> " + info.getId());
            } else if (info.getRemoteViews() != null) {
                iconLayout = inflateIcon(R.layout.layout_status_icon_remoteview);
                Log.i(TAG, "Is remote view type icon -> " + info.getId());
            } else if (info.getCustomViewResId() != -1) {
                iconLayout = inflateIcon(info.getCustomViewResId());
                Log.i(TAG, "Is custom view type icon -> " + info.getId());
            } else {
                // 未知情况
                iconLayout = null;
                Log.i(TAG, "Inflate unknow error !!!");
            }

            if (iconLayout != null) {
                Log.i(TAG, " setInfo " + info.getId());
                // The stored dark flag is applied before binding, so an icon added after
                // setStatusIconMode matches the icons already shown.
                iconLayout.setStatusIconMode(mIsDark);
                iconLayout.setInfo(info);
                iconLayout.appearToPanelIfNeed();
                // Only RemoteViews-backed icons get addClickEvent here.
                if (iconLayout instanceof StatusRemoteViewIconLayout) {
                    StatusRemoteViewIconLayout layout = (StatusRemoteViewIconLayout) iconLayout;
                    layout.addClickEvent();
                }
            } else {
                Log.i(TAG, "iconLayout==null ");
            }
            // Every icon except the new one gets updateInfo with its own info, then a layout pass
            // is requested.
            refreshAllStatusIconIfNeed(info);
        }
    }

    /**
     * 将默认icon加载进状态栏
     * @param defaultIcons 默认icon信息列表
     */
    public void applyDefaultIcons(ArrayList<StatusIconInfo> defaultIcons) {
        // Each info goes through addIcon, so infos for the other side, or ones the position
        // manager refuses, are skipped without stopping the loop.
        for (StatusIconInfo info : defaultIcons) {
            addIcon(info);
        }

        Log.i(TAG, "Apply default icons success");
    }

    /**
     * 检查该位置是否可以插入icon
     * @param info icon信息
     * @param index 插入的序号
     * @return 是否能插入
     */
    public boolean canUpdateRank(StatusIconInfo info, int index) {
        // Only the info's spaceX is passed with the index. Its current rank and position are not
        // consulted here.
        return mPositionManager.allowToInsert(info.getSpaceX(), index);
    }

    /**
     * 根据icon id查询对应layout view
     * @param id icon的id
     * @return 对应id的icon
     */
    public StatusBaseIconLayout findStatusIconLayout(int id) {
        // Returns the first icon whose bound info has this id, or null.
        for (StatusBaseIconLayout layout : mStatusIconList) {
            if (layout.getIconInfo().getId() == id) {
                return layout;
            }
        }
        return null;
    }

    public ArrayList<StatusBaseIconLayout> getStatusIconList() {
        // Returns the live list, so changes a caller makes alter this layout's own bookkeeping.
        return mStatusIconList;
    }

    /**
     * 用于多种情况的reload
     * @param type 判断情况
     */
    public void onConfigurationChange(ChangeType type) {
        for (StatusBaseIconLayout layout : mStatusIconList) {
            // Only forwards the change type. This layout itself reloads nothing.
            layout.onConfigurationChange(type);
        }
    }

    /**
     * 将icon从layout中移除
     * @param info icon信息
     */
    public void removeIcon(StatusIconInfo info) {
        // A null info is ignored, and infos for the other side are ignored without logging.
        if (info == null) return;
        if (info.getDirection() == mDirection) {
            StatusBaseIconLayout layout = findIconFromInfo(info);
            if (layout != null) {
                Log.i(TAG, "Direction -> " + mDirection + " remove this status icon -> " + info.getId());
                // Order matters: the popup and panel are closed, and the remove animation starts
                // with this layout as parent. The icon then leaves the list before its slot is
                // recycled and positions are recomputed. Last, every remaining icon is refreshed.
                layout.dismissPopupWindow();
                layout.onPanelDismiss();
                layout.startRemoveAnim(this);
                mStatusIconList.remove(layout);
                mPositionManager.recyclePosition(info);
                mPositionManager.updatePosition();
                refreshAllStatusIconIfNeed(null);
            } else {
                Log.i(TAG, "Direction -> " + mDirection + " Not have this status icon and do not remove -> " + info.getId());
            }
        }
    }

    /**
     * 设置layout的方向，设置方向后只能加载对应方向的icon
     * @param direction 状态栏icon的方向
     */
    public void setContentDirection(FlymeAutoStatusBarContentDirection direction) {
        mDirection = direction;
        // The position manager receives the same direction as its tag header.
        mPositionManager.setTagHeader(direction);
    }

    /**
     * 设置最大宽度
     * @param maxLength 最大宽度
     */
    public void setMaxLength(int maxLength) {
        mPositionManager.setMaxLength(maxLength);
    }

    /**
     * 设置状态栏icon深浅色模式
     * @param isDark 是否为深色
     */
    public void setStatusIconMode(boolean isDark) {
        // Stored for icons added later, and applied now to each existing icon, with its tint and
        // PAG resource reapplied.
        mIsDark = isDark;
        for (StatusBaseIconLayout layout : mStatusIconList) {
            layout.setStatusIconMode(isDark);
            layout.applyColorTint();
            layout.applyPagResource();
        }
    }

    /**
     * 更新状态栏icon信息
     * @param info 状态栏icon信息
     */
    public void updateInfo(StatusIconInfo info) {
        if (info.getDirection() == mDirection) {
            // An info not found by identity is handed to addIcon instead. Otherwise positions are
            // recomputed before the icon takes the new info and appears, and then the rest are
            // refreshed.
            StatusBaseIconLayout layout = findIconFromInfo(info);
            if (layout == null) {
                Log.i(TAG, "Direction -> " + mDirection + " Not have this status icon -> " + info.getId());
                addIcon(info);
                return;
            }
            Log.i(TAG, "Direction -> " + mDirection + " update this status icon -> " + info.getId());
            mPositionManager.updatePosition();
            layout.updateInfo(info);
            layout.appearToPanelIfNeed();
            refreshAllStatusIconIfNeed(info);
        }
    }
}
