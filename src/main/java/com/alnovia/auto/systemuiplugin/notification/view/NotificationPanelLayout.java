/*
 * Shows the current notifications in a popup panel, newest first, plus a settings page listing
 * apps whose notification permission can be toggled. Changes from the notification data manager
 * arrive through mNotificationDataCallBack, which edits mNotificationEntryList and then notifies
 * the adapter. Swipes, clear-all and clicks remove entries through the same manager. getWidgets
 * must run before setWidgets and addListener, because it finds the views and creates both adapters
 * that those methods use. A main-looper handler delays closing the panel and showing the empty
 * view, and a time broadcast receiver refreshes the displayed times.
 */
package com.alnovia.auto.systemuiplugin.notification.view;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alnovia.auto.design.recyclerview.MzRecyclerView;
import com.alnovia.auto.design.scrollbarview.MzScrollBarView;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.NotificationItemTouchHelper;
import com.alnovia.auto.systemuiplugin.notification.adapter.NotificationAdapter;
import com.alnovia.auto.systemuiplugin.notification.adapter.NotificationAppInfoAdapter;
import com.alnovia.auto.systemuiplugin.notification.anim.NotificationAnimHelper;
import com.alnovia.auto.systemuiplugin.notification.anim.NotificationRecyclerViewItemAnimator;
import com.alnovia.auto.systemuiplugin.notification.decoration.GridItemDecoration;
import com.alnovia.auto.systemuiplugin.notification.entry.FlymeAutoNotificationEntry;
import com.alnovia.auto.systemuiplugin.notification.layoutmanager.FlymeAutoLinearLayoutManager;
import com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoAppDataManager;
import com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoNotificationDataManager;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentBaseLayout;
import com.alnovia.auto.systemuiplugin.utils.FlymeAutoCommonUtils;
import com.alnovia.auto.systemuiplugin.utils.RippleUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

import scrollbar.ScrollBarBinder;

public class NotificationPanelLayout extends StatusPopupContentBaseLayout {
    private static final String TAG = "NotificationPanelLayout";

    /**
     * what code for the delayed panel close posted by closePanelForMoment; onPanelDismiss removes
     * any pending ones.
     */
    private final int MESSAGE_CLOSE_PANEL = 1;

    /**
     * what code for the delayed empty-view check posted by updateNoDataView and handled by
     * showNoDataView.
     */
    private final int MESSAGE_REMOVE_NOTIFY = 2;

    /**
     * Panel width in pixels, read in getWidgets and passed to the animation helper that slides
     * between the notification page and the settings page.
     */
    private int mPanelWidth;

    /**
     * True from onPanelShow until onPanelDismiss. While true, an empty list closes the panel;
     * while false, the status icon callback is told instead.
     */
    private boolean mIsPanelShowing;

    /**
     * 是否处于触摸状态
     */
    private boolean mIsTouching;
    /**
     * 时间变化刷新接收器
     */
    private BroadcastReceiver mTimeUpdateReceiver;
    /**
     * 适配器 - 通知面板 - 通知列表 R.id.layout_notification_panel_notification_recyclerview
     */
    private NotificationAdapter mNotificationAdapter;
    /**
     * 适配器 - 通知面板 - 应用列表 R.id.layout_notification_panel_app_recyclerview
     */
    private NotificationAppInfoAdapter mAppInfoAdapter;

    /**
     * Source of the app list and the place where per-app notification toggles are written.
     */
    private final FlymeAutoAppDataManager mAppDataManager;

    /**
     * 通知数据管理器
     */
    private final FlymeAutoNotificationDataManager mDataManager;

    /**
     * Swipe callback object. mNotificationTouchHelper wraps it, and addListener gives it the
     * onSwiped and touch-state handlers.
     */
    private final NotificationItemTouchHelper mItemTouchHelper;

    /**
     * item 滑动删除
     */
    private final ItemTouchHelper mNotificationTouchHelper;

