/*
 * Click handler that hides the given temperature float view, then passes the click to the
 * analytics helper; the view is fixed at construction.
 */
package app.ralbero;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public final class FloatClickListener implements View.OnClickListener {
    public final TempFloatView tempFloatView;

    public FloatClickListener(TempFloatView tempFloatView) {
        this.tempFloatView = tempFloatView;
    }

    @Override
    @SensorsDataInstrumented
    public final void onClick(View view) {
        this.tempFloatView.hide();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
