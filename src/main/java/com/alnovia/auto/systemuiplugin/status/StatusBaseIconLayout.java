/*
 * Base view for one status-bar icon. A caller passes a StatusIconInfo to setInfo or updateInfo,
 * which size the view to the info's width, run an alpha/scale or translation-X animation from
 * StatusAnimManager to show, hide or slide it, and retint it for the flag set by
 * setStatusIconMode. Subclasses supply the icon views, the panel view and the animation switches
 * by overriding hook methods, and onFinishInflate calls getWidgets, setWidgets and addListener in
 * that order. showPanel takes an unshown popup window from StatusDialogManager, fills it with the
 * subclass panel and places it below the icon; mPopupWindow keeps that window until onPanelDismiss
 * clears it.
 */
package com.alnovia.auto.systemuiplugin.status;

import android.animation.AnimatorSet;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.notification.view.NotificationPanelLayout;
import com.alnovia.auto.systemuiplugin.status.manager.StatusAnimManager;
import com.alnovia.auto.systemuiplugin.status.manager.StatusDialogManager;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusIconPopupWindow;
import com.alnovia.auto.systemuiplugin.status.popupwindow.StatusPopupContentBaseLayout;
import com.alnovia.auto.systemuiplugin.time.DatePanelLayout;

import org.libpag.PAGView;

public abstract class StatusBaseIconLayout extends RelativeLayout {
    /**
     * Comes from Dependency, so every icon view asks the same registry for popup windows and for
     * closing other dialogs.
     */
    protected final StatusDialogManager mDialogManager;
    private final StatusAnimManager mAnimManager;
    private static final String TAG = "StatusBaseIconLayout";
    /**
     * Each new animation replaces the reference to the previous one; cancelAllAnim, showPanel and
     * startRemoveAnim only look at the latest set.
     */
    private AnimatorSet mTranXAnimatorSet;
    private AnimatorSet mAlphaScaleAnimatorSet;
    protected StatusIconInfo mIconInfo;
    public final Context mContext;
    /**
     * Pixel margins read from resources once, used by showPanel to keep the panel's shadow a
     * minimum distance from the screen edges.
     */
    private final int mMinRightEdgeSize;
    private final int mMinLeftEdgeSize;
    /**
     * Read only when applyColorTint runs, so changing it through setStatusIconMode has no visible
     * effect until the next tint call.
     */
    private boolean mIsDark;
    /**
     * Set from the moment showPanel takes a window until onPanelDismiss; while it is set,
     * showPanel returns early.
     */
    private StatusIconPopupWindow mPopupWindow;
    protected StatusPopupContentBaseLayout mPopupContentLayout;
    public static final String EXTRA_STATUS_BAR = "is_status_bar";

