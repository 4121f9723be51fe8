/*
 * Wraps one shortcut view together with a delete button pinned to the top-right corner, and
 * switches between normal use and a delete mode. The constructor hands the content to setShortcut
 * first and only then adds the delete button, so the content sits at child index 0 and the button
 * is drawn above it. The mShowDelete flag is shared by setDeleteOnClick, showDeleteWithAnimation
 * and onInterceptTouchEvent: while it is set, touches on either child go to this container, whose
 * click listener runs the delete action. Long clicks on the content are passed up to this
 * container's performLongClick.
 */
package com.alnovia.auto.systemuiplugin.systembar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.VectorDrawable;
import android.util.FloatProperty;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.android.systemui.car.systembar.CarSystemBarButton;
import com.alnovia.auto.hvacapi.widget.BaseHvacWidget;
import com.alnovia.auto.hvacapi.widget.HvacSeatWidget;
import com.alnovia.auto.systemuiplugin.Dependency;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.animation.CustomSpringInterpolator;
import com.alnovia.auto.systemuiplugin.animation.SelectAnimationDrawable;
import com.alnovia.auto.systemuiplugin.recents.OverviewProxyService;
import com.alnovia.auto.systemuiplugin.utils.Utils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.Collections;

import androidx.core.content.res.ResourcesCompat;

/**
 * 快捷方式管理的容器view
 */
public class ShortcutView extends FrameLayout {

    private static final String TAG = "ShortcutView";

    private static final int SCALE_DURATION = 589;

    private final Context mContext;
    private View mShortcut; // 快捷方式的内容图标
    private ImageButton mDeleteBtn; // 快捷方式的删除按钮
    /**
     * Long-press timeout as a share of 589 ms; for example, a 500 ms timeout gives about 0.849.
     */
    private float fraction = ViewConfiguration.getLongPressTimeout() / 589.0f;

    private static final CustomSpringInterpolator SCALE_INTERPOLATOR = new CustomSpringInterpolator(2.0f);

    private boolean mShowDelete = false;

