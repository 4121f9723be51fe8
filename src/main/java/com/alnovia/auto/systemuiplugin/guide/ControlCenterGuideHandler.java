/*
 * Shows the control-center gesture step at chain level 5, with a looping animation and one finish
 * button. Being shown writes the app/control-center setting. Finishing moves the data to level 99
 * and passes it down the chain.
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

public class ControlCenterGuideHandler extends BaseGuideHandler{

    private PAGView pagView;
    private View.OnClickListener clickListener;

    /**
     * Level 99 makes base handler() forward the data to a step of level 99 or more, or to the last
     * step. nextHandler must be set.
     */
    @SensorsDataInstrumented
    void handleFinish(GuideHandlerData data,GuideHandlerController controller, View view) {
        data.setLevel(99);
        nextHandler.handler(controller, data);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }


    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_guide_gesture_control_center, null);
        // The whole view and the finish button share one listener, so a tap anywhere finishes the
        // step.
        view.setOnClickListener(clickListener);
        view.findViewById(R.id.btn_gesture_finish).setOnClickListener(clickListener);
        pagView = view.findViewById(R.id.pag_gesture);
        pagView.setSync(true);
        pagView.setRepeatCount(0);
        FlymeAutoCommonUtils.createPAGSource(context,
                pagView, R.raw.ic_guide_control_center);
        if (pagView.isPlaying()) {
            pagView.stop();
        }
        pagView.setProgress(0.0);
        pagView.play();
        return view;
    }

    @Override
    public int getLevel() {
        return 5;
    }

    @Override
    public void onHandler(GuideHandlerController controller, GuideHandlerData data) {
        // Built before super.onHandler, which calls createView and attaches this field.
        clickListener = view -> handleFinish(data, controller, view);
        super.onHandler(controller, data);
        // Written once the view is added. The app-list skip path sets this same key, so the key is
        // set whichever of the two routes is taken.
        controller.putGuideValueToSettings(
                "systemui_plugin_guide_app_control_center", 1);
        UsageStatusHelper.onBehaviorEvent("gesture_guide_expose", "page_name", "systemui_guide_control_center");
    }
}
