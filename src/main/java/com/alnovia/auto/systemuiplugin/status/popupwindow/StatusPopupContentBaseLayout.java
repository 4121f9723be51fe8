/*
 * Base layout for status panel content that pairs a shade view and a title text view with spring
 * show and hide animations. onFinishInflate creates the widgets, inserts them at index 0 and
 * registers a pre-draw listener that records each nonzero width. startShowAnim defers itself while
 * that width is still zero, hiding the view meanwhile; startHideAnim starts or cancels the hide
 * animation and, when it finishes, marks the layout dismissible and reports to the callback. A
 * touch-down outside the shade's display rect dismisses the panel through the owning icon layout.
 * Subclasses provide getDescribe and may override the empty hooks.
 */
package com.alnovia.auto.systemuiplugin.status.popupwindow;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.StatusBaseIconLayout;
import com.alnovia.auto.systemuiplugin.status.StatusDialogShadeView;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;
import com.alnovia.auto.systemuiplugin.status.manager.StatusAnimManager;
import com.alnovia.auto.systemuiplugin.utils.SpringAnimationSet;

public abstract class StatusPopupContentBaseLayout extends RelativeLayout {
    public static final int ID_TITLE = 1;
    private static final String TAG = "StatusIconPopupContentBaseLayout";

    private StatusAnimManager mStatusAnimManager;
    private StatusIconPopupContentBaseLayoutCallBack mCallBack;
    /**
     * Starts false; set true when a hide animation's onDone runs and reset by startShowAnim.
     * StatusIconPopupWindow.dismiss reads it through canDismiss.
     */
    private boolean mCanDismiss;
    public StatusIconInfo mIconInfo;
    public StatusIconPopupWindow mPopupWindow;
    public StatusDialogShadeView mShadeView;
    private StatusBaseIconLayout mStatusIconLayout;
    public TextView mTitleTextView;
    /**
     * getWidgets reads this once during onFinishInflate; setting it later does not reach the shade
     * view.
     */
    public boolean isNotification = false;

    public final Context mContext;

    /**
     * Last nonzero width seen by the pre-draw listener; zero means the layout has not been
     * measured yet and the show animation must wait.
     */
    public int mDrawWidth = 0;
    private boolean mStartShowAnimWhenDrawWidthHaveValue;
    private SpringAnimationSet mShowAnimatorSet;
    private SpringAnimationSet mHideAnimatorSet;

    public interface StatusIconPopupContentBaseLayoutCallBack {
        void onHideAnimDone();
    }

    public abstract String getDescribe();

    public StatusPopupContentBaseLayout(Context context) {
        super(context);
        mContext = context;
    }

