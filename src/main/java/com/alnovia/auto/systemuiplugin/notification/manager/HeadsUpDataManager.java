/*
 * Queues car notifications for heads-up display and assigns them to a reusable pool of
 * NotificationHeadsUpLayout views. New or updated entries go into a waiting list sorted with
 * in-call entries first, then higher importance, then older post time. showNextIfNeed prunes stale
 * entries and moves the head of that list onto an idle layout when nothing is showing, or while a
 * layout is on its way out. Gear changes, a crash-mode vehicle property and the command queue's
 * disable bit limit what may show, and a delayed main-thread runnable retries normal entries that
 * were held back by the park-gear wait window. setCallBack must run before initialize, because
 * creating a layout calls into that callback.
 */
package com.alnovia.auto.systemuiplugin.notification.manager;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import com.android.systemui.car.CarServiceProvider;
import com.android.systemui.car.UserSetupChecker;
import com.jallatec.xui.adaptapi.car.IWrapper;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.entry.FlymeAutoNotificationEntry;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationHeadsUpLayout;
import com.alnovia.auto.systemuiplugin.status.defaulticon.permissionicon.FlymeCommandQueue;
import com.alnovia.auto.systemuiplugin.status.manager.StatusDialogManager;
import com.alnovia.auto.systemuiplugin.utils.FlymeAutoCommonUtils;

import java.util.ArrayList;
import java.util.Comparator;

import property.PropertyValueHolder;

public class HeadsUpDataManager {

    private static final String TAG = "HeadsUpDataManager";

    private final Context mContext;
    private HeadsUpDataManagerCallBack mCallBack;

    /**
     * Entries queued for heads up, re-sorted by NotificationEntryComparator after each add through
     * the public entry points, so index 0 is the next candidate to show.
     */
    private final ArrayList<FlymeAutoNotificationEntry> mWaitToShowList;
    /**
     * Entries currently bound to a layout; index 0 is treated as the front one by sense gestures
     * and hurry-up notices, which is why later shows and updates insert at 0.
     */
    private final ArrayList<FlymeAutoNotificationEntry> mShowingList;
    /**
     * Layout pool whose list order follows stacking order: new layouts are appended, and an idle
     * layout raised with bringToFront is moved to the end.
     */
    private final ArrayList<NotificationHeadsUpLayout> mHeadsUpLayoutList;
    private final Handler mHandler;

    /**
     * Next view id to hand out; it only grows, so after a reload an id stored in an old entry
     * matches no new layout.
     */
    private int HEADS_UP_LAYOUT_ID = 10086;
    /**
     * Waiting entries older than this (300000 ms after the notification's post time) are dropped
     * by removeSomeEntry.
     */
    private static final int IMPORTANCE_HIGH_MAX_KEEP_TIME = 5 * 60 * 1000;
    private static final int IMPORTANCE_NORMAL_MAX_KEEP_TIME = 5 * 60 * 1000;
    /**
     * Delay after a gear report in park before importance 0 entries may show.
     */
    private static final int WAIT_TIME_FOR_ALLOW_NORMAL_NOTIFICATION_HEADS_UP = 5000;
    /**
     * Earliest wall-clock time at which an importance 0 entry may show; Long.MAX_VALUE outside
     * gear 4 blocks them entirely.
     */
    private long mMinTimeAllowNormalNotificationHeadsUp;
    /**
     * Number of layouts pre-built by initialize and reloadNotificationViews.
     */
    private static final int DEFAULT_COUNT = 5;

    private final CarServiceProvider mCarServiceProvider;
    private IWrapper.IPropertyId mCarCrashPropertyId;
    private int mCurrentGear;
    /**
     * Set only by the crash property listener; while true, removeSomeEntry drops every waiting
     * importance 0 entry.
     */
    private boolean mOnCarCrashMode;
    private static final int MODE_CRASH = 4;
    /**
     * Mirrors the alert-disable bit from the command queue; while set, each removeSomeEntry pass
     * empties the waiting list.
     */
    private boolean mDisable;

