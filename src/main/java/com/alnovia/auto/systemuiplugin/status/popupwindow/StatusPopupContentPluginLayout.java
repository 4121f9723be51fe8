/*
 * Hosts a status bar plugin's dialog view inside the popup content layout. setPlugin stores the
 * plugin, hands it a callback, works out margins from the shade view's arrow height and empty
 * size, then adds the plugin's view below the title and sizes both. Through the callback, the
 * plugin can dismiss the popup, change the title or animate a height change, which clips the
 * content and offsets the shade view. Panel show, panel dismiss and posted icon entries are passed
 * on to the plugin. disposeContentView reads mPlugin and mContentView, so it only works after
 * setPlugin has run.
 */
package com.alnovia.auto.systemuiplugin.status.popupwindow;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.PathInterpolator;
import android.widget.RelativeLayout;

import com.alnovia.auto.plugin.systemui.StatusBarPlugin;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.status.StatusIconInfo;

public class StatusPopupContentPluginLayout extends StatusPopupContentBaseLayout {
    private static final String TAG = "StatusPopupContentPluginLayout";
    private int mContentHeight;
    private int mContentMargin;
    private View mContentView;
    private int mContentWidth;
    private ValueAnimator mHeightChangeAnimator;
    private int mMarginBottom;
    private int mMarginStartAndEnd;
    private int mMarginTop;
    private StatusBarPlugin mPlugin;
    /**
     * Given to the plugin in setPlugin. Every method first calls the interface's default
     * implementation and then acts on this layout.
     */
    private final StatusBarPlugin.DialogCallback mCallBack = new StatusBarPlugin.DialogCallback() {
        public void dismissDialog() {
            StatusBarPlugin.DialogCallback.super.dismissDialog();
            Log.d(StatusPopupContentPluginLayout.TAG, "dismissDialog() called,mPopupWindow = [" + StatusPopupContentPluginLayout.this.mPopupWindow + "]");
            StatusIconPopupWindow statusIconPopupWindow = StatusPopupContentPluginLayout.this.mPopupWindow;
            if (statusIconPopupWindow != null) {
                statusIconPopupWindow.dismiss();
            }
        }

        public void updateDialogTitle(String title) {
            StatusBarPlugin.DialogCallback.super.updateDialogTitle(title);
            StatusPopupContentPluginLayout.this.setTitle(title);
        }

        // Returns false and does nothing if a height animation is already running or the height
        // would not change. Otherwise it starts a 350 ms animation and returns true. Growing from
        // 300 to 500 gives toBig true and delta 200: the clip bottom moves from 300 to 500 and the
        // shade offset moves from 200 to 0. Shrinking from 500 to 300 moves the clip bottom from
        // 500 to 300 and the shade offset from 0 to 200.
        public boolean updateHeightFromAnim(final int newHeight) {
            StatusBarPlugin.DialogCallback.super.updateHeightFromAnim(newHeight);
            if (StatusPopupContentPluginLayout.this.mHeightChangeAnimator != null && StatusPopupContentPluginLayout.this.mHeightChangeAnimator.isRunning()) {
                return false;
            }
            // The start height is the content view's current laid-out height, not the height the
            // plugin last reported.
            final int height = StatusPopupContentPluginLayout.this.mContentView.getHeight();
            final boolean toBig = newHeight > height;
            final int heightDelta = Math.abs(height - newHeight);
            if (heightDelta == 0) {
                return false;
            }
            // The animator runs over the distance, not over absolute heights, so one animator
            // serves both directions and toBig decides the sign.
            StatusPopupContentPluginLayout.this.mHeightChangeAnimator = ValueAnimator.ofInt(0, heightDelta);
            StatusPopupContentPluginLayout.this.mHeightChangeAnimator.setDuration(350);
            StatusPopupContentPluginLayout.this.mHeightChangeAnimator.setInterpolator(new PathInterpolator(0.33f, 1.0f, 0.68f, 1.0f));
            StatusPopupContentPluginLayout.this.mHeightChangeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override // android.animation.ValueAnimator.AnimatorUpdateListener
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    int distance = ((Integer) valueAnimator.getAnimatedValue()).intValue();
                    Rect clipBounds = StatusPopupContentPluginLayout.this.initializeBaseClipBounds();
                    // The clip bottom follows the animated height while the layout height stays
                    // fixed at the larger of the two sizes.
                    clipBounds.bottom = toBig ? height + distance : height - distance;
                    StatusPopupContentPluginLayout.this.mContentView.setClipBounds(clipBounds);
                    StatusPopupContentPluginLayout.this.mShadeView.updateHeightWithAnim(toBig ? heightDelta - distance : distance);
                }
            });
            StatusPopupContentPluginLayout.this.mHeightChangeAnimator.addListener(new AnimatorListenerAdapter() {
                @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                public void onAnimationEnd(Animator animator) {
                    super.onAnimationEnd(animator);
                    // At the end, the clip and the shade offset are cleared so the content is
                    // drawn at its real laid-out size.
                    StatusPopupContentPluginLayout.this.mContentView.setClipBounds(null);
                    StatusPopupContentPluginLayout.this.mShadeView.resetHeightOffset();
                    // When shrinking, the layout height is reduced only at the end. Reducing it
                    // earlier would cut the content before the clip had finished closing.
                    if (!toBig) {
                        StatusPopupContentPluginLayout.this.mContentView.getLayoutParams().height = newHeight;
                        StatusPopupContentPluginLayout.this.mContentView.requestLayout();
                    }
                }

                @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
                public void onAnimationStart(Animator animator) {
                    super.onAnimationStart(animator);
                    // When growing, a clip at the old size is installed first and only then is the
                    // layout enlarged. The clip keeps the new space hidden, and the animation then
                    // reveals it gradually.
                    if (toBig) {
                        StatusPopupContentPluginLayout.this.initializeBaseClipBounds();
                        StatusPopupContentPluginLayout.this.mContentView.getLayoutParams().height = newHeight;
                        StatusPopupContentPluginLayout.this.mContentView.requestLayout();
                    }
                }
            });
            StatusPopupContentPluginLayout.this.mHeightChangeAnimator.start();
            return true;
        }
    };

    public StatusPopupContentPluginLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Needs mPlugin to be set. The view has to be added as a child before disposeContentView can
     * read and change its layout params.
     */
    private void initializePlugin() {
        setTitle(this.mPlugin.getDialogTitle());
        View dialogView = this.mPlugin.getDialogView();
        this.mContentView = dialogView;
        addView(dialogView);
        disposeContentView();
    }

    public int getContentHeight() {
        return this.mContentHeight;
    }

    public int getContentWidth() {
        return this.mContentWidth;
    }

    /**
     * Identifies this layout by the text the title currently shows.
     */
    @Override
    public String getDescribe() {
        return "StatusPluginDialogLayout(" + ((Object) this.mTitleTextView.getText()) + ")";
    }

    public StatusBarPlugin getPlugin() {
        return this.mPlugin;
    }

    /**
     * Computes default margins before any plugin is attached. The top margin also makes room for
     * the shade's arrow, and the side and bottom margins add the shade's empty size, truncated to
     * int. For example, a margin of 16 and an empty size of 8.5 give side and bottom margins of
     * 24.
     */
    @Override
    public void getWidgets() {
        super.getWidgets();
        int defaultMargin = this.mContext.getResources().getDimensionPixelSize(R.dimen.status_plugin_dialog_margin);
        this.mContentMargin = defaultMargin;
        this.mMarginStartAndEnd = (int) (defaultMargin + this.mShadeView.getEmptySize());
        this.mMarginTop = this.mContentMargin + this.mShadeView.getArrowHeight();
        this.mMarginBottom = (int) (this.mContentMargin + this.mShadeView.getEmptySize());
    }

    @Override
    public void onPanelDismiss() {
        StatusBarPlugin statusBarPlugin = this.mPlugin;
        if (statusBarPlugin != null) {
            statusBarPlugin.onDialogDismissed();
        }
    }

    @Override
    public void onPanelShow() {
        StatusBarPlugin statusBarPlugin = this.mPlugin;
        if (statusBarPlugin != null) {
            statusBarPlugin.onDialogShowed();
        }
    }

    public void resetHeightOffset() {
        super.resetHeightOffset();
        this.mShadeView.resetHeightOffset();
    }

    public void setPlugin(StatusBarPlugin statusBarPlugin) {
        this.mPlugin = statusBarPlugin;
        statusBarPlugin.setDialogCallback(this.mCallBack);
        // A plugin whose ID is 2 gets no content margin. Any other plugin uses the dimension
        // resource. The remaining margins are then recomputed in the same way as in getWidgets.
        this.mContentMargin = statusBarPlugin.getID() == 2 ? 0 : this.mContext.getResources().getDimensionPixelSize(R.dimen.status_plugin_dialog_margin);
        this.mMarginStartAndEnd = (int) (this.mContentMargin + this.mShadeView.getEmptySize());
        this.mMarginTop = this.mContentMargin + this.mShadeView.getArrowHeight();
        this.mMarginBottom = (int) (this.mContentMargin + this.mShadeView.getEmptySize());
        // The margins must be set before initializePlugin, because it calls disposeContentView,
        // which reads them.
        initializePlugin();
        // After setup, the layout stays fully transparent.
        setAlpha(0.0f);
    }

    @Override
    public void applyInfo() {
        StatusBarPlugin statusBarPlugin = this.mPlugin;
        // Does nothing without a plugin, icon info or an entry for that info.
        if (statusBarPlugin == null || this.mIconInfo == null || this.mIconInfo.getEntry() == null) {
            return;
        }
        statusBarPlugin.onStatusIconPosted(this.mIconInfo.getEntry().getSbn());
    }

    /**
     * Computes the padded size of the whole panel and the placement of the title and content. For
     * a plugin of width 400 and a side margin of 24, the panel width is 448. A fixed height of
     * 300, a top margin of 28 and a bottom margin of 24 give a panel height of 352.
     */
    @Override
    public void disposeContentView() {
        super.disposeContentView();
        Log.i(TAG, "Reset plugin content view size");
        this.mContentWidth = this.mPlugin.getDialogWidth();
        this.mContentHeight = this.mPlugin.getDialogHeight();
        int marginStartAndEnd = this.mMarginStartAndEnd;
        this.mContentWidth += marginStartAndEnd * 2;
        // MATCH_PARENT and WRAP_CONTENT are not pixel sizes, so margins are only added to a fixed
        // height.
        if (this.mContentHeight != RelativeLayout.LayoutParams.WRAP_CONTENT && this.mContentHeight != RelativeLayout.LayoutParams.MATCH_PARENT) {
            this.mContentHeight += this.mMarginTop + this.mMarginBottom;
        }
        // offsetX is added to the start margin and subtracted from the end margin. This shifts the
        // title and content sideways while their total side margin stays at twice
        // mMarginStartAndEnd.
        int offsetX = this.mShadeView.getOffsetX();
        RelativeLayout.LayoutParams titleLayoutParams = (RelativeLayout.LayoutParams) this.mTitleTextView.getLayoutParams();
        int titleMargin = this.mMarginStartAndEnd;
        titleLayoutParams.setMargins(titleMargin + offsetX, this.mMarginTop, titleMargin - offsetX, 0);
        RelativeLayout.LayoutParams contentLayoutParams = (RelativeLayout.LayoutParams) this.mContentView.getLayoutParams();
        // The content fills the width between its margins under the title.
        contentLayoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        // The content view itself gets the plugin's raw height without margins. Only
        // mContentHeight includes the padding.
        contentLayoutParams.height = this.mPlugin.getDialogHeight();
        contentLayoutParams.addRule(RelativeLayout.BELOW, this.mTitleTextView.getId());
        // A visible title already carries mMarginTop, so the content only needs mContentMargin
        // above it.
        if (this.mTitleTextView.getVisibility() == View.VISIBLE) {
            int contentMarginSide = this.mMarginStartAndEnd;
            contentLayoutParams.setMargins(contentMarginSide + offsetX, this.mContentMargin, contentMarginSide - offsetX, this.mMarginBottom);
        } else {
            int contentMarginSide = this.mMarginStartAndEnd;
            contentLayoutParams.setMargins(contentMarginSide + offsetX, this.mMarginTop, contentMarginSide - offsetX, this.mMarginBottom);
        }
    }

    /**
     * Returns the content view's existing clip. If it has none, it installs and returns a clip
     * that covers the whole view at its current size.
     */
    private Rect initializeBaseClipBounds() {
        Rect clipBounds = this.mContentView.getClipBounds();
        if (clipBounds == null) {
            clipBounds = new Rect(0, 0, this.mContentView.getWidth(), this.mContentView.getHeight());
            this.mContentView.setClipBounds(clipBounds);
        }
        return clipBounds;
    }

    /**
     * Applies the title color each time, so a title set later through the callback looks the same
     * as the first one.
     */
    private void setTitle(String title) {
        this.mTitleTextView.setTextColor(this.mContext.getColor(R.color.status_plugin_layout_title_color));
        this.mTitleTextView.setText(title);
        // A null title is GONE, so it takes no space.
        this.mTitleTextView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }
}