    public StatusPopupContentBaseLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        mContext = context;
    }

    public void addListener() {
        // The listener stays registered and returns true, so drawing always proceeds; it runs
        // every frame but only starts the show animation when a deferred request is pending.
        getViewTreeObserver().addOnPreDrawListener(() -> {
            if (getWidth() != 0) {
                mDrawWidth = getWidth();
                if (mStartShowAnimWhenDrawWidthHaveValue) {
                    // Cleared first so later frames do not start the animation again.
                    mStartShowAnimWhenDrawWidthHaveValue = false;
                    startShowAnim();
                }
            }
            return true;
        });
    }

    public void applyInfo() {}

    public boolean canDismiss() {
        return mCanDismiss;
    }

    public void disposeContentView() {
    }

    public int getArrowCenterXOnDialog() {
        return (int) mShadeView.getArrowCenterXOnDialog();
    }

    public int getOriginalArrowCenterX() {
        return (int) mShadeView.getOriginalArrowCenterX();
    }

    public int getShadeEmpty() {
        return (int) mShadeView.getEmptySize();
    }

    public StatusBaseIconLayout getStatusIconLayout() {
        return mStatusIconLayout;
    }

    public void getWidgets() {
        mShadeView = new StatusDialogShadeView(mContext);
        if (this.isNotification) {
            mShadeView.setBoonNotification(true);
        }
        // Inflated without attaching; setWidgets adds it to this layout.
        mTitleTextView = (TextView) LayoutInflater.from(mContext).inflate(R.layout.flyme_auto_b1_medium_textview, this, false);
        mStatusAnimManager = Dependency.get(StatusAnimManager.class);
    }

    @Override // android.view.View
    public void onFinishInflate() {
        super.onFinishInflate();
        // Order matters: setWidgets and the pre-draw listener both use the views that getWidgets
        // creates.
        getWidgets();
        setWidgets();
        addListener();
    }

    @Override // android.view.View
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The shade has zero-sized layout params and is laid out here with the same bounds this
        // layout received from its parent.
        mShadeView.layout(left, top, right, bottom);
    }

    public void onPanelDismiss() {}

    public void onPanelShow() {}

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int)motionEvent.getX();
            int y = (int)motionEvent.getY();
            Rect realDisplayRect = mShadeView.getRealDisplayRect();
            // Coordinates are relative to this layout; a down outside the shade's visible rect
            // dismisses through the icon layout, and the event still goes on to the default
            // handling.
            if (!realDisplayRect.contains(x, y)) {
                StringBuilder sb = new StringBuilder();
                sb.append("Touch outside -> ");
                sb.append(x);
                sb.append(" - ");
                sb.append(y);
                sb.append(" - ");
                Log.i(TAG, sb.append(realDisplayRect.toShortString()).toString());
                mStatusIconLayout.dismissPopupWindow();
            }
        }
        return super.onTouchEvent(motionEvent);
    }

    public void resetHeightOffset() {
    }

    public void setArrowOffsetX(int x) {
        mShadeView.setArrowOffsetX(x);
    }
    public void setBooleanNotification(boolean isNotification) {
        Log.i(TAG,"-------------------setBooleanNotification---------"+isNotification);
        this.isNotification = isNotification;
    }

    public void setCallBack(StatusIconPopupContentBaseLayoutCallBack statusIconPopupContentBaseLayoutCallBack) {
        mCallBack = statusIconPopupContentBaseLayoutCallBack;
    }

    public void setContentOffsetX(int x) {
        mShadeView.setOffsetX(x);
    }

    public void setIconInfo(StatusIconInfo statusIconInfo) {
        mIconInfo = statusIconInfo;
    }

    public void setPopupWindow(StatusIconPopupWindow statusIconPopupWindow) {
        mPopupWindow = statusIconPopupWindow;
    }

    public void setSpaceX(int x) {
        mShadeView.setSpaceX(x);
    }

    public void setStatusIconLayout(StatusBaseIconLayout statusBaseIconLayout) {
        mStatusIconLayout = statusBaseIconLayout;
    }

    public void setWidgets() {
         addView(mTitleTextView, 0);
         mTitleTextView.setId(ID_TITLE);
         // Both views are inserted at index 0, so the shade ends up first, drawn beneath, and the
         // title second.
         addView(mShadeView, 0);
         LayoutParams layoutParams = (LayoutParams) mShadeView.getLayoutParams();
         // Zero size keeps RelativeLayout from sizing the shade; onLayout positions it instead.
         layoutParams.width = 0;
         layoutParams.height = 0;
    }

    public void startHideAnim() {
        SpringAnimationSet hideAnimatorSet = mHideAnimatorSet;
        // Calling again while the hide animation runs cancels it rather than starting another one.
        if (hideAnimatorSet == null || !hideAnimatorSet.isRunning()) {
            mHideAnimatorSet = mStatusAnimManager.getStatusPopupAnim(this, false, new StatusAnimManager.StatusAnimManagerCallBack() {
                @Override
                public void onDone(String reason) {
                    // Set before notifying, so a dismiss reached from onHideAnimDone sees
                    // canDismiss true and closes the window.
                    StatusPopupContentBaseLayout.this.mCanDismiss = true;
                    Log.i(StatusPopupContentBaseLayout.TAG, StatusPopupContentBaseLayout.this.getDescribe() + " ->  hide animation " + reason);
                    StatusPopupContentBaseLayout.this.mCallBack.onHideAnimDone();
                }
            });
            mHideAnimatorSet.start();
            // The icon layout hears of the dismissal when the hide animation starts, before it
            // completes.
            mStatusIconLayout.onPanelPreDismiss();
            Log.i(TAG, getDescribe() + " -> Start hide anim");
            return;
        }
        mHideAnimatorSet.cancel();
    }

    public void startShowAnim() {
        StringBuilder sb;
        // Zero width means no pre-draw has measured the view yet; it is made transparent and the
        // pre-draw listener retries once a width arrives.
        if (mDrawWidth == 0) {
            mStartShowAnimWhenDrawWidthHaveValue = true;
            setAlpha(0.0f);
            sb = new StringBuilder();
            sb.append(getDescribe());
            sb.append(" -> Start show anim when preview draw");
        } else {
            // The pivot sits at the top edge and the arrow's x, so the panel scales out from the
            // arrow.
            setPivotY(0.0f);
            setPivotX(mShadeView.getArrowCenterXOnDialog());
            SpringAnimationSet showAnimatorSet = mShowAnimatorSet;
            if (showAnimatorSet != null && showAnimatorSet.isRunning()) {
                mShowAnimatorSet.cancel();
            }
            mShowAnimatorSet = mStatusAnimManager.getStatusPopupAnim(this, true, null);
            mShowAnimatorSet.start();
            // Showing makes the panel non-dismissible again until a hide animation completes.
            mCanDismiss = false;
            sb = new StringBuilder();
            sb.append(getDescribe());
            sb.append(" -> Start show anim");
        }
        Log.i(TAG, sb.toString());
    }

    /**
     * Assumes the parent uses FrameLayout params and that setStatusIconLayout was called; the new
     * height takes effect on the next layout pass.
     */
    public void updateSize() {
        ((FrameLayout.LayoutParams) getLayoutParams()).height = mStatusIconLayout.getPanelHeight();
    }
}
