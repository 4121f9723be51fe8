package com.alnovia.auto.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Time picker made of ScrollTextView wheel columns: hours, minutes and, in 12-hour mode, AM/PM.
 * Each column reports its value through a {@link ColumnAdapter}.
 */
public class TimePicker extends LinearLayout {
    private static final int MODE_HOUR = 1;
    private static final int MODE_MINUTE = 2;
    private static final int MODE_AM_PM = 3;
    private static final int VISIBLE_ITEMS = 5;

    public boolean is24HourView = true;
    public int hourStep = 1;
    public int minuteStep = 1;
    /** "00" to "23"; a 12-hour column shows entries 1 to 12. */
    public final String[] hourTexts = new String[24];
    /** "00" to "59". */
    public final String[] minuteTexts = new String[60];
    /** The AM and PM labels of the current locale. */
    public String firstLabel;
    public String secondLabel;

    private int mHour;
    private int mMinute;
    private OnTimeChangedListener mListener;
    private final ScrollTextView mHourColumn;
    private final ScrollTextView mMinuteColumn;
    private final ScrollTextView mAmPmColumn;

    public interface OnTimeChangedListener {
        void onTimeChanged(TimePicker view, int hourOfDay, int minute);
    }

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        for (int i = 0; i < hourTexts.length; i++) {
            hourTexts[i] = String.format(Locale.getDefault(), "%02d", i);
        }
        for (int i = 0; i < minuteTexts.length; i++) {
            minuteTexts[i] = String.format(Locale.getDefault(), "%02d", i);
        }
        String[] amPm = DateFormatSymbols.getInstance().getAmPmStrings();
        firstLabel = amPm[0];
        secondLabel = amPm[1];
        mHourColumn = new ScrollTextView(context, null);
        mMinuteColumn = new ScrollTextView(context, null);
        mAmPmColumn = new ScrollTextView(context, null);
        LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
        addView(mHourColumn, lp);
        addView(mMinuteColumn, new LayoutParams(lp));
        addView(mAmPmColumn, new LayoutParams(lp));
        updateColumns();
    }

    public void setIs24HourView(boolean is24HourView) {
        this.is24HourView = is24HourView;
        updateColumns();
    }

    public void setCurrentHour(int hourOfDay) {
        mHour = Math.max(0, Math.min(23, hourOfDay));
        updateColumns();
    }

    public void setCurrentMinute(int minute) {
        mMinute = Math.max(0, Math.min(59, minute));
        updateColumns();
    }

    public int getCurrentHour() {
        return mHour;
    }

    public int getCurrentMinute() {
        return mMinute;
    }

    public void setOnTimeChangedListener(OnTimeChangedListener listener) {
        mListener = listener;
    }

    private void updateColumns() {
        // configure takes the item count in its minValue slot (ScrollTextView.initRange's first
        // argument); every value is divided by the step.
        if (is24HourView) {
            mHourColumn.configure(new ColumnAdapter(this, MODE_HOUR), mHour, 24, VISIBLE_ITEMS, 23, hourStep, true);
        } else {
            mHourColumn.configure(new ColumnAdapter(this, MODE_HOUR), mHour % 12, 12, VISIBLE_ITEMS, 11, hourStep, true);
        }
        mMinuteColumn.configure(new ColumnAdapter(this, MODE_MINUTE), mMinute, 60, VISIBLE_ITEMS, 59, minuteStep, true);
        mAmPmColumn.setVisibility(is24HourView ? GONE : VISIBLE);
        if (!is24HourView) {
            mAmPmColumn.configure(new ColumnAdapter(this, MODE_AM_PM), mHour >= 12 ? 1 : 0, 2, VISIBLE_ITEMS, 1, 1, false);
        }
    }

    final void onColumnValueChanged(int mode, int value) {
        int hour = mHour;
        int minute = mMinute;
        if (mode == MODE_HOUR) {
            hour = is24HourView ? value : value % 12 + (mHour >= 12 ? 12 : 0);
        } else if (mode == MODE_MINUTE) {
            minute = value;
        } else if (mode == MODE_AM_PM) {
            hour = mHour % 12 + (value == 1 ? 12 : 0);
        }
        if (hour != mHour || minute != mMinute) {
            mHour = hour;
            mMinute = minute;
            if (mListener != null) {
                mListener.onTimeChanged(this, hour, minute);
            }
        }
    }

    /**
     * The data adapter of one column: the owner picker and which column it is (1 hours, 2
     * minutes, 3 AM/PM).
     */
    public static final class ColumnAdapter implements ScrollTextView.DataAdapter {
        public final TimePicker owner;
        public final int mode;

        public ColumnAdapter(TimePicker owner, int mode) {
            this.owner = owner;
            this.mode = mode;
        }

        /** The column now shows {@code value} (its item index times its step). */
        public void onValueChanged(int value) {
            owner.onColumnValueChanged(mode, value);
        }
    }
}
