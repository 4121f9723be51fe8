/*
 * Popup window for a status icon panel that closes itself after a stretch without touches.
 * showAtLocation records the anchor icon and position, starts a one-second fixed-rate tick on a
 * single-thread executor, and runs the content layout's show animation. Each touch passes through
 * the interceptor, which zeroes the shared counter; the tick increments it and, once it reaches
 * its limit, posts a runnable to the main thread. dismiss either closes at once or, while the
 * content layout is not yet dismissible, starts its hide animation first, with the layout's
 * hide-done callback wired through ViewCallbackRouter.
 */
package com.alnovia.auto.systemuiplugin.status.popupwindow;

import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.alnovia.auto.systemuiplugin.notification.view.ViewCallbackRouter;
import com.alnovia.auto.systemuiplugin.status.StatusBaseIconLayout;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class StatusIconPopupWindow extends PopupWindow {
    private static final int MAX_TIME_FOR_AUTO_CLOSE = 10;
    private static final int MAX_TIME_FOR_AUTO_CLOSE_FOR_BLUETOOTH = 30;
    private static final String TAG = "StatusIconPopupWindow";
    private StatusPopupContentBaseLayout mContentLayout;
    /**
     * Ticks since show or the last touch; written from the timer thread and from the touch path,
     * so it is volatile and its writes are synchronized on this window.
     */
    private volatile int mCurrentTime;
    /**
     * Timer task built with selector 1; this is what scheduleAtFixedRate runs each second.
     */
    private final Runnable mTimerRunnable = new StatusIconPopupWindowRunnable(this, 1);

    private final ScheduledThreadPoolExecutor mTimeExecutor = new ScheduledThreadPoolExecutor(1, StatusIconPopupWindow::createTimerThread);
    public StatusBaseIconLayout mIconLayout;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ScheduledFuture<?> mScheduledFuture;
    private int mX;
    private int mY;

    public StatusIconPopupWindow() {
        // The interceptor only resets the idle counter and returns false, so touches still reach
        // the popup's normal handling.
        setTouchInterceptor((v, e) -> onTouchIntercept(this, v, e));
        setLayoutInScreenEnabled(true);
    }

    // Entry points for the timer, touch interceptor and thread factory callbacks.
    public static void onTimerTick(StatusIconPopupWindow window) {
        window.autoCloseTick();
    }

    public static boolean onTouchIntercept(StatusIconPopupWindow window, View view, MotionEvent motionEvent) {
        return window.touchResetTimer(view, motionEvent);
    }

    public static Thread createTimerThread(Runnable runnable) {
        return newNamedThread(runnable);
    }

    private void cancelSchedule() {
        ScheduledFuture<?> scheduledFuture;
        if (this.mScheduledFuture == null || (scheduledFuture = this.mScheduledFuture) == null) {
            return;
        }
        // Cancels with interrupt and clears the field, so a second call is a no-op.
        scheduledFuture.cancel(true);
        this.mScheduledFuture = null;
    }

    private void autoCloseTick() {
        synchronized (this) {
            // Incremented under the lock because touchResetTimer may zero the counter at the same
            // time from the touch path.
            this.mCurrentTime++;
        }
        StatusBaseIconLayout statusIconLayout = this.mContentLayout.getStatusIconLayout();
        // Icon id 22 gets the 30-tick limit, the others 10. The first tick runs with no delay, so
        // with id 10's limit the count reaches 10 about nine seconds after the last touch; every
        // later tick at or above the limit posts again until the schedule is cancelled.
        if (statusIconLayout != null && statusIconLayout.getIconInfo() != null && statusIconLayout.getIconInfo().getId() == 22) {
            if (this.mCurrentTime < 30) {
                return;
            }
            Log.i(TAG, "Bluetooth panel auto close");
            this.mHandler.post(new StatusIconPopupWindowRunnable(this, 0));
            return;
        }
        if (this.mCurrentTime < 10) {
            return;
        }
        Log.i(TAG, "Auto close");
        this.mHandler.post(new StatusIconPopupWindowRunnable(this, 0));
    }

    private static Thread newNamedThread(Runnable runnable) {
        Thread thread = new Thread(runnable);
        thread.setName("thread-StatusIconPopupWindow");
        return thread;
    }

    private boolean touchResetTimer(View view, MotionEvent motionEvent) {
        synchronized (this) {
            // Any touch restarts the idle countdown from zero.
            this.mCurrentTime = 0;
        }
        return false;
    }

    /**
     * Notifies the anchor icon once and clears the reference, so repeated dismiss calls do not
     * notify it twice.
     */
    private void recordToStatusIcon() {
        StatusBaseIconLayout statusBaseIconLayout = this.mIconLayout;
        if (statusBaseIconLayout != null) {
            statusBaseIconLayout.onPanelDismiss();
            this.mIconLayout = null;
        }
    }

    @Override // android.widget.PopupWindow
    public void dismiss() {
        StatusPopupContentBaseLayout statusPopupContentBaseLayout = this.mContentLayout;
        if (statusPopupContentBaseLayout != null) {
            // canDismiss stays false until a hide animation's onDone sets it, so the first dismiss
            // plays the hide animation and returns, and only a later dismiss after that closes the
            // window.
            if (statusPopupContentBaseLayout.canDismiss()) {
                super.dismiss();
                Log.i(TAG, "Dismiss");
                recordToStatusIcon();
            } else {
                cancelSchedule();
                Log.i(TAG, "Start content layout hide anim");
                this.mContentLayout.startHideAnim();
            }
        } else {
            recordToStatusIcon();
            super.dismiss();
            Log.i(TAG, "Not a StatusPopupContentBaseLayout and dismiss");
        }
        // Runs on every path, so the tick stops whether the window closed or a hide animation
        // started.
        cancelSchedule();
    }

    public StatusPopupContentBaseLayout getContentLayout() {
        return this.mContentLayout;
    }

    @Override // android.widget.PopupWindow
    public void setContentView(View view) {
        super.setContentView(view);
        if (view instanceof StatusPopupContentBaseLayout) {
            this.mContentLayout = (StatusPopupContentBaseLayout) view;
            // Only StatusPopupContentBaseLayout content gets the layout reference and hide-done
            // callback; any other view leaves mContentLayout unchanged.
            this.mContentLayout.setCallBack(new ViewCallbackRouter(4, this));
        }
    }

    @Override // android.widget.PopupWindow
    public void showAtLocation(View view, int gravity, int x, int y) {
        super.showAtLocation(view, gravity, x, y);
        this.mX = x;
        this.mY = y;
        // The anchor view must be a StatusBaseIconLayout; any other view throws ClassCastException
        // after the window is already shown.
        this.mIconLayout = (StatusBaseIconLayout) view;
        ScheduledFuture<?> scheduledFuture = this.mScheduledFuture;
        if (scheduledFuture != null) {
            scheduledFuture.cancel(true);
        }
        // The earlier schedule is cancelled and the counter zeroed before a new one-second tick
        // starts with no initial delay, so the first tick runs immediately.
        this.mCurrentTime = 0;
        this.mScheduledFuture = this.mTimeExecutor.scheduleAtFixedRate(this.mTimerRunnable, 0L, 1000L, TimeUnit.MILLISECONDS);
        StatusPopupContentBaseLayout statusPopupContentBaseLayout = this.mContentLayout;
        if (statusPopupContentBaseLayout != null) {
            // Height is taken from the icon's panel height before the show animation starts.
            statusPopupContentBaseLayout.updateSize();
            this.mContentLayout.startShowAnim();
            this.mContentLayout.onPanelShow();
        }
        StringBuilder sb = new StringBuilder();
        sb.append("ShowAtLocation x -> ");
        sb.append(x);
        sb.append("，y -> ");
        sb.append(y);
        sb.append("，CurrentTime -> ");
        sb.append(this.mCurrentTime);
        Log.i(TAG, sb.toString());
    }

    public void updateX(float offset) {
        int oldX = this.mX;
        // Example: mX 100 with offset 12.7 becomes 112, since the cast truncates toward zero;
        // width and height of -1 keep the current size.
        int newX = (int) (oldX + offset);
        Log.i(TAG, "Icon position change " + oldX + " to " + newX);
        this.mX = newX;
        update(newX, this.mY, -1, -1);
    }
}
