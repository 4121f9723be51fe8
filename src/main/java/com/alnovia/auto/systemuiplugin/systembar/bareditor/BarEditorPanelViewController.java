/*
 * Drives the bar editor overlay: once the panel layout inflates, it wires the finish and reset
 * buttons, the blurred container, the scrim and the root view's event handler, and hands the
 * container to BarEditorController. Opening and closing run through animatePanel, which picks
 * start and end translations and calls animate to slide the root view on Y while fading the scrim
 * in step. Drags move the panel through setViewProperty, and a released drag is settled in
 * onFinish. The back key, taps outside the panel's children and the finish button all toggle the
 * panel. Theme or UI mode changes drop the view references and re-inflate the layout.
 */
package com.alnovia.auto.systemuiplugin.systembar.bareditor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewRootImpl;
import android.view.ViewTreeObserver;
import android.view.animation.BaseInterpolator;
import android.view.animation.PathInterpolator;

import com.android.internal.graphics.drawable.BackgroundBlurDrawable;
import com.android.systemui.car.UserSetupChecker;
import com.android.systemui.car.systembar.CarSystemBarController;
import com.android.systemui.car.window.OverlayPanelViewController;
import com.android.systemui.car.window.OverlayViewGlobalStateController;
import com.alnovia.auto.design.dialog.FlymeAlertDialog;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.animation.CustomSpringInterpolator;
import com.alnovia.auto.systemuiplugin.qs.util.ScreenUtil;
import com.alnovia.auto.systemuiplugin.systembar.BarEditorRootView;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;
import com.alnovia.auto.systemuiplugin.utils.Utils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import com.android.systemui.car.ConfigurationController;

import fling.FlingAnimationUtils;

public class BarEditorPanelViewController extends OverlayPanelViewController {

    private static final String TAG = "BarEditorPanelViewContr";

    /**
     * Starting value of mBlurRadius, which is applied to the blur drawable each time
     * setBlurBackground installs it.
     */
    private static final int MAX_BLUR_RADIUS = 600;

    /**
     * The content display container
     */
    private ViewGroup mContainerView;

    private View mScrimView;

    private BarEditorRootView mRootView;

    private final CarSystemBarController mCarSystemBarController;

    private FlymeAlertDialog mResetConfirmDialog;

    private final BarEditorController mBEController;

    private int mBlurRadius = MAX_BLUR_RADIUS;
    /**
     * Created once, from the first view root that offers one, and then reused for later
     * containers, including after re-inflation, because onUiModeChange does not clear it.
     */
    private BackgroundBlurDrawable mBlurDrawable;

    /**
     * The influence animation of synchronous movement on the translation and alpha direction
     */
    private AnimatorSet mAnimationSet = new AnimatorSet();
    /**
     * Shared by the scrim fade in animate and the drag-driven fade in setViewProperty, so both
     * follow the same curve.
     */
    private final BaseInterpolator ALPHA_INTERPOLATOR = new PathInterpolator(0.33f, 0f, 0.67f, 1f);
    /**
     * Eases only the translation half of the animation set; the scrim half uses ALPHA_INTERPOLATOR
     * instead.
     */
    private final CustomSpringInterpolator TRANSLATION_Y_INTERPOLATOR =
            new CustomSpringInterpolator(1.62f);

