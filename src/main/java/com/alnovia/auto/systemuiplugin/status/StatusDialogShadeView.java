/*
 * Draws the backdrop of a status-icon dialog: a filled rounded panel, with a blurred translucent
 * shadow of the same rectangle under it. Both paths are rebuilt from the current view size and
 * offset fields on every onDraw, and whenever an arrow-centre getter is called. Because of this,
 * the setters only change fields, and most do not invalidate. The horizontal offset shifts the
 * whole drawing, the arrow offset moves only the recorded arrow centre, and the height offset
 * raises the bottom edge. initialize loads sizes and paints, and runs again when the notification
 * style is switched.
 */
package com.alnovia.auto.systemuiplugin.status;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.alnovia.auto.systemuiplugin.R;

/**
 * 状态栏icon dialog图形样式，围栏/箭头/阴影
 */
public class StatusDialogShadeView extends View {
    /**
     * All three ratios are 1, so each shadow margin equals mEmptySize.
     */
    private static final float SHADE_EMPTY_LEFT_RATIO = 1f;
    private static final float SHADE_EMPTY_RIGHT_RATIO = 1f;
    private static final float SHADE_EMPTY_BOTTOM_RATIO = 1f;
    /**
     * Shadow alpha becomes (int)(255 * 0.2) = 51 out of 255.
     */
    private static final float ALPHA_RATE = 0.2f;

    private final Context mContext;

    /** 围栏画笔 */
    private Paint mTopPaint;
    /** 阴影画笔 */
    private Paint mBottomPaint;
    /** 图形路径 */
    private Path mShapePath;
    /** 阴影路径 */
    private Path mShadePath;
    /** 可展示图形范围 */
    private Rect mRealDisplayRect;

    /** 阴影半径 */
    private int mShadeRadius;
    /** 围栏圆角半径 */
    private int mBgRadius;
    /** 状态栏icon单个大小 */
    private int mCellSize;
    /** 图形起点坐标偏移 */
    private int mOffsetX;
    /** 状态栏icon的宽度修正 */
    private int mSpaceX;
    /** 箭头宽度 */
    private int mArrowWidth;
    /** 箭头高度 */
    private int mArrowHeight;
    /** 箭头横坐标偏移值 */
    private int mArrowOffsetX;
    /** 高度偏移值 */
    private int mHeightOffset;
    /** 图形范围距离view边缘的空距 */
    private float mEmptySize;
    /** 围栏箭头中点横坐标 */
    private float mArrowCenterX;
    /** 原始围栏箭头中点横坐标 */
    private float mOriginalArrowCenterX;

    /** 阴影距离view左侧空距 */
    private float mShadeLeftEmptySize;
    /** 阴影距离view右侧空距 */
    private float mShadeRightEmptySize;
    /** 阴影距离view底侧空距 */
    private float mShadeBottomEmptySize;

    /** 是否为通知样式 */
    private boolean isNotification;

    public StatusDialogShadeView(Context context) {
        super(context);
        mContext = context;
        initialize();
    }

