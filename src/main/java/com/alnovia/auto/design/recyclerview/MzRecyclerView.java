/*
 * A RecyclerView that passes its touches, flings and layout orientation to a
 * SpringAnimationHelper, which drives the overscroll spring effect; the platform edge glow is
 * turned off. The constructor builds an OverScroller and gives it to the helper, sets the spring
 * constants, then applies the layout manager again so the helper learns its orientation. While
 * overscroll is enabled, onInterceptTouchEvent starts pointer tracking on down and move and ends
 * it on up and cancel. onTouchEvent lets the helper try each event first and falls back to normal
 * scrolling only when the helper does not consume it. Over-scroll listeners live in a list on the
 * helper, created on first add.
 */
package com.alnovia.auto.design.recyclerview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.OverScroller;

import androidx.recyclerview.widget.RecyclerView;

import com.alnovia.auto.design.animations.OverScrollCallback;
import com.alnovia.auto.design.animations.SpringAnimationHelper;
import scroll.ScrollInterpolators;

import java.util.ArrayList;

public class MzRecyclerView extends RecyclerView {

    /**
     * Edge factor for managers that scroll vertically; setLayoutManager switches to
     * EDGE_HORIZONTAL_FACTOR for any other manager.
     */
    private static final float EDGE_VELOCITY_FACTOR = 0.7F;

    private static final float EDGE_HORIZONTAL_FACTOR = 0.5F;

    private static final float STIFFNESS_DEFAULT = 250F;

    private static final float STIFFNESS_DAMPING = 0.89F;

    /**
     * Shared with the helper; onAttachedToWindow recreates it only if it is null, and it is
     * rebuilt before the helper so a new helper gets it.
     */
    private OverScroller mOverScroller;
    private SpringAnimationHelper mSpringAnimationHelper;

    public MzRecyclerView(Context context) {
        this(context, null);
    }

    public MzRecyclerView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public MzRecyclerView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // The scroller's interpolator comes from ScrollInterpolators for this view, and the same
        // scroller instance is handed to the helper on the next line.
        mOverScroller = new OverScroller(context, ScrollInterpolators.create(this));
        mSpringAnimationHelper = new SpringAnimationHelper(context, this, mOverScroller, -1);
        // A color of 0 is fully transparent, so a view with no background from its attributes gets
        // a transparent one; an existing background is kept.
        if (getBackground() == null) {
            setBackgroundColor(0);
        }
        // The constants must be set before setLayoutManager, because that call overwrites
        // edgeFactor with 0.5 when the manager scrolls horizontally.
        initSpringAnimationHelper();
        // A manager set by the superclass constructor was applied before the helper existed.
        setLayoutManager(getLayoutManager());
        // OVER_SCROLL_NEVER turns off the platform edge effect, so the helper's spring is the only
        // overscroll feedback.
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    /**
     * Damping becomes 0.89, stiffness 250 and edge factor 0.7; the constant named
     * STIFFNESS_DAMPING is the one that feeds damping.
     */
    private void initSpringAnimationHelper() {
        this.mSpringAnimationHelper.damping = STIFFNESS_DAMPING;
        this.mSpringAnimationHelper.stiffness = STIFFNESS_DEFAULT;
        this.mSpringAnimationHelper.edgeFactor = EDGE_VELOCITY_FACTOR;
    }

    /**
     * The list is created on first use; a listener added twice is stored twice, and nothing is
     * stored if the helper is null.
     */
    public void addOnOverScrollListener(MzRecyclerView.OverScrollListener overScrollListener) {
        if (this.mSpringAnimationHelper != null) {
            if (this.mSpringAnimationHelper.overScrollListeners == null) {
                this.mSpringAnimationHelper.overScrollListeners = new ArrayList<>();
            }
            this.mSpringAnimationHelper.overScrollListeners.add(overScrollListener);
        }
    }

    /**
     * Empties the list but keeps the list object, so later adds reuse it.
     */
    public void clearOnOverScrollListener() {
        if (this.mSpringAnimationHelper != null) {
            ArrayList listeners = this.mSpringAnimationHelper.overScrollListeners;
            if (listeners != null) {
                listeners.clear();
            }
        }
    }

