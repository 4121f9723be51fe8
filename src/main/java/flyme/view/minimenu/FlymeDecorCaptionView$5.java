/*
 * Handles action callbacks for window mode 12, the mode toPinWindowMode enters, on behalf of the
 * owning caption view. registerWindowModeListener adds it alongside the mode 11 listener, and it
 * overrides only the action callback.
 */
package flyme.view.minimenu;

import android.os.IBinder;
import android.view.View;

import flyme.view.WindowManagerExt;

import util.CallResult;

class FlymeDecorCaptionView$5 implements WindowManagerExt.WindowModeListener {

    @Override
    public void onWindowModeActionExec(int windowMode, int windowActoin) {
        // Calls for any other mode return here, before logging and before mCurrentWindowMode is
        // touched.
        if (windowMode != 12) {
            return;
        }

        CallResult.logValue("Pined window onWindowModeActionExec windowActoin=", windowActoin, "FlymeDecorCaptionView");
        this$0.mCurrentWindowMode = windowMode;
        IBinder token = null;
        if (this$0.mOwner != null && this$0.mOwner.getContext() != null) {
            token = this$0.mOwner.getContext().getActivityToken();
        }
        if (token != null && WindowManagerExt.getInstance(this$0.getContext())
                .isWindowMode(windowMode, token)) {
            switch (windowActoin) {
                case 1:
                    this$0.post(() -> this$0.onClick(this$0.mExitMiniIcon));
                    break;
                case 2:
                    // Action 2 clicks the full-screen icon only when it can be pressed, and
                    // otherwise flings the window with zero velocity; action 1 always clicks the
                    // exit icon.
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

    private void fullScreenClick() {
        this$0.onClick(this$0.mFullScreenIcon);
    }

    public FlymeDecorCaptionView$5(FlymeDecorCaptionView this$0) {

        this.this$0 = this$0;
    }

    final FlymeDecorCaptionView this$0;

    static void runFullScreenClick(FlymeDecorCaptionView$5 _this) {
        _this.fullScreenClick();
    }
}