    public StatusDialogShadeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initialize();
    }

    /**
     * Called from both constructors while isNotification is still false, and again from
     * setBoonNotification. Each call recreates the paths and paints and resets mSpaceX to 1, while
     * mOffsetX, mArrowOffsetX and mHeightOffset keep their values.
     */
    private void initialize() {
        mShadeRadius = mContext.getResources().getDimensionPixelSize(R.dimen.status_dialog_layout_shade_radius);
        mBgRadius = mContext.getResources().getDimensionPixelSize(R.dimen.status_dialog_layout_bg_radius);
        mCellSize = mContext.getResources().getDimensionPixelSize(R.dimen.status_bar_icon_size);
        mSpaceX = 1;
        mArrowWidth = mContext.getResources().getDimensionPixelSize(R.dimen.status_dialog_layout_arrow_width);
        mArrowHeight = mContext.getResources().getDimensionPixelSize(R.dimen.status_dialog_layout_arrow_height);
        mArrowHeight = 0;
        // The style flag is read only here, so the margin changes only after setBoonNotification
        // reruns this method.
        if (isNotification) {
            mEmptySize = mContext.getResources().getDimensionPixelSize(R.dimen.status_dialog_layout_notification_empty_size);
        } else {
            mEmptySize = mContext.getResources().getDimensionPixelSize(R.dimen.status_dialog_layout_empty_size);
        }

        mShadeLeftEmptySize = mEmptySize * SHADE_EMPTY_LEFT_RATIO;
        mShadeRightEmptySize = mEmptySize * SHADE_EMPTY_RIGHT_RATIO;
        mShadeBottomEmptySize = mEmptySize * SHADE_EMPTY_BOTTOM_RATIO;

        mShapePath = new Path();
        mShadePath = new Path();
        mRealDisplayRect = new Rect();

        mTopPaint = new Paint();
        mTopPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mTopPaint.setStyle(Paint.Style.FILL);
        mTopPaint.setColor(mContext.getColor(R.color.status_dialog_bg));

        mBottomPaint = new Paint();
        mBottomPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        mBottomPaint.setStyle(Paint.Style.FILL);
        mBottomPaint.setColor(mContext.getColor(R.color.status_dialog_shade_color));
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(mShadeRadius, BlurMaskFilter.Blur.SOLID);
        mBottomPaint.setMaskFilter(blurMaskFilter);
        // Alpha is set after setColor because setColor replaces the paint's alpha with the color's
        // own alpha.
        mBottomPaint.setAlpha((int) (255 * ALPHA_RATE));

        // Draws through a software layer, where the shadow paint's blur mask filter is applied.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void initializePath() {

        final int width = getWidth();
        final int height = getHeight();

        // Half the icon's width: the cell size times spaceX is computed in int, then halved as
        // float. For example, cell 48 px and spaceX 2 give 48.0.
        final float arrowCenterX = (mCellSize * mSpaceX / 2.0f);

        resetShapePath(width, height, arrowCenterX);
        resetShadePath(width, height);
    }

    private void initializeRealDisplayRect() {
        mRealDisplayRect.top = 0;
        // Refreshed only in onDraw, so the rect reads as all zeros until the first draw. Left and
        // right both shift by mOffsetX, and the bottom margin does not subtract mHeightOffset.
        mRealDisplayRect.left = (int) (mEmptySize + mOffsetX);
        mRealDisplayRect.right = (int) (getWidth() - mEmptySize + mOffsetX);
        mRealDisplayRect.bottom = (int) (getHeight() - mEmptySize);
    }

    /**
     * 重设阴影路径
     */
    private void resetShadePath(int width, int height) {
        // The shadow's top starts 0.8 of the blur radius below the panel top (a 20 px radius puts
        // it 16 px lower). Its bottom follows mHeightOffset like the panel's.
        float bgStartX = mShadeLeftEmptySize, bgStartY = mArrowHeight + 0.8f * mShadeRadius, bgEndX = width - mShadeRightEmptySize, bgEndY = height - mShadeBottomEmptySize - mHeightOffset;
        mShadePath.reset();
        mShadePath.addRoundRect(bgStartX, bgStartY, bgEndX, bgEndY, mBgRadius, mBgRadius, Path.Direction.CCW);
        mShadePath.close();
        // Shifted after building, so the shadow moves with the panel by mOffsetX.
        mShadePath.offset(mOffsetX, 0);
    }

    /**
     * 重新设置图形路径
     * @param arrowCenterX 箭头中心横坐标
     */
    private void resetShapePath(int width, int height, float arrowCenterX) {
        mShapePath.reset();
        // The outline is traced clockwise from the left edge, just below the top-left corner. Each
        // arcTo with forceMoveTo false first draws a straight line from the current point to the
        // arc start, which joins the edges.
        mShapePath.moveTo(mEmptySize, mArrowHeight + mBgRadius);

        float startX, startY, endX, endY;
        float startAngle, sweepAngle;

        /** 左上圆弧 */
        startX = mEmptySize;
        startY = mArrowHeight;
        endX = mEmptySize + 2 * mBgRadius;
        endY = mArrowHeight + 2 * mBgRadius;
        startAngle = 180;
        sweepAngle = 90;
        mShapePath.arcTo(startX, startY, endX, endY, startAngle, sweepAngle, false);

        /** 顶部箭头路径 */
        mOriginalArrowCenterX = mEmptySize + arrowCenterX;
        mArrowCenterX = mOriginalArrowCenterX + mArrowOffsetX;

        // Only points on the line y = mArrowHeight are added between the top corners, so the top
        // edge runs straight through the arrow position.
        mShapePath.lineTo(mEmptySize + arrowCenterX + mArrowWidth / 2.0f + mArrowOffsetX, mArrowHeight);
        mShapePath.lineTo(width - mEmptySize - mBgRadius, mArrowHeight);

        /** 右上圆弧 */
        startX = width - mEmptySize - 2 * mBgRadius;
        startY = mArrowHeight;
        endX = width - mEmptySize;
        endY = mArrowHeight + 2 * mBgRadius;
        startAngle = 270;
        sweepAngle = 90;

        mShapePath.arcTo(startX, startY, endX, endY, startAngle, sweepAngle, false);
        // Right edge down to where the bottom-right corner starts. mHeightOffset lifts every
        // bottom coordinate by the same amount.
        mShapePath.lineTo(width - mEmptySize, height - mEmptySize - mBgRadius - mHeightOffset);

        /** 右下圆弧 */
        startX = width - mEmptySize - 2 * mBgRadius;
        startY = height - mEmptySize - 2 * mBgRadius - mHeightOffset;
        endX = width - mEmptySize;
        endY = height - mEmptySize - mHeightOffset;
        startAngle = 0;
        sweepAngle = 90;
        mShapePath.arcTo(startX, startY, endX, endY, startAngle, sweepAngle, false);
        mShapePath.lineTo(mEmptySize + mBgRadius, height - mEmptySize - mHeightOffset);

        /** 左下圆弧 */
        startX = mEmptySize;
        startY = height - mEmptySize - 2 * mBgRadius - mHeightOffset;
        endX = mEmptySize + 2 * mBgRadius;
        endY = height - mEmptySize - mHeightOffset;
        startAngle = 90;
        sweepAngle = 90;
        mShapePath.arcTo(startX, startY, endX, endY, startAngle, sweepAngle, false);
        mShapePath.close();
        mShapePath.offset(mOffsetX, 0);
    }

    public float getArrowCenterXOnDialog() {
        // Rebuilds the paths from the current size to refresh mArrowCenterX, then adds mOffsetX.
        // The result is mEmptySize + arrow centre + mArrowOffsetX + mOffsetX.
        initializePath();
        return mArrowCenterX + mOffsetX;
    }

    /**
     * 获取箭头高度
     * @return 箭头高度
     */
    public int getArrowHeight() {
        return mArrowHeight;
    }

    /**
     * 获取空距
     * @return 空距
     */
    public float getEmptySize() {
        return mEmptySize;
    }

    /**
     * 获取横坐标偏移值
     * @return 横坐标偏移值
     */
    public int getOffsetX() {
        return mOffsetX;
    }

    /**
     * 获取箭头中点横坐标
     * @return 中点横坐标
     */
    public float getOriginalArrowCenterX() {
        // Same rebuild, but returns the centre without either offset.
        initializePath();
        return mOriginalArrowCenterX;
    }

    /**
     * 获取图形展示范围
     * @return 展示范围
     */
    public Rect getRealDisplayRect() {
        // Returns the live rect that onDraw overwrites.
        return mRealDisplayRect;
    }

    /**
     * 配置变化时重新加载圆角与画笔颜色并重绘
     */
    public void onConfigureChange() {
        // Only the corner radius, colors, blur and alpha are reloaded. Margins, cell size and
        // arrow sizes keep their earlier values.
        mBgRadius = mContext.getResources().getDimensionPixelSize(R.dimen.status_dialog_layout_bg_radius);
        mTopPaint.setColor(mContext.getColor(R.color.status_dialog_bg));
        mBottomPaint.setColor(mContext.getColor(R.color.status_dialog_shade_color));
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(mShadeRadius, BlurMaskFilter.Blur.SOLID);
        mBottomPaint.setMaskFilter(blurMaskFilter);
        mBottomPaint.setAlpha((int) (255 * ALPHA_RATE));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Recomputed on each draw, so size and offset changes made without invalidate still show
        // on the next frame.
        initializePath();
        initializeRealDisplayRect();

        // The shadow is drawn first so the panel fill covers its inner part, leaving only the blur
        // beyond the panel edges visible.
        canvas.drawPath(mShadePath, mBottomPaint);
        canvas.drawPath(mShapePath, mTopPaint);
    }

    /**
     * 重置高度偏移
     */
    public void resetHeightOffset() {
        // Does not invalidate, so the bottom edge moves back on the next draw.
        mHeightOffset = 0;
    }

    /**
     * 设置箭头横坐标偏移
     * @param arrowOffsetX 箭头横坐标偏移值
     */
    public void setArrowOffsetX(int arrowOffsetX) {
        // Moves only the recorded arrow centre, not the panel. It takes effect at the next path
        // rebuild.
        mArrowOffsetX = arrowOffsetX;
    }

    /**
     * 设置是否为通知样式，并重新初始化
     * @param isNotification 是否为通知样式
     */
    public void setBoonNotification(boolean isNotification) {
        this.isNotification = isNotification;
        initialize();
    }

    /**
     * 设置横坐标偏移
     * @param offsetX 横坐标偏移值
     */
    public void setOffsetX(int offsetX) {
        mOffsetX = offsetX;
    }

    /**
     * 设置状态栏icon的宽度修正
     * @param width 状态栏icon的宽度
     */
    public void setSpaceX(int width) {
        // Multiplies the cell size in the arrow-centre formula. It is reset to 1 whenever
        // initialize runs.
        mSpaceX = width;
    }

    /**
     * 更新高度挤占的空间
     * @param offset 挤占的空间
     */
    public void updateHeightWithAnim(int offset) {
        // Invalidates at once, so repeated calls with changing offsets redraw the panel and shadow
        // with a raised bottom each time.
        mHeightOffset = offset;
        invalidate();
    }
}
