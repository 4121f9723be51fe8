/*
 * Supplies the framework hooks declared by FrameworkInject for the phone's floating window modes.
 * Most hooks receive a ResultOne or ResultTwo holder and write an override into its arg fields,
 * leaving them untouched when the caller's own value should stand. In the ResultTwo hooks, arg1 is
 * a Boolean that says whether arg2 was filled. Several view-root hooks share state stored on
 * ViewRootImpl: mLastWindowMode, mLastRotation, mAppIsGameMode and the four-slot
 * mWindowModeOffset. The configuration-change hook writes that state, and the input, focus,
 * visibility and draw hooks read it, so they act on whatever the most recent configuration left
 * there.
 */
package flyme.hook;

import app.activity.ActivityUtils;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.ActivityThread;
import android.app.WindowConfiguration;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.Display;
import android.view.DisplayInfo;
import android.view.IWindow;
import android.view.InputEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewRootImpl;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.android.internal.widget.DecorCaptionView;

import flyme.app.FlymeActivityOptions;
import flyme.view.WindowManagerExt;
import flyme.view.minimenu.FlymeDecorCaptionView;

public class FrameworkInjectImpl implements FrameworkInject {
    /**
     * This is a compile-time true constant, so every block it guards always runs.
     */
    private static final boolean DEBUG_LOCAL_FOCUS_FOR_GAME = true;
    private static final long FLYME_ANIMATION_DURATION_IME_OUT_MS = 120;
    /**
     * Showing the IME takes 30 ms longer than hiding it: 120 + 30 = 150 ms.
     */
    private static final long FLYME_ANIMATION_DURATION_IME_IN_MS = FLYME_ANIMATION_DURATION_IME_OUT_MS + 30;
    private static final Interpolator FLYME_LINEAR_ALPHA_INTERPOLATOR_IN = new PathInterpolator(0.33f, 0.0f, 0.67f, 1.0f);
    private static final Interpolator FLYME_LINEAR_ALPHA_INTERPOLATOR_OUT = new PathInterpolator(0.4f, 0.0f, 1.0f, 1.0f);
    private static final Interpolator FLYME_LINEAR_INSETS_INTERPOLATOR_IN = new PathInterpolator(0.26f, 0.0f, 0.0f, 1.0f);
    private static final Interpolator FLYME_LINEAR_INSETS_INTERPOLATOR_OUT = new PathInterpolator(0.4f, 0.0f, 1.0f, 1.0f);

    @Override
    public void computeDisplayForWindowMode(Inject.ResultOne<Display> res, ActivityThread activityThread, IBinder activityToken) {
        // With no activity for the token, the else branch drops any override display info so the
        // display reports its real size.
        Activity activity = activityThread.getActivity(activityToken);
        Display display = res.arg1;
        if (activity != null) {
            Configuration config = ActivityUtils.getConfiguration(activity);
            // Outside a floating window mode, any earlier override is cleared, but only when a
            // configuration was found.
            if (config == null || !config.isMzWindowMode()) {
                if (config != null && display.getOverrideDisplayInfo() != null) {
                    display.setOverrideDisplayInfo(null);
                }
                return;
            }
            Rect windowConfigBounds = config.windowConfiguration.getBounds();
            // Empty bounds leave the display info exactly as it was.
            if (windowConfigBounds.isEmpty()) {
                return;
            }
            DisplayInfo overrideDisplayInfo = new DisplayInfo();
            if (display.getDisplayInfo(overrideDisplayInfo)) {
                DisplayInfo tmpDisplayInfo = new DisplayInfo(overrideDisplayInfo);
                tmpDisplayInfo.logicalWidth = windowConfigBounds.width();
                tmpDisplayInfo.logicalHeight = windowConfigBounds.height();
                tmpDisplayInfo.appWidth = tmpDisplayInfo.logicalWidth;
                tmpDisplayInfo.appHeight = tmpDisplayInfo.logicalHeight;
                // The rotation is derived from the window's shape: for example, bounds of 1080
                // wide by 600 high give ROTATION_90, and 600 by 1080 give ROTATION_0.
                tmpDisplayInfo.rotation = tmpDisplayInfo.logicalWidth > tmpDisplayInfo.logicalHeight ? Surface.ROTATION_90 : Surface.ROTATION_0;
                display.setOverrideDisplayInfo(tmpDisplayInfo);
            }
        } else {
            if (display.getOverrideDisplayInfo() != null) {
                display.setOverrideDisplayInfo(null);
            }
        }
    }