    private final NotificationSenseManager mSenseManager;

    private final FlymeAutoNotificationDataManager mNotificationDataManager;

    private final UserSetupChecker mCarDeviceProvisionedController;

    private final FlymeCommandQueue mFlymeCommandQueue;

    private final CarServiceProvider.GearListener mCarGearChangeListener =
            new CarServiceProvider.GearListener() {
                @Override
                public void onGearChange(int newGear) {
                    mCurrentGear = newGear;
                    // Every gear report restarts the window: a report of park at time T allows
                    // normal heads up from T+5000, and any other gear pushes the window to
                    // Long.MAX_VALUE.
                    calculateNormalNotificationAllowHeadsUpMinTime(false);
                }
            };

    /**
     * Kept in a field so removeCallbacks can cancel the same instance before a new retry is
     * posted.
     */
    private final Runnable mTryShowNextRunnable = this::tryShowNextInternal;

    /**
     * Orders waiting entries: in-call first, then higher importance value first, then earlier post
     * time first.
     */
    public static class NotificationEntryComparator implements Comparator<FlymeAutoNotificationEntry> {

        private NotificationEntryComparator() {
        }

        @Override
        public int compare(FlymeAutoNotificationEntry o1, FlymeAutoNotificationEntry o2) {
            // An entry or sbn missing on either side compares as equal to anything.
            if (o1 == null || o1.getSbn() == null) {
                return 0;
            }
            if (o2 == null || o2.getSbn() == null) {
                return 0;
            }
            if (FlymeAutoCommonUtils.isInCallNotification(o1) && !FlymeAutoCommonUtils.isInCallNotification(o2)) {
                return -1;
            }
            if (FlymeAutoCommonUtils.isInCallNotification(o2) && !FlymeAutoCommonUtils.isInCallNotification(o1)) {
                return 1;
            }
            if (o1.getImportance() == o2.getImportance()) {
                return Long.compare(o1.getSbn().getPostTime(), o2.getSbn().getPostTime());
            } else {
                // Example: importance 1 against 0 returns -1, so the importance 1 entry sorts
                // ahead; equal importances never reach this line.
                return o1.getImportance() <= o2.getImportance() ? 1 : -1;
            }
        }
    }

    private final CarServiceProvider.PropertyListener mPropertyChangeListener =
            new CarServiceProvider.PropertyListener() {
                @Override
                public void onPropertyIdChanged(IWrapper.IPropertyId carPropertyId, boolean status) {

                }

                @Override
                public void onPropertyIdChanged(IWrapper.IPropertyId carPropertyId, int propertyValue) {
                    // Only the int overload reacts; the id resolved in the constructor must be
                    // non-null and match the reported property id.
                    if (mCarCrashPropertyId != null
                            && carPropertyId != null
                            && carPropertyId.getPropertyId()
                            == mCarCrashPropertyId.getPropertyId()) {
                        // The raw value goes through getPropertyValue before it is compared with
                        // MODE_CRASH.
                        mOnCarCrashMode = (mCarCrashPropertyId.getPropertyValue(propertyValue)
                                == MODE_CRASH);
                        Log.i(TAG, "OnChangeEvent -> " + mOnCarCrashMode);
                    }
                }

                @Override
                public void onPropertyObserverChange(int what, PropertyValueHolder manager) {

                }
            };

    /**
     * Routes sense-manager gestures to the front showing entry through the click and remove
     * handlers below.
     */
    private final NotificationSenseManager.NotificationSenseManagerCallBack mSenseCallBack =
            new NotificationSenseManager.NotificationSenseManagerCallBack() {
        @Override
        public void executeClickNotification() {
            clickShowingNotification();
        }

        @Override
        public void executeRemoveNotification() {
            removeShowingNotification();
        }
    };