    /**
     * Item animator for the notification list. Clear-all switches it to remove-all mode, and it
     * asks getIndex for each removed entry's former position, which is read from mEntryIndexMap.
     */
    private final NotificationRecyclerViewItemAnimator mNotificationItemAnimator;

    /**
     * 动画管理类
     */
    private final NotificationAnimHelper mAnimHelper;

    /**
     * 水波动画
     */
    private final RippleUtils mRippleUtils;

    /**
     * RecyclerView 当前所展示的通知列表数据
     */
    private final ArrayList<FlymeAutoNotificationEntry> mNotificationEntryList;

    /**
     * 通知在列表中的位置关系键值对
     */
    private final Map<Integer, Integer> mEntryIndexMap;
    /**
     * 当应用通知开关变更时，mAppDataChangInSettingPanel 为 true
     */
    private boolean mAppDataChangInSettingPanel;

    /**
     * 内容布局
     */
    private RelativeLayout mContentLayout;
    /**
     * 导航栏布局
     */
    private NotificationPanelNavigationLayout mNavigationLayout;
    /**
     * 通知列表
     */
    private MzRecyclerView mNotificationRecyclerView;
    /**
     * 应用列表
     */
    private MzRecyclerView mAppRecyclerView;
    /**
     * 清空所有按钮
     */
    private ImageView mClearImageView;
    /**
     * 无数据标题
     */
    private TextView mNotificationNoDataTitle;
    /**
     * 滑动条
     */
    private MzScrollBarView scrollBarView;
    /**
     * 应用列表滑动条
     */
    private MzScrollBarView appInfoScrollBarView;

    /**
     * Bound to the main looper, so closePanel and showNoDataView always run on the UI thread,
     * whichever thread posted the message.
     */
    private final Handler mHandler;

    /**
     * Called only from updateNotificationStatusIcon, and only while the panel is hidden.
     */
    private NotificationPanelLayoutCallBack mCallBack;

    /**
     * 设置全局通知栏icon状态
     */
    public interface NotificationPanelLayoutCallBack{
        /**
         * noStatus is true exactly when mNotificationEntryList is empty.
         */
        void updateStatusIcon(boolean noStatus);
    }
    /**
     * 更新应用列表(通知设置界面)
     */
    public static void updateAppInfoList(NotificationPanelLayout notificationPanelLayout, ArrayList list) {
        // The static forwarders give code outside the class a way to reach the private apply and
        // clear methods of a given panel instance.
        notificationPanelLayout.applyAppInfoList(list);
    }

    public static void onClearAllClick(NotificationPanelLayout notificationPanelLayout, View view) {
        notificationPanelLayout.clearAllNotifications(view);
    }

    /**
     * 关闭面板，通知列表为空时关闭面板
     */
    private void closePanel() {
        Log.i(TAG, "Close notification panel because notification list empty");
        // mPopupWindow comes from the base class; when it is null the panel cannot be dismissed
        // from here, so only a log line is written.
        if (mPopupWindow != null){
            mPopupWindow.dismiss();
        }else {
            Log.i(TAG,"Notification popup window is null");
        }
    }

    private void closePanelForMoment() {
        // Delays the close by 750 ms. Each call queues its own message; onPanelDismiss removes
        // every queued close at once.
        Message message = new Message();
        message.what = MESSAGE_CLOSE_PANEL;
        mHandler.sendMessageDelayed(message, 750L);
    }

    /**
     * 设置应用是否允许通知(通知设置界面)
     */
    public static void setAppNotificationEnabled(NotificationPanelLayout notificationPanelLayout, FlymeAutoAppDataManager.FlymeAutoAppInfo appInfo, NotificationAppInfoAdapter.AppInfoViewHolder holder, boolean enabled) {
        notificationPanelLayout.applyAppNotificationEnabled(appInfo, holder, enabled);
    }

