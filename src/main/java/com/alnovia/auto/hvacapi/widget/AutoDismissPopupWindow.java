/*
 * PopupWindow that dismisses itself TIME_OUT ms after it is shown or after the last touch ends.
 * showAtLocation starts the timer and attaches a listener to the content view, which must be an
 * AutoDismissLayout. A press cancels the timer, and a release or cancel restarts it. dismiss
 * removes any pending timeout.
 */
package com.alnovia.auto.hvacapi.widget;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 可以自动消失的PopupWindow，运行时间是最后用户交互后[TIME_OUT]毫秒
 * */
public class AutoDismissPopupWindow extends PopupWindow {

    /**
     * The timeout is 2500 ms, or 2.5 seconds.
     */
    private static final long TIME_OUT = 2500;

    /**
     * The timeout is posted on the main looper, so dismiss runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    public AutoDismissPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    private void resetTimeoutRunnable() {
        if (mHandler == null) {
            return;
        }
        // Removing before posting keeps at most one timeout pending. For example, if the popup is
        // shown at 0 ms and a touch ends at 1000 ms, dismissal moves from 2500 ms to 3500 ms.
        mHandler.removeCallbacks(mTimeoutRunnable);
        mHandler.postDelayed(mTimeoutRunnable, TIME_OUT);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After a manual dismiss, this stops a later callback. When the callback itself fires, the
        // removal does no harm.
        if(mHandler != null) {
            mHandler.removeCallbacks(mTimeoutRunnable);
        }
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

        // 窗口显示后布局设置超时时间和点击监听器
        resetTimeoutRunnable();

        ((AutoDismissLayout)getContentView()).setOnTouchEventListener(new AutoDismissLayout.OnTouchEventListener() {
            @Override
            public void onTouchEvent(boolean up) {
                // A true value marks a release or cancel, so the full countdown starts again.
                if(up) {
                    resetTimeoutRunnable();
                } else {
                    if(mHandler == null) {
                        return;
                    }
                    // During a press nothing is pending, so the popup stays open until the finger
                    // lifts.
                    mHandler.removeCallbacks(mTimeoutRunnable);
                }
            }
        });
    }
}
