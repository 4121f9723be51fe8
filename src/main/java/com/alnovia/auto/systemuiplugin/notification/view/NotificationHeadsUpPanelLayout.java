/*
 * Hosts heads-up notification views in its own top-centred, non-focusable overlay window, which
 * the constructor adds to the WindowManager. Touches are limited to a centred region sized from
 * the visible heads-up view, so touches elsewhere reach the windows below. After inflation,
 * notification events from the data manager go to the heads-up manager, unless a full-screen
 * intent was sent or the notification panel is open and the entry is not an in-call one. The
 * heads-up manager builds the views, which become children here, and reports show and update
 * events so the panel appears and sizes them. When a heads-up finishes leaving, the panel hides
 * once the manager reports every slot idle.
 */
package com.alnovia.auto.systemuiplugin.notification.view;

import android.app.PendingIntent;
import android.content.Context;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.entry.FlymeAutoNotificationEntry;
import com.alnovia.auto.systemuiplugin.notification.manager.FlymeAutoNotificationDataManager;
import com.alnovia.auto.systemuiplugin.notification.manager.HeadsUpDataManager;
import com.alnovia.auto.systemuiplugin.utils.FlymeAutoCommonUtils;

import java.util.ArrayList;

public class NotificationHeadsUpPanelLayout extends RelativeLayout {
    private static final String TAG = "NotificationHeadsUpPanelLayout";

    private final Context mContext;
    private final FlymeAutoNotificationDataManager mNotificationManager;
    private final HeadsUpDataManager mHeadUpManager;

