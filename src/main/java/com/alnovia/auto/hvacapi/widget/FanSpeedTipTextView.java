/*
 * A text view that, when its text contains a decimal point, paints an extra degree sign with its
 * own grey 48-px paint after the normal text. setText decides whether the sign is needed and
 * measures the first three characters. onDraw places the sign from that width, the view width and
 * the padding. Widths for a digit and for the sign are measured once in init.
 */
package com.alnovia.auto.hvacapi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.alnovia.auto.design.widget.FlymeTextView;

public class FanSpeedTipTextView extends FlymeTextView {
    private static final String TEMP_TAG = "°";

    private float smallWidth;

    private float smallHeight;

    private float smallWidth1;

    private boolean isNeedTag;

    private TextPaint mPaint;

    private int viewWidth;

    private float textWidth;

    public FanSpeedTipTextView(Context context) {
        super(context);

        init(context);
    }

    public FanSpeedTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public FanSpeedTipTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * The CharSequence overload of getTextBounds exists only from API 29, so on older devices the
     * rectangle stays empty and the height is 0.
     */
    private static int getHeight(Paint paint, CharSequence string) {
        Rect rect = new Rect();
        if (Build.VERSION.SDK_INT >= 29){
            paint.getTextBounds(string, 0, string.length(), rect);
        }
        return rect.height();
    }

    private void init(Context context) {
        mPaint = new TextPaint();
        mPaint.setColor(Color.parseColor("#333333"));
        mPaint.setTextSize(48);

        // A digit's width is used in onDraw to shift the sign by half the difference between the
        // sign's width and a digit's width.
        smallWidth1 = mPaint.measureText("0");
        smallHeight = getHeight(mPaint, "°");
        smallWidth = mPaint.measureText("°");

    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (mPaint != null && isNeedTag){
            viewWidth = getWidth();
            // Since measureText of the sign equals smallWidth, x reduces to textWidth + (viewWidth
            // - textWidth - smallWidth) / 2 + paddingLeft - (smallWidth - smallWidth1) / 2. That
            // puts the sign just after the centred text. The baseline is fixed at 60 px below the
            // top padding.
            canvas.drawText("°", textWidth + smallWidth + (viewWidth-textWidth-smallWidth)/2 - mPaint.measureText("°") + getPaddingLeft() - (smallWidth-smallWidth1)/2, getPaddingTop()+60, mPaint);
        }
    }

    @Override
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        // Null or empty text clears the flag, so no sign is drawn.
        if (TextUtils.isEmpty(text)){
            isNeedTag = false;
            return;
        }
        TextPaint paint = getPaint();
        isNeedTag = text.toString().contains(".");
        if (text.toString().contains(".")) {
            // Text containing a dot must have at least three characters, or substring throws. For
            // "23.5", "23." is measured.
            textWidth = paint.measureText(text.toString().substring(0, 3));
            viewWidth = getWidth();
        }
    }

}
