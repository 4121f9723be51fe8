package com.alnovia.auto.design.widget;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * The texts and steps of the ScrollTextView wheel columns: hours, minutes and AM/PM. Each column
 * reads its item texts from here through its {@link ColumnAdapter}.
 */
public class TimePicker {
    public boolean is24HourView = true;
    public int hourStep = 1;
    public int minuteStep = 1;
    /** "00" to "23"; a 12-hour column shows entries 1 to 12. */
    public final String[] hourTexts = new String[24];
    /** "00" to "59". */
    public final String[] minuteTexts = new String[60];
    /** The AM and PM labels of the current locale. */
    public final String firstLabel;
    public final String secondLabel;

    public TimePicker() {
        for (int i = 0; i < hourTexts.length; i++) {
            hourTexts[i] = String.format(Locale.getDefault(), "%02d", i);
        }
        for (int i = 0; i < minuteTexts.length; i++) {
            minuteTexts[i] = String.format(Locale.getDefault(), "%02d", i);
        }
        String[] amPm = DateFormatSymbols.getInstance().getAmPmStrings();
        firstLabel = amPm[0];
        secondLabel = amPm[1];
    }

    /**
     * The data adapter of one column: the owner picker, which column it is (1 hours, 2 minutes,
     * 3 AM/PM) and the value the column shows.
     */
    public static final class ColumnAdapter implements ScrollTextView.DataAdapter {
        public final TimePicker owner;
        public final int mode;
        public int value;

        public ColumnAdapter(TimePicker owner, int mode) {
            this.owner = owner;
            this.mode = mode;
        }

        /** The column now shows {@code value} (its item index times its step). */
        public void onValueChanged(int value) {
            this.value = value;
        }
    }
}