    @Override
    public void computeStartOptions(Inject.ResultOne<Bundle> res, ActivityThread activityThread, Context context) {
        Bundle options = res.arg1;
        // Options that already carry either mode key are left exactly as they are.
        if (options != null && (options.get("start_windowmode") != null || options.get("start_spacemode") != null)) {
            return;
        }
        // The activity comes from the context when possible, and otherwise falls back to the top
        // activity of the thread.
        Activity activity = (context instanceof Activity) ? (Activity) context : null;
        ActivityThread thread = activityThread != null ? activityThread : ActivityThread.currentActivityThread();
        if (activity == null) {
            activity = ActivityUtils.findTopActivity(thread);
        }
        int windowMode = ActivityUtils.getWindowingMode(thread, activity);
        if (Configuration.isMzWindowMode(windowMode)) {
            if (activity.autofillClientIsVisibleForAutofill()
                    || WindowManagerExt.getInstance(activity).isWindowMode(windowMode, activity.getActivityToken())) {
                if (options == null) {
                    options = new Bundle();
                }
                // Only mode values 11 and 12 add a key; any other floating mode can still produce
                // an empty Bundle here.
                if (windowMode == 11) {
                    options.putBoolean("start_windowmode", true);
                } else if (windowMode == 12) {
                    options.putBoolean("start_pinwindowmode", true);
                }
            }
        }
        // The result is written back even when nothing changed, so a Bundle created above replaces
        // a null input.
        res.arg1 = options;
    }

    @Override
    public void injectActivityOptionsFromBundle(Inject.ResultOne<ActivityOptions> resultOne, Bundle options) {
        if (options != null) {
            resultOne.arg1 = new FlymeActivityOptions(options);
        }
    }

    @Override
    public void injectCalculateDurationMs(Inject.ResultTwo<Boolean, Long> res, boolean imeInsetsAnimation, boolean show) {
        if (imeInsetsAnimation) {
            // For IME insets animations arg1 is set to false and arg2 is left unset.
            res.arg1 = Boolean.FALSE;
        } else {
            res.arg1 = Boolean.TRUE;
            res.arg2 = (show ? FLYME_ANIMATION_DURATION_IME_IN_MS : FLYME_ANIMATION_DURATION_IME_OUT_MS);
        }
    }

    @Override
    public void injectConfigurationDiff(Inject.ResultOne<Integer> res, Configuration prev, Configuration last, boolean compareUndefined, boolean includesOverrides) {
        if (!includesOverrides) {
            return;
        }
        // This requires four things: overrides are being compared, the windowing mode differs, the
        // code runs in the system process, and at least one side is a floating window mode. For
        // example, a change from a floating mode to any other mode, with overrides included, ORs
        // the bit into the existing diff.
        if (prev.windowConfiguration.getWindowingMode() != last.windowConfiguration.getWindowingMode()
                && ActivityThread.isSystem()
                && (WindowConfiguration.isMzWindowMode(prev.windowConfiguration.getWindowingMode())
                || WindowConfiguration.isMzWindowMode(last.windowConfiguration.getWindowingMode()))) {
            // mark a change into or out of a Flyme window mode
            res.arg1 = res.arg1 | 0x20000000;
        }
    }

    @Override
    public void injectGetAlphaInterpolator(Inject.ResultTwo<Boolean, Interpolator> resultTwo, boolean imeInsetsAnimation, boolean show) {
        // These hooks follow the same pattern as injectCalculateDurationMs: for non-IME
        // animations, the show flag picks the IN curve and otherwise the OUT curve.
        if (imeInsetsAnimation) {
            resultTwo.arg1 = Boolean.FALSE;
        } else {
            resultTwo.arg1 = Boolean.TRUE;
            resultTwo.arg2 = show ? FLYME_LINEAR_ALPHA_INTERPOLATOR_IN : FLYME_LINEAR_ALPHA_INTERPOLATOR_OUT;
        }
    }

    @Override
    public void injectGetInsetsInterpolator(Inject.ResultTwo<Boolean, Interpolator> resultTwo, boolean imeInsetsAnimation, boolean show) {
        if (imeInsetsAnimation) {
            resultTwo.arg1 = Boolean.FALSE;
        } else {
            resultTwo.arg1 = Boolean.TRUE;
            resultTwo.arg2 = show ? FLYME_LINEAR_INSETS_INTERPOLATOR_IN : FLYME_LINEAR_INSETS_INTERPOLATOR_OUT;
        }
    }

