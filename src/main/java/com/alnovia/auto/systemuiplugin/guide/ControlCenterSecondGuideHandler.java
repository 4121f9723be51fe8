/*
 * Shows the second control-center step at chain level 1, with an animation that plays once and no
 * buttons. Showing the step logs an exposure event. On a UI mode change it keeps the current view
 * and reloads only the animation, rather than adding a new view as the base class does.
 */
package com.alnovia.auto.systemuiplugin.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.utils.FlymeAutoCommonUtils;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;

import org.libpag.PAGView;

public class ControlCenterSecondGuideHandler extends BaseGuideHandler{

    private PAGView pagView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_guide_gesture_control_center_second, null);
        pagView = view.findViewById(R.id.pag_gesture);
        pagView.setSync(true);
        // A repeat count of 1 plays the animation a single time.
        pagView.setRepeatCount(1);
        FlymeAutoCommonUtils.createPAGSource(context,
                pagView, R.raw.ic_guide_control_center_second);

        if(pagView.isPlaying()) {
            pagView.stop();
        }
        // The animation starts at progress 0 for each new view, even if it was already running.
        pagView.setProgress(0);
        pagView.play();
        view.setTag("systemui_plugin_guide_control_center_second");
        return view;
    }

    @Override
    public int getLevel() {
        return 1;
    }


    @Override
    public void onHandler(GuideHandlerController controller, GuideHandlerData data) {
        super.onHandler(controller, data);
        UsageStatusHelper.onBehaviorEvent("gesture_guide_expose", "page_name", "systemui_guide_control_center_two");
    }

    /**
     * Does nothing unless the animation view is attached to a window.
     */
    @Override
    public void onUiModeChanged(Context context) {
        if(pagView.isAttachedToWindow()) {
            // A running animation is reloaded and restarted from the beginning. A stopped one is
            // reloaded and set to progress 1.0, so it stays on its final frame.
            if (pagView.isPlaying()) {
                pagView.stop();
                FlymeAutoCommonUtils.createPAGSource(context,
                        pagView, R.raw.ic_guide_control_center_second);
                pagView.setProgress(0.0);
                pagView.play();
            } else {
                FlymeAutoCommonUtils.createPAGSource(context,
                        pagView, R.raw.ic_guide_control_center_second);
                pagView.setProgress(1.0);
            }
        }
    }


}
