/*
 * Shows the back-gesture step of the guide at chain level 1, with a looping animation, a next
 * button and a skip button. Listeners are built in onHandler so that createView, called through
 * the base class, can attach them. Next, or a tap anywhere on the view, sends the data on at level
 * 5. Skip records the back-guide setting and sends it on at level 99.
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

public class BackGuideHandler extends BaseGuideHandler {

    private PAGView pagView;
    private View.OnClickListener clickListener;
    private View.OnClickListener skipClickListener;

    /**
     * Shared by the view and the next button. Moving to level 5 forwards the data past steps of a
     * lower level; this needs nextHandler to be non-null.
     */
    @SensorsDataInstrumented
    void handleSkip(GuideHandlerData data, GuideHandlerController controller,View view) {
        data.setLevel(5);
        nextHandler.handler(controller, data);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * The setting is written before the data is forwarded, so it is stored even when a later step
     * closes the guide.
     */
    @SensorsDataInstrumented
    void handleFinish(GuideHandlerController controller, GuideHandlerData data,View view) {
        controller.putGuideValueToSettings(
                "systemui_plugin_guide_back", 1);
        data.setLevel(99);
        nextHandler.handler(controller, data);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_guide_gesture_back, null);
        view.setOnClickListener(clickListener);
        view.findViewById(R.id.btn_gesture_next).setOnClickListener(clickListener);
        view.findViewById(R.id.btn_gesture_skip).setOnClickListener(skipClickListener);
        pagView = view.findViewById(R.id.pag_gesture);
        pagView.setSync(true);
        // A repeat count of 0 makes the animation repeat until it is stopped.
        pagView.setRepeatCount(0);
        FlymeAutoCommonUtils.createPAGSource(context,
                pagView, R.raw.ic_guide_back);
        // Stop, reset to progress 0, then play, so each new view begins at the start of the
        // animation.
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
        // Assigned ahead of super.onHandler, because createView reads these fields while it
        // inflates the layout.
        clickListener = view -> handleSkip(data, controller, view);
        skipClickListener = view -> handleFinish(controller, data, view);
        super.onHandler(controller, data);
        UsageStatusHelper.onBehaviorEvent("gesture_guide_expose", "page_name", "systemui_guide_back");
    }

}