    public BarEditorPanelViewController(Context context, CarSystemBarController carSystemBarController,
            BarEditorController beController, Resources resources,
            OverlayViewGlobalStateController overlayViewGlobalStateController,
            FlingAnimationUtils.Builder flingAnimationUtilsBuilder,
            ConfigurationController configurationController,
            UserSetupChecker carDeviceProvisionedController) {

        // The panel is inflated from this stub, and the view fields below stay null until
        // onFinishInflate fills them.
        super(context, R.id.bar_editor_panel_stub,
                overlayViewGlobalStateController, flingAnimationUtilsBuilder,
                carDeviceProvisionedController);

        mCarSystemBarController = carSystemBarController;
        mBEController = beController;

        // Only theme and UI mode changes act, and both rebuild the panel through onUiModeChange;
        // the other configuration callbacks are left empty.
        configurationController.addCallback(new ConfigurationController.ConfigurationListener() {

            @Override
            public void onConfigChanged(Configuration newConfig) {
            }

            @Override
            public void onDensityOrFontScaleChanged() {
            }

            @Override
            public void onLayoutDirectionChanged(boolean isLayoutRtl) {
            }

            @Override
            public void onLocaleListChanged() {
            }

            public void onMaxBoundsChanged() {
            }

            @Override
            public void onSmallestScreenWidthChanged() {
            }

            @Override
            public void onThemeChanged() {
                onUiModeChange();
            }

            @Override
            public void onUiModeChanged() {
                onUiModeChange();
            }
        });
    }

    @Override
    public boolean shouldAllowClosingScroll() {
        return false;
    }

    @Override
    public boolean shouldAnimateExpandPanel() {
        return true;
    }

    @Override
    public boolean shouldAnimateCollapsePanel() {
        return true;
    }

    @Override
    public void onAnimateExpandPanel() {
        // Puts the system bar into edit mode as soon as the expand animation begins.
        mCarSystemBarController.setEditStatus(true);
    }

    @Override
    public void onAnimateCollapsePanel() {
        // Cancels any drag still in progress on the bottom bar before edit mode is switched off,
        // so no drag outlives the editor.
        mCarSystemBarController.bottomBarView.getDragLayout().cancelDragAndDrop();
        mCarSystemBarController.setEditStatus(false);
    }

    @Override
    public void onExpandAnimationEnd() {
        // Gives the container focus once the panel is fully open; onPanelVisible separately
        // focuses the root view when the panel first becomes visible.
        mContainerView.requestFocus();
    }

    @Override
    public void onCollapseAnimationEnd() {
    }

    @Override
    public int getFocusAreaViewId() {
        return R.id.bar_editor_panel_focus_area;
    }

    @Override
    public boolean shouldShowNavigationBarInsets() {
        return true;
    }

    @Override
    public boolean shouldShowStatusBarInsets() {
        return true;
    }

    @Override
    public int getSettleClosePercentage() {
        return 0;
    }

