/*
 * Groups thin static wrappers around TextView, View and DecimalFormatSymbols methods into nested
 * classes named for the API level each group needs, plus an action mode callback wrapper and the
 * function that strips it. Each helper forwards its arguments to exactly one platform call and
 * returns that call's result unchanged. Callers must therefore check the SDK level before using a
 * group, because on an older device the missing method fails at call time.
 */
package app.textcompat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.icu.text.DecimalFormatSymbols;
import android.text.PrecomputedText;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

public final class TextCompat {

    // Wraps an action mode callback; every call goes to the wrapped one.
    public static final class ActionModeCallbackWrapper implements ActionMode.Callback {
        /**
         * The wrapped callback receives every call; it must be non-null, since each method
         * dereferences it.
         */
        public final ActionMode.Callback callback;

        public ActionModeCallbackWrapper(ActionMode.Callback callback) {
            this.callback = callback;
        }

        @Override
        public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
            // The return value decides whether the action mode is created, so it is passed through
            // untouched.
            return callback.onCreateActionMode(mode, menu);
        }

        @Override
        public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return callback.onPrepareActionMode(mode, menu);
        }

        @Override
        public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            return callback.onActionItemClicked(mode, item);
        }

        @Override
        public final void onDestroyActionMode(ActionMode mode) {
            callback.onDestroyActionMode(mode);
        }
    }

    /**
     * Every method here calls a TextView method added in API level 23, so callers must check the
     * SDK level first.
     */
    public static final class TextApi23Helper {

        /**
         * @see android.widget.TextView#getCompoundDrawableTintMode()
         */
        public static PorterDuff.Mode getCompoundDrawableTintMode(TextView tv) {
            return tv.getCompoundDrawableTintMode();
        }

        /**
         * @see TextView#setCompoundDrawableTintList(ColorStateList)
         */
        public static void setCompoundDrawableTintList(TextView tv, ColorStateList list) {
            tv.setCompoundDrawableTintList(list);
        }

        /**
         * @see TextView#setCompoundDrawableTintMode(PorterDuff.Mode)
         */
        public static void setCompoundDrawableTintMode(TextView tv, PorterDuff.Mode mode) {
            tv.setCompoundDrawableTintMode(mode);
        }

        /**
         * @see TextView#getCompoundDrawableTintList()
         */
        public static ColorStateList getCompoundDrawableTintList(TextView tv) {
            return tv.getCompoundDrawableTintList();
        }

        /**
         * Hyphenation frequency and break strategy are integer constants defined on Layout, and
         * they are passed through without any checking.
         */
        public static int getHyphenationFrequency(TextView tv) {
            return tv.getHyphenationFrequency();
        }

        public static void setHyphenationFrequency(TextView tv, int hyphenationFrequency) {
            tv.setHyphenationFrequency(hyphenationFrequency);
        }

        public static int getBreakStrategy(TextView tv) {
            return tv.getBreakStrategy();
        }

        public static void setBreakStrategy(TextView tv, int breakStrategy) {
            tv.setBreakStrategy(breakStrategy);
        }

    }

    /**
     * These three calls exist only from API level 28, including the ICU digit strings lookup.
     */
    public static final class TextApi28Helper {

        /**
         * @see android.widget.TextView#setFirstBaselineToTopHeight(int)
         */
        public static void setFirstBaselineToTopHeight(TextView textView, int firstBaselineToTopHeight) {
            textView.setFirstBaselineToTopHeight(firstBaselineToTopHeight);
        }

        /**
         * @see TextView#getTextMetricsParams()
         */
        public static PrecomputedText.Params getTextMetricsParams(TextView textView) {
            return textView.getTextMetricsParams();
        }

        /**
         * @see android.icu.text.DecimalFormatSymbols#getDigitStrings()
         */
        public static String[] getDigitStrings(DecimalFormatSymbols fs) {
            // Returns the ten digit strings of the symbols' numbering system, starting with zero.
            return fs.getDigitStrings();
        }

    }

    /**
     * Relative drawables, layout and text direction, and text locale arrived in API level 17, so
     * this group needs that level.
     */
    public static final class TextApi17Helper {

        /**
         * @see android.widget.TextView#getCompoundDrawablesRelative()
         */
        public static Drawable[] getCompoundDrawablesRelative(TextView textView) {
            return textView.getCompoundDrawablesRelative();
        }

        /**
         * @see android.view.View#getLayoutDirection()
         */
        public static int getLayoutDirection(View view) {
            // This takes any View, not only a TextView, because layout direction is defined on
            // View.
            return view.getLayoutDirection();
        }

        /**
         * @see android.widget.TextView#getTextDirection()
         */
        public static int getTextDirection(View view) {
            return view.getTextDirection();
        }

        /**
         * @see android.widget.TextView#getTextLocale()
         */
        public static Locale getTextLocale(TextView textView) {
            return textView.getTextLocale();
        }

        /**
         * @see android.widget.TextView#setCompoundDrawablesRelative(Drawable, Drawable, Drawable,
         * Drawable)
         */
        public static void setCompoundDrawablesRelative(TextView textView, Drawable start,
                Drawable top, Drawable end, Drawable bottom) {
            // The relative variants place start and end on the left or right according to layout
            // direction.
            textView.setCompoundDrawablesRelative(start, top, end, bottom);
        }


        /**
         * @see android.widget.TextView#setCompoundDrawablesRelativeWithIntrinsicBounds(Drawable,
         * Drawable, Drawable, Drawable)
         */
        public static void setCompoundDrawablesRelativeWithIntrinsicBounds(TextView textView,
                Drawable start, Drawable top, Drawable end,
                Drawable bottom) {
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }

        /**
         * @see android.widget.TextView#setCompoundDrawablesRelativeWithIntrinsicBounds(int, int, int,
         * int)
         */
        public static void setCompoundDrawablesRelativeWithIntrinsicBounds(TextView textView,
                int start, int top, int end, int bottom) {
            // This overload takes drawable resource ids, where 0 means no drawable at that
            // position.
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(start, top, end, bottom);
        }

        /**
         * @see android.widget.TextView#setTextDirection(int)
         */
        public static void setTextDirection(View view, int textDirection) {
            view.setTextDirection(textDirection);
        }
    }

    /**
     * The min and max line getters exist only from API level 16.
     */
    public static final class TextApi16Helper {

        public static int getMaxLines(TextView textView) {
            // Returns -1 when the maximum height was set in pixels rather than in lines.
            return textView.getMaxLines();
        }

        public static int getMinLines(TextView textView) {
            return textView.getMinLines();
        }

        public static boolean getIncludeFontPadding(TextView textView) {
            return textView.getIncludeFontPadding();
        }

    }

    /**
     * Removes a single wrapper layer: a wrapper yields its inner callback, and anything else,
     * including null, comes back as is, so a wrapper nested inside a wrapper returns the inner
     * wrapper.
     */
    public static ActionMode.Callback unwrapCallback(ActionMode.Callback callback) {
        if (callback instanceof ActionModeCallbackWrapper) {
            return ((ActionModeCallbackWrapper) callback).callback;
        }
        return callback;
    }
}