    /**
     * The getter reads only scaleX while the setter writes both axes, so it assumes the view is
     * scaled uniformly.
     */
    public static final FloatProperty<View> SCALE_PROPERTY = new FloatProperty<View>("scale") {
        @Override
        public Float get(View view) {
            return view.getScaleX();
        }

        @Override
        public void setValue(View view, float scale) {
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
    };

    /**
     * Order matters: the content must be added before the delete button so that the button stays
     * on top.
     */
    public ShortcutView(Context context, View view, boolean shouldPaddingChange) {
        super(context);
        mContext = context;
        setShortcut(view, shouldPaddingChange);
        addDeleteIcon();
        setClickable(true);
    }

    /**
     * The drawable is cast to VectorDrawable, so the resource must be a vector. The negative
     * margins push the button partly past the top-right edge. It starts GONE until delete mode
     * shows it.
     */
    private void addDeleteIcon() {
        mDeleteBtn = new ImageButton(mContext);
        final VectorDrawable deleteIcon = (VectorDrawable) ResourcesCompat.getDrawable(getResources(),
                R.drawable.shortcut_btn_delete, null);
        int deleteIconWidth = deleteIcon.getIntrinsicWidth();
        mDeleteBtn.setImageDrawable(deleteIcon);
        mDeleteBtn.setScaleType(ImageView.ScaleType.FIT_XY);
        mDeleteBtn.setBackgroundColor(Color.TRANSPARENT);
        final LayoutParams deleteBtnParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        deleteBtnParams.gravity = Gravity.TOP | Gravity.RIGHT;
        deleteBtnParams.topMargin = getResources().getDimensionPixelSize(R.dimen.y_neg_15);
        deleteBtnParams.rightMargin = getResources().getDimensionPixelSize(R.dimen.x_neg_4);
        addView(mDeleteBtn, deleteBtnParams);
        mDeleteBtn.setVisibility(GONE);
    }

    /**
     * Used for seat widgets and for widget ids 23 and 24. A press background is set only when the
     * widget has an intent with a component. Clicks launch that intent, and long clicks are sent
     * to the container.
     */
    private void setHvacWidgetClicks(BaseHvacWidget baseHvacWidget) {
        if (baseHvacWidget == null) {
            return;
        }
        if (baseHvacWidget.getIntent() != null && baseHvacWidget.getIntent().getComponent() != null) {
            setCustomBackground(baseHvacWidget);
        }
        baseHvacWidget.setOnWidgetListener(new BaseHvacWidget.OnWidgetListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Log.i(TAG, "send setOnWidgetListener view =" + view);
                Intent intent = baseHvacWidget.getIntent();
                int[] mIconLocation = baseHvacWidget.getLocationOnScreen();
                // The source bounds are the widget's screen rectangle. A widget at (100, 20) that
                // is 80x60 gives Rect(100, 20, 180, 80).
                Rect rect = new Rect(mIconLocation[0], mIconLocation[1], mIconLocation[0] + baseHvacWidget.getWidth(), mIconLocation[1] + baseHvacWidget.getHeight());
                intent.setSourceBounds(rect);

                // First the click is offered to the launcher through the overview proxy. If that
                // is not handled and the target task is not already on top (in which case
                // closeTaskIfAlreadyTop closes it), the activity is started with
                // FLAG_ACTIVITY_TASK_ON_HOME.
                if (!Utils.proxyNavBarIconClickToLauncher(Dependency.get(OverviewProxyService.class), getContext(), intent)) {
                    if (!Utils.closeTaskIfAlreadyTop(mContext,
                            Collections.singletonList(intent.getComponent()))) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_TASK_ON_HOME);
                        Utils.startActivity(mContext, intent);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }

            @Override
            public void onLongClick(View view) {
                performLongClick();
            }
        });
    }

    public ImageButton getDeleteIcon() {
        return mDeleteBtn;
    }

    public View getShortcut() {
        return mShortcut;
    }

    /**
     * In delete mode a touch inside the delete button or the content is taken from the children.
     * The event then reaches this view's own click handling, so the content's own listeners do not
     * fire. Outside delete mode, normal dispatch applies.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (mShowDelete) {
            if (isTransformedTouchPointInView(event.getX(), event.getY(), mDeleteBtn, null)) {
                return true;
            } else if (isTransformedTouchPointInView(event.getX(), event.getY(), mShortcut, null)) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    /**
     * The listener checks mShowDelete when the click happens, not the showDelete value passed
     * here. A later showDeleteWithAnimation(false) therefore turns deletion off without replacing
     * the listener. A null runnable makes clicks only tracked.
     */
    public void setDeleteOnClick(boolean showDelete, Runnable runnableDeleteShortcut) {
        mShowDelete = showDelete;
        mDeleteBtn.setVisibility(showDelete ? VISIBLE : GONE);
        setOnClickListener((view) -> {
            if (runnableDeleteShortcut != null && mShowDelete) {
                runnableDeleteShortcut.run();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    /**
     * Removes the view only if it is already a child of this container, so re-adding it cannot
     * throw. Seat widgets and ids 23/24 get launch handling. Other HVAC widgets only forward long
     * clicks. CarSystemBarButton gets a long-click forwarder and even padding. Views of any other
     * type are added with no listeners.
     */
    public void setShortcut(View view, boolean shouldPaddingChange) {
        this.removeView(view);
        LayoutParams lp = generateDefaultLayoutParams();
        mShortcut = view;
        int padding = mContext.getResources().getDimensionPixelSize(R.dimen.shortcut_item_padding);
        if (mShortcut instanceof HvacSeatWidget) {
            Log.d(TAG, "send HvacSeatWidget setHvacWidgetClicks ");
            setHvacWidgetClicks((HvacSeatWidget) mShortcut);
        } else if (mShortcut instanceof BaseHvacWidget) {
            BaseHvacWidget baseHvacWidget = (BaseHvacWidget) mShortcut;
            if (baseHvacWidget.getWidgetId() == 23
                    || baseHvacWidget.getWidgetId() == 24) {
                Log.d(TAG, "send HvacSeatAdjustWidget setHvacWidgetClicks ");
                setHvacWidgetClicks(baseHvacWidget);
            } else {
                ((BaseHvacWidget) mShortcut).setOnWidgetListener(new BaseHvacWidget.OnWidgetListener() {
                    @Override
                    public void onLongClick(View view) {
                        performLongClick();
                    }
                });
            }
        } else if (mShortcut instanceof CarSystemBarButton) {
            // The extra padding is added to the base item padding on all four sides.
            if (shouldPaddingChange) {
                padding += mContext.getResources().getDimensionPixelSize(R.dimen.shortcut_item_should_padding);
            }
            mShortcut.setOnLongClickListener(v -> onShortcutLongClick(v));
            mShortcut.setPadding(padding, padding, padding, padding);
        }

        // Index 0 keeps the content under the delete button.
        this.addView(view, 0, lp);
    }

    /**
     * mShowDelete changes in every call. The button is animated only when isShowAddShortcut is
     * true, and otherwise its visibility is left as it was.
     */
    public void showDeleteWithAnimation(boolean show, boolean isShowAddShortcut) {
        Log.d(TAG, "showDeleteWithAnimation show " + show + " isShowDeleteAnimation " + isShowAddShortcut);
        mShowDelete = show;
        if (isShowAddShortcut) {
            ShortcutIconAnimator.showShortcutAddView(mDeleteBtn, show);
        }
    }


    /**
     * Returns true so the content's long click is consumed after the container has performed its
     * own long click.
     */
    boolean onShortcutLongClick(View view) {
        performLongClick();
        return true;
    }

    /**
     * The drawable is offset by the item padding and given from/to values of alpha 0 to 1 and
     * bound scale 1.1 to 1. It is tinted from colorFillA2_5 and has 6 dp corners.
     */
    private void setCustomBackground(View customButtonProxy) {
        SelectAnimationDrawable background = new SelectAnimationDrawable();
        int widgetPadding = mContext.getResources().getDimensionPixelSize(R.dimen.shortcut_item_padding);
        background.setDrawOffset(widgetPadding, widgetPadding);
        background.setAlphaFrom(0f);
        background.setAlphaTo(1f);
        background.setBoundScaleFrom(1.1f);
        background.setBoundScaleTo(1f);
        int colorAttrDefaultColor = Utils.getColorAttrDefaultColor(mContext, R.attr.colorFillA2_5);
        background.setTint(colorAttrDefaultColor);
        background.setRadius(Utils.convertDpToPixel(6f));
        customButtonProxy.setBackground(background);
    }

    /**
     * 主题色改变更新图标
     */
    public void updateTintColor() {
        // HVAC widgets receive the current configuration again instead of a direct tint. System
        // bar buttons are tinted with colorLabelLevel1. Other view types are left unchanged.
        if (mShortcut instanceof BaseHvacWidget) {
             mShortcut.dispatchConfigurationChanged(mContext.getResources().getConfiguration());
        } else if (mShortcut instanceof CarSystemBarButton) {
            ((CarSystemBarButton)mShortcut).setAppIconTint(Utils.getColorAttrDefaultColor(mContext, R.attr.colorLabelLevel1));
        }
    }
}
