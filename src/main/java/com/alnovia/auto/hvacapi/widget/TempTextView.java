/*
 * Shows a temperature as large integer digits with a smaller decimal part, or one of three status
 * strings at the large size, and draws a small ring to the right of the number. setText parses
 * numeric text, formats it to one decimal, applies two AbsoluteSizeSpans and measures the width
 * that onDraw uses to place the ring. init reads sizes and colors from styled attributes, then
 * reruns setText so the current text picks up those sizes. The ring color comes from a theme color
 * resource and is reloaded on configuration changes.
 */
package com.alnovia.auto.hvacapi.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.alnovia.auto.systemuiplugin.R;

import java.text.DecimalFormat;


public class TempTextView extends AppCompatTextView {
    private static final String TEMP_TAG = "°";
    private Paint ringPaint;
    private int viewWidth;
    private int viewHeight;
    private int mTextHeight;
    private float mTextSize = 64;
    private float mTextSizeSummary = 36;
    private float mUnitTextSize = 36;
    private float textWidth;
    private float smallWidth;
    private float smallWidth1;
    private Rect rect = null;

    /**
     * Always gives one decimal digit, e.g. 22 becomes "22.0" and 22.56 becomes "22.6".
     */
    private static DecimalFormat mDecimalFormat = new DecimalFormat("##.0");
    private TextPaint mPaint;
    private int mTagColor;
    /**
     * True while the text is one of the status strings; onDraw then skips the ring. It starts
     * true, so no ring is drawn before the first numeric setText.
     */
    private boolean mShowOffText = true;
    private boolean mIsMaxOrMin = false;
    private float initialTextSize;

    public TempTextView(Context context) {
        super(context);
        init(context, null);
    }

    public TempTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public TempTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Height of the text bounds in pixels; returns 0 on API levels below 29.
     */
    private int getHeight(Paint p, CharSequence s) {
        Rect bounds = new Rect();
        int height = 0;
        if (Build.VERSION.SDK_INT >= 29) {
            p.getTextBounds(s, 0, s.length(), bounds);
            height = bounds.height();
        }
        return height;
    }

    /**
     * Sets the context's theme first so the later color lookups resolve against it. Attributes are
     * read by styleable index: 2 is the large size (default 80), 3 the decimal size (48), 4 the
     * unit size (48) and 1 the tag color. Any exception is printed and swallowed, so the view is
     * still constructed with whatever fields were set before the failure.
     */
    private void init(Context context, AttributeSet attrs) {
        try {
            context.setTheme(R.style.Theme_Flyme_Auto_DayNight);
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.TempTextView);
            mTextSize = ta.getDimension(2, 80);
            mTextSizeSummary = ta.getDimension(3, 48);
            mUnitTextSize = ta.getDimension(4, 48);

            ColorStateList mColorState = ColorStateList.valueOf(ta.getColor(1, Color.TRANSPARENT));
            ta.recycle();
            mTagColor = mColorState.getColorForState(getDrawableState(), Color.TRANSPARENT);
            // Kept so each numeric setText can restore the base paint size before measuring.
            initialTextSize = getPaint().getTextSize();
            if (mPaint == null) {
                mPaint = new TextPaint();
            }

            if (ringPaint == null) {
                ringPaint = new Paint();
                ringPaint.setAntiAlias(true);
                ringPaint.setColor(getResources().getColor(R.color.color_hvac_temperature_unit_text_color, context.getTheme()));
                ringPaint.setStyle(Paint.Style.STROKE);
                ringPaint.setStrokeWidth(1.5f);
            }

            // Reapplies the spans now that the sizes have been read, since text set during
            // construction was laid out before that.
            setText(getText());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves a theme attribute to a color, or transparent when the attribute is absent.
     */
    public int getAttrColor(Context context, int attr) {
        int[] attrs = new int[]{attr};
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs);
        int color = ta.getColor(0, Color.TRANSPARENT);
        ta.recycle();
        return color;
    }

    /**
     * Reloads the ring color against the current theme, e.g. after a switch to night mode; the
     * text spans are left unchanged.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ringPaint != null) {
            ringPaint.setColor(getResources().getColor(R.color.color_hvac_temperature_unit_text_color, getContext().getTheme()));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mShowOffText || mIsMaxOrMin) {
            return;
        }

        // x is the measured width of the first three characters plus smallWidth, plus half the
        // remaining width, minus (smallWidth - smallWidth1) / 2 = 1, plus left padding and 13. For
        // example, width 200, textWidth 80 and no padding give 80 + 10 + 55 - 1 + 13 = 157. y is
        // 12 pixels above the vertical center, and the radius is 3.
        canvas.drawCircle(textWidth + smallWidth + (getWidth() - textWidth - smallWidth) / 2 - (smallWidth - smallWidth1) / 2 + getPaddingLeft() + 13, getHeight() / 2f - 12, 3, ringPaint);
    }

    /**
     * The next configuration change replaces this color with the theme color.
     */
    public void setRingColor(int color) {
        ringPaint.setColor(color);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        if (TextUtils.isEmpty(text)) {
            super.setText(text, type);
            return;
        }

        mShowOffText = getContext().getString(R.string.txt_hvac_off).equals(text.toString()) ||
                getContext().getString(R.string.hvac_text_low).equals(text.toString()) ||
                getContext().getString(R.string.hvac_text_high).equals(text.toString());

        if (mShowOffText) {
            SpannableString msp = new SpannableString(text.toString());
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) mTextSize, false);
            //设置字体大小，false表示单位是像素
            msp.setSpan(sizeSpan, 0, text.toString().length(), 0);
            super.setText(msp, type);
            return;
        }

        // Restores the base size so the measuring below does not depend on a size set earlier.
        getPaint().setTextSize(initialTextSize);
        mIsMaxOrMin = false;
        String resultText = mDecimalFormat.format(Double.parseDouble(text.toString()));
        SpannableString msp = new SpannableString(resultText);
        AbsoluteSizeSpan integerSpan = new AbsoluteSizeSpan((int) mTextSize, false);
        AbsoluteSizeSpan decimalSpan = new AbsoluteSizeSpan((int) mTextSizeSummary, false);
        // The last two characters (the point and one digit) get the smaller size, e.g. "22.5"
        // shows "22" at mTextSize and ".5" at mTextSizeSummary.
        msp.setSpan(integerSpan, 0, resultText.length() - 2, 0);
        msp.setSpan(decimalSpan, resultText.length() - 2, resultText.length(), 0);
        super.setText(msp, type);
        TextPaint textPaint = getPaint();
        // Measures the first three characters with the unspanned paint, e.g. "22." for "22.5";
        // onDraw places the ring from this width.
        textWidth = textPaint.measureText(resultText.substring(0, 3));
        mTextHeight = getHeight(textPaint, resultText.substring(0, 3));

        if (mPaint == null) {
            mPaint = new TextPaint();
        }
        // Fixed offsets used in the ring's x formula in onDraw.
        smallWidth = 10;
        smallWidth1 = 8;

        invalidate();
    }

}
