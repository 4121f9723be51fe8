/*
 * Displays one notification at a time as a heads-up popup and decides when to dismiss it. show and
 * update bind an entry into the header, content and actions views, or inflate its RemoteViews in
 * their place, and then start a 100 ms timer on a single background thread. Each tick that is not
 * paused adds to the shown time, and replaceEntryIfNeed hides the popup based on elapsed time,
 * importance and any pending entry recorded by hideHurryUp. hide either runs a spring animation
 * whose start and end call wayOut and wayOuted, or calls both at once; wayOuted resets the view,
 * marks it idle and reports to the callback. A touch manager's callbacks set the flags that pause
 * the timer and suppress clicks.
 */
package com.alnovia.auto.systemuiplugin.notification.view;

import android.app.PendingIntent;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.dynamicanimation.animation.SpringAnimation;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.anim.NotificationAnimHelper;
import com.alnovia.auto.systemuiplugin.notification.entry.FlymeAutoNotificationEntry;
import com.alnovia.auto.systemuiplugin.notification.manager.NotificationHeadsUpTouchManager;
import com.alnovia.auto.systemuiplugin.notification.sound.Beeper;
import com.alnovia.auto.systemuiplugin.utils.FlymeAutoCommonUtils;
import com.alnovia.auto.systemuiplugin.utils.SpringAnimationSet;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class NotificationHeadsUpLayout extends RelativeLayout {
    private static final String TAG = "NotificationHeadsUpLayout";
    /**
     * Tick period in milliseconds; each counted tick adds exactly this much to mShowedTime, and it
     * also serves as the worker thread's keep-alive.
     */
    private static final int TIMER_SPACE = 100;

    /**
     * Display-time thresholds in milliseconds, compared against mShowedTime in replaceEntryIfNeed;
     * the code compares importance against the values 0 and 1.
     */
    private static final int IMPORTANCE_HIGH_MAX_SHOW_TIME = 10000;
    private static final int IMPORTANCE_NORMAL_MAX_SHOW_TIME = 5000;
    private static final int IMPORTANCE_NORMAL_MIN_SHOW_TIME_WITH_NORMAL = 3000;
    private static final int IMPORTANCE_NORMAL_MIN_SHOW_TIME_WITH_HIGH = 3000;
    private static final int IMPORTANCE_HIGH_MIN_SHOW_TIME = 3000;

    private static final int MAX_SHOW_TIME_WHEN_IN_CALL = 3000;

    private final Handler mMainHandler;
    private final Context mContext;
    private final ScheduledThreadPoolExecutor mTimeExecutor;

    private final NotificationAnimHelper mAnimHelper;
    private final NotificationHeadsUpTouchManager mTouchManager;

    private NotificationHeadsUpLayoutCallBack mCallBack;

    private LinearLayout mHeadsUpLayout;
    private NotificationHeaderLayout mHeaderLayout;
    private NotificationContentLayout mContentLayout;
    private NotificationActionsLayout mActionsLayout;

    private View mRemoteView;

    private MaterialShapeDrawable mBackgroundDrawable;

    private SpringAnimationSet mHideAnim;
    private SpringAnimation mShowAnim;

    /**
     * True after inflation and after wayOuted, false from the moment apply binds an entry.
     */
    private boolean mIdle;

    private boolean mOnTouching;
    private boolean mOnTouchAnimRunning;
    /**
     * Set by the touch manager so that a gesture does not also fire the click handler; cleared
     * when the touch animation stops.
     */
    private boolean mIgnoreClick;

    private int mPadding;
    private int mPanelHeight;
    private int mActionExtraRequestSize;

    private FlymeAutoNotificationEntry mEntry;

    /**
     * Entry waiting to be shown next, set by hideHurryUp; show, update and hide all clear it.
     */
    private FlymeAutoNotificationEntry mReplaceEntry;

    /**
     * Carries the removeEntry request from hide to wayOuted, which resets it afterwards.
     */
    private boolean mRemoveEntry;

    /**
     * Milliseconds counted while the popup is shown; ticks that are paused by touch or hold are
     * not added.
     */
    private int mShowedTime;
    private ScheduledFuture<?> mScheduledFuture;
    /**
     * A single Runnable instance, so that every apply schedules the same task.
     */
    private final Runnable mTimerRunnable = this::onTimerTick;

    /**
     * Ties the hide animation to the lifecycle: animation start reports onWayOut, and animation
     * end resets the view and reports onWayOuted.
     */
    private final SpringAnimationSet.OnAnimationEndListener mHideAnimListener =
            new SpringAnimationSet.OnAnimationEndListener() {
                @Override
                public void onAnimationEnd() {
                    wayOuted();
                }

                @Override
                public void onAnimationStart() {
                    SpringAnimationSet.OnAnimationEndListener.super.onAnimationStart();
                    wayOut();
                }
            };

    public NotificationHeadsUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMainHandler = new Handler(Looper.getMainLooper());
        mContext = context;
        mAnimHelper = new NotificationAnimHelper();
        // One worker thread; with keep-alive TIMER_SPACE and core timeout allowed, the thread ends
        // shortly after no task is scheduled.
        mTimeExecutor = new ScheduledThreadPoolExecutor(1, NotificationHeadsUpLayout::newNamedThread);
        mTimeExecutor.setKeepAliveTime(TIMER_SPACE, TimeUnit.MILLISECONDS);
        mTimeExecutor.allowCoreThreadTimeOut(true);
        mTouchManager = new NotificationHeadsUpTouchManager(this);
    }

    private void addListener() {
        setOnClickListener(this::onHeadsUpClick);
        mActionsLayout.setCallBack(this::onActionClicked);
        mTouchManager.setCallBack(
                new NotificationHeadsUpTouchManager.NotificationHeadsUpTouchManagerCallBack() {
                    @Override
                    public void ignoreClickEvent() {
                        mIgnoreClick = true;
                    }

                    @Override
                    public boolean isShowOrHideAnimRunning() {
                        // Reports true while either the entrance or the exit spring animation is
                        // running.
                        return (mHideAnim != null && mHideAnim.isRunning())
                                || (mShowAnim != null && mShowAnim.isRunning());
                    }

                    @Override
                    public void onRemove() {
                        // The remove intent is sent before hiding; any exception from send, such
                        // as a canceled PendingIntent, is logged and the hide still happens.
                        try {
                            if (mEntry.getHeadsUpRemoveIntent() != null) {
                                Log.i(TAG, "Heads up remove, send intent");
                                mEntry.getHeadsUpRemoveIntent().send();
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Both branches hide without animation. Only in-call notifications pass
                        // removeEntry=true, which makes wayOuted ask the callback to remove the
                        // entry.
                        if (FlymeAutoCommonUtils.isInCallNotification(mEntry)) {
                            Log.i(TAG,
                                    "Is in call notification, hide and remove");
                            hide(false, true);
                        } else {
                            Log.i(TAG, "Is not a in call notification , hide");
                            hide(false, false);
                        }
                    }

                    @Override
                    public void onTouchAnimRunning() {
                        mOnTouchAnimRunning = true;
                    }

                    @Override
                    public void onTouchAnimStopped() {
                        // Clearing all three flags lets timer ticks count again and lets the next
                        // click through.
                        mOnTouchAnimRunning = false;
                        mOnTouching = false;
                        mIgnoreClick = false;
                    }

                    @Override
                    public void onTouching() {
                        mOnTouching = true;
                    }
                });
    }

    /**
     * needShowAnim is true from show and false from update, so an in-place update does not replay
     * the entrance. A null entry skips binding and goes straight to the hidden, idle state.
     */
    private void apply(boolean needShowAnim) {
        if (mEntry != null) {
            mHeaderLayout.setInfo(mEntry);
            mContentLayout.setInfo(mEntry);
            mActionsLayout.setInfo(mEntry);

            applyRemoteViewIfNeed();

            setVisibility(View.VISIBLE);

            if (needShowAnim) {
                mShowAnim = mAnimHelper.getHeadsUpShowAnim(this,
                        mPanelHeight);
                mShowAnim.start();
            }

            mShowedTime = 0;

            mIdle = false;

            // The previous timer is cancelled before a new one is scheduled, so only one keeps
            // ticking. An initial delay of 0 means the first tick runs at once and counts 100 ms.
            if (mScheduledFuture != null) {
                mScheduledFuture.cancel(true);
            }
            mScheduledFuture = mTimeExecutor.scheduleAtFixedRate(
                    mTimerRunnable,
                    0,
                    TIMER_SPACE,
                    TimeUnit.MILLISECONDS);
        } else {
            wayOut();
            wayOuted();
        }
    }

    private void applyRemoteViewIfNeed() {
        try {
            // The earlier remote view is removed on every apply, so a remote view and the standard
            // layouts are never shown together.
            mHeadsUpLayout.removeView(mRemoteView);

            if (mEntry.getRemoteViews() != null) {
                final ViewGroup parent;
                // The entry's previously inflated view is detached from whatever parent holds it
                // before a new view replaces it on the entry.
                if (mEntry.getRemoteView() != null
                        && (parent = (ViewGroup)
                        mEntry.getRemoteView().getParent()) != null) {
                    parent.removeView(mEntry.getRemoteView());
                }

                // RemoteViews.apply inflates a new view with mHeadsUpLayout as the parent used for
                // its layout parameters; the result is cached on the entry and in mRemoteView.
                mRemoteView = mEntry.getRemoteViews().apply(
                        mContext,
                        mHeadsUpLayout);

                mEntry.setRemoteView(mRemoteView);

                mHeadsUpLayout.addView(mEntry.getRemoteView());
                // addView into a LinearLayout gives the child LinearLayout.LayoutParams, so the
                // cast holds; centering is applied by changing those params after the view is
                // added.
                LinearLayout.LayoutParams param = (LinearLayout.LayoutParams)
                        mRemoteView.getLayoutParams();
                param.gravity = Gravity.CENTER_HORIZONTAL;

                mHeaderLayout.setVisibility(View.GONE);
                mContentLayout.setVisibility(View.GONE);
                mActionsLayout.setVisibility(View.GONE);

                // The remote view gets the full area with no padding; the standard path puts back
                // the resource padding mPadding on all four sides.
                mHeadsUpLayout.setPadding(0, 0, 0, 0);
            } else {
                mHeaderLayout.setVisibility(View.VISIBLE);
                mContentLayout.setVisibility(View.VISIBLE);
                mHeadsUpLayout.setPadding(mPadding, mPadding, mPadding, mPadding);
            }
        } catch (Exception ex) {
            // Inflation or layout errors are only logged, and the view keeps whatever state it had
            // reached.
            ex.printStackTrace();
        }
    }

    /**
     * Thread factory for mTimeExecutor, giving the timer thread a recognizable name.
     */
    static Thread newNamedThread(Runnable r) {
        Thread thread = new Thread(r);
        thread.setName("thread-" + TAG);
        return thread;
    }

    private void getWidgets() {
        mHeadsUpLayout = (LinearLayout) findViewById(
                R.id.layout_notification_headsup_layout);
        mHeaderLayout = (NotificationHeaderLayout) findViewById(
                R.id.layout_notification_headsup_header_layout);
        mContentLayout = (NotificationContentLayout) findViewById(
                R.id.layout_notification_headsup_content_layout);
        mActionsLayout = (NotificationActionsLayout) findViewById(
                R.id.layout_notification_headsup_actions_layout);

        mPadding = mContext.getResources().getDimensionPixelSize(
                R.dimen.notification_padding_in_heads_up);
        mActionExtraRequestSize = mContext.getResources().getDimensionPixelSize(
                R.dimen.notification_action_extra_request_size);

        mIdle = true;
    }

    @SensorsDataInstrumented
    private void onHeadsUpClick(View view) {
        // Clicks are dropped while a gesture is flagged. A remote-view notification without a
        // contentIntent only logs. Analytics tracking runs for every click, including ignored
        // ones.
        if (!mIgnoreClick && mCallBack != null) {
            if (mEntry.getRemoteViews() != null) {
                if (mEntry.getSbn().getNotification().contentIntent == null) {
                    Log.i(TAG, "Click remote view ,but not have contentIntent");
                } else {
                    Log.i(TAG, "Click remote view and have contentIntent");
                    mCallBack.onClick(mEntry, this);
                }
            } else {
                Log.i(TAG, "Click heads up notification body");
                mCallBack.onClick(mEntry, this);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

    public static void onActionClicked(NotificationHeadsUpLayout layout, PendingIntent pendingIntent) {
        layout.onActionClicked(pendingIntent);
    }

    private void onActionClicked(PendingIntent pendingIntent) {
        if (mCallBack != null) {
            Log.i(TAG, "Click heads up notification action -> " + pendingIntent);
            mCallBack.onActionClick(pendingIntent, mEntry, this);
        }
    }

    private void startHideAnimation() {
        mHideAnim.start();
    }

    /**
     * Runs on the executor thread. The tick returns without counting while a finger is down, while
     * a touch animation runs, or while the entry asks to hold, so paused time stretches the
     * display.
     */
    private void onTimerTick() {
        if (mOnTouching) {

            return;
        }
        if (mOnTouchAnimRunning) {

            return;
        }
        if (mEntry.isNeedHoldOnHeadsUp()){

            return;
        }

        mShowedTime += TIMER_SPACE;

        replaceEntryIfNeed();
    }

    private void replaceEntryIfNeed() {
        // Example: with no pending entry, an importance 0 entry hides at 5000 ms and any other
        // entry at 10000 ms. hide clears mReplaceEntry, so after either hide the method returns at
        // the null check.
        if (mShowedTime >= IMPORTANCE_HIGH_MAX_SHOW_TIME) {
            Log.i(TAG, "Replace, reason -> 1");
            hide(true, false);
        } else if (mShowedTime >= IMPORTANCE_NORMAL_MAX_SHOW_TIME
                && mEntry.getImportance() == 0) {
            Log.i(TAG, "Replace, reason -> 2");
            hide(true, false);
        }

        if (mReplaceEntry == null) {

            return;
        }

        // A pending in-call notification preempts the current one once it has been shown for 3000
        // ms, whatever the importances are.
        if (FlymeAutoCommonUtils.isInCallNotification(mReplaceEntry)
                && mShowedTime >= MAX_SHOW_TIME_WHEN_IN_CALL) {
            Log.i(TAG, "Replace, reason -> 3");
            hide(true, false);

            return;
        }

        // Example: after 3000 ms, a pending entry with importance 1 replaces a current one with
        // importance 0 or 1, but a pending importance 0 entry does not replace an importance 1
        // entry and waits for the timeouts above.
        if (mShowedTime >= IMPORTANCE_NORMAL_MIN_SHOW_TIME_WITH_HIGH) {
            if (mReplaceEntry.getImportance() >= mEntry.getImportance()) {
                Log.i(TAG, "Replace, reason -> 5");
                hide(true, false);
            }
        } else if (mShowedTime >= IMPORTANCE_NORMAL_MIN_SHOW_TIME_WITH_NORMAL) {
            if (mReplaceEntry.getImportance() > mEntry.getImportance()) {
                Log.i(TAG, "Replace, reason -> 6");
                hide(true, false);
            } else if (mReplaceEntry.getImportance() == mEntry.getImportance()
                    && mReplaceEntry.getImportance() != 1) {
                Log.i(TAG, "Replace, reason -> 7");
                hide(true, false);
            }
        } else if (mShowedTime >= IMPORTANCE_HIGH_MIN_SHOW_TIME) {
            if (mReplaceEntry.getImportance() == 1
                    && mEntry.getImportance() == 0) {
                Log.i(TAG, "Replace, reason -> 8");
                hide(true, false);
            }
        }
    }

    /**
     * Builds a rounded background with the radius and tint color taken from resources, and sets it
     * on the inner layout.
     */
    private void setBlurDrawable() {
        mBackgroundDrawable = new MaterialShapeDrawable();
        mBackgroundDrawable.setCornerSize(
                mContext.getResources().getDimension(R.dimen.notification_heads_up_radius));

        mBackgroundDrawable.setTintList(
                ColorStateList.valueOf(
                        mContext.getColor(R.color.notification_heads_up_blur_color)));
        mHeadsUpLayout.setBackground(mBackgroundDrawable);
    }

    private void setWidgets() {
        // Not show time
        mHeaderLayout.hideTime();
    }

    /**
     * Reports that the entry is starting to leave, while mEntry is still the current entry.
     */
    private void wayOut() {
        if (mCallBack != null) {
            mCallBack.onWayOut(mEntry);
        }
    }

    /**
     * Restores translation, alpha, scale and full background opacity, so that the next show starts
     * from a neutral state. mRemoveEntry is reset even when there is no callback.
     */
    private void wayOuted() {
        mIdle = true;

        setTranslationX(0);
        setAlpha(1);
        setScaleX(1);
        setScaleY(1);

        setVisibility(View.GONE);

        if (mHeadsUpLayout != null && mHeadsUpLayout.getBackground() != null) {
            mHeadsUpLayout.getBackground().setAlpha(255);
        }

        if (mCallBack != null) {
            mCallBack.onWayOuted(mEntry);

            if (mRemoveEntry) {
                mCallBack.removeEntry(mEntry);
            }
        }

        mRemoveEntry = false;
    }

    public FlymeAutoNotificationEntry getEntry() {
        return mEntry;
    }

    /**
     * hasReplaceEntry is captured before mReplaceEntry is cleared and tells the animation helper
     * which hide variant to build. The animation start is posted to the main looper because timer
     * ticks call hide from the executor thread.
     */
    public void hide(boolean replace, boolean removeEntry) {
        boolean hasReplaceEntry = mReplaceEntry != null;

        mReplaceEntry = null;

        mScheduledFuture.cancel(true);

        mRemoveEntry = removeEntry;

        if (replace) {
            mHideAnim = mAnimHelper.getHeadsUpNormalHideAnim(
                    this,
                    mHeadsUpLayout,
                    mPanelHeight,
                    hasReplaceEntry);
            mHideAnim.setListener(mHideAnimListener);
            mMainHandler.post(this::startHideAnimation);
        } else {
            wayOut();
            wayOuted();
        }
    }

    /**
     * Records a pending entry that the next ticks weigh against the current one; it is ignored
     * while a hide animation already runs.
     */
    public void hideHurryUp(FlymeAutoNotificationEntry entry) {
        if (mHideAnim != null && mHideAnim.isRunning()) {

            return;
        }

        mReplaceEntry = entry;
    }

    public boolean isIdle() {
        return mIdle;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        getWidgets();
        setWidgets();
        addListener();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_DOWN always reaches touchDown. Other events reach the touch manager only when
        // neither show nor hide animation runs. super.onTouchEvent still runs, which lets the
        // click listener fire.
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            mTouchManager.touchDown(event);
        }

        if (mShowAnim != null && mShowAnim.isRunning()) {

        } else if (mHideAnim == null
                || !mHideAnim.isRunning()) {
            mTouchManager.onTouchEvent(event);
        }

        return super.onTouchEvent(event);
    }

    /**
     * Detaches the listener and stops the timer, so no further hide decisions or callbacks happen.
     */
    public void removeCallBack() {
        mCallBack = null;

        if (mScheduledFuture != null) {
            mScheduledFuture.cancel(true);
        }
    }

    public void setCallBack(NotificationHeadsUpLayoutCallBack callBack) {
        mCallBack = callBack;
    }

    public void setPanelHeight(int height) {
        // Passed to the animation helper when the show and hide animations are built.
        mPanelHeight = height;
    }

    /**
     * Touch flags left from an earlier gesture are reset. A sound plays only for a non-null entry
     * with non-zero importance, keyed by its package.
     */
    public void show(FlymeAutoNotificationEntry entry) {
        mOnTouchAnimRunning = false;
        mOnTouching = false;

        mEntry = entry;
        mReplaceEntry = null;

        if (entry != null
                && entry.getImportance() != 0) {
            Dependency.get(Beeper.class).beep(entry.getPkg());
        }

        apply(true);
    }

    /**
     * Clearing the cached drawable and remote view makes the header look up the icon again and the
     * remote views inflate again. No entrance animation plays, but the timer restarts from 0.
     */
    public void update(FlymeAutoNotificationEntry entry) {
        mEntry = entry;
        mReplaceEntry = null;
        mEntry.setAppDrawable(null);
        mEntry.setRemoteView(null);
        apply(false);
    }

    /**
     * onWayOut fires when leaving starts, and onWayOuted fires once the view is hidden and reset.
     * removeEntry follows onWayOuted only when hide was asked to remove.
     */
    public interface NotificationHeadsUpLayoutCallBack {
        void onActionClick(PendingIntent pendingIntent,
                           FlymeAutoNotificationEntry entry,
                           NotificationHeadsUpLayout headsUpLayout);

        void onClick(FlymeAutoNotificationEntry entry,
                     NotificationHeadsUpLayout headsUpLayout);

        void onWayOut(FlymeAutoNotificationEntry entry);

        void onWayOuted(FlymeAutoNotificationEntry entry);

        void removeEntry(FlymeAutoNotificationEntry entry);
    }
}