    public HeadsUpDataManager(Context context,
                              CarServiceProvider carServiceProvider,
                              UserSetupChecker carDeviceProvisionedController,
                              NotificationSenseManager senseManager,
                              FlymeAutoNotificationDataManager notificationDataManager,
                              FlymeCommandQueue commandQueue) {
        mContext = context;
        mCarServiceProvider = carServiceProvider;
        mWaitToShowList = new ArrayList<>();
        mShowingList = new ArrayList<>();
        mHeadsUpLayoutList = new ArrayList<>();
        mHandler = new Handler(Looper.getMainLooper());
        // If the provider returns null here, crash mode is never entered, because the listener
        // checks for a null id.
        mCarCrashPropertyId = mCarServiceProvider.getWrappedPropertyId(3, 2102272);
        mCarServiceProvider.addGearListener(mCarGearChangeListener);
        // Locks on the provider's own listener list while adding, so the add does not interleave
        // with other code holding that lock.
        synchronized (mCarServiceProvider.propertyListeners) {
            mCarServiceProvider.propertyListeners.add(mPropertyChangeListener);
        }
        // Until initialize runs, mMinTimeAllowNormalNotificationHeadsUp stays 0, so the time gate
        // does not hold back normal entries.
        mCurrentGear = carServiceProvider.getCurrentGear();
        mOnCarCrashMode = false;
        mSenseManager = senseManager;
        mSenseManager.setCallBack(mSenseCallBack);
        mNotificationDataManager = notificationDataManager;
        mCarDeviceProvisionedController = carDeviceProvisionedController;
        mFlymeCommandQueue = commandQueue;
    }

    /**
     * Used only on the update path. addEntryToList rejects only importance 0 outside park, but
     * this rejects every importance other than 1 outside park, and it does not sort.
     */
    private void addWaitToShowList(FlymeAutoNotificationEntry entry) {
        // Only park gear (4) or high importance (1) entries may wait for heads up
        if (mCurrentGear != 4 && entry.getImportance() != 1) {
            return;
        }
        mWaitToShowList.add(entry);
    }

    private void calculateNormalNotificationAllowHeadsUpMinTime(boolean isInit) {
        long time;
        // isInit is true only from initialize, so starting in park allows normal entries at once,
        // while a later gear report waits 5000 ms.
        if (4 == mCurrentGear) {
            time = System.currentTimeMillis();
            if (!isInit) {
                time += WAIT_TIME_FOR_ALLOW_NORMAL_NOTIFICATION_HEADS_UP;
            }
        } else {
            time = Long.MAX_VALUE;
        }
        mMinTimeAllowNormalNotificationHeadsUp = time;
    }