    /**
     * The helper sees the fling velocities before the superclass starts the fling; the return
     * value is the superclass's.
     */
    @Override
    public boolean fling(int velocityX, int velocityY) {
        this.mSpringAnimationHelper.onFling(velocityX, velocityY);
        return super.fling(velocityX, velocityY);
    }

    public SpringAnimationHelper getSpringAnimationHelper() {
        return this.mSpringAnimationHelper;
    }

    public boolean isOverScrollEnable() {
        return this.mSpringAnimationHelper.overScrollEnabled;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mOverScroller == null) {
            mOverScroller = new OverScroller(getContext(), ScrollInterpolators.create(this));
        }
        if (mSpringAnimationHelper == null) {
            mSpringAnimationHelper = new SpringAnimationHelper(getContext(), this, mOverScroller, -1);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        // A null event or disabled overscroll skips tracking, but the event still goes on to the
        // superclass below.
        if (motionEvent != null && this.mSpringAnimationHelper.overScrollEnabled) {
            int actionMasked = motionEvent.getActionMasked();
            // On releases older than Android 10 the event is shifted by the helper's offsets in
            // place, so the superclass also receives the shifted coordinates.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                motionEvent.offsetLocation(this.mSpringAnimationHelper.getOffsetX(),
                        this.mSpringAnimationHelper.getOffsetY());
            }
            switch (actionMasked) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    // The pointer at index 0 is taken as active and tracking restarts on each down
                    // and move, so secondary pointers only matter if they sit at index 0.
                    this.mSpringAnimationHelper.activePointerId = motionEvent.getPointerId(0);
                    this.mSpringAnimationHelper.startTracking();
                    this.mSpringAnimationHelper.trackTouch(motionEvent, 0);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Pointer-down and pointer-up of extra fingers fall to default and leave
                    // tracking unchanged.
                    this.mSpringAnimationHelper.finishTracking();
                    break;
                default:
                    break;
            }
        }
        // While the view is translated by the overscroll effect, keep the parent from intercepting.
        if (getTranslationX() != 0 || getTranslationY() != 0) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
        }
        // The helper never intercepts on its own; the decision stays with RecyclerView.
        return super.onInterceptTouchEvent(motionEvent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // When the helper consumes the event, the superclass never sees it, so RecyclerView
        // scrolling does not run for that event.
        if (this.mSpringAnimationHelper.handleTouchEvent(motionEvent)) {
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    /**
     * ArrayList.remove drops only the first matching entry, so a listener added twice must be
     * removed twice.
     */
    public void removeOverScrollListener(MzRecyclerView.OverScrollListener overScrollListener) {
        if (this.mSpringAnimationHelper != null) {
            ArrayList listeners = this.mSpringAnimationHelper.overScrollListeners;
            if (listeners != null) {
                listeners.remove(overScrollListener);
            }
        }
    }

    @Override
    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        super.setLayoutManager(layoutManager);
        // A null manager leaves the helper's orientation and edge factor as they were.
        if (this.mSpringAnimationHelper != null && layoutManager != null) {
            // Any manager that cannot scroll vertically counts as horizontal. A vertical
            // manager gets the 0.7 edge factor, a horizontal one 0.5.
            this.mSpringAnimationHelper.orientation =
                    layoutManager.canScrollVertically() ? VERTICAL : HORIZONTAL;
            this.mSpringAnimationHelper.edgeFactor = layoutManager.canScrollVertically()
                    ? EDGE_VELOCITY_FACTOR : EDGE_HORIZONTAL_FACTOR;
        }
    }

    public void setOverScrollEnable(boolean enabled) {
        if (this.mSpringAnimationHelper != null) {
            this.mSpringAnimationHelper.overScrollEnabled = enabled;
        }
    }

    /**
     * Adds nothing to OverScrollCallback; it only types the listeners this view accepts for the
     * helper's list.
     */
    public interface OverScrollListener extends OverScrollCallback {
    }

}