    /**
     * 构造方法，构造通知面板视图
     *
     * @param context 上下文
     * @param attrs 属性
     */
    public NotificationPanelLayout(Context context, AttributeSet attrs) {
        // View fields and adapters stay null until getWidgets runs; only the managers, helpers,
        // collections and handler are ready after construction.
        super(context, attrs);
        mAppDataManager = FlymeAutoAppDataManager.getDataManager();
        mDataManager = Dependency.get(FlymeAutoNotificationDataManager.class);
        mItemTouchHelper = new NotificationItemTouchHelper();
        mNotificationTouchHelper = new ItemTouchHelper(mItemTouchHelper);
        mNotificationItemAnimator = new NotificationRecyclerViewItemAnimator();
        mAnimHelper = new NotificationAnimHelper();
        mRippleUtils = RippleUtils.getInstance();
        mNotificationEntryList = new ArrayList<>();
        mEntryIndexMap = new HashMap<>();
        // Dispatches on msg.what: a close message dismisses the popup, a remove message re-checks
        // for the empty state; any other code is ignored.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (MESSAGE_CLOSE_PANEL == msg.what){
                    closePanel();
                }else if (MESSAGE_REMOVE_NOTIFY == msg.what){
                    Log.i(TAG, " receive  handler msg ");
                    showNoDataView();
                }
            }
        };
    }

    /**
     * 初始化应用列表
     */
    private void initializeAppRecyclerView() {
        mAppRecyclerView.setLayoutManager(new FlymeAutoLinearLayoutManager(mContext));
        mAppRecyclerView.setAdapter(mAppInfoAdapter);
        // The app list starts invisible; the navigation switch animation reveals it when the
        // settings page is chosen.
        mAppRecyclerView.setVisibility(View.INVISIBLE);
        mAppInfoAdapter.setAppInfoList(mAppDataManager.getFlymeAutoAppInfoList());
    }


    /**
     * 初始化通知列表
     */
    private void initializeNotificationList() {
        // Rebuilds the shown list from the data manager. Clearing first keeps repeated calls from
        // duplicating entries, and in-call notifications are skipped. The adapter is not notified
        // here; callers do that.
        mNotificationEntryList.clear();
        for (FlymeAutoNotificationEntry entry : mDataManager.getNotificationEntryList()) {
            if (FlymeAutoCommonUtils.isInCallNotification(entry)) {
                continue;
            }
            mNotificationEntryList.add(entry);
        }
        // Sorted by post time, descending: entries posted at 100 and 200 end up as [200, 100].
        mNotificationEntryList.sort(new NotificationComparator());
    }

    /**
     * 初始化通知列表
     */
    private void initializeNotificationRecyclerView() {
        mNotificationRecyclerView.setLayoutManager(new FlymeAutoLinearLayoutManager(mContext));
        mNotificationRecyclerView.setAdapter(mNotificationAdapter);
        // The adapter is handed mNotificationEntryList, and every later change to that list in
        // this class is followed by an adapter notify call.
        mNotificationAdapter.setEntryList(mNotificationEntryList);
        mNotificationRecyclerView.addItemDecoration(new GridItemDecoration(mContext));
        mNotificationRecyclerView.setItemAnimator(mNotificationItemAnimator);
        // Bottom padding leaves empty space after the last notification.
        mNotificationRecyclerView.setPadding(0, 0, 0, mContext.getResources().getDimensionPixelSize(R.dimen.notification_list_last_empty_height));
        // Enables swipe-to-dismiss; swiped rows are reported to mItemTouchHelper's onSwiped
        // handler.
        mNotificationTouchHelper.attachToRecyclerView(mNotificationRecyclerView);
    }


    /**
     * 更新通知设置界面应用列表
     */
    private void applyAppInfoList(ArrayList list) {
        mAppInfoAdapter.setAppInfoList(list);
        // Full rebind, since the new list may differ in any position.
        mAppInfoAdapter.notifyDataSetChanged();
    }

    /**
     * 清空所有通知
     */
    @SensorsDataInstrumented
    private void clearAllNotifications(View view) {
        // The walk runs from the end so that remove(index) never shifts entries still to be
        // visited. Each notification id is mapped to its old position for the animator. For
        // example, with [A, B, C] the map becomes {C:2, B:1, A:0}. Entries are removed from the
        // manager with flag 0, the same flag the swipe path uses, while the click paths pass 1.
        mEntryIndexMap.clear();
        int size = mNotificationEntryList.size();
        Log.i(TAG, "Clear all -> " + size);
        for (int index = mNotificationEntryList.size() - 1; index >= 0; index--) {
            mDataManager.removePosition(mNotificationEntryList.get(index), 0);
            mEntryIndexMap.put(mNotificationEntryList.get(index).getSbn().getId(), index);
            mNotificationEntryList.remove(index);
        }
        mNotificationItemAnimator.switchToRemoveAll();
        // size is captured before the loop, because the list is empty once the loop ends.
        mNotificationAdapter.notifyItemRangeRemoved(0, size);
        mNotificationAdapter.notifyItemRangeInserted(0, mNotificationEntryList.size());
        // Hides the empty view now and, if the panel is showing, re-checks after 100 ms so the
        // removal animation runs first.
        updateNoDataView();
        // Reports the click to the analytics SDK after the list work is done.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    /**
     * 设置应用是否允许通知推送
     */
    private void applyAppNotificationEnabled(FlymeAutoAppDataManager.FlymeAutoAppInfo flymeAutoAppInfo, NotificationAppInfoAdapter.AppInfoViewHolder holder, boolean enabled) {
        // Writes the toggle through the app data manager and sets the flag that makes
        // switchToPanel refresh the app info list.
        mAppDataManager.setNotificationEnable(flymeAutoAppInfo, enabled);
        mAppDataChangInSettingPanel = true;
    }

    /**
     * 注册接收器
     */
    private void registerTimeReceiver() {
        IntentFilter timeUpdateFilterNew = new IntentFilter();
        // ACTION_TIME_TICK arrives once a minute and is delivered only to receivers registered
        // from code, which is why this receiver is registered at runtime; ACTION_TIME_CHANGED
        // covers manual clock changes.
        timeUpdateFilterNew.addAction(Intent.ACTION_TIME_TICK);
        timeUpdateFilterNew.addAction(Intent.ACTION_TIME_CHANGED);
        mTimeUpdateReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PushAutoTrackHelper.onBroadcastReceiver(this, context, intent);
                // A null intent or an empty action is ignored; only the two time actions refresh
                // the adapter's times.
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (action != null && !action.isEmpty()) {
                    if (action.equals(Intent.ACTION_TIME_TICK) || action.equals(Intent.ACTION_TIME_CHANGED)) {
                        mNotificationAdapter.updateTime();
                    }
                }
            }
        };
        // Registered from onFinishInflate; the owner must call unregisterTimerReceiver to release
        // it from mContext.
        mContext.registerReceiver(mTimeUpdateReceiver, timeUpdateFilterNew);
    }

    /**
     * forNotificationList true binds the scrollbar to the notification list, false to the app list. Only one
     * scrollbar is visible and bound at a time.
     */
    private void setScrollBarVisible(boolean forNotificationList) {
        if (forNotificationList) {
            scrollBarView.setVisibility(VISIBLE);
            appInfoScrollBarView.setVisibility(GONE);
            // The binding is redone on every switch, so the visible bar always follows the list
            // currently on screen.
            ScrollBarBinder.bind(mNotificationRecyclerView, scrollBarView);
        } else {
            scrollBarView.setVisibility(GONE);
            appInfoScrollBarView.setVisibility(VISIBLE);
            ScrollBarBinder.bind(mAppRecyclerView, appInfoScrollBarView);
        }
    }

    /**
     * 通知列表无数据时显示无数据视图
     */
    private void showNoDataView() {
        if (mNotificationEntryList == null) return;
        // The list is checked again when the delayed message runs, so an entry posted within the
        // 100 ms window keeps the empty view hidden.
        if (mNotificationEntryList.size() == 0) {
            mNotificationNoDataTitle.setVisibility(VISIBLE);
            if (mClearImageView != null) {
                mClearImageView.setVisibility(GONE);
            }

        }
    }

    /**
     * 隐藏无数据视图，面板显示且通知列表为空时延迟显示无数据视图
     */
    private void updateNoDataView() {
        // Always hides the empty view and shows the clear button first; the empty state returns
        // only through the delayed MESSAGE_REMOVE_NOTIFY.
        mNotificationNoDataTitle.setVisibility(GONE);
        if (mClearImageView != null) {
            mClearImageView.setVisibility(VISIBLE);
        }
        if (mIsPanelShowing && mNotificationEntryList.size() == 0) {
            Message message = new Message();
            message.what = MESSAGE_REMOVE_NOTIFY;
            mHandler.sendMessageDelayed(message,100);
        }
    }

    /**
     * 更新 Status Bar 中的状态图标
     */
    private void updateNotificationStatusIcon() {
        // A hidden panel reports the icon state. A showing panel with no entries schedules a close
        // instead. For example, swiping away the last item while the panel is open closes it after
        // 750 ms; onPanelDismiss then calls this method again with mIsPanelShowing false, and the
        // icon is updated at that point.
        if (!mIsPanelShowing && mCallBack != null) {
            mCallBack.updateStatusIcon((mNotificationEntryList.size() == 0));
        }
        if (mIsPanelShowing && mNotificationEntryList.size() == 0) {
            closePanelForMoment();
        }
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void addListener() {
        super.addListener();
        // Subscribes to notification changes; removeNotificationCallBack detaches the same
        // callback object.
        mDataManager.addCallBack(mNotificationDataCallBack);
        mAppDataManager.setCallBack(new ManagerCallbackForwarder(this));
        mNavigationLayout.setCallBack(new NotificationPanelNavigationLayout.NotificationPanelNavigationLayoutCallBack() {
            @Override
            public void switchToPanel(boolean showAnim) {
                mAnimHelper.startSwitchToNotificationPanelContentViewAnim(mNotificationRecyclerView, mAppRecyclerView, mClearImageView, showAnim, mPanelWidth);
                // Re-reads the app list only if a toggle was changed on the settings page.
                if (mAppDataChangInSettingPanel) {
                    mAppDataManager.refreshFlymeAutoAppInfoList(true);
                }
                setScrollBarVisible(true);
            }

            @Override
            public void switchToSetting(boolean showAnim) {
                // The settings page always opens scrolled to the top.
                mAppRecyclerView.scrollToPosition(0);
                mAnimHelper.startSwitchToNotificationSettingContentViewAnim(mNotificationRecyclerView, mAppRecyclerView, mClearImageView, showAnim, mPanelWidth);
                setScrollBarVisible(false);
            }
        });
        // The clear button goes through the static forwarder to clearAllNotifications.
        mClearImageView.setOnClickListener((v) -> {
            NotificationPanelLayout.onClearAllClick(NotificationPanelLayout.this, v);
        });
        mNotificationAdapter.setCallBack(new NotificationAdapter.NotificationViewHolderCallBack() {
            @Override
            public void onActionClick(PendingIntent intent, NotificationAdapter.NotificationViewHolder holder) {
                // Sends the action's PendingIntent when present, then dismisses the popup and
                // removes the entry with flag 1. If anything throws, the steps after it are
                // skipped and the exception is only printed.
                try {
                    if (intent != null){
                        intent.sendAndReturnResult(mContext, 0, null, null, null, null, null);
                    }
                    mPopupWindow.dismiss();
                    mDataManager.removePosition(holder.mNotificationLayout.getEntry(), 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onClick(FlymeAutoNotificationEntry entry, NotificationAdapter.NotificationViewHolder holder) {
                try {
                    // Opens the notification's target, then dismisses the popup and removes the
                    // entry with flag 1. An exception stops the remaining steps.
                    FlymeAutoCommonUtils.clickNotification(mContext, entry, false);
                    mPopupWindow.dismiss();
                    mDataManager.removePosition(entry, 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mAppInfoAdapter.setCallBack(new ViewCallbackRouter(2, this));
        mNotificationItemAnimator.setCallBack(new NotificationRecyclerViewItemAnimator.NotificationRecyclerViewItemAnimatorCallBack() {

            @Override
            public int getIndex(FlymeAutoNotificationEntry entry) {
                // mEntryIndexMap is filled only by clearAllNotifications; an entry with no
                // recorded position animates as if it were at index 0.
                Integer index = mEntryIndexMap.get(entry.getSbn().getId());
                Log.i(TAG, "GetIndex -> " + index + " - " + entry.getSbn().getId() + " - " +  entry.getTitle());
                return index != null ? index : 0;
            }

            @Override
            public void onDone() {
                Log.i(TAG, "OnDone");
            }
        });
        mItemTouchHelper.setCallBack(new NotificationItemTouchHelper.NotificationItemTouchHelperCallBack() {

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder) {
                NotificationAdapter.NotificationViewHolder vh = (NotificationAdapter.NotificationViewHolder) viewHolder;
                FlymeAutoNotificationEntry entry = vh.mNotificationLayout.getEntry();
                // The index is looked up before removal because notifyItemRemoved needs the old
                // position. The full notifyDataSetChanged that follows rebinds every row.
                int index = mNotificationEntryList.indexOf(entry);
                Log.i(TAG, "Swipe remove -list> " + index + "  -  " + entry);
                mDataManager.removePosition(entry, 0);
                mNotificationEntryList.remove(entry);
                mNotificationAdapter.notifyItemRemoved(index);
                mNotificationAdapter.notifyDataSetChanged();
                updateNotificationStatusIcon();
                updateNoDataView();
            }

            @Override
            public void onTouchTypeChanged(boolean touching, boolean force) {
                Log.i(TAG, "OnTouchTypeChanged -> " + touching + " - " + force);
                // mIsTouching decides whether the data callbacks send fine-grained notifications
                // or only a full refresh while a row is being dragged.
                mIsTouching = touching;
            }
        });
    }

    /**
     * 通知列表数据管理器回调
     */
    @SuppressLint("NotifyDataSetChanged")
    private final FlymeAutoNotificationDataManager.FlymeAutoNotificationDataManagerCallBack mNotificationDataCallBack = new FlymeAutoNotificationDataManager.FlymeAutoNotificationDataManagerCallBack() {
        @Override
        public void onConnected(ArrayList<FlymeAutoNotificationEntry> entryList) {
            // Should update list here
            initializeNotificationList();
            mNotificationAdapter.notifyDataSetChanged();
            updateNotificationStatusIcon();
        }

        @Override
        public void onHandlerPosted(FlymeAutoNotificationEntry entry) {
            Log.i(TAG, "OnHandlerPosted -> " + entry);
            if (!FlymeAutoCommonUtils.isInCallNotification(entry)) {
                // The entry is inserted at 0 and then sorted, which may move it. The
                // notifyItemInserted(0) call is sent only when no touch is active, and the full
                // refresh that follows corrects the positions in both cases.
                mNotificationEntryList.add(0, entry);
                mNotificationEntryList.sort(new NotificationComparator());
                if (!mIsTouching) {
                    Log.i(TAG, "Is not on touching");
                    mNotificationAdapter.notifyItemInserted(0);
                } else {
                    Log.i(TAG, "Is on touching");
                }
                mNotificationAdapter.notifyDataSetChanged();
                updateNotificationStatusIcon();
            } else {
                Log.i(TAG, "Checked and ignore");
            }
            updateNoDataView();
        }

        @Override
        public void onHandlerRemoveExisting(FlymeAutoNotificationEntry entry) {
            Log.i(TAG, "onHandlerRemoveExisting -> " + entry);
            // An entry not in the list, for example an in-call notification that was never added,
            // is ignored. Unlike onHandlerRemoved, this path does not update the empty view.
            int index = mNotificationEntryList.indexOf(entry);
            if (index == -1) {
                return;
            }
            mNotificationEntryList.remove(index);
            if (!mIsTouching) {
                Log.i(TAG, "Is not on touching");
                mNotificationAdapter.notifyItemRemoved(index);
            } else {
                Log.i(TAG, "Is on touching");
                mNotificationAdapter.notifyDataSetChanged();
            }
            updateNotificationStatusIcon();
        }

        @Override
        public void onHandlerRemoved(FlymeAutoNotificationEntry entry) {
            Log.i(TAG, "OnHandlerRemoved -> " + entry);
            int index = mNotificationEntryList.indexOf(entry);
            // Even when the entry is not shown, the status icon is re-evaluated.
            if (index == -1) {
                updateNotificationStatusIcon();
                return;
            }
            mNotificationEntryList.remove(index);
            if (!mIsTouching) {
                Log.i(TAG, "Is not on touching");
                mNotificationAdapter.notifyItemRemoved(index);
            } else {
                Log.i(TAG, "Is on touching");
                mNotificationAdapter.notifyDataSetChanged();
            }
            updateNotificationStatusIcon();
            updateNoDataView();
        }

        @Override
        public void onHandlerUpdated(FlymeAutoNotificationEntry entry) {
            Log.i(TAG, "OnHandlerUpdated -> " + entry);
            // Should never show call info
            if (!FlymeAutoCommonUtils.isInCallNotification(entry)) {
                // contains and indexOf compare entries with the entry class's equals.
                if (mNotificationEntryList.contains(entry)) {
                    if (!mIsTouching) {
                        Log.i(TAG, "Is not on touching");
                        mNotificationAdapter.notifyItemChanged(mNotificationEntryList.indexOf(entry));
                    } else {
                        Log.i(TAG, "Is on touching");
                        mNotificationAdapter.notifyDataSetChanged();
                    }
                    updateNotificationStatusIcon();
                } else {
                    Log.i(TAG, "No record");
                    // An update for an entry not yet shown is treated as a new post; in that case
                    // updateNoDataView runs once inside onHandlerPosted and once more below.
                    onHandlerPosted(entry);
                }
            } else {
                Log.i(TAG, "Checked and ignore");
            }
            updateNoDataView();
        }
    };

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Clips all children to a rounded rectangle covering the whole view, so list rows cannot
        // draw over the corners. The radius comes from a dimension resource and is read on every
        // draw.
        int radius = mContext.getResources().getDimensionPixelSize(R.dimen.notification_panel_radius);
        Path path = new Path();
        RectF rectF = new RectF();
        rectF.set(0.0f, 0.f, getWidth(), getHeight());
        path.addRoundRect(rectF, (float) radius, (float) radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
    }




    /**
     * 处理内容视图
     */
    @Override
    public void disposeContentView() {
        super.disposeContentView();
        // The margins come from the shade view's arrow offset and empty size, and they place the
        // navigation bar and the content inside the shaded popup shape.
        int leftMargin = mShadeView.getOffsetX();
        int rightMargin = (int) mShadeView.getEmptySize();
        mNavigationLayout.resetMargin(rightMargin + mContext.getResources().getDimensionPixelSize(R.dimen.notification_panel_padding), leftMargin, mShadeView.getArrowHeight(), rightMargin + mContext.getResources().getDimensionPixelSize(R.dimen.notification_setting_image_margin_right));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mContentLayout.getLayoutParams();
        // The content is shifted by the arrow offset: left gets empty size plus offset, right gets
        // empty size minus offset.
        layoutParams.leftMargin = leftMargin + rightMargin;
        layoutParams.rightMargin = rightMargin - leftMargin;
    }

    @Override
    public String getDescribe() {
        return getClass().getSimpleName();
    }

    /**
     * findView
     */
    @Override
    public void getWidgets() {
        setBooleanNotification(true);
        super.getWidgets();
        // Reads the width the switch animations use for sliding between pages.
        mPanelWidth = mContext.getResources().getDimensionPixelSize(R.dimen.notification_panel_width);
        mContentLayout = (RelativeLayout) findViewById(R.id.layout_notification_panel_content_layout);
        mNavigationLayout = (NotificationPanelNavigationLayout) findViewById(R.id.layout_notification_panel_navigation_layout);
        mNotificationRecyclerView = (MzRecyclerView) findViewById(R.id.layout_notification_panel_notification_recyclerview);
        mAppRecyclerView = (MzRecyclerView) findViewById(R.id.layout_notification_panel_app_recyclerview);
        mClearImageView = (ImageView) findViewById(R.id.layout_notification_panel_clear_imageview);
        mNotificationNoDataTitle = (TextView) findViewById(R.id.layout_notification_no_data);
        // Both adapters are created here, so setWidgets and addListener must run after getWidgets
        // or they will find null adapters.
        mNotificationAdapter = new NotificationAdapter(mContext);
        mAppInfoAdapter = new NotificationAppInfoAdapter(mContext);
        scrollBarView = findViewById(R.id.layout_notification_scrollbarview_default);
        appInfoScrollBarView = findViewById(R.id.layout_notification_app_info_list_scrollbarview_default);
        // The panel opens with the notification list's scrollbar bound and visible.
        setScrollBarVisible(true);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // The time receiver is registered once per inflation.
        registerTimeReceiver();
    }

    @Override
    public void onPanelDismiss() {
        // Pending delayed closes are removed so they cannot dismiss the next showing of the panel.
        // The touch flag is reset in case the gesture ended without a callback.
        mHandler.removeMessages(MESSAGE_CLOSE_PANEL);
        mIsPanelShowing = false;
        mIsTouching = false;
        mNavigationLayout.switchTo(NotificationPanelNavigationLayout.NavigationType.PANEL, false);
        // With mIsPanelShowing now false, this reports the current icon state instead of closing.
        updateNotificationStatusIcon();
        // The next opening starts at the newest notification.
        mNotificationRecyclerView.scrollToPosition(0);
        mNotificationRecyclerView.requestLayout();
    }

    @Override
    public void onPanelShow() {
        mIsPanelShowing = true;
        // Every opening starts on the notification page, without animation.
        mNavigationLayout.switchTo(NotificationPanelNavigationLayout.NavigationType.PANEL, false);
    }

    /**
     * 移除通知数据管理器回调
     */
    public void removeNotificationCallBack() {
        if (mDataManager != null) {
            // Stops data manager events from reaching this view's list and adapter.
            mDataManager.removeCallBack(mNotificationDataCallBack);
        }
    }

    public void setCallBack(NotificationPanelLayoutCallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * 设置widget属性
     */
    @Override
    public void setWidgets() {
        super.setWidgets();
        mShadeView.setSpaceX(1);
        int bottomMargin = mContext.getResources().getDimensionPixelSize(R.dimen.notification_panel_clear_view_margin_bottom);
        // The shade view's empty size is reused as the bottom padding of the content layout.
        int rightMargin = (int) mShadeView.getEmptySize();
        initializeNotificationRecyclerView();
        initializeAppRecyclerView();
        mContentLayout.setPadding(0, 0, 0, rightMargin);
        // The list is built after the recycler views are wired; the adapter already holds this
        // list object, but no notify call is made here.
        initializeNotificationList();
    }

    public void unregisterTimerReceiver() {
        if (mTimeUpdateReceiver != null) {
            mContext.unregisterReceiver(mTimeUpdateReceiver);
        }
    }

    /**
     * Orders entries newest first by their StatusBarNotification post time; the private
     * constructor means only this class creates instances.
     */
    public static class NotificationComparator implements Comparator<FlymeAutoNotificationEntry> {

        private NotificationComparator() {
        }

        /**
         * 比较大小
         */
        @Override
        public int compare(FlymeAutoNotificationEntry first, FlymeAutoNotificationEntry second) {
            // Null entries or null notifications compare as equal; ArrayList.sort is stable, so
            // they keep their relative order. For example, compare(first posted at 100, second
            // posted at 200) returns Long.compare(200, 100) = 1, which places first after second.
            if (first == null || first.getSbn() == null || second == null || second.getSbn() == null) {
                return 0;
            }
            //按发布时间降序排列
            return Long.compare(second.getSbn().getPostTime(), first.getSbn().getPostTime());
        }
    }

}
