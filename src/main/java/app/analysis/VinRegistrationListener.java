package app.analysis;

import android.util.Log;

import com.android.systemui.car.k_2;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public final class VinRegistrationListener implements k_2.c_2 {
    public final AnalysisHelper helper;

    public VinRegistrationListener(AnalysisHelper helper) {
        this.helper = helper;
    }

    @Override // com.android.systemui.car.k_2.c_2
    public final void a(String vin) {
        // Throws NullPointerException here if no helper was supplied.
        this.helper.getClass();
        Log.d("AnalysisHelper", "registerDistinctId() called with: vin = [" + vin + "]");
        // The VIN becomes the analytics distinct id, tying later events to that vehicle.
        SensorsDataAPI.sharedInstance().identify(vin);
    }
}
