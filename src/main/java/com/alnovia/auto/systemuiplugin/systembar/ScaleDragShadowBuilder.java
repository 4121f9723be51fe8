/*
 * Builds a drag shadow 1.2 times the size of the dragged view, drawing the view over an optional
 * rounded backdrop. onProvideShadowMetrics sizes the shadow and sets the touch point either from
 * the supplied Consumer, which fills a Point, or from the shadow's centre. onDrawShadow scales the
 * canvas by the same factor, then picks the backdrop: the drag-layer colour when the mask layer is
 * enabled, the theme fill colour when there is no touch-point provider, and otherwise none.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.utils.Utils;

import java.util.function.Consumer;

public class ScaleDragShadowBuilder extends View.DragShadowBuilder {
    private static final String TAG = "ScaleDragShadowBuilder";
    private Consumer<Point> mTouchPointProvider;
    private float mRoundedCornersRadius;
    private Paint paint;
    private Paint defaultPaint;
    private boolean mEnableMaskLayer = false;

    public ScaleDragShadowBuilder(View view) {
        this(view, null);
    }

    public ScaleDragShadowBuilder(View view, Consumer<Point> tpp) {
        super(view);
        mTouchPointProvider = tpp;
        initPaint(view.getContext());
    }

    private void initPaint(Context context) {
        Resources res = context.getResources();
        // One corner radius, in whole pixels, is shared by both backdrop paints.
        mRoundedCornersRadius = res.getDimensionPixelSize(R.dimen.bar_editor_grid_preview_corner_radius);
        paint = new Paint();
        paint.setColor(context.getColor(R.color.bar_editor_grid_preview_drag_layer));
        paint.setAntiAlias(true);
        defaultPaint = new Paint();
        defaultPaint.setColor(Utils.getColorAttrDefaultColor(context, R.attr.colorFillA1_3));
        defaultPaint.setAntiAlias(true);
    }

    /**
     * Takes effect the next time the shadow is drawn.
     */
    public void enableMaskLayer(boolean enable) {
        mEnableMaskLayer = enable;
    }

    @Override
    public void onDrawShadow(Canvas canvas) {
        View view = getView();
        if (view != null) {
            // This scale must match the 1.2 factor in onProvideShadowMetrics so the drawn view
            // fills the shadow bitmap.
            canvas.scale(1.2f,1.2f);
            if (mEnableMaskLayer) {
                // The rectangle uses the view's unscaled size, because the canvas scale already
                // enlarges it.
                RectF round = new RectF(0F, 0F, view.getWidth(), view.getHeight());
                canvas.drawRoundRect(round, mRoundedCornersRadius, mRoundedCornersRadius, paint);
            } else {
                if (mTouchPointProvider == null) {
                    RectF round = new RectF(0F, 0F, view.getWidth(), view.getHeight());
                    canvas.drawRoundRect(round, mRoundedCornersRadius, mRoundedCornersRadius, defaultPaint);
                }
            }
            view.draw(canvas);
        } else {
            Log.e(TAG, "Asked to draw drag shadow but no view");
        }
    }


    @Override
    public void onProvideShadowMetrics(Point shadowSize, Point shadowTouchPoint) {
        View view = getView();
        if (view != null) {
            // For example, a 100x50 view gives a 120x60 shadow, and without a provider the touch
            // point is its centre, 60,30.
            shadowSize.set((int) (view.getWidth() * 1.2), (int) (view.getHeight() * 1.2));

            int x, y;
            if(mTouchPointProvider != null) {
                Point touch = new Point();
                mTouchPointProvider.accept(touch);
                // Negative coordinates from the provider are clamped to 0; there is no upper bound
                // against the shadow size.
                x = Math.max(0, touch.x);
                y = Math.max(0, touch.y);
            } else {
                x = shadowSize.x / 2;
                y = shadowSize.y / 2;
            }
            shadowTouchPoint.set(x, y);
        } else {
            Log.e(TAG, "Asked for drag thumb metrics but no view");
        }
    }
}
