/*
 * A horizontal slider that draws a rounded bar, a row of mItemCount dots, and a 66-px-wide
 * bump-shaped thumb at offset mStart, and lets the user drag the thumb to pick a whole-number
 * position. Touches go through onTouchEvent into a GestureDetectorCompat. onDown fixes the
 * starting offset, onScroll moves the thumb freely and rounds it to the nearest index, and release
 * or fling snaps mStart back onto that index. Layout, the gesture callbacks, setProgress and
 * setItemCount all read and write the same position state (mCurPosition, itemWidth, mStart,
 * mDownStart). The listener hears index changes, the thumb offset, and when a touch starts and
 * ends.
 */
package com.alnovia.auto.hvacapi.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.alnovia.auto.systemuiplugin.R;

import androidx.core.view.GestureDetectorCompat;

public final class FanSpeedIndexView extends View implements GestureDetector.OnGestureListener {

    private LinearGradient mLinearGradient;

    private Paint mPaint = new Paint();

    private Paint mPaintBg = new Paint();

    private Path mPath = new Path();

    private Path mPathBg = new Path();

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private OnSelectedListener mOnSelectedListener;

    private RectF outerRect = null;
    /**
     * Left edge of the thumb in pixels. onDraw offsets every thumb point by it, and index i rests
     * at i * itemWidth + mIndexPadding.
     */
    private float mStart = 0;
    /**
     * Thumb offset when the gesture began. onScroll adds the accumulated drag in mDistance to it.
     */
    private float mDownStart = 0;
    private float mIndexPadding = 43;
    private int mItemCount = 9;
    /**
     * -1 means no index has been chosen yet. Offset calculations then use slot 0, but drawPoint
     * highlights no dot.
     */
    private int mCurPosition = -1;

    private GestureDetectorCompat mDetector;
    private float mFanSpeed = 0;// 风速
    private float mDistance; //当前滑动偏移距离
    /**
     * Spacing between dot slots. It is left at 0 until onLayout or onDown computes it.
     */
    private float itemWidth = 0; //每格的宽度
    private int mViewWidth = 760;
    private Paint mPointPaint = new Paint();
    private Paint mCurPointPaint = new Paint();
    private RectF mRectF = new RectF();

    public FanSpeedIndexView(Context context) {
        super(context);
        init(context);
    }