    @Override
    public void onOpenScrollStart() {
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Clicks route through the static helpers to the annotated handlers below, which also
        // report each click to analytics.
        getLayout().findViewById(R.id.btn_finish).setOnClickListener(view -> onFinishClick(this, view));
        getLayout().findViewById(R.id.btn_reset).setOnClickListener(view -> onResetClick(this, view));

        mScrimView = getLayout().findViewById(R.id.bar_editor_panel_scrim_view);

        mContainerView = getLayout().findViewById(R.id.bar_editor_panel_container);
        // A bottom padding equal to the dock bar height keeps the editor content above the dock.
        mContainerView.setPadding(0, 0, 0, ScreenUtil.getDockBarHeight(mContext));
        // A blur drawable is created from the view root, which exists only once the container is
        // attached, so the blur is applied now or on the first attach.
        if (mContainerView.isAttachedToWindow()) {
            setBlurBackground(mContainerView);
        } else {
            // The listener is never removed, so every later attach calls setBlurBackground again;
            // that method returns early once the blur drawable is already the background.
            mContainerView.addOnAttachStateChangeListener(
                    new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            setBlurBackground(v);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                        }
                    }
            );
        }
        // Consume down events on the container so they are not passed through.
        mContainerView.setOnTouchListener(BarEditorPanelViewController::onContainerTouch);
        // Lets BarEditorController work with this container; onUiModeChange undoes the view state
        // listener registration before it re-inflates.
        mBEController.registerEditorPanelView(mContainerView);
        registerViewStateListener(mBEController);


        mRootView = getLayout().findViewById(R.id.bar_editor_panel_root);

        mRootView.setBarEditorController(mBEController);
        // The back key, taps outside the children, drag updates and drag release on the root view
        // are all handled by this handler.
        mRootView.setEventHandler(new BarEditorRootView.EventHandler() {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                Log.d(TAG, "dispatchKeyEvent keyCode: " + event.getKeyCode() + ", Action: " + event.getAction() + ", isPanelExpanded: " + isPanelExpanded());
                // Back is consumed on both its down and up events, so nothing else sees it, but
                // the panel toggles only on the up event and only while expanded.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    if (event.getAction() == KeyEvent.ACTION_UP && isPanelExpanded()) {
                        toggle(9);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                // Only down events are examined; every other action falls through and returns
                // false.
                if (ev.getAction() ==  MotionEvent.ACTION_DOWN) {
                    Rect globalVisibleRect = new Rect();
                    int childCount = mRootView.getChildCount();
                    // getHitRect gives each child's bounds in the root view's coordinates, the
                    // same space as the event's x and y, so a down inside any child is left to
                    // normal dispatch.
                    for (int i = 0; i < childCount; i++){
                        View childAt = mRootView.getChildAt(i);
                        childAt.getHitRect(globalVisibleRect);
                        if (globalVisibleRect.contains((int) ev.getX(), (int) ev.getY())) {
                            // Allow event pass through
                            return false;
                        }
                    }
                    // A down on empty root area toggles an expanded panel and consumes the event;
                    // when the panel is not expanded, the event passes through.
                    if (isPanelExpanded()) {
                        toggle(10);
                        return true;
                    }
                }
                return false;
            }

            @Override
            public void onScroll(int yPixel) {
                // Drag updates are ignored while an open or close animation runs, so a drag cannot
                // fight the animator.
                if (!isAnimating()) {
                    setViewProperty(yPixel);
                }
            }

            @Override
            public void onFinish(int finallyVelocityY) {
                // Settles a released drag from its velocity and from the fraction of its height
                // the panel has been dragged down. With no velocity, a drag of a quarter or more
                // closes: 240 px on an 800 px panel is 0.3. A smaller drag springs back open.
                if (finallyVelocityY == 0) {
                    float translationY = mRootView.getTranslationY()
                            / mRootView.getHeight();
                    if (Float.compare(translationY, 0.25f) >= 0) {
                        animateCollapsePanel();
                        return;
                    }
                } else if (finallyVelocityY > 1000) {
                    animateCollapsePanel();
                    return;
                } else {
                    // For any other velocity, a drag of 5% or more springs back open when idle, so
                    // 240 of 800 with velocity 500 reopens. The quarter-height close check is
                    // reached only while an animation runs or the drag is under 5%, and a panel
                    // that is not expanded is left alone.
                    float translationY = mRootView.getTranslationY()
                            / mRootView.getHeight();
                    if (!isAnimating() && Float.compare(translationY, 0.05f) >= 0) {
                        animatePanel(finallyVelocityY, false, true);
                        return;
                    }
                    if (!isPanelExpanded()) {
                        return;
                    }
                    if (Float.compare(translationY, 0.25f) >= 0) {
                        animateCollapsePanel();
                        return;
                    }
                }

                // Reopens from the current translation; passing true stops animatePanel from
                // restarting at the off-screen start position.
                animatePanel(finallyVelocityY, false, true);
            }
        });

    }

    private void setBlurBackground(View container) {

        // The blur drawable is already the background, as on a repeat attach, so there is nothing
        // to redo.
        if (container.getBackground() instanceof BackgroundBlurDrawable) {
            return;
        }

        // The plain color is set first so the container still shows its panel color when no blur
        // drawable can be made.
        container.setBackgroundColor(mContext.getColor(R.color.bar_edit_panel_color));
        ViewRootImpl viewRoot = container.getViewRootImpl();
        if (mBlurDrawable == null && viewRoot != null) {
            mBlurDrawable = viewRoot.createBackgroundBlurDrawable();
        }
        if (mBlurDrawable == null) {
            return;
        }

        mBlurDrawable.setBlurRadius(mBlurRadius);
        mBlurDrawable.setColor(mContext.getColor(R.color.bar_edit_panel_color));
        mBlurDrawable.setAlpha(255);
        container.setBackground(mBlurDrawable);
    }

    @Override
    public int getDefaultStartPosition(boolean isClosing) {
        // When opening with mAnimateDirection zero or negative, the panel starts at the root
        // height, fully slid down; every other case starts at 0.
        if (isClosing) {
            return 0;
        }
        return mAnimateDirection <= 0 ? mRootView.getHeight() : 0;
    }

    @Override
    public void setViewProperty(int height) {
        // The drag offset becomes the translation directly, and the scrim fades with it: offset 0
        // maps to alpha 1 and the full root height maps to alpha 0, shaped by ALPHA_INTERPOLATOR.
        mRootView.setTranslationY(height);
        float alpha = Utils.mapToRange(height, 0, mRootView.getHeight(), 1f, 0f, ALPHA_INTERPOLATOR);
        mScrimView.setAlpha(alpha);
    }

    @Override
    public void resetPanelVisibility() {
        super.resetPanelVisibility();
    }

    @Override
    public void onPanelVisible(boolean visible) {
        super.onPanelVisible(visible);
        // Focus goes to the root view so key events such as Back reach its handler; hiding the
        // panel stops any drag detection still running.
        if (visible && !mRootView.hasFocus()) {
            Log.d(TAG, "bar editor request focus");
            mRootView.requestFocus();
        }
        if (!visible) {
            mRootView.stopDragDetect();
        }
    }

    @Override
    public void animatePanel(float velocity, boolean isClosing) {
        // Calls from the base class allow the off-screen start position when the panel rests at 0.
        animatePanel(velocity, isClosing, false);
    }

    /**
     * Animates the panel from its current translation to the open or closed position,
     * waiting for the first layout if the panel has no height yet.
     */
    private void animatePanel(float velocity, boolean isClosing, boolean skipStartPosition) {

        float startPosition = mRootView.getTranslationY();
        float endPosition = getEndPosition(isClosing);
        // Before the first layout the height is 0 and no position is meaningful, so the animation
        // waits for one global layout pass and then starts from the default start position.
        if (mRootView.getHeight() == 0) {
            mRootView.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            // Removes itself first so it runs only once; the requestLayout below
                            // makes sure a layout pass actually happens.
                            mRootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            Log.i(TAG, "animatePanel  onGlobalLayout ");
                            animate(getDefaultStartPosition(isClosing), getEndPosition(isClosing),
                                    velocity, isClosing);

                        }
                    });
            mRootView.requestLayout();
            return;
        }

        Log.i(TAG, "animatePanel: from " + startPosition + ", to " + endPosition + ", isClosing " + isClosing + ", mRootView.getHeight() " + mRootView.getHeight());

        // An opening panel sitting at 0 with an end of 0 would not move, so it restarts from the
        // default start position and slides in. A drag release passes skipStartPosition so the
        // panel stays where the user left it.
        if (!isClosing && startPosition == 0 && endPosition == 0 && !skipStartPosition) {
            startPosition = getDefaultStartPosition(isClosing);
            Log.i(TAG, "animatePanel: from " + startPosition);

        }

        // With no distance to cover, closing finishes at once by resetting visibility, and opening
        // only marks the panel expanded if it is not already.
        if (Float.compare(startPosition, endPosition) == 0) {
            if (isClosing) {
                cancelAnimation(true);
                resetPanelVisibility();
            } else if (!isPanelExpanded()) {
                cancelAnimation(false);
                setPanelExpanded(true);
            }
            return;
        }

        animate(startPosition, endPosition, velocity, isClosing);
    }

    @Override
    public void animate(float startPosition, float endPosition, float velocity, boolean isClosing) {

        // A fixed duration in milliseconds is used for both halves of the set; the velocity
        // argument only goes into the log.
        float animationDuring = 567;
        // Cancels any running set and replaces it with a fresh one, so the listeners added below
        // never pile up on a reused set.
        cancelAnimation(isClosing);

        // translate
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(mRootView, View.TRANSLATION_Y, startPosition, endPosition);
        objectAnimator.setInterpolator(TRANSLATION_Y_INTERPOLATOR);
        objectAnimator.setDuration((long) animationDuring);

        // alpha
        float scrimViewAlphaFrom = isClosing ? 1f : 0f;
        float alpha = mScrimView.getAlpha();
        if (Float.compare(alpha, 0f) != 0 && Float.compare(alpha, 1f) != 0) {
            scrimViewAlphaFrom = alpha;
        }
        float scrimAlphaToValue = isClosing ? 0f : 1f;
        ObjectAnimator scrimAlphaAnimation =
                ObjectAnimator.ofFloat(mScrimView, View.ALPHA, scrimViewAlphaFrom, scrimAlphaToValue);
        scrimAlphaAnimation.setInterpolator(ALPHA_INTERPOLATOR);
        scrimAlphaAnimation.setDuration((long) animationDuring);

        mAnimationSet.playTogether(objectAnimator, scrimAlphaAnimation);
        mAnimationSet.addListener(new AnimatorListenerAdapter() {
            // Each animation has its own flag: a cancelled set still reports its end, and
            // animationEnd must be skipped then so a replaced animation does not finish the panel
            // state.
            private boolean canceled = false;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
            }

            @Override
            public void onAnimationStart(Animator animation) {
                animationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Log.i(TAG, "animate end: isClosing " + isClosing);
                if (!canceled) {
                    animationEnd(isClosing);
                }
            }
        });
        mAnimationSet.start();
        Log.i(TAG, "animate start: from " + startPosition + ", to " + endPosition + ", velocity "
                + velocity + ", isClosing " + isClosing);
    }

    private void cancelAnimation(boolean isClosing) {
        // Allows for null because onUiModeChange drops the set; a new set is always created
        // afterwards.
        if (mAnimationSet != null && mAnimationSet.isRunning()) {
            Log.i(TAG, "animatePanel: cancel animation, isClosing " + isClosing);
            mAnimationSet.cancel();
        }
        mAnimationSet = new AnimatorSet();
    }

    /**
     * Consumes down events; other events go to the view's own touch handling.
     */
    public static boolean onContainerTouch(View view, MotionEvent motionEvent) {
        return handleContainerTouch(view, motionEvent);
    }

    public static void onResetClick(BarEditorPanelViewController panelViewController, View view) {
        panelViewController.handleResetClick(view);
    }

    public static void onFinishClick(BarEditorPanelViewController panelViewController, View view) {
        panelViewController.handleFinishClick(view);
    }

    /**
     * Closes the panel through toggle and then reports the click to analytics.
     */
    @SensorsDataInstrumented
    private void handleFinishClick(View view) {
        toggle(8);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Records a usage event, resets the editor through BarEditorController and then reports the
     * click to analytics.
     */
    @SensorsDataInstrumented
    private void handleResetClick(View view) {
        UsageStatusHelper.onBehaviorEvent("dock_app_reset");
        mBEController.reset();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    private static boolean handleContainerTouch(View view, MotionEvent motionEvent) {
        // Returning true for the down event claims the gesture for the container, so its later
        // move and up events arrive here and are passed to onTouchEvent.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            return true;
        } else {
            return view.onTouchEvent(motionEvent);
        }
    }

    /**
     * Toggles the panel first and then selects the given tab on the controller.
     */
    public void togglePanel(@BarEditorController.BarEditorTabID int tabId) {
        toggle(11);
        mBEController.setCurrentTab(tabId);
    }

    public void onUiModeChange() {
        // There is nothing to rebuild before the first inflation.
        if (!isInflated()) {
            return;
        }
        // Undoes the registrations made in onFinishInflate and drops the references to the old
        // views before reInflate replaces the layout; mBlurDrawable is kept.
        removeViewStateListener(mBEController);
        if (mAnimationSet != null) {
            mAnimationSet.cancel();
            mAnimationSet = null;
        }
        mContainerView = null;
        mRootView.setEventHandler(null);
        mRootView = null;

        reInflate(mContext, R.layout.bar_editor_panel);
    }
}
