/*
 * Turns window-mode callbacks into actions on the owning FlymeDecorCaptionView, and reads and
 * writes that view's fields directly. The action and state callbacks act only when the owner's
 * activity token exists and WindowManagerExt reports that activity in the given mode. Bound
 * callbacks for mode 11 refresh the view's base rect mWindowModeBound.
 */
package flyme.view.minimenu;

import android.graphics.Rect;
import android.os.IBinder;
import android.util.Log;
import android.view.View;

import flyme.view.WindowManagerExt;

import util.CallResult;

class FlymeDecorCaptionView$4 implements WindowManagerExt.WindowModeListener {

    @Override
    public void onWindowModeActionExec(int windowMode, int windowActoin) {
        CallResult.logValue("onWindowModeActionExec windowActoin=", windowActoin, "FlymeDecorCaptionView");
        // The mode is recorded before the token check, so it changes even when this activity is
        // not in that mode; exitAndCloseMiniWindow closes whatever mode is stored here.
        this$0.mCurrentWindowMode = windowMode;
        IBinder token = null;
        if (this$0.mOwner != null && this$0.mOwner.getContext() != null) {
            token = this$0.mOwner.getContext().getActivityToken();
        }
        if (token != null && WindowManagerExt.getInstance(this$0.getContext()).isWindowMode(windowMode, token)) {
            switch (windowActoin) {
                case 1:
                    // Posting runs the click later on the view's thread, after this callback has
                    // returned.
                    this$0.post(() -> exitMiniClick());
                    break;
                case 2:
                    // When the icon is hidden, disabled or not clickable, the window is flung
                    // instead, with zero velocity and no start point.
                    if (this$0.mFullScreenIcon.isClickable() && this$0.mFullScreenIcon.isEnabled()
                            && this$0.mFullScreenIcon.getVisibility() == View.VISIBLE) {
                        this$0.post(() -> fullScreenClick());
                    } else {
                        this$0.flingToSnapTarget(0, 0, null);
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    public void onWindowModeStateChanged(int windowingMode, int change) {
        IBinder token = null;
        if (this$0.mOwner != null && this$0.mOwner.getContext() != null) {
            token = this$0.mOwner.getContext().getActivityToken();
        }
        if (token != null && WindowManagerExt.getInstance(this$0.getContext()).isWindowMode(windowingMode, token)) {
            // A change triggers the edge dismiss view only when it has bit 0x10 set and the
            // full-screen icon can be pressed.
            if ((change & 0x10) != 0) {
                if (this$0.mFullScreenIcon.isClickable() && this$0.mFullScreenIcon.isEnabled()
                        && this$0.mFullScreenIcon.getVisibility() == View.VISIBLE) {
                    WindowManagerExt.getInstance(this$0.getContext()).showEdgeDismissView(windowingMode, change);
                }
            }
        }
    }

    @Override
    public void onWindowModeBoundChanged(int windowingMode, Rect displayBound, int displayId) {
        Log.i("FlymeDecorCaptionView", "onWindowModeBoundChanged displayId =0,windowingMode=" + windowingMode + ",displayBound=" + displayBound);
        if (windowingMode == 11) {
            // scaleMiniWindow scales from mWindowModeBound, so bounds reported during a drag or
            // the reset animation are not kept as the new base.
            if (!this$0.mTaskStartMove && !this$0.isResetAnimRunning) {
                if (displayBound != null && !displayBound.isEmpty()) {
                    this$0.mWindowModeBound.set(displayBound);
                }
            }
        }
    }

    private void exitMiniClick() {
        this$0.onClick(this$0.mExitMiniIcon);
    }

    private void fullScreenClick() {
        this$0.onClick(this$0.mFullScreenIcon);
    }

    public FlymeDecorCaptionView$4(FlymeDecorCaptionView this$0) {

        this.this$0 = this$0;
    }

    final FlymeDecorCaptionView this$0;

    static void runExitMiniClick(FlymeDecorCaptionView$4 _this) {
        _this.exitMiniClick();
    }
}
