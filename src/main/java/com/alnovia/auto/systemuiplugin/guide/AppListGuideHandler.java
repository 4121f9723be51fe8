/*
 * Shows the app-list gesture step of the guide as a full-screen view with an animation and two
 * buttons, at chain level 1. onHandler stores click listeners that capture the current controller
 * and data before the base class builds the view, so createView can attach them. Tapping the view
 * or its next button moves the data to level 5 and passes it on. The skip button writes the
 * app/control-center setting, moves the data to level 99 and passes it on. An exposure event is
 * logged each time the step is shown.
 */
package com.alnovia.auto.systemuiplugin.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.alnovia.auto.systemuiplugin.R;
import com.alnovia.auto.systemuiplugin.utils.FlymeAutoCommonUtils;
import com.alnovia.auto.systemuiplugin.utils.UsageStatusHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import org.libpag.PAGView;

public class AppListGuideHandler extends BaseGuideHandler {

    private PAGView pagView;
    private View.OnClickListener clickListener;
    private View.OnClickListener skipClickListener;

    /**
     * Bound to the whole view and the next button. Level 5 makes the base handler() skip steps
     * whose level is below 5. nextHandler must already be set, or this call throws.
     */
    @SensorsDataInstrumented
    void handleSkip(GuideHandlerData data, GuideHandlerController controller, View view) {
        data.setLevel(5);
        nextHandler.handler(controller, data);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Bound to the skip button. With level 99, base handler() keeps forwarding until it reaches a
     * step of level 99 or more, or the last step in the chain.
     */
    @SensorsDataInstrumented
    void handleFinish(GuideHandlerController controller, GuideHandlerData data,View view) {
        controller.putGuideValueToSettings(
                "systemui_plugin_guide_app_control_center", 1);
        data.setLevel(99);
        nextHandler.handler(controller, data);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_guide_gesture_app_list, null);
        view.setOnClickListener(clickListener);
        view.findViewById(R.id.btn_gesture_next).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_gesture_skip).setOnClickListener(skipClickListener);

        pagView = view.findViewById(R.id.pag_gesture);
        // In libpag a repeat count of 0 loops the animation without end.
        pagView.setSync(true);
        pagView.setRepeatCount(0);

        FlymeAutoCommonUtils.createPAGSource(context,
                pagView, R.raw.ic_guide_app_list);

        // Stopping and rewinding here means the animation starts from its first frame even if
        // loading the source left it playing.
        if(pagView.isPlaying()) {
            pagView.stop();
        }
        pagView.setProgress(0.0);
        pagView.play();
        return view;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public void onHandler(GuideHandlerController controller, GuideHandlerData data) {
        // These must be set before super.onHandler, which calls createView; otherwise the buttons
        // would get null listeners. The lambdas keep this controller and data, and later
        // createView calls from onUiModeChanged reuse them.
        clickListener = view -> handleSkip(data, controller, view);
        skipClickListener = view -> handleFinish(controller, data, view);
        super.onHandler(controller, data);
        UsageStatusHelper.onBehaviorEvent("gesture_guide_expose", "page_name", "systemui_guide_applist");
    }

}