    /**
     * Given to each heads-up view through getHeadsUpLayoutCallBack. It turns taps into intents or
     * clicks, and it passes exit progress and removals on to the managers.
     */
    private final NotificationHeadsUpLayout.NotificationHeadsUpLayoutCallBack mHeadsUpLayoutCallBack = new NotificationHeadsUpLayout.NotificationHeadsUpLayoutCallBack() {
        @Override
        public void onActionClick(PendingIntent intent, FlymeAutoNotificationEntry entry, NotificationHeadsUpLayout layout) {
            // If sending throws, the exception is only printed and the heads-up is still hidden.
            try {
                if (intent != null) {
                    intent.sendAndReturnResult(mContext, 0, null, null, null, null, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after a null intent too, so an action tap always dismisses the heads-up.
            layout.hide(true, true);
        }

        @Override
        public void onClick(FlymeAutoNotificationEntry entry, NotificationHeadsUpLayout layout) {
            // Unlike onActionClick, hide sits inside the try, so if the click throws, the heads-up
            // stays on screen.
            try {
                FlymeAutoCommonUtils.clickNotification(mContext, entry, false);
                layout.hide(true, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onWayOut(FlymeAutoNotificationEntry entry) {
            mHeadUpManager.onWayOut();
        }

        @Override
        public void onWayOuted(FlymeAutoNotificationEntry entry) {
            // The manager handles the finished exit first, so the idle check below already counts
            // this entry as gone.
            mHeadUpManager.onWayOuted(entry);
            hidePanelIfNeed();
        }

        @Override
        public void removeEntry(FlymeAutoNotificationEntry entry) {
            mNotificationManager.removePosition(entry, 1);
        }
    };

    /**
     * Filters data-manager events before they reach the heads-up manager, depending on whether the
     * notification panel is open and whether the entry is in-call.
     */
    private final FlymeAutoNotificationDataManager.FlymeAutoNotificationDataManagerCallBack mDataManagerCallBack = new FlymeAutoNotificationDataManager.FlymeAutoNotificationDataManagerCallBack() {
        @Override
        public void onConnected(ArrayList<FlymeAutoNotificationEntry> activeNotifications) {
            //do nothing
        }

        @Override
        public void onHandlerPosted(FlymeAutoNotificationEntry entry) {
            // sendFullScreenIntentIfNeed is evaluated first, so it runs for every posted entry.
            // Example: if it sends, nothing is queued. If it does not send and the panel is open,
            // only an in-call entry is queued.
            if (!sendFullScreenIntentIfNeed(entry) && (!mNotificationPanelVisibility || FlymeAutoCommonUtils.isInCallNotification(entry))) {
                mHeadUpManager.addEntryToList(entry);
            }
        }

        @Override
        public void onHandlerRemoveExisting(FlymeAutoNotificationEntry entry) {
            // Uses the same gate as posting, so removals and updates only act on the heads-up side
            // while the panel is closed, or for in-call entries.
            if (!mNotificationPanelVisibility || FlymeAutoCommonUtils.isInCallNotification(entry)) {
                mHeadUpManager.removeEntry(entry);
            }
        }

        @Override
        public void onHandlerRemoved(FlymeAutoNotificationEntry entry) {
            if (!mNotificationPanelVisibility || FlymeAutoCommonUtils.isInCallNotification(entry)) {
                mHeadUpManager.removeEntry(entry);
            }
        }

        @Override
        public void onHandlerUpdated(FlymeAutoNotificationEntry entry) {
            if (!mNotificationPanelVisibility || FlymeAutoCommonUtils.isInCallNotification(entry)) {
                mHeadUpManager.updateEntryAndHeadsUpLayout(entry);
            }
        }
    };

    /**
     * Lets the heads-up manager add created views to this layout, read the shared callback and
     * panel height, and trigger showing and resizing.
     */
    private final HeadsUpDataManager.HeadsUpDataManagerCallBack mHeadsUpDataManagerCallBack = new HeadsUpDataManager.HeadsUpDataManagerCallBack() {
        @Override
        public void createHeadsUpLayoutSuccess(NotificationHeadsUpLayout layout) {
            NotificationHeadsUpPanelLayout.this.addView(layout);
        }

        @Override
        public NotificationHeadsUpLayout.NotificationHeadsUpLayoutCallBack getHeadsUpLayoutCallBack() {
            return mHeadsUpLayoutCallBack;
        }

        @Override
        public int getPanelHeight() {
            return mPanelHeight;
        }

        @Override
        public void onEntryShow(FlymeAutoNotificationEntry entry) {
            // The panel is made visible and takes sense-manager focus before the entry's width is
            // applied.
            showPanel();
            updatePanelWidth(entry);
        }

        @Override
        public void onEntryUpdate(FlymeAutoNotificationEntry entry) {
            updatePanelWidth(entry);
        }
    };

    /**
     * Kept in step by notificationPanelVisibilityChanged. While true, only in-call entries get
     * heads-up treatment.
     */
    private boolean mNotificationPanelVisibility;

    private final WindowManager mWindowManager;
    private final WindowManager.LayoutParams mWinLp;

    private final int mDefaultWidth;
    private final int mPanelHeight;
    private final int mNotificationOffsetY;

    public NotificationHeadsUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mNotificationManager = Dependency.get(FlymeAutoNotificationDataManager.class);
        mHeadUpManager = Dependency.get(HeadsUpDataManager.class);
        mWindowManager = mContext.getSystemService(WindowManager.class);
        mDefaultWidth = context.getResources().getDimensionPixelSize(R.dimen.headsup_notification_default_width);
        mNotificationOffsetY = context.getResources().getDimensionPixelSize(R.dimen.headsup_notification_tran_y);
        // Panel height is the sum of several dimensions. Example: padding 10 and icon 40 give
        // actionHeight 60, image 100 gives 160, then action height 50 and offset 20 give
        // mPanelHeight 230.
        int actionHeight = context.getResources().getDimensionPixelSize(R.dimen.notification_padding_in_heads_up) * 2 + context.getResources().getDimensionPixelSize(R.dimen.notification_icon_size);
        int ImageHeight = actionHeight + context.getResources().getDimensionPixelSize(R.dimen.notification_image_size);
        mPanelHeight = ImageHeight + context.getResources().getDimensionPixelSize(R.dimen.notification_action_height) + mNotificationOffsetY;
        // A non-focusable window does not take key focus from the app beneath. Layout-in-screen
        // places it relative to the whole screen.
        int type = WindowManager.LayoutParams.TYPE_KEYGUARD_DIALOG;
        int flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        int format = PixelFormat.TRANSLUCENT;
        // Full width and content height, pinned top-centre by the gravity below.
        mWinLp = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, type, flags, format);
        mWinLp.setTitle("HeadsUpPanel");
        mWinLp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        mWindowManager.addView(this, mWinLp);
        // Recomputed whenever insets are queried. A missing heads-up view, or one not yet laid out
        // (size 0), falls back to the default width and mPanelHeight. Example: display 1920 wide
        // and view 800 wide give left 560 and right 1360, with bottom equal to the height.
        getViewTreeObserver().addOnComputeInternalInsetsListener(info -> {
            RelativeLayout mHeadsUpLayout = mHeadUpManager.getVisibleHeadsUpLayout();
            int width;
            if (mHeadsUpLayout != null && mHeadsUpLayout.getWidth() != 0) {
                width = mHeadsUpLayout.getWidth();
            } else {
                width = mDefaultWidth;
            }
            int height;
            if (mHeadsUpLayout != null && mHeadsUpLayout.getHeight() != 0) {
                height = mHeadsUpLayout.getHeight();
            } else {
                height = mPanelHeight;
            }
            int left = (getResources().getDisplayMetrics().widthPixels - width) / 2;
            int top = 0;
            int right = left + width;
            int bottom = top + height;
            info.touchableRegion.set(left, top, right, bottom);
            info.setTouchableInsets(ViewTreeObserver.InternalInsetsInfo.TOUCHABLE_INSETS_REGION);
        });
    }

    /**
     * Called before mHeadUpManager.initialize() in onFinishInflate, so both callbacks are
     * registered before the manager starts.
     */
    private void addListener() {
        mNotificationManager.addCallBack(mDataManagerCallBack);
        mHeadUpManager.setCallBack(mHeadsUpDataManagerCallBack);
    }

    private void hidePanelIfNeed() {
        // Hides only when no heads-up remains active, and releases the focus taken in showPanel.
        if (mHeadUpManager.isAllIdle()) {
            Log.i(TAG, "HidePanel");
            setVisibility(GONE);
            mHeadUpManager.getSenseManager().abandonFocus();
        }
    }

    /**
     * Returns true only when the entry asks for it, a fullScreenIntent exists, and send does not
     * throw. On an exception it returns false, so the caller shows a normal heads-up instead.
     */
    private boolean sendFullScreenIntentIfNeed(FlymeAutoNotificationEntry entry) {
        try {
            if (entry.isNeedSendFullIntent() && entry.getSbn().getNotification().fullScreenIntent != null) {
                entry.getSbn().getNotification().fullScreenIntent.send();
                Log.i(TAG, "Send full screen intent : " + entry.getSbn().getNotification().fullScreenIntent);
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private void showPanel() {
        Log.i(TAG, "ShowPanel");
        setVisibility(VISIBLE);
        mHeadUpManager.getSenseManager().requestFocus();
    }

    /**
     * Width is the default unless the entry has both RemoteViews and an applied remote view. In
     * that case the remote view's own layout width is copied, including a constant such as
     * MATCH_PARENT. If the view cannot be found by id, nothing changes.
     */
    private void updatePanelWidth(FlymeAutoNotificationEntry entry) {
        int finalWidth = mDefaultWidth;
        final RelativeLayout headsUpLayout = mHeadUpManager.getHeadsUpLayoutFromId(entry.getHeadsUpLayoutId());
        if (headsUpLayout == null) {
            Log.e(TAG, "updatePanelWidth: headsUpLayout is NULL!");
            return;
        }
        LayoutParams layoutParams = (LayoutParams) headsUpLayout.getLayoutParams();
        if (entry.getRemoteViews() != null && entry.getRemoteView() != null) {
            finalWidth = entry.getRemoteView().getLayoutParams().width;
        }
        layoutParams.width = finalWidth;
        layoutParams.addRule(CENTER_HORIZONTAL);
        headsUpLayout.setLayoutParams(layoutParams);
    }

    /**
     * Opening the notification panel clears every heads-up except in-call ones.
     */
    public void notificationPanelVisibilityChanged(boolean visibility) {
        mNotificationPanelVisibility = visibility;
        if (visibility) {
            mHeadUpManager.removeAllWithOutInCall();
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        addListener();
        mHeadUpManager.initialize();
    }

    /**
     * Old children are dropped first. Views the manager creates afterwards come back through
     * createHeadsUpLayoutSuccess.
     */
    public void reloadNotificationViews() {
        removeAllViews();
        mHeadUpManager.reloadNotificationViews();
    }
}
