package com.android.systemui.car.systembar;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import app.systembar.ButtonSelectionStateController;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.systembar.HorizontalDragLayout;
import com.alnovia.auto.systemuiplugin.systembar.ShortcutAdapter;
import com.alnovia.auto.systemuiplugin.systembar.ShortcutContainerView;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartBarContainerView;
import com.alnovia.auto.systemuiplugin.systembar.smartbar.SmartBarController;

import java.util.Set;

/**
 * The root view of every system bar layout. It hands its parts (smart bar container, dock,
 * shortcut container) to their controllers, passes touches on to the status-bar window touch
 * listeners, and greys out and blocks the bar or single buttons when they are disabled.
 */
public class CarSystemBarView extends LinearLayout {
    private Set<View.OnTouchListener> mStatusBarWindowTouchListeners;
    private CarSystemBarController.QSPanelState mQSPanelState;
    private CarSystemBarWindowStatusListener mWindowStatusListener;
    private boolean mBarDisabled;

    public CarSystemBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mBarDisabled) {
            return true;
        }
        if (mStatusBarWindowTouchListeners == null || mStatusBarWindowTouchListeners.isEmpty()) {
            return super.onInterceptTouchEvent(ev);
        }
        // While the quick-settings panel is open the bar keeps the gesture, which the status-bar
        // window listeners use to drag the panel.
        boolean shouldConsumeEvent = mQSPanelState != null && mQSPanelState.isQSPanelOpen();
        for (View.OnTouchListener listener : mStatusBarWindowTouchListeners) {
            listener.onTouch(this, ev);
        }
        return shouldConsumeEvent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar swallows every touch.
        if (mBarDisabled) {
            return true;
        }
        // ACTION_DOWN reached the listeners in onInterceptTouchEvent; the rest of a gesture that no
        // child took comes here, and the bar keeps such a gesture so that the listeners get it whole.
        boolean hasListeners = mStatusBarWindowTouchListeners != null && !mStatusBarWindowTouchListeners.isEmpty();
        if (hasListeners && event.getActionMasked() != MotionEvent.ACTION_DOWN) {
            for (View.OnTouchListener listener : mStatusBarWindowTouchListeners) {
                listener.onTouch(this, event);
            }
        }
        return super.onTouchEvent(event) || hasListeners;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (mWindowStatusListener != null) {
            mWindowStatusListener.onWindowStatusChanged(this, visibility == View.VISIBLE);
        }
    }

    public void setStatusBarWindowTouchListeners(Set statusBarWindowTouchListeners) {
        mStatusBarWindowTouchListeners = statusBarWindowTouchListeners;
    }

    public Set<View.OnTouchListener> getStatusBarWindowTouchListeners() {
        return mStatusBarWindowTouchListeners;
    }

    public void setQSPanelController(CarSystemBarController.QSPanelState qsPanelState) {
        mQSPanelState = qsPanelState;
    }

    public CarSystemBarController.QSPanelState getQSPanelController() {
        return mQSPanelState;
    }

    public void setWindowStatusListener(CarSystemBarWindowStatusListener listener) {
        mWindowStatusListener = listener;
    }

    public void setupSmartBarContainer(SmartBarController smartBarController) {
        SmartBarContainerView container = findViewById(R.id.smartbar_container);
        if (container != null) {
            container.setSmartBarController(smartBarController);
            smartBarController.setContainer(container);
        }
    }

    public void setupShorcutAdapterAndController(ShortcutAdapter shortcutAdapter,
            ButtonSelectionStateController buttonSelectionStateController) {
        HorizontalDragLayout dragLayout = getDragLayout();
        if (dragLayout != null) {
            dragLayout.setButtonSelectionStateController(buttonSelectionStateController);
            dragLayout.setAdapter(shortcutAdapter);
        }
    }

    public void setBarEditorPanelController(CarSystemBarController.BarEditorPanelHost host) {
        ShortcutContainerView container = findViewById(R.id.nav_bar_container);
        if (container != null) {
            container.setBarEditorPanelController(host);
        }
    }

    public HorizontalDragLayout getDragLayout() {
        return findViewById(R.id.drag_layout);
    }

    public boolean getEditStatus() {
        ShortcutContainerView container = findViewById(R.id.nav_bar_container);
        return container != null && container.getEditStatus();
    }

    public void setEditStatus(boolean isEdit) {
        ShortcutContainerView container = findViewById(R.id.nav_bar_container);
        if (container != null) {
            container.setEditStatus(isEdit);
        }
    }

    /**
     * A disabled button is dimmed and its taps run the given action instead of its own; enabling
     * it gives the button its own taps back.
     */
    public void setDisabledSystemBarButton(int viewId, boolean disabled, Runnable runnable,
            String buttonName) {
        View button = findViewById(viewId);
        if (button == null) {
            return;
        }
        button.setAlpha(disabled ? 0.4f : 1f);
        if (disabled) {
            button.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_UP && runnable != null) {
                    runnable.run();
                }
                return true;
            });
        } else {
            button.setOnTouchListener(null);
        }
    }

    /** Covers the bar with the disable colour and blocks its touches, or lifts both. */
    public void disableBar(boolean disable, int disableColor) {
        mBarDisabled = disable;
        setForeground(disable ? new ColorDrawable(disableColor) : null);
    }

    public boolean isBarDisabled() {
        return mBarDisabled;
    }
}