    public FanSpeedIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public FanSpeedIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public FanSpeedIndexView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        init(context);
    }

    private void drawBg(Canvas canvas) {

        canvas.drawRoundRect(outerRect, mIndexPadding, mIndexPadding, paint);
    }

    private void drawPoint(Canvas canvas) {
        for (int i = 0; i < mItemCount; i++) {
            // 33 is half the thumb's 66-px width, so dot 0 sits under the thumb centre. With
            // padding 43, dot i is drawn at x = 74 + i * itemWidth.
            float x = (mIndexPadding + 33) - 4 + 2;
            // Integer division because getHeight() is an int. For example, a height of 53 gives y
            // = 20 + 13 = 33.
            float y = (getHeight() - 13)/2 + 13;
            canvas.drawCircle(x+i*itemWidth, y, 4, mPointPaint);
            // The highlight is drawn only when mCurPosition lies in 0..mItemCount-1.
            if (mCurPosition == i) {
                // The 24-px highlight pill is centred on mStart + 33, so it follows the thumb
                // while dragging rather than sitting on the dot.
                float left = mStart + 33 -12;
                int top = (getHeight() - 12)/2 + 6;
                float right = mStart + 33 -12 + 24;
                int bottom = (getHeight() - 12)/2 + 12 + 6;
                mRectF.set(left, top, right, bottom);
                canvas.drawRoundRect(mRectF,6,6, mCurPointPaint);
            }
        }
    }

    private void init(Context context) {

        mDetector = new GestureDetectorCompat(context, this);

        paint.setAntiAlias(true);
        mPaint.setAntiAlias(true);

        mPointPaint.setAntiAlias(true);
        mPointPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.indicator_normal_color));
        mCurPointPaint.setColor(androidx.core.content.ContextCompat.getColor(context, R.color.indicator_select_color));
        initGradientDrawablesView();
    }

    private void initGradientDrawablesView() {
        // Both ends use the same colour, so the fill is uniform across 0..mViewWidth (760 at
        // construction) until updateLinearGradient replaces it.
        LinearGradient linearGradient = new LinearGradient(0, 0, mViewWidth, 0, Color.parseColor("#8FAAD6"),
                Color.parseColor("#8FAAD6"), Shader.TileMode.CLAMP);
        updateLinearGradient(linearGradient);
    }

    private void updateSelectPoint(){
        // Snaps the thumb onto the slot of the current index, dropping any fractional drag offset.
        mStart = mCurPosition * itemWidth + mIndexPadding;
        invalidate();
    }

    @Override
    public boolean onDown(MotionEvent e) {
        mDistance = 0;
        // Covers a touch that arrives before onLayout has set the spacing. With width 760 and
        // padding 43: (760 - 86 - 66) / 8 = 76.
        if (itemWidth <=0) {
            itemWidth = (mViewWidth -2*mIndexPadding - 66)/(mItemCount-1);
        }
        // The drag starts from the current index's slot, or slot 0 when none is chosen.
        mDownStart = (mCurPosition != -1 ? mCurPosition : 0) * itemWidth + mIndexPadding;
        mStart = mDownStart;
        if (mOnSelectedListener != null) {
            mOnSelectedListener.onTouched(true);
        }
        return true;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPath.reset();
        mPathBg.reset();
        // Thumb outline: a bump spanning mStart..mStart+66 horizontally and about 0..13
        // vertically, with its peak at the top centre.
        mPath.moveTo(mStart + 23.683f, 4.321f);
        mPath.lineTo(mStart + 25.615f, 2.706f);
        mPath.cubicTo(mStart + 29.933f, -0.902f, mStart + 36.067f, -0.902f, mStart + 40.384f, 2.706f);
        mPath.lineTo(mStart + 42.317f, 4.321f);
        mPath.cubicTo(mStart + 49.039f, 9.939f, mStart + 57.391f, 13, mStart + 66, 13);
        mPath.lineTo(mStart + 0, 13);
        mPath.cubicTo(mStart + 8.609f, 13, mStart + 16.961f, 9.939f, mStart + 23.683f, 4.321f);
        mPath.close();
        // A rectangle the size of the view is intersected with the thumb path, so the thumb is
        // clipped to the view bounds before it is filled with the gradient paint.
        mPathBg.moveTo(0,0);
        mPathBg.lineTo(mViewWidth, 0);
        mPathBg.lineTo(mViewWidth, getHeight());
        mPathBg.lineTo(0, getHeight());
        mPathBg.close();
        mPathBg.op(mPath, Path.Op.INTERSECT);
        canvas.drawPath(mPathBg, mPaintBg);

        // The bar begins at y = 13, directly below the 13-px-tall thumb.
        drawBg(canvas);
        drawPoint(canvas);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling adds no momentum; it only snaps to the index that onScroll last chose.
        updateSelectPoint();
        return true;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Corner radius is mIndexPadding, as used in drawBg.
        outerRect = new RectF(0, 13, mViewWidth, getHeight());
        itemWidth = (mViewWidth -2*mIndexPadding - 66)/(mItemCount-1);
        // These offsets depend on itemWidth, so they are recalculated after it changes.
        mDownStart = (mCurPosition!=-1?mCurPosition:0) * itemWidth;
        mStart = (mCurPosition!=-1?mCurPosition:0) * itemWidth + mIndexPadding;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // onLayout uses this width for itemWidth and outerRect. The gradient built in init is not
        // rebuilt here.
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec);
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // GestureDetector reports distanceX as previous x minus current x, so subtracting it
        // accumulates the finger's rightward movement since onDown.
        float newDistance = mDistance - distanceX;
        mDistance = newDistance;
        // Clamps the thumb between the first and last slot. With itemWidth 76 and padding 43, the
        // right limit is 8 * 76 + 43 = 651.
        if((mDownStart + mDistance) >= (mItemCount-1)*itemWidth + mIndexPadding){
            mDistance = (mItemCount-1)*itemWidth + mIndexPadding - mDownStart;
        } else if ((mDownStart + mDistance) < mIndexPadding){
            mDistance = mIndexPadding - mDownStart;
        }
        // Fractional index. For example, mStart = 143 gives (143 - 43) / 76 ≈ 1.32, and adding 0.5
        // and truncating selects index 1.
        mFanSpeed = (mDistance + mDownStart - mIndexPadding) / itemWidth;
        // The listener hears onSelected only when the rounded index changes, not on every move
        // event.
        if (mCurPosition != (int)(mFanSpeed + 0.5)) {
            if (mOnSelectedListener != null) {
                mOnSelectedListener.onSelected(this, (int)(mFanSpeed+0.5));
            }
        }
        mCurPosition = (int)(mFanSpeed + 0.5);

        // While dragging, the thumb follows the finger and is not snapped.
        mStart = mDistance + mDownStart;
        invalidate();
        if (mOnSelectedListener != null) {
            mOnSelectedListener.onScroll(this, mStart);
        }
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {

        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector runs first so that onScroll has updated mCurPosition before release is
        // handled below.
        mDetector.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL
                || event.getAction() == MotionEvent.ACTION_POINTER_UP) {
            // On release the thumb snaps to its index, then the listener gets the final offset
            // followed by onTouched(false).
            updateSelectPoint();
            if (mOnSelectedListener != null) {
                mOnSelectedListener.onScroll(this, mStart);
            }
            if (mOnSelectedListener != null) {
                mOnSelectedListener.onTouched(false);
            }
        }
        // Returning true keeps the view receiving the rest of the gesture.
        return true;
    }

    public void setItemCount(int value) {
        if (mItemCount == value) {
            return;
        }
        mItemCount = value;
        // value must be greater than 1 for the spacing to be finite. The width used is the last
        // measured one.
        itemWidth = (mViewWidth -2*mIndexPadding - 66)/(mItemCount-1);
        mDownStart = (mCurPosition!=-1?mCurPosition:0) * itemWidth;
        mStart = (mCurPosition!=-1?mCurPosition:0) * itemWidth + mIndexPadding;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }

    /**
     * position 从0开始
     */
    public void setProgress(int position) {
        // The listener is notified before the new value is stored. A position at or beyond
        // mItemCount is stored, but the thumb is not moved.
        if(mCurPosition != position && mOnSelectedListener!= null){
            mOnSelectedListener.onSelected(this, position);
        }
        mCurPosition = position;
        if (mCurPosition >= mItemCount) {
            return;
        }
        mDownStart = (mCurPosition!=-1?mCurPosition:0) * itemWidth;
        mStart = (mCurPosition!=-1?mCurPosition:0) * itemWidth + mIndexPadding;
        invalidate();
    }

    public void updateLinearGradient(LinearGradient linearGradient) {
        mLinearGradient = linearGradient;
        mPaintBg.setShader(mLinearGradient);
        mPaintBg.setAntiAlias(true);
        // One shader is shared by the bar paint and the thumb paint.
        paint.setShader(mLinearGradient);
        invalidate();
    }

    /**
     * onScroll receives the thumb's left offset in pixels, onSelected the rounded index, and
     * onTouched true on down and false on release.
     */
    public interface OnSelectedListener {
        void onScroll(View view, float x);

        void onSelected(View view, int position);

        void onTouched(boolean touched);
    }
}
