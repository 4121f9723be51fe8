package com.alnovia.auto.systemuiplugin.gesture;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.input.InputManagerGlobal;
import android.os.Looper;
import android.util.Log;
import android.view.Display;
import android.view.InputEvent;
import android.view.InputEventReceiver;
import android.view.InputMonitor;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.WindowManager;

import app.state.SysUiFlagContainer;

import com.android.systemui.car.settings.CarUserTracker;
import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.utils.Utils;

import java.io.PrintWriter;

/**
 * The edge swipe for Back. It watches every touch of the default display through a gesture input
 * monitor; a touch that starts within the edge width of the left or right side is handed to that
 * side's EdgeBackView, which draws the bulge and decides, on release, between triggerBack (a BACK
 * key press is injected) and cancelBack. Swipes are ignored while the panels are open or the
 * navigation bar is disabled (SysUiFlagContainer flags 2 and 1 << 29); each change of that state
 * runs the state callback.
 */
public class EdgeBackGestureHandler implements EdgeBackView.BackCallback {
    private static final String TAG = "EdgeBackGestureHandler";
    private static final int FLAG_PANELS_OPEN = 2;
    private static final int FLAG_NAVIGATION_DISABLED = 1 << 29;

    private final Context mContext;
    private final SysUiFlagContainer mSysUiFlagContainer;
    private final CarUserTracker mUserTracker;
    private final Runnable mStateChangeCallback;
    private final int mEdgeWidth;
    private final Point mDisplaySize = new Point();

    private EdgeBackView mLeftPanel;
    private EdgeBackView mRightPanel;
    private EdgeBackView mActivePanel;
    private InputMonitor mInputMonitor;
    private InputEventReceiver mInputEventReceiver;
    private int mSysUiFlags;
    private boolean mIsEnabled;
    private boolean mIsAttached;

    public EdgeBackGestureHandler(Context context, SysUiFlagContainer sysUiFlagContainer, CarUserTracker userTracker, Runnable stateChangeCallback) {
        mContext = context;
        mSysUiFlagContainer = sysUiFlagContainer;
        mUserTracker = userTracker;
        mStateChangeCallback = stateChangeCallback;
        mEdgeWidth = context.getResources().getDimensionPixelSize(R.dimen.edge_back_gesture_width);
    }

    /** Called for each SysUI state change (SystemUiStateListener). */
    public static void handleSystemUiState(EdgeBackGestureHandler handler, int sysUiFlags) {
        handler.mSysUiFlags = sysUiFlags;
        handler.updateIsEnabled();
    }

    /** Creates the two edge panels and starts listening to the SysUI state. */
    public void onNavBarAttached() {
        if (mIsAttached) {
            return;
        }
        mIsAttached = true;
        // The default display, as the input monitor watches it (the context need not have one).
        mContext.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY).getRealSize(mDisplaySize);
        mLeftPanel = createPanel(true);
        mRightPanel = createPanel(false);
        mSysUiFlagContainer.addCallback(new SystemUiStateListener(this));
        updateIsEnabled();
    }

    private EdgeBackView createPanel(boolean isLeft) {
        EdgeBackView panel = new EdgeBackView(mContext);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(mDisplaySize.x, mDisplaySize.y,
                WindowManager.LayoutParams.TYPE_NAVIGATION_BAR_PANEL,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                        | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN,
                PixelFormat.TRANSLUCENT);
        lp.setTitle(isLeft ? "EdgeBackLeft" : "EdgeBackRight");
        panel.setLayoutParams(lp);
        panel.setDisplaySize(mDisplaySize);
        panel.setIsLeftPanel(isLeft);
        panel.setBackCallback(this);
        return panel;
    }

    private void updateIsEnabled() {
        boolean enabled = mIsAttached && (mSysUiFlags & (FLAG_PANELS_OPEN | FLAG_NAVIGATION_DISABLED)) == 0;
        if (enabled == mIsEnabled) {
            return;
        }
        mIsEnabled = enabled;
        if (enabled) {
            try {
                mInputMonitor = InputManagerGlobal.getInstance().monitorGestureInput("edge-swipe", Display.DEFAULT_DISPLAY);
                if (mInputMonitor == null) {
                    Log.w(TAG, "no gesture input monitor: edge swipes are not seen");
                } else {
                    mInputEventReceiver = new InputEventReceiver(mInputMonitor.getInputChannel(), Looper.getMainLooper()) {
                        @Override
                        public void onInputEvent(InputEvent event) {
                            if (event instanceof MotionEvent) {
                                onMotionEvent((MotionEvent) event);
                            }
                            finishInputEvent(event, true);
                        }
                    };
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "monitorGestureInput failed", e);
            }
        } else {
            disposeInputChannel();
            if (mActivePanel != null) {
                mActivePanel.dismiss();
                mActivePanel = null;
            }
        }
        if (mStateChangeCallback != null) {
            mStateChangeCallback.run();
        }
    }

    private void disposeInputChannel() {
        if (mInputEventReceiver != null) {
            mInputEventReceiver.dispose();
            mInputEventReceiver = null;
        }
        if (mInputMonitor != null) {
            mInputMonitor.dispose();
            mInputMonitor = null;
        }
    }

    /** Routes a touch: a down at an edge picks that side's panel, which then gets the gesture. */
    void onMotionEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            float x = event.getX();
            if (x <= mEdgeWidth) {
                mActivePanel = mLeftPanel;
            } else if (x >= mDisplaySize.x - mEdgeWidth) {
                mActivePanel = mRightPanel;
            } else {
                mActivePanel = null;
            }
        }
        if (mActivePanel == null) {
            return;
        }
        mActivePanel.onMotionEvent(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mActivePanel = null;
        }
    }

    @Override
    public void triggerBack() {
        if (mInputMonitor != null) {
            // The gesture is ours: the app under the finger gets a cancel.
            mInputMonitor.pilferPointers();
        }
        Utils.sendDownAndUpKeyEvents(KeyEvent.KEYCODE_BACK);
    }

    @Override
    public void cancelBack() {
    }

    public void dump(PrintWriter pw) {
        pw.println("EdgeBackGestureHandler:");
        pw.println("  mIsEnabled=" + mIsEnabled);
        pw.println("  mIsAttached=" + mIsAttached);
        pw.println("  mSysUiFlags=0x" + Integer.toHexString(mSysUiFlags));
        pw.println("  mEdgeWidth=" + mEdgeWidth);
        pw.println("  mDisplaySize=" + mDisplaySize);
        pw.println("  userId=" + (mUserTracker != null ? mUserTracker.getUserId() : -1));
        if (mLeftPanel != null) {
            mLeftPanel.dump(pw);
        }
        if (mRightPanel != null) {
            mRightPanel.dump(pw);
        }
    }
}
