/*
 * Shows the current time in a TextView, using the time format chosen when the view is built. While
 * attached, one receiver follows time ticks, time changes and zone changes. Each broadcast posts a
 * refresh to the view's thread. A zone change first posts its zone update, so the queue applies
 * the new zone before the refresh reads the calendar.
 */
package com.android.systemui.car.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.TextView;

import com.android.car.ui.preference.PostedTaskRunnable;

import java.text.DateFormat;
import java.util.Calendar;

/**
 * A text clock for the bars: shows the time in the short format and follows time ticks and
 * time-zone changes (the zone is applied by PostedTaskRunnable kind 2 on the view's thread).
 */
public class Clock extends TextView {
    /**
     * One calendar is reused for every refresh. setTimeInMillis overwrites its time each time, so
     * only its zone carries over between refreshes.
     */
    public Calendar calendar = Calendar.getInstance();
    public DateFormat dateFormat;
    /**
     * The same instance is registered and unregistered, which unregisterReceiver needs in order to
     * match the earlier registration.
     */
    private final TimeZoneReceiver mReceiver = new TimeZoneReceiver(this);
    /**
     * Keeps registration and unregistration paired across repeated attach and detach calls.
     */
    private boolean mAttached;

    /** Follows the clock broadcasts for one Clock. */
    public static final class TimeZoneReceiver extends BroadcastReceiver {
        public final Clock clock;

        public TimeZoneReceiver(Clock clock) {
            this.clock = clock;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_TIMEZONE_CHANGED.equals(intent.getAction())) {
                String timeZoneId = intent.getStringExtra(Intent.EXTRA_TIMEZONE);
                clock.post(new PostedTaskRunnable(2, this, timeZoneId));
            }
            // This runs for every action received, including plain ticks.
            clock.post(clock::updateClock);
        }
    }

    public Clock(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 12/24-hour choice is read once here and not re-read when a broadcast arrives.
        dateFormat = android.text.format.DateFormat.getTimeFormat(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!mAttached) {
            mAttached = true;
            IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
            filter.addAction(Intent.ACTION_TIME_CHANGED);
            filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
            getContext().registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        // This runs on every attach, so a re-attached clock does not show a stale time.
        updateClock();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAttached) {
            mAttached = false;
            getContext().unregisterReceiver(mReceiver);
        }
    }

    public final void updateClock() {
        calendar.setTimeInMillis(System.currentTimeMillis());
        // dateFormat is public and may be set to null; then the Date's toString text is shown
        // instead.
        setText(dateFormat != null ? dateFormat.format(calendar.getTime()) : calendar.getTime().toString());
    }
}
