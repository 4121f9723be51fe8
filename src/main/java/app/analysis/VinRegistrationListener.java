/*
 * Receives the vehicle identification string from the car service and passes it to SensorsDataAPI
 * identify, so later tracked events use it as the distinct id.
 */
package app.analysis;

import android.util.Log;

import com.android.systemui.car.CarServiceProvider;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

public final class VinRegistrationListener implements CarServiceProvider.StringListener {
    public final AnalysisHelper helper;

    public VinRegistrationListener(AnalysisHelper helper) {
        this.helper = helper;
    }

    @Override // com.android.systemui.car.CarServiceProvider.StringListener
    public final void onCarIdentified(String vin) {
        // getClass() throws NullPointerException when helper is null, so a listener built without
        // a helper fails here before identify is called.
        this.helper.getClass();
        Log.d("AnalysisHelper", "registerDistinctId() called with: vin = [" + vin + "]");
        SensorsDataAPI.sharedInstance().identify(vin);
    }
}
