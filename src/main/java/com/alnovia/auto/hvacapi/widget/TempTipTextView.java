/*
 * Temperature text view that picks one of two looks in setText. If the text equals the low or high
 * label, it is re-set at 62 px and onDraw draws nothing extra. Any other non-empty text lets
 * onDraw stroke a small ring near the top right, coloured from the theme attribute
 * colorLabelLevel3. init builds the ring paint, and onConfigurationChanged recolours it. setText
 * also records a width for decimal text, and init records the width of one digit.
 */
package com.alnovia.auto.hvacapi.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import com.alnovia.auto.design.widget.FlymeTextView;
import com.alnovia.auto.systemuiplugin.R;

public class TempTipTextView extends FlymeTextView {
    private static final String TEMP_TAG = "°";

    private boolean isNeedTag = false;

    private TextPaint mPaint;

    private Paint ringPaint;
    /**
     * Starts true, so no ring is drawn until setText receives non-empty text that is neither
     * label.
     */
    private boolean mShowOffText = true;

    private float textWidth;
    private float smallWidth;
    private float smallWidth1;
    private float smallHeight;
    private float smallHeight1;
    private int viewWidth;

    public TempTipTextView(Context context) {
        super(context);

        init(context, null);
    }

    public TempTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public TempTipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        mPaint = new TextPaint();
        // Rounds to the nearest pixel. For example, 48 sp at scaledDensity 1.5 gives (int)(72 +
        // 0.5) = 72.
        mPaint.setTextSize(sp2px(context, 48));
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setColor(getAttrColor(context, R.attr.colorLabelLevel3));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(3);
        // Width of a single "0" at the 48 sp size set above.
        smallWidth1 = mPaint.measureText("0");
    }

    public static int sp2px(Context context, float sp){
        final float fontSize = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * fontSize + 0.5f);
    }

    public int getAttrColor(Context context, int colorAttr){
        int[] attribute = new int[]{colorAttr};
        TypedArray array = context.getTheme().obtainStyledAttributes(attribute);
        // Falls back to 0 (fully transparent) when the theme does not resolve the attribute. The
        // array is recycled straight after the read.
        int color = array.getColor(0, 0);
        array.recycle();
        return color;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (ringPaint != null) {
            // Re-reads the attribute, so the ring takes its colour from the theme in use after the
            // configuration change.
            ringPaint.setColor(getAttrColor(getContext(), R.attr.colorLabelLevel3));
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mShowOffText) {
            return;
        }
        if (ringPaint != null) {
            // The centre sits a dimension-sized offset in from the right edge and down from
            // getTop().
            float xPoint = getWidth() - getResources().getDimensionPixelSize(R.dimen.x_58);
            float yPoint = getTop() + getResources().getDimensionPixelSize(R.dimen.x_24);
            canvas.drawCircle(xPoint, yPoint, getResources().getDimensionPixelSize(R.dimen.x_5), ringPaint);
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Empty text leaves mShowOffText unchanged, so the ring keeps whatever state the previous
        // text gave it.
        if (TextUtils.isEmpty(text)) {
            isNeedTag = false;
        } else {
            mShowOffText = getContext().getString(R.string.hvac_text_low).equals(text.toString()) || getContext().getString(R.string.hvac_text_high).equals(text.toString());
            if (mShowOffText) {
                int size = 62;
                SpannableString strAppDown = new SpannableString(text.toString());
                // With dip set to false, the size is in pixels. The second super.setText replaces
                // the plain text and does not re-enter this override.
                strAppDown.setSpan(new AbsoluteSizeSpan(size,false),0,text.toString().length(), 0);
                super.setText(strAppDown, type);
            } else {
                TextPaint textPaint = getPaint();
                isNeedTag = text.toString().contains(".");
                if (text.toString().contains(".")) {
                    // Text containing "." must have at least three characters. "22.5" measures
                    // "22.", but "5." would throw StringIndexOutOfBoundsException.
                    textWidth = textPaint.measureText(text.toString().substring(0,3));
                    // Is 0 if setText runs before the view has been laid out.
                    viewWidth = getWidth();
                }
            }
        }
    }

    private static int getHeight(Paint paint, CharSequence text) {
        Rect rect = new Rect();
        // The CharSequence overload of getTextBounds needs API level Q. On older levels the rect
        // stays empty and the height is 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            paint.getTextBounds(text, 0, text.length(), rect);
        }
        return rect.height();
    }


}
