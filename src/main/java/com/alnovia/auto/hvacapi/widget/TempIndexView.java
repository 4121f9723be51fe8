/*
 * Draws a horizontal slider: a rounded bar with a small peaked marker above it, both filled with a
 * two-color gradient picked from a table by the current position. Touch events go from
 * onTouchEvent into a GestureDetectorCompat, which calls back onDown and onScroll on this view.
 * onDown anchors the marker's start x, and onScroll adds the accumulated drag to it, clamps it and
 * turns it into a slot index. That index goes through setProgress, which notifies the
 * OnSelectedListener and swaps the gradient shader shared by both fill paints before redrawing.
 * itemWidth and outerRect come from the laid-out width, so onLayout must run before drags produce
 * sensible positions.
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
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;

import java.util.ArrayList;
import java.util.List;

public final class TempIndexView extends View implements GestureDetector.OnGestureListener {

    public static final String TAG = "TempIndexView";
    private Paint mPaint = new Paint();
    /**
     * Fills the clipped marker path in onDraw; its shader is set in updateLinearGradient.
     */
    private Paint mPaintBg = new Paint();
    private Path mPath = new Path();
    private Path mPathBg = new Path();
    /**
     * Paint(1) passes the anti-alias flag; fills the rounded bar in drawBg with the same shader as
     * mPaintBg.
     */
    private Paint paint = new Paint(1);
    /**
     * Null until the first onLayout, which builds it as the area below the 13-pixel marker band;
     * drawBg needs layout to have happened before drawing.
     */
    private RectF outerRect = null;
    private GestureDetectorCompat mDetector;
    /** 记录进度条的起始位置 */
    private float mStart = 0;
    /** 记录按下后累计滑动的距离 */
    private float mDistance;
    /**
     * Time of the last onDown; onScroll drops scroll events that arrive within 100 ms of it.
     */
    private long mScrollTime;
    /**
     * Marker x when the finger went down; onScroll adds mDistance to it, so a drag moves the
     * marker relative to where the touch began.
     */
    private float mDownStart = 0;
    /**
     * Left inset of slot 0 and corner radius of the bar; position 0 maps to x = mIndexPadding.
     */
    private float mIndexPadding = 43;
    /**
     * Number of slots; the gradient table has 27 entries (indices 0 to 26), which covers the
     * largest slot onScroll can produce with this default.
     */
    private int mItemCount = 26;
    /**
     * -1 means nothing is selected yet; the position math treats it as slot 0.
     */
    private int mCurPosition = -1;
    /**
     * Pixel width of one slot, 0 until computed; recomputed on every layout and lazily wherever it
     * is still 0.
     */
    private float itemWidth = 0;

    private LinearGradient mLinearGradient;
    /**
     * Entry n is the gradient for position n, read in setProgress; only the first two colors of
     * each entry are passed to the gradient.
     */
    private List<int[]> mGradientDrawables = new ArrayList<>();

    private OnSelectedListener mOnSelectedListener;

    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * onScroll receives the marker's current start x in pixels, onSelected the new slot index, and
     * onTouched true on down and false on release or cancel.
     */
    public interface OnSelectedListener {
        void onScroll(View view, float start);

        void onSelected(View view, int pos);

        void onTouched(boolean b);
    }

    public TempIndexView(Context context) {
        super(context);
        init(context);
    }

    public TempIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TempIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public TempIndexView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Uses mIndexPadding as the corner radius, so the bar ends are rounded by the same amount as
     * the slot inset.
     */
    private void drawBg(Canvas canvas) {
        canvas.drawRoundRect(outerRect, mIndexPadding, mIndexPadding, paint);
    }

    /**
     * Shared by all four constructors: wires the gesture detector to this view's callbacks and
     * installs the gradient for position 0 before any position is chosen.
     */
    private void init(Context context) {
        mDetector = new GestureDetectorCompat(context, this);
        //设置不长按
        mDetector.setIsLongpressEnabled(false);
        //设置进度条颜色为透明
        mPaint.setColor(Color.TRANSPARENT);
        paint.setAntiAlias(true);
        mPaint.setAntiAlias(true);
        initGradientDrawables();
        initGradientDrawablesView();
    }


    /**
     * Rows are added in order and read by index, so adding or removing rows changes which
     * positions setProgress can look up.
     */
    private void initGradientDrawables() {
        mGradientDrawables.add(new int[]{Color.parseColor("#368AE9"), Color.parseColor("#2156E9"), Color.parseColor("#00000000")});//0
        mGradientDrawables.add(new int[]{Color.parseColor("#3F8CE7"), Color.parseColor("#325EE7"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#488FE6"), Color.parseColor("#4367E4"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#5191E5"), Color.parseColor("#546FE2"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#5A94E3"), Color.parseColor("#6577DF"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#6396E2"), Color.parseColor("#7680DD"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#6C99E0"), Color.parseColor("#8788DB"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#739EE2"), Color.parseColor("#9890D8"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#79A4E4"), Color.parseColor("#A998D6"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#7FA9E6"), Color.parseColor("#BAA1D3"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#85AFE8"), Color.parseColor("#CBA9D1"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#8BB4EA"), Color.parseColor("#DCB1CF"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#92BAEC"), Color.parseColor("#EDBACC"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#98BFEE"), Color.parseColor("#FFC2CA"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#9DC4F0"), Color.parseColor("#FEB9C1"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#AEC4E9"), Color.parseColor("#FDB0BB"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#C0C3E3"), Color.parseColor("#FCA6AF"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#D1C3DC"), Color.parseColor("#FB9DA7"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#E2C3D5"), Color.parseColor("#FA939E"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#F3C3CE"), Color.parseColor("#F98995"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#FFC2CA"), Color.parseColor("#F8808C"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#FFB9B4"), Color.parseColor("#F77684"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#FFB09E"), Color.parseColor("#F66D7B"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#FFA788"), Color.parseColor("#F56472"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#FF9D73"), Color.parseColor("#F45A69"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#FF945D"), Color.parseColor("#F35061"), Color.parseColor("#00000000")});
        mGradientDrawables.add(new int[]{Color.parseColor("#FF8B47"), Color.parseColor("#F24758"), Color.parseColor("#00000000")});

    }

    private void initGradientDrawablesView() {
        // The gradient's end x is the width at call time; when called from init this runs before
        // layout, and setProgress replaces the gradient once a position is chosen.
        LinearGradient linearGradient = new LinearGradient(0f, 0f, getWidth(), 0, mGradientDrawables.get(0)[0], mGradientDrawables.get(0)[1], Shader.TileMode.CLAMP);
        updateLinearGradient(linearGradient);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        if (getWidth() == 0) {
            return true;
        }
        mScrollTime = System.currentTimeMillis();
        mDistance = 0;
        if (itemWidth == 0) {
            // Slots share the width left after the padding on both sides and 66 pixels, the
            // horizontal extent of the marker path in onDraw; e.g. width 1000 gives (1000 - 86 -
            // 66) / 26 ≈ 32.6.
            itemWidth = (getWidth() - (mIndexPadding * 2) - 66) / mItemCount;
        }
        mStart = mDownStart = (mCurPosition == -1 ? 0 : mCurPosition) * itemWidth + mIndexPadding;
        if (mOnSelectedListener != null) {
            mOnSelectedListener.onTouched(true);
        }
        return true;
    }

    /**
     * Public counterpart of onDown with the same anchoring, except that mScrollTime is kept, so
     * the 100 ms scroll gate still counts from the previous onDown.
     */
    public boolean onDownOutSide(MotionEvent e) {
        if (getWidth() == 0) {
            return true;
        }
        mDistance = 0;
        if (itemWidth == 0) {
            itemWidth = (getWidth() - (mIndexPadding * 2) - 66) / mItemCount;
        }
        mStart = mDownStart = (mCurPosition == -1 ? 0 : mCurPosition) * itemWidth + mIndexPadding;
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
        mPath.moveTo(mStart + 23.683f, 4.321f);
        mPath.lineTo(mStart + 25.615f, 2.706f);
        mPath.cubicTo(mStart + 29.933f, -0.902f, mStart + 36.067f, -0.902f, mStart + 40.384f, 2.706f);
        mPath.lineTo(mStart + 42.317f, 4.321f);
        mPath.cubicTo(mStart + 49.039f, 9.939f, mStart + 57.391f, 13f, mStart + 66f, 13f);
        mPath.lineTo(mStart + 0f, 13f);
        mPath.cubicTo(mStart + 8.609f, 13f, mStart + 16.961f, 9.939f, mStart + 23.683f, 4.321f);
        mPath.close();
        mPathBg.moveTo(0, 0);
        mPathBg.lineTo(getWidth(), 0);
        mPathBg.lineTo(getWidth(), getHeight());
        mPathBg.lineTo(0, getHeight());
        mPathBg.close();
        // After op, mPathBg holds only the part of the marker inside the view rectangle, so
        // control points above y = 0 are cut off.
        mPathBg.op(mPath, Path.Op.INTERSECT);
        canvas.drawPath(mPathBg, mPaintBg);
        drawBg(canvas);
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The bar starts at y = 13, the bottom edge of the marker path, so the marker sits
        // directly on top of it.
        outerRect = new RectF(0, 13, getWidth(), getHeight());
        itemWidth = (getWidth() - (mIndexPadding * 2) - 66) / mItemCount;
        // Unlike onDown, this value leaves out mIndexPadding; onDown overwrites mDownStart with
        // the padded value before any scroll reads it, while mStart here already holds the padded
        // slot x.
        mDownStart = (mCurPosition == -1 ? 0 : mCurPosition) * itemWidth;
        mStart = (mCurPosition == -1 ? 0 : mCurPosition) * itemWidth + mIndexPadding;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (getWidth() == 0) {
            return true;
        }
        Log.i(TAG, "onScroll");
        // Scrolls within 100 ms of onDown are dropped and reported to the detector as unhandled.
        if (System.currentTimeMillis() - mScrollTime < 100) {
            return false;
        }
        mDistance = mDistance - distanceX;
        if (mDistance + mDownStart >= mItemCount * itemWidth + mIndexPadding) {
            mDistance = mItemCount * itemWidth + mIndexPadding - mDownStart;
        } else if (mDistance + mDownStart < mIndexPadding) {
            mDistance = mIndexPadding - mDownStart;
        }
        mStart = mDistance + mDownStart;
        invalidate();
        if (mOnSelectedListener != null) {
            mOnSelectedListener.onScroll(this, mDistance + mDownStart);
        }
        // setProgress returns early for an unchanged slot, so onSelected fires only when the
        // floored slot changes.
        setProgress((int) ((mDistance + mDownStart - mIndexPadding) / itemWidth));
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL || event.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            Log.i(TAG, "onTouchEvent action = " + event.getAction());
            if (mOnSelectedListener != null) {
                mOnSelectedListener.onTouched(false);
            }
        }
        return true;
    }

    /**
     * Only the count changes here; itemWidth keeps its old value until the next onLayout, so slot
     * math uses the previous count until then.
     */
    public void setItemCount(int count) {
        this.mItemCount = count;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mOnSelectedListener = listener;
    }

    /**
     * onSelected is called for every new value, including values above mItemCount, which are then
     * not stored. An accepted value becomes mCurPosition and picks gradient entry pos, so pos must
     * be a valid index into mGradientDrawables. The marker is not moved here; updatePosition does
     * that.
     */
    public void setProgress(int pos) {
        if (pos == mCurPosition) {
            return;
        }
        if (mOnSelectedListener != null) {
            mOnSelectedListener.onSelected(this, pos);
        }
        if (pos > mItemCount) {
            return;
        }
        mCurPosition = pos;
        LinearGradient linearGradient = new LinearGradient(0f, 0f, getWidth(), 0, mGradientDrawables.get(pos)[0], mGradientDrawables.get(pos)[1], Shader.TileMode.CLAMP);
        updateLinearGradient(linearGradient);
    }

    public void updateLinearGradient(LinearGradient linearGradient) {
        mLinearGradient = linearGradient;
        // The same shader on mPaintBg and paint keeps the marker and the bar on one gradient.
        mPaintBg.setShader(mLinearGradient);
        mPaintBg.setAntiAlias(true);
        paint.setShader(mLinearGradient);
        invalidate();
    }

    public void updatePosition(int position) {
        // Callers run setProgress(position) first, so the position is not compared with
        // mCurPosition here; the drag state is reset from it.
        mCurPosition = position;
        mDistance = 0;
        if (itemWidth == 0) {
            itemWidth = (getWidth() - (mIndexPadding * 2) - 66) / mItemCount;
        }
        // Re-anchors the marker at the slot's x, as onDown does, so the next drag starts from this
        // slot.
        mStart = mDownStart = (mCurPosition == -1 ? 0 : mCurPosition) * itemWidth + mIndexPadding;
        invalidate();
    }


}