    /**
     * Acts on mShowingList index 0: a normal entry is clicked through FlymeAutoCommonUtils, and an
     * in-call entry fires its first action; both paths then remove it from the data manager with
     * REASON_CLICK.
     */
    private void clickShowingNotification() {
        try {
            String message;
            if (mShowingList.size() <= 0) {
                message = "No showing heads up notification to click";
            } else {
                FlymeAutoNotificationEntry entry = mShowingList.get(0);
                if (!FlymeAutoCommonUtils.isInCallNotification(entry)) {
                    Log.i(TAG, "Sense click notification -> " + entry);
                    FlymeAutoCommonUtils.clickNotification(mContext, entry, true);
                    mNotificationDataManager.removePosition(
                            entry, NotificationListenerService.REASON_CLICK);
                    return;
                }
                Log.i(TAG, "Sense answer the phone -> " + entry);
                StatusBarNotification sbn = entry.getSbn();
                // A missing sbn, notification or action list only logs a numbered failure and
                // leaves the entry in place.
                if (sbn == null || sbn.getNotification() == null) {
                    message = "Sense answer fail : 0";
                } else {
                    Notification.Action[] actionArr = sbn.getNotification().actions;
                    if (actionArr == null || actionArr.length <= 0) {
                        message = "Sense answer fail : 1 -> " + actionArr;
                    } else {
                        actionArr[0].actionIntent.sendAndReturnResult(
                                mContext, 0, null, null, null, null,
                                null);
                        mNotificationDataManager.removePosition(
                                entry, NotificationListenerService.REASON_CLICK);
                        return;
                    }
                }
            }
            Log.i(TAG, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requires mCallBack to be set. The new layout is appended to the pool, reported through
     * createHeadsUpLayoutSuccess, then given the next id, the panel height and the layout
     * callback.
     */
    private NotificationHeadsUpLayout createNewHeadsUpLayout() {
        NotificationHeadsUpLayout headsUpLayout = (NotificationHeadsUpLayout) LayoutInflater.from(
                mContext).inflate(R.layout.layout_notification_headsup, null);
        mHeadsUpLayoutList.add(headsUpLayout);
        mCallBack.createHeadsUpLayoutSuccess(headsUpLayout);
        int i = HEADS_UP_LAYOUT_ID;
        HEADS_UP_LAYOUT_ID = i + 1;
        headsUpLayout.setId(i);
        headsUpLayout.setPanelHeight(mCallBack.getPanelHeight());
        headsUpLayout.setCallBack(mCallBack.getHeadsUpLayoutCallBack());
        headsUpLayout.show(null);
        return headsUpLayout;
    }

    /**
     * Prefers an idle layout above the highest busy one, then raises an idle one from below, and
     * otherwise grows the pool.
     */
    private NotificationHeadsUpLayout getIdleHeadsUpLayoutToShow() {
        // Ends as the index of the last non-idle layout, or 0 when all are idle. Example: with
        // five layouts and 1 and 3 busy, it is 3, so index 4 is returned if idle; with all idle,
        // the search starts at index 1.
        int topIdleIndex = 0;
        for (int i = 0; i < mHeadsUpLayoutList.size(); i++) {
            if (!mHeadsUpLayoutList.get(i).isIdle()) {
                topIdleIndex = i;
            }
        }
        for (int i = topIdleIndex + 1; i < mHeadsUpLayoutList.size(); i++) {
            NotificationHeadsUpLayout layout = mHeadsUpLayoutList.get(i);
            if (layout.isIdle()) {
                Log.i(TAG, "Find a idle to show -> " + topIdleIndex + " - " + i);
                return layout;
            }
        }
        // A lower idle layout that is reused moves to the end of the pool, so list order keeps
        // matching the raised stacking order.
        for (int i = 0; i < topIdleIndex; i++) {
            NotificationHeadsUpLayout layout = mHeadsUpLayoutList.get(i);
            if (layout.isIdle()) {
                layout.bringToFront();
                mHeadsUpLayoutList.remove(layout);
                mHeadsUpLayoutList.add(layout);
                Log.i(TAG, "Raise the level and to show -> " + topIdleIndex + " - " + i);
                return layout;
            }
        }
        Log.i(TAG, "Create new one to show");
        return createNewHeadsUpLayout();
    }

    private void tryShowNextInternal() {
        Log.i(TAG, "Running try show next runnable");
        showNextIfNeed(false);
    }

    /**
     * For a normal front entry, removeEntry only hides its layout. For an in-call entry, the
     * second action is sent (at least two actions are needed), and the entry is not removed from
     * the data manager here.
     */
    private void removeShowingNotification() {
        try {
            String message;
            if (mShowingList.size() <= 0) {
                message = "No showing heads up notification to remove";
            } else {
                FlymeAutoNotificationEntry entry = mShowingList.get(0);
                if (!FlymeAutoCommonUtils.isInCallNotification(entry)) {
                    Log.i(TAG, "Sense remove notification -> " + entry);
                    removeEntry(entry);
                    return;
                }
                Log.i(TAG, "Sense hang up the phone -> " + entry);
                StatusBarNotification sbn = entry.getSbn();
                if (sbn == null || sbn.getNotification() == null) {
                    message = "Sense hang up fail : 0";
                } else {
                    Notification.Action[] actionArr = sbn.getNotification().actions;
                    if (actionArr == null || actionArr.length <= 1) {
                        message = "Sense hang up fail : 1 -> " + actionArr;
                    } else {
                        actionArr[1].actionIntent.sendAndReturnResult(
                                mContext, 0, null, null, null, null,
                                null); //移除来电
                        return;
                    }
                }
            }
            Log.i(TAG, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The i-- after each removal makes sure the element shifted into slot i is still checked.
     * Example: an importance 1 entry posted at P is dropped once now exceeds P+300000 ms.
     */
    private void removeSomeEntry() {
        if (mDisable) {
            mWaitToShowList.clear();
            Log.i(TAG, "Disable heads up, clear all wait");
        }
        for (int i = 0; i < mWaitToShowList.size(); i++) {
            int importance = mWaitToShowList.get(i).getImportance();
            String message;
            if (importance == 1
                    && System.currentTimeMillis() - mWaitToShowList.get(i).getSbn().getPostTime()
                    > IMPORTANCE_HIGH_MAX_KEEP_TIME) {
                mWaitToShowList.remove(i);
                i--;
                message = "Remove importance entry, reason 1";
            } else if (importance == 0
                    && System.currentTimeMillis() - mWaitToShowList.get(i).getSbn().getPostTime()
                    > IMPORTANCE_NORMAL_MAX_KEEP_TIME) {
                mWaitToShowList.remove(i);
                i--;
                message = "Remove normal entry, reason 2";
            } else if (mOnCarCrashMode && importance == 0) {
                mWaitToShowList.remove(i);
                i--;
                message = "Remove normal entry, reason 3";
            } else {
                continue;
            }
            Log.i(TAG, message);
        }
    }

    /**
     * isClickThenHide is true only from onWayOut, and it lets a waiting entry show while
     * mShowingList is not empty.
     */
    private void showNextIfNeed(boolean isClickThenHide) {
        // Pruning runs first so expired, crash-mode or disabled entries never reach a layout.
        removeSomeEntry();
        Dependency.get(StatusDialogManager.class).reloadHeadsUpPanelIfNeed();
        boolean isListNullToShow = mShowingList.size() == 0 && mWaitToShowList.size() > 0;
        boolean isNeedRetryIfDenyHeadsUp = false;
        if (isListNullToShow) {
            FlymeAutoNotificationEntry nextEntry = mWaitToShowList.get(0);
            if (nextEntry.getImportance() == 0
                    && System.currentTimeMillis() < mMinTimeAllowNormalNotificationHeadsUp) {
                Log.i(TAG, "Not allow normal notification show heads up in time -> "
                        + System.currentTimeMillis() + ", and min time -> "
                        + mMinTimeAllowNormalNotificationHeadsUp);
                // A denied head entry marks a retry and falls through to the scheduling code at
                // the end.
                isNeedRetryIfDenyHeadsUp = true;
            } else {
                NotificationHeadsUpLayout showingHeadsUpLayout = getIdleHeadsUpLayoutToShow();
                // The layout id is stored on the entry so removeEntry, updates, disable handling
                // and hurry-up notices can find the view again.
                nextEntry.setHeadsUpLayoutId(showingHeadsUpLayout.getId());
                Log.i(TAG, "Not show any heads up now, show next notification -> " + nextEntry);
                mShowingList.add(nextEntry);
                mWaitToShowList.remove(nextEntry);
                showingHeadsUpLayout.show(nextEntry);
                mCallBack.onEntryShow(nextEntry);
                if (mWaitToShowList.size() > 0) { //有额外heads up滞留
                    Log.i(TAG, "And have " + mWaitToShowList.size()
                            + " heads up wait to show, tell him");
                    FlymeAutoNotificationEntry waitNext = mWaitToShowList.get(0);
                    // The layout that just started showing is handed the next waiting entry.
                    showingHeadsUpLayout.hideHurryUp(waitNext);
                }
                return;
            }
        }
        if (mShowingList.size() > 0) {
            if (mWaitToShowList.size() > 0) {
                FlymeAutoNotificationEntry nextEntry = mWaitToShowList.get(0);
                if (isClickThenHide) {
                    Log.i(TAG, "Ignore showing list, show next notification -> " + nextEntry);
                    NotificationHeadsUpLayout showingHeadsUpLayout = getIdleHeadsUpLayoutToShow();
                    nextEntry.setHeadsUpLayoutId(showingHeadsUpLayout.getId());
                    // Inserted at index 0 so the newest shown entry becomes the front one for
                    // sense gestures and hurry-up notices.
                    mShowingList.add(0, nextEntry);
                    mWaitToShowList.remove(nextEntry);
                    mCallBack.onEntryShow(nextEntry);
                    showingHeadsUpLayout.show(nextEntry);
                }
                if (mWaitToShowList.size() > 0) { //有额外heads up滞留
                    nextEntry = mWaitToShowList.get(0);
                    Log.i(TAG, mShowingList.size() + " heads up showing, and have "
                            + mWaitToShowList.size()
                            + " heads up wait to show, tell the neatest showing layout");
                    NotificationHeadsUpLayout layout = getHeadsUpLayoutFromId(
                            mShowingList.get(0).getHeadsUpLayoutId());
                    if (layout != null) {
                        layout.hideHurryUp(nextEntry);
                    }
                }
                return;
            }
            Log.i(TAG, "Other heads up showing, but no any heads up wait to show");
        }
        // Reached when nothing waits or the head entry was denied; any earlier retry is cancelled
        // first, so at most one retry is pending.
        mHandler.removeCallbacks(mTryShowNextRunnable);
        // Only gear 4 schedules a retry, since elsewhere the min time is Long.MAX_VALUE. Example:
        // park reported at T, normal entry at T+1000, so the delay is 4000 ms on the main looper.
        if (isNeedRetryIfDenyHeadsUp && mCurrentGear == 4) {
            long delay = mMinTimeAllowNormalNotificationHeadsUp - System.currentTimeMillis();
            mHandler.postDelayed(mTryShowNextRunnable, delay);
            Log.i(TAG, "Create a delay runnable for try show next after time -> " + delay);
        }
    }

    private void sortWaitToShowList() {
        mWaitToShowList.sort(new NotificationEntryComparator());
    }

    /**
     * Entry point for new notifications: normal entries are refused outside gear 4, and nothing is
     * queued unless isUserSetupInProgress returns true. An accepted entry is sorted into place and
     * may show at once.
     */
    public void addEntryToList(FlymeAutoNotificationEntry entry) {
        if (entry.getImportance() == 0 && mCurrentGear != 4) {
            Log.i(TAG, "Not in park gear, reject add normal entry to list -> " + entry.getTitle());
            return;
        }
        if (!mCarDeviceProvisionedController.isUserSetupInProgress()) {
            Log.i(TAG, "addEntryToList  current is in user setup!!!");
            return;
        }
        Log.i(TAG, "Add new entry to list -> " + entry);
        mWaitToShowList.add(entry);
        sortWaitToShowList();
        showNextIfNeed(false);
    }

    /**
     * Linear scan by view id; returns null for an id whose layout was dropped by
     * removeLayoutCache.
     */
    public NotificationHeadsUpLayout getHeadsUpLayoutFromId(int id) {
        for (int i = 0; i < mHeadsUpLayoutList.size(); i++) {
            if (mHeadsUpLayoutList.get(i).getId() == id) {
                return mHeadsUpLayoutList.get(i);
            }
        }
        return null;
    }

    public NotificationSenseManager getSenseManager() {
        return mSenseManager;
    }

    /**
     * Returns the first VISIBLE layout in pool order, or null if none is visible.
     */
    public NotificationHeadsUpLayout getVisibleHeadsUpLayout() {
        NotificationHeadsUpLayout layout = null;
        for (int i = 0; i < mHeadsUpLayoutList.size(); i++) {
            NotificationHeadsUpLayout headsUpLayout = mHeadsUpLayoutList.get(i);
            if (headsUpLayout.getVisibility() == View.VISIBLE) {
                layout = headsUpLayout;
                break;
            }
        }
        return layout;
    }

    /**
     * Registers the disable listener, builds the default layouts (setCallBack must come first),
     * opens the normal-entry window at once if in park, then runs a first show pass.
     */
    public void initialize() {
        mFlymeCommandQueue.addCallback(new FlymeCommandQueue.Callbacks() {
            @Override
            public void disable(int displayId, int state, boolean animate) {
                Log.d(TAG, "Disable -> " + displayId + " - " + state + " - " + animate);
                // 0x40000: notification alerts disabled
                mDisable = (state & 0x40000) != 0;
                // mShowingList is not empty inside this loop, and isClickThenHide is false, so
                // showNextIfNeed here never adds to the list being iterated.
                for (FlymeAutoNotificationEntry entry : mShowingList) {
                    NotificationHeadsUpLayout layout = getHeadsUpLayoutFromId(entry.getHeadsUpLayoutId());
                    if (layout != null) {
                        layout.hide(true, false);
                        showNextIfNeed(false);
                    }
                }
            }
        });
        for (int i = 0; i < DEFAULT_COUNT; i++) {
            createNewHeadsUpLayout();
        }
        calculateNormalNotificationAllowHeadsUpMinTime(true);
        showNextIfNeed(false);
    }

    /**
     * Also true for an empty pool.
     */
    public boolean isAllIdle() {
        for (int i = 0; i < mHeadsUpLayoutList.size(); i++) {
            NotificationHeadsUpLayout layout = mHeadsUpLayoutList.get(i);
            if (!layout.isIdle()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Runs a show pass with isClickThenHide true, so a waiting entry can take a layout while the
     * leaving entry still counts as showing.
     */
    public void onWayOut() {
        showNextIfNeed(true);
    }

    /**
     * Only drops the entry from mShowingList; no show pass starts here.
     */
    public void onWayOuted(FlymeAutoNotificationEntry entry) {
        mShowingList.remove(entry);
    }

    /**
     * Discards every layout and showing entry, then builds DEFAULT_COUNT new layouts. Waiting
     * entries survive, and the growing counter keeps the new ids distinct from ids stored in old
     * entries.
     */
    public void reloadNotificationViews() {
        removeLayoutCache();
        for (int i = 0; i < DEFAULT_COUNT; i++) {
            createNewHeadsUpLayout();
        }
    }

    /**
     * Drops every non-in-call waiting entry, then hides only the front showing layout, and only if
     * its own entry is not an in-call one; other showing layouts stay.
     */
    public void removeAllWithOutInCall() {
        for (int i = 0; i < mWaitToShowList.size(); i++) {
            FlymeAutoNotificationEntry entry = mWaitToShowList.get(i);
            if (!FlymeAutoCommonUtils.isInCallNotification(entry)) {
                mWaitToShowList.remove(i);
                i--;
            }
        }
        if (mShowingList.size() > 0) {
            FlymeAutoNotificationEntry entry = mShowingList.get(0);
            NotificationHeadsUpLayout headsUpLayout = getHeadsUpLayoutFromId(
                    entry.getHeadsUpLayoutId());
            if (headsUpLayout != null) {
                if (!FlymeAutoCommonUtils.isInCallNotification(headsUpLayout.getEntry())) {
                    headsUpLayout.hide(true, false);
                }
            }
        }
    }

    /**
     * Entries match by sbn key. A showing match is only hidden here; it leaves mShowingList
     * only through onWayOuted or removeLayoutCache. If its layout is not found, nothing is
     * removed.
     */
    public void removeEntry(FlymeAutoNotificationEntry entry) {
        Log.i(TAG, "Remove entry -> " + entry);
        for (FlymeAutoNotificationEntry showingEntry : mShowingList) {
            if (showingEntry.getSbn().getKey().equals(entry.getSbn().getKey())) {
                NotificationHeadsUpLayout headsUpLayout = getHeadsUpLayoutFromId(
                        showingEntry.getHeadsUpLayoutId());
                if (headsUpLayout != null) {
                    headsUpLayout.hide(true, false);
                    // The hidden entry is still in mShowingList, so this pass can only send a
                    // hurry-up notice or cancel the pending retry.
                    showNextIfNeed(false);
                }
                return;
            }
        }
        for (int i = 0; i < mWaitToShowList.size(); i++) {
            if (mWaitToShowList.get(i).getSbn().getKey().equals(entry.getSbn().getKey())) {
                mWaitToShowList.remove(mWaitToShowList.get(i));
                return;
            }
        }
    }

    /**
     * Detaches callbacks from each layout and forgets the layouts and the showing entries; the
     * waiting list and the id counter are left as they are.
     */
    public void removeLayoutCache() {
        Log.i(TAG, "RemoveLayoutCache begin ...");
        for (int i = 0; i < mHeadsUpLayoutList.size(); i++) {
            NotificationHeadsUpLayout headsUpLayout = mHeadsUpLayoutList.get(i);
            headsUpLayout.removeCallBack();
        }
        mHeadsUpLayoutList.clear();
        mShowingList.clear();
        Log.i(TAG, "RemoveLayoutCache done");
    }

    /**
     * Must be called before initialize or reloadNotificationViews, since createNewHeadsUpLayout
     * dereferences this callback.
     */
    public void setCallBack(HeadsUpDataManagerCallBack mCallBack) {
        this.mCallBack = mCallBack;
    }

    /**
     * Same setup gate as addEntryToList. A showing match is updated in its layout and moved to the
     * front of mShowingList. A waiting match is replaced and re-sorted without a show pass. An
     * unknown entry passes the addWaitToShowList filter and gets a show pass.
     */
    public void updateEntryAndHeadsUpLayout(FlymeAutoNotificationEntry entry) {
        if (!mCarDeviceProvisionedController.isUserSetupInProgress()) {
            Log.i(TAG, "updateEntryAndHeadsUpLayout  current is in user setup!!!");
            return;
        }
        Log.i(TAG, "Update entry and heads up layout -> " + entry);
        for (FlymeAutoNotificationEntry showingEntry : mShowingList) {
            if (showingEntry.getSbn().getKey().equals(entry.getSbn().getKey())) {
                int headsUpLayoutId = showingEntry.getHeadsUpLayoutId();
                NotificationHeadsUpLayout layout = getHeadsUpLayoutFromId(headsUpLayoutId);
                if (layout != null) {
                    layout.update(entry);
                    // The return right after this removal leaves the for-each, so the iterator
                    // does not advance over the changed list.
                    mShowingList.remove(showingEntry);
                    // The new entry object takes the old layout id so later lookups by id still
                    // find this view.
                    entry.setHeadsUpLayoutId(headsUpLayoutId);
                    mShowingList.add(0, entry);
                    mCallBack.onEntryUpdate(entry);
                }
                return;
            }
        }
        for (int i = 0; i < mWaitToShowList.size(); i++) {
            if (mWaitToShowList.get(i).getSbn().getKey().equals(entry.getSbn().getKey())) {
                mWaitToShowList.remove(mWaitToShowList.get(i));
                // The replacement can be dropped here by the gear and importance filter, so an
                // update outside park can remove a waiting normal entry.
                addWaitToShowList(entry);
                sortWaitToShowList();
                return;
            }
        }
        addWaitToShowList(entry);
        sortWaitToShowList();
        showNextIfNeed(false);
    }

    /**
     * Implemented by the owner of the views: it receives each created layout, supplies the panel
     * height and layout callback, and is told when entries show or update.
     */
    public interface HeadsUpDataManagerCallBack {

        void onEntryShow(FlymeAutoNotificationEntry entry);

        void onEntryUpdate(FlymeAutoNotificationEntry entry);

        NotificationHeadsUpLayout.NotificationHeadsUpLayoutCallBack getHeadsUpLayoutCallBack();

        int getPanelHeight();

        void createHeadsUpLayoutSuccess(NotificationHeadsUpLayout layout);

    }

}
