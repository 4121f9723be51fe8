/*
 * Fills a 160-pixel-high strip with four bands at fixed pixel ranges (0–200, 200–1000, 1000–1500
 * and 1500–1988), each with its own horizontal LinearGradient. updateColors builds the four
 * shaders and redraws; the bands show the intended colors only after it has been called. onDraw
 * reuses one paint and swaps its shader before each rectangle.
 */
package com.alnovia.auto.hvacapi.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class TempLinearGradientView extends View {

    private Paint mPaint;
    private LinearGradient mLinearGradient;
    private LinearGradient mLinearGradient1;
    private LinearGradient mLinearGradient2;
    private LinearGradient mLinearGradient3;
    private int mMax;
    private float mDistance;
    private float mDownX;

    private OnScrollListener mOnScrollListener;

    public int getMax() {
        return mMax;
    }

    public void setMax(int max) {
        this.mMax = max;
    }

    public interface OnScrollListener {
        void onScroll(int scroll);
    }

    public TempLinearGradientView(Context context) {
        super(context);
        init(context);
    }

    public TempLinearGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TempLinearGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TempLinearGradientView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * Band edges are absolute pixels, not scaled to the view's size, so a view narrower than 1988
     * pixels clips the right-hand bands.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setShader(mLinearGradient);
        canvas.drawRect(0, 0, 200, 160, mPaint);
        mPaint.setShader(mLinearGradient1);
        canvas.drawRect(200, 0, 1000, 160, mPaint);
        mPaint.setShader(mLinearGradient2);
        canvas.drawRect(1000, 0, 1500, 160, mPaint);
        mPaint.setShader(mLinearGradient3);
        canvas.drawRect(1500, 0, 1988, 160, mPaint);

    }

    /**
     * The bands are solid color0, color0 to color1, color1 to color2, and solid color2. Each
     * gradient spans exactly its band, so neighbouring bands meet at the same color. A gradient
     * whose start and end colors are equal gives a solid fill.
     */
    public void updateColors(int color0, int color1, int color2) {
        mLinearGradient = new LinearGradient(0, 0, 200, 0, color0, color0, Shader.TileMode.CLAMP);
        mLinearGradient1 = new LinearGradient(200, 0, 1000, 0, color0, color1, Shader.TileMode.CLAMP);
        mLinearGradient2 = new LinearGradient(1000, 0, 1500, 0, color1, color2, Shader.TileMode.CLAMP);
        mLinearGradient3 = new LinearGradient(1500, 0, 1988, 0, color2, color2, Shader.TileMode.CLAMP);
        invalidate();
    }
}