    @Override
    public void injectInflateDecorCaptionView(Inject.ResultOne<View> resultOne, Context context) {
        // The default caption view is always replaced with the custom one.
        resultOne.arg1 = new FlymeDecorCaptionView(context);
    }

    @Override
    public void injectOrientationEventListenerOnSensorChanged(Inject.ResultOne<Boolean> res) {
        // The system process is never affected; in an app, arg1 becomes true only while the
        // current windowing mode is a floating mode, and otherwise keeps its incoming value.
        if (ActivityThread.isSystem()) {
            return;
        }
        ActivityThread thread = ActivityThread.currentActivityThread();
        boolean isMzWindowMode = WindowConfiguration.isMzWindowMode(ActivityUtils.getWindowingMode(thread, null));
        if (isMzWindowMode) {
            res.arg1 = true;
        }
    }

    @Override
    public void injectSetDecorCaptionShade(Inject.ResultOne<Boolean> resultOne, DecorCaptionView view, int opacity) {
        // arg1 is set to true only when the custom caption view handled the shade, so other views
        // keep the caller's default behaviour.
        if (view instanceof FlymeDecorCaptionView) {
            ((FlymeDecorCaptionView) view).SetDecorCaptionShade(opacity);
            resultOne.arg1 = true;
        }
    }

    @Override
    public void injectViewRootAppVisibilityChange(ViewRootImpl viewRoot, boolean appVisible, boolean hasWindowFocus) {
        if (DEBUG_LOCAL_FOCUS_FOR_GAME) {
            // A visible, unfocused pinned window already classed as a game (mAppIsGameMode 1) gets
            // an explicit focus-lost call.
            if (viewRoot.mAppIsGameMode == 1 && !hasWindowFocus && appVisible && WindowConfiguration.isMzPinWindow(viewRoot.mLastWindowMode)) {
                viewRoot.windowFocusChanged(false, false);
            }
        }
    }

    @Override
    public void injectViewRootOnConfigurationChange(ViewRootImpl viewRoot, Configuration globalConfig, IWindow window, boolean appVisible, boolean hasWindowFocus) {
        Configuration config = globalConfig;
        int forwardWindowingMode = config.windowConfiguration.getWindowingMode();
        if (DEBUG_LOCAL_FOCUS_FOR_GAME) {
            int winRotation = config.windowConfiguration.getRotation();
            int winWidth = config.windowConfiguration.getBounds() != null ? config.windowConfiguration.getBounds().width() : 0;
            // This block runs only when the bounds have a nonzero width and either the rotation or
            // the windowing mode differs from the stored values.
            if (winWidth != 0 && (viewRoot.mLastRotation != winRotation || viewRoot.mLastWindowMode != forwardWindowingMode)) {
                viewRoot.mLastRotation = winRotation;
                if (viewRoot.mLastWindowMode != forwardWindowingMode) {
                    viewRoot.mLastWindowMode = forwardWindowingMode;
                    boolean isMzPin = WindowConfiguration.isMzPinWindow(forwardWindowingMode);
                    // mAppIsGameMode stays 0 until the window first becomes pinned, then becomes 1
                    // or -1. Because it is only computed while it is 0, the first pinned layout
                    // decides it for good.
                    if (viewRoot.mAppIsGameMode == 0) {
                        if (isMzPin) {
                            // a pinned window with an aspect ratio above 2 is treated as a game
                            int winHeight = config.windowConfiguration.getBounds() != null ? config.windowConfiguration.getBounds().height() : 0;
                            // For example, bounds of 1000 by 400 give 1000 / 400 = 2.5, so the
                            // value is 1. Bounds of 900 by 600 give 1.5, so it is -1, and a zero
                            // height also gives -1.
                            viewRoot.mAppIsGameMode = winHeight != 0 ? (Math.max(winHeight, winWidth) * 1.0f / Math.min(winHeight, winWidth)) > 2.0f ? 1 : -1 : -1;
                        }
                    }
                    if (viewRoot.mAppIsGameMode == 1) {
                        // For a game window, the flag bit 0x10000000 is set while pinned and
                        // cleared in any other mode.
                        viewRoot.mWindowAttributes.flags = isMzPin ? viewRoot.mWindowAttributes.flags | 0x10000000 : viewRoot.mWindowAttributes.flags & ~0x10000000;
                    }
                    if (isMzPin && viewRoot.mAppIsGameMode == 1) {
                        if (!hasWindowFocus && appVisible) {
                            viewRoot.windowFocusChanged(false, false);
                        }
                    }
                }
                // Slots 0 and 1 hold the touch offset and slots 2 and 3 the scale that
                // injectViewRootOnInputEvent applies. Outside the mini window they are reset to
                // offset 0,0 and scale 1,1.
                if (WindowConfiguration.isMzMiniWindow(viewRoot.mLastWindowMode)) {
                    WindowManagerExt.getInstance(viewRoot.mContext).getWindowModeTouchOffset(window, viewRoot.mWindowModeOffset);
                } else {
                    viewRoot.mWindowModeOffset[1] = viewRoot.mWindowModeOffset[0] = 0.0f;
                    viewRoot.mWindowModeOffset[2] = viewRoot.mWindowModeOffset[3] = 1.0f;
                }
            } else if (WindowConfiguration.isMzMiniWindow(viewRoot.mLastWindowMode)) {
                // When nothing changed but the window is still a mini window with the reset values
                // 0,0,1,1, the offset is fetched again, since an earlier fetch may not have filled
                // it.
                if (viewRoot.mWindowModeOffset[0] == viewRoot.mWindowModeOffset[1] && viewRoot.mWindowModeOffset[0] == 0) {
                    if (viewRoot.mWindowModeOffset[2] == viewRoot.mWindowModeOffset[3] && viewRoot.mWindowModeOffset[3] == 1) {
                        WindowManagerExt.getInstance(viewRoot.mContext).getWindowModeTouchOffset(window, viewRoot.mWindowModeOffset);
                    }
                }
            }
        }
    }

