/*
 * Shows the three-finger gesture page of the back-gesture guide chain. onHandler builds the finish
 * listener, delegates to the base handler, then records the guide as completed for the current
 * user and logs an exposure event. createView inflates the layout, attaches the listener to the
 * whole page and its finish button, and restarts the PAG animation from the start. A finish click
 * jumps the level to GUIDE_END and hands off to the next handler.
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

public class ThreeFingerGuideHandler extends BaseGuideHandler {

    private PAGView pagView;

    private View.OnClickListener clickListener;


    @Override
    public void onHandler(GuideHandlerController controller, GuideHandlerData data) {
        // Assigned before super.onHandler because createView attaches this listener; a view built
        // before this line would get null.
        clickListener = v -> handleFinishClick(data, controller, v);
        super.onHandler(controller, data);
        // Stored right after super.onHandler rather than on the finish click, so leaving the guide
        // any other way still marks it done.
        controller.putGuideValueToSettings(GuideHandlerData.SETTING_BACK_THREE_FINGER, GuideHandlerData.GUIDE_SUCCESS);
        UsageStatusHelper.onBehaviorEvent("gesture_guide_expose","page_name","systemui_guide_three_finger");
    }

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_guide_gesture_three_finger, null);
        view.setOnClickListener(clickListener);
        view.findViewById(R.id.btn_gesture_finish).setOnClickListener(clickListener);
        pagView = (PAGView) view.findViewById(R.id.pag_gesture);
        pagView.setSync(true);
        pagView.setRepeatCount(0);
        FlymeAutoCommonUtils.createPAGSource(context,pagView,R.raw.ic_guide_three_finger);
        // Stopping and rewinding to progress 0 before play makes the animation start from its
        // beginning even when the view is already playing.
        if (pagView.isPlaying()){
            pagView.stop();
        }
        pagView.setProgress(0);
        pagView.play();
        return view;
    }

    @Override
    public int getLevel() {
        return GuideHandlerData.GUIDE_TWO;
    }

    @SensorsDataInstrumented
    void handleFinishClick(GuideHandlerData data, GuideHandlerController controller, View v){
        data.setLevel(GuideHandlerData.GUIDE_END);
        nextHandler.handler(controller,data);
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