    public StatusBaseIconLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mDialogManager = Dependency.get(StatusDialogManager.class);
        mAnimManager = Dependency.get(StatusAnimManager.class);
        mMinRightEdgeSize = context.getResources().getDimensionPixelSize(
                R.dimen.status_dialog_min_right_edge_size);
        mMinLeftEdgeSize = context.getResources().getDimensionPixelSize(
                R.dimen.status_dialog_min_left_edge_size);
    }

    /**
     * Dark mode uses status_bar_icon_color and light mode uses status_bar_icon_color_dark, applied
     * as an image tint or as a text color; any other view type, including null, is left unchanged.
     */
    private void applyColorTint(View icon) {
        if (mIsDark) {
            if (icon instanceof ImageView) {
                ((ImageView) icon).setImageTintList(ColorStateList
                        .valueOf(mContext.getColor(R.color.status_bar_icon_color)));
            } else if (icon instanceof TextView) {
                ((TextView) icon).setTextColor(
                        ColorStateList
                        .valueOf(mContext.getColor(R.color.status_bar_icon_color)));
            }
        } else {
            if (icon instanceof ImageView) {
                ((ImageView) icon).setImageTintList(ColorStateList
                        .valueOf(mContext.getColor(R.color.status_bar_icon_color_dark)));
            } else if (icon instanceof TextView) {
                ((TextView) icon).setTextColor(ColorStateList
                        .valueOf(mContext.getColor(R.color.status_bar_icon_color_dark)));
            }
        }
    }

    private void applyInfo() {
    }

    /**
     * The cast assumes the view already has RelativeLayout.LayoutParams from its parent; width
     * follows the info and height always fills the parent.
     */
    private void applySize() {
        if (mIconInfo == null) {
            return;
        }
        LayoutParams layoutParams = (LayoutParams) this.getLayoutParams();
        layoutParams.width = mIconInfo.getWidth();
        layoutParams.height = LayoutParams.MATCH_PARENT;
        this.setLayoutParams(layoutParams);
    }

    /**
     * Used on the first setInfo. Running animations are cancelled first so their callbacks cannot
     * overwrite the new state; a hidden icon goes GONE at once without animating, otherwise it
     * jumps to its translation and animates in.
     */
    private void applyStatusForInitialize() {
        cancelAllAnim();

        if (mIconInfo == null) {
            Log.i(TAG, " applyStatusForInitialize iconInfo =null ");
            return;
        }
        Log.i(TAG, "applyStatusForInitialize id : " + mIconInfo.getId() + " isHide : " + mIconInfo.isHide()
                + " mIconInfo.getTranX() : " + mIconInfo.getTranX());

        if (mIconInfo.isHide()) {
            setVisibility(GONE);
            return;
        }

        setVisibility(VISIBLE);
        setTranslationX(mIconInfo.getTranX());
        mAlphaScaleAnimatorSet = mAnimManager.getStatusIconAlphaScaleAnim(this, true, useAlphaScaleAnim(),
                new StatusAnimManager.StatusAnimManagerCallBack() {
                    @Override
                    public void onDone(String id) {
                        // Alpha and scale are forced to 1 so the view ends fully shown, whatever
                        // values the animator left behind.
                        StatusAnimManager.StatusAnimManagerCallBack.super.onDone(id);
                        Log.i(TAG, "applyStatusForInitialize StatusAnimManager.StatusAnimManagerCallBack.super.onDone: ");
                        setAlpha(1.0f);
                        setScaleX(1.0f);
                        setScaleY(1.0f);
                    }
                });
        mAlphaScaleAnimatorSet.start();
        Log.i(TAG, "applyStatusForInitialize mAlphaScaleAnimatorSet.start() :");
    }

    /**
     * Animates from the view's current state to the new info. Hiding a visible icon fades it out
     * and then sets GONE, showing a non-visible icon places it at the target translation and fades
     * it in, and a visible icon whose translation differs slides there. An icon that is already
     * hidden, or visible at the right translation, starts nothing.
     */
    private void applyStatusForUpdate() {
        AnimatorSet animatorSet = null;

        cancelAllAnim();

        if (mIconInfo == null) {
            return;
        }

        Log.i(TAG, "applyStatusForUpdate: " + mIconInfo.getDescribe() + "-" + "isHide-" + mIconInfo.isHide() +
                "-getVisibility-" + getVisibility() + "-" + "getTranX-" + mIconInfo.getTranX());
        if (mIconInfo.isHide()) {
            // Already not visible, so there is nothing to fade out.
            if (getVisibility() != View.VISIBLE) {
                return;
            }
            animatorSet = mAnimManager.getStatusIconAlphaScaleAnim(this, false, useAlphaScaleAnim(),
                    new StatusAnimManager.StatusAnimManagerCallBack() {
                        @Override
                        public void onDone(String id) {
                            setVisibility(GONE);
                        }
                    });
            mAlphaScaleAnimatorSet = animatorSet;
        } else {
            if (getVisibility() != View.VISIBLE) {
                // The translation is set before the fade-in so the icon appears at its final
                // position instead of sliding.
                setTranslationX(mIconInfo.getTranX());

                animatorSet = mAnimManager.getStatusIconAlphaScaleAnim(this, true, useAlphaScaleAnim(),
                        new StatusAnimManager.StatusAnimManagerCallBack() {

                            @Override
                            public void onStart() {
                                // Visibility is switched on only when the animation starts, so the
                                // view stays hidden until then.
                                setVisibility(VISIBLE);
                                Log.i(TAG, "onStart: " + mIconInfo.getDescribe() + "-" + "isHide-" + mIconInfo.isHide() +
                                        "-getVisibility-" + getVisibility() + "-" + "alpha-" + getAlpha());
                            }

                            @Override
                            public void onDone(String id) {
                                setAlpha(1.0f);
                                setScaleX(1.0f);
                                setScaleY(1.0f);
                                Log.i(TAG, "onDone: " + mIconInfo.getDescribe() + "-" + "isHide-" + mIconInfo.isHide() +
                                        "-getVisibility-" + getVisibility() + "-" + "alpha-" + getAlpha());
                            }
                        });
                mAlphaScaleAnimatorSet = animatorSet;
            } else if (getTranslationX() != mIconInfo.getTranX()) {
                // if status icon layout tranX changed
                animatorSet = mAnimManager.getStatusIconTranXAnim(this, mIconInfo.getTranX(), useTranXAnim(),
                        new StatusAnimManager.StatusAnimManagerCallBack() {
                            // Translation captured at animation start, so onDone can compute how
                            // far the icon moved.
                            float originalTranX;

                            @Override
                            public void onStart() {
                                StatusAnimManager.StatusAnimManagerCallBack.super.onStart();
                                originalTranX = getTranslationX();
                            }

                            @Override
                            public void onDone(String id) {
                                StatusAnimManager.StatusAnimManagerCallBack.super.onDone(id);
                                // reset TranslationX
                                setTranslationX(mIconInfo.getTranX());

                                // Example: sliding from 40 to 100 gives disX 60, and a popup that
                                // is showing for this icon receives 60 through updateX.
                                float disX = mIconInfo.getTranX() - originalTranX;
                                if (mPopupWindow != null && mPopupWindow.isShowing()) {
                                    mPopupWindow.updateX(disX);
                                }
                            }
                        });
                mTranXAnimatorSet = animatorSet;
            }
        }
        // A null set means no state change needs animating.
        if (animatorSet == null) {
            return;
        }
        animatorSet.start();
    }

    public void applyPagResource() {

    }

    public View getIconViewForUiModeChange() {
        return null;
    }

    public PAGView getIconPAGViewForUiModeChange() {
        return null;
    }

    public View[] getIconViewListForUiModeChange() {
        return null;
    }

    /**
     * Global bounds shrunk by the press margin on every side; bounds 100..200 with a margin of 8
     * become 108..192. showPanel positions the popup from this rectangle.
     */
    public Rect getStatusIconVisibleRect() {
        Rect visibleRect = new Rect();
        int press = mContext.getResources().getDimensionPixelSize(R.dimen.status_icon_press_margin);
        getGlobalVisibleRect(visibleRect);
        visibleRect.left += press;
        visibleRect.top += press;
        visibleRect.right -= press;
        visibleRect.bottom -= press;
        return visibleRect;
    }

    /**
     * Tints the single icon view first, then each view in the list; a subclass that returns null
     * for both leaves everything untinted.
     */
    public void applyColorTint() {
        applyColorTint(getIconViewForUiModeChange());
        View[] arrayOfView = getIconViewListForUiModeChange();
        if (arrayOfView == null) {
            return;
        }
        for (View iconView : arrayOfView) {
            applyColorTint(iconView);
        }
    }

    public void getWidgets() {
    }

    public void setWidgets() {
    }

    public void addListener() {
    }

    public void setStatusIconMode(boolean isDark) {
        mIsDark = isDark;
    }

    public void onConfigurationChange(StatusContentLayout.ChangeType type) {
    }

    public void onPanelPreDismiss() {
    }

    public void onPanelShow() {
    }

    /**
     * Passed to StatusAnimManager with each translation animation; subclasses override it to
     * change that flag.
     */
    public boolean useTranXAnim() {
        return true;
    }

    /**
     * Passed to StatusAnimManager with each fade/scale animation, including the removal one.
     */
    public boolean useAlphaScaleAnim() {
        return true;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Subclass hooks run after inflation so children can be looked up before they are
        // configured and given listeners.
        getWidgets();
        setWidgets();
        addListener();
    }

    /**
     * First-time path: size is applied before the status so the animation runs at the new width,
     * and tinting comes last.
     */
    public void setInfo(StatusIconInfo iconInfo) {
        mIconInfo = iconInfo;
        applyInfo();
        applySize();
        applyStatusForInitialize();
        applyColorTint();
    }

    /**
     * Reuses the cached panel view, otherwise asks getPanelView; with no panel nothing happens.
     * mIconInfo is expected to be set already.
     */
    public void appearToPanelIfNeed() {
        if (mPopupContentLayout == null) {
            mPopupContentLayout = getPanelView();
        }
        if (mPopupContentLayout == null) {
            return;
        }
        Log.i(TAG, "Appear to panel -> " + mIconInfo.getId() + " - " + mIconInfo.getDescribe());
        mPopupContentLayout.setIconInfo(mIconInfo);
        mPopupContentLayout.applyInfo();
    }

    /**
     * Releases the panel's link to the window and clears mPopupWindow, which lets showPanel open a
     * window again.
     */
    public void onPanelDismiss() {
        if (mPopupContentLayout != null) {
            mPopupContentLayout.onPanelDismiss();
            mPopupContentLayout.setPopupWindow(null);
        }
        mPopupWindow = null;
    }

    /**
     * Same order as setInfo, but applyStatusForUpdate animates from the current visibility and
     * translation.
     */
    public void updateInfo(StatusIconInfo iconInfo) {
        mIconInfo = iconInfo;
        applyInfo();
        applySize();
        applyStatusForUpdate();
        applyColorTint();
    }

    public int getPanelWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public int getPanelHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    /**
     * Only sets that are still running are cancelled; finished or null sets are skipped.
     */
    private void cancelAllAnim() {
        if (mTranXAnimatorSet != null && mTranXAnimatorSet.isRunning()) {
            mTranXAnimatorSet.cancel();
        }
        if (mAlphaScaleAnimatorSet != null && mAlphaScaleAnimatorSet.isRunning()) {
            mAlphaScaleAnimatorSet.cancel();
        }
    }

    /**
     * Toggles this icon's panel. It is ignored while an icon animation runs, a tap on the icon
     * whose popup is showing closes that popup, and another icon's popup is closed before this one
     * opens.
     */
    public void showPanel() {
        if ((mAlphaScaleAnimatorSet != null && mAlphaScaleAnimatorSet.isRunning()) ||
                (mTranXAnimatorSet != null && mTranXAnimatorSet.isRunning())) {
            Log.i(TAG, "Icon anim running, ignore show panel");
            return;
        }

        Log.i(TAG, "ShowPanel -> " + mIconInfo.getId() + " - " + mIconInfo.getDescribe());
        StatusIconPopupWindow currentPop = mDialogManager.getShowingPopupWindow();
        if (currentPop != null) {
            if (currentPop.mIconLayout == StatusBaseIconLayout.this) {
                Log.i(TAG, "Click same icon, Close popup window -> " + currentPop);
                currentPop.dismiss();
                return;
            } else {
                currentPop.dismiss();
                Log.i(TAG, "Close other showing popup window");
            }
        }

        // A window still held here means onPanelDismiss has not released it yet, so no second
        // window is taken.
        if (mPopupWindow != null) {
            Log.i(TAG, "Showing and ignore");
            return;
        }

        mPopupWindow = mDialogManager.getUnShowingPopupWindow();
        Log.i(TAG, "Use this popup window -> " + mPopupWindow);
        // The manager has no free window, so no panel can be shown.
        if (mPopupWindow == null) {
            Log.i(TAG, "No un showing popup window !!!");
            return;
        }

        mPopupContentLayout = getPanelView();
        if (mPopupContentLayout == null) {
            Log.i(TAG, "Can not find popup content layout");
            // The window reference is dropped so a later showPanel call can try again.
            mPopupWindow = null;
            return;
        }

        // Notification and date panels are reloaded through the manager if needed, then fetched
        // again so the view used is the one after the reload.
        if (mPopupContentLayout instanceof NotificationPanelLayout) {
            mDialogManager.reloadNotificationPanelIfNeed();
            mPopupContentLayout = getPanelView();
            if (mPopupContentLayout == null) {
                mPopupWindow = null;
                Log.e(TAG, "Reload notification layout fail !!!");
                return;
            }
        }

        if (mPopupContentLayout instanceof DatePanelLayout) {
            mDialogManager.reloadDatePanelIfNeed();
            mPopupContentLayout = getPanelView();
            if (mPopupContentLayout == null) {
                mPopupWindow = null;
                Log.e(TAG, "Reload date panel layout fail !!!");
                return;
            }
        }

        // The content is set up and linked to the window and to this icon before any offsets are
        // computed from it.
        mPopupContentLayout.setIconInfo(mIconInfo);
        mPopupContentLayout.disposeContentView();
        mPopupContentLayout.resetHeightOffset();
        Dependency.get(StatusDialogManager.class).closeOtherStatusDialog(getIconInfo().getId());
        mPopupWindow.setContentView(mPopupContentLayout);
        mPopupWindow.setWidth(getPanelWidth());
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupContentLayout.setPopupWindow(mPopupWindow);
        mPopupContentLayout.setStatusIconLayout(this);
        mPopupContentLayout.setSpaceX(mIconInfo.getSpaceX());
        // Previous translation is cleared so earlier slides do not affect the new placement.
        mPopupContentLayout.setTranslationX(0);

        Rect visibleRect = getStatusIconVisibleRect();

        // Width of the panel's shadow; window positions below are shifted left by this amount.
        int shadeSize = mPopupContentLayout.getShadeEmpty();

        int popupWindowX;
        // Right-aligned icons anchor the window at screenRightLimit, the x at which a panel of
        // getPanelWidth, allowing for its shadow, ends at the screen edge, and the content is
        // shifted by how far the icon lies from that limit.
        if (StatusContentLayout.FlymeAutoStatusBarContentDirection.RIGHT == mIconInfo.getDirection()) {
            int screenRightLimit = mContext.getResources().getDisplayMetrics().widthPixels - getPanelWidth() + shadeSize;
            if (visibleRect.left > screenRightLimit) {
                int offset = visibleRect.left - screenRightLimit;
                int rightEdge = this.mMinRightEdgeSize;
                // 阴影距右边 指定的最小margin时
                if (offset > shadeSize - rightEdge) {
                    // Example: shadeSize 40, rightEdge 16 and offset 50 give a content shift of 24
                    // and an arrow shift of 26, so the content stops at the minimum margin and the
                    // arrow covers the rest.
                    int contentOffsetX = shadeSize - rightEdge;
                    int arrowOffsetX = offset - contentOffsetX;
                    // 内容框向左偏移
                    mPopupContentLayout.setContentOffsetX(contentOffsetX);
                    // 向右移动箭头
                    mPopupContentLayout.setArrowOffsetX(arrowOffsetX);
                } else {
                    // The offset fits within the shadow allowance, so the content alone moves by
                    // the full offset.
                    mPopupContentLayout.setContentOffsetX(visibleRect.left - screenRightLimit);
                    mPopupContentLayout.setArrowOffsetX(0);
                }

            } else {
                // The icon is at or left of the limit, so the offset is zero or negative and the
                // content shifts left toward the icon.
                mPopupContentLayout.setContentOffsetX(visibleRect.left - screenRightLimit);
                mPopupContentLayout.setArrowOffsetX(0);
            }
            popupWindowX = screenRightLimit;

        } else if (mIconInfo.getId() == 7
                || mIconInfo.getId() == 9) {
            // For these two ids the window starts at x 0 and the arrow moves under the icon's
            // centre. Example: icon 100..160, arrow centre 30, shadow 40, left edge 16 give 130 -
            // (30 - 40 + 16) = 124, with the content shifted by -24.
            int arrowWidth = mPopupContentLayout.getOriginalArrowCenterX();
            int offsetX = visibleRect.left + visibleRect.width() / 2
                    - (arrowWidth - shadeSize + mMinLeftEdgeSize);
            mPopupContentLayout.setArrowOffsetX(offsetX);
            mPopupContentLayout.setContentOffsetX(-(shadeSize - mMinLeftEdgeSize));
            popupWindowX = 0;
        } else {
            // The window starts at the icon's left edge with no content or arrow offset.
            mPopupContentLayout.setContentOffsetX(0);
            mPopupContentLayout.setArrowOffsetX(0);
            popupWindowX = visibleRect.left;
        }

        // 阴影实际距离右边的距离
        popupWindowX -= shadeSize;

        // The window is placed directly below the icon; when the view has no height yet, the icon
        // size dimension is used instead.
        int popupWindowY = getHeight();
        // 此处可能得到0
        if (popupWindowY <= 0) {
            popupWindowY = mContext.getResources().getDimensionPixelSize(R.dimen.status_bar_icon_size);
        }
        mPopupContentLayout.disposeContentView();
        // Coordinates are relative to the top-start corner, and onPanelShow lets the subclass
        // react once the window is up.
        mPopupWindow.showAtLocation(this, Gravity.TOP | Gravity.START, popupWindowX, popupWindowY);
        onPanelShow();
    }

    public void dismissPopupWindow() {
        // Nothing to do when no window is held or it is already hidden; mPopupWindow itself is
        // cleared later by onPanelDismiss.
        if (mPopupWindow == null || !mPopupWindow.isShowing()) {
            return;
        }
        mPopupWindow.dismiss();
        Log.i(TAG, "DismissPopupWindow -> " + (mIconInfo != null ? mIconInfo.getId() : null));
    }

    public boolean isDark() {
        return mIsDark;
    }

    public StatusIconPopupWindow getPopupWindow() {
        return mPopupWindow;
    }

    /**
     * Subclasses return the panel shown under their icon; with null, showPanel releases the window
     * it took and returns.
     */
    public StatusPopupContentBaseLayout getPanelView() {
        return null;
    }

    public StatusIconInfo getIconInfo() {
        return mIconInfo;
    }

    public void onDestroy() {

    }

    /**
     * Listeners are removed before cancelling so callbacks attached to the running set do not run.
     * The new fade-out then hides the view and removes it from statusContentLayout.
     */
    public void startRemoveAnim(StatusContentLayout statusContentLayout) {
        if (mAlphaScaleAnimatorSet != null && mAlphaScaleAnimatorSet.isRunning()) {
            mAlphaScaleAnimatorSet.removeAllListeners();
            mAlphaScaleAnimatorSet.cancel();
        }

        mAlphaScaleAnimatorSet = mAnimManager.getStatusIconAlphaScaleAnim(this, false, useAlphaScaleAnim(),
                new StatusAnimManager.StatusAnimManagerCallBack() {
                    @Override
                    public void onDone(String id) {
                        setVisibility(GONE);
                        statusContentLayout.removeView(StatusBaseIconLayout.this);
                    }
                });
        mAlphaScaleAnimatorSet.start();
    }
}