    @Override
    public void injectViewRootOnInputEvent(ViewRootImpl viewRoot, InputEvent inputEvent) {
        if (inputEvent instanceof MotionEvent) {
            MotionEvent motionEvent = (MotionEvent) inputEvent;
            if (DEBUG_LOCAL_FOCUS_FOR_GAME) {
                // Every motion event gets either the stored offset and scale or the identity
                // values, so nothing from a previous mode carries over.
                if (WindowConfiguration.isMzWindowMode(viewRoot.mLastWindowMode)) {
                    motionEvent.setRawDisplayOffset(viewRoot.mWindowModeOffset[0], viewRoot.mWindowModeOffset[1]);
                    motionEvent.setRawDisplayScale(viewRoot.mWindowModeOffset[2], viewRoot.mWindowModeOffset[3]);
                } else {
                    motionEvent.setRawDisplayOffset(0, 0);
                    motionEvent.setRawDisplayScale(1, 1);
                }
            }
        }
    }

    @Override
    public void injectViewRootPerformDraw(Inject.ResultOne<Integer> res, ViewRootImpl viewRoot, int mDisplayState, boolean b, Display display) {
        int mForwardState = mDisplayState;
        // This acts only in a floating mode with the flag set and a reported state of STATE_OFF:
        // it re-reads the display's actual state into arg1. In every other case arg1 is left
        // unchanged.
        if (Configuration.isMzWindowMode(viewRoot.mLastWindowMode)) {
            if (b) {
                if((mForwardState == Display.STATE_OFF)){
                    mForwardState = display.getState();
                    res.arg1 = mForwardState;
                    Log.e("Inject", "DisplayState is off,reload DisplayState,new state = " + mForwardState);
                }
            }
        }
    }

    @Override
    public void injectViewRootWindowFocusChanged(Inject.ResultOne<Boolean> res, ViewRootImpl viewRoot, boolean hasWindowFocus, boolean inTouchMode) {
        if (DEBUG_LOCAL_FOCUS_FOR_GAME) {
            // Only a focus loss sets arg1, which is true for a pinned game window in touch mode;
            // gaining focus leaves the caller's value.
            if (!hasWindowFocus) {
                res.arg1 = viewRoot.mAppIsGameMode == 1 && inTouchMode && WindowConfiguration.isMzPinWindow(viewRoot.mLastWindowMode);
            }
        }
    }

    @Override
    public boolean isWindowMode(IBinder token) {
        return WindowManagerExt.getInstance(null).isWindowMode(token);
    }

    @Override
    public void onDecorViewWindowFocusChanged(DecorCaptionView decorCaptionView, boolean hasWindowFocus) {
        // Only the custom caption view hears about focus changes; null and other views are
        // ignored.
        if (decorCaptionView != null && decorCaptionView instanceof FlymeDecorCaptionView) {
            ((FlymeDecorCaptionView) decorCaptionView).onDecorViewWindowFocusChanged(hasWindowFocus);
        }
    }
}
