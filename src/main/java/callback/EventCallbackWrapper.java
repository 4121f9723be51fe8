package callback;

import android.os.RemoteException;
import android.util.Log;

import com.jallatec.eas.mapsdk.MapApiCallback;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;

import app.navi.model.NaviModelBound;

/**
 * The answer path of one map request: the result (or error) given to onSuccess (or onError) goes
 * to the requester's MapApiCallback. With no model given, the request's own model answers.
 */
public class EventCallbackWrapper implements NaviModelBound<NaviBaseModel> {
    private final NaviBaseModel request;
    private final MapApiCallback callback;

    public EventCallbackWrapper(NaviBaseModel request, MapApiCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    public void onSuccess(NaviBaseModel model) {
        if (callback == null) {
            return;
        }
        try {
            callback.onSuccess(new EASTransferModel(model != null ? model : request));
        } catch (RemoteException e) {
            Log.e("EASMapSDK", "onSuccess ex", e);
        }
    }

    public void onError(NaviErrorModel model) {
        if (callback == null) {
            return;
        }
        try {
            callback.onError(new EASTransferModel(model != null ? model : new NaviErrorModel(request)));
        } catch (RemoteException e) {
            Log.e("EASMapSDK", "onError ex", e);
        }
    }
}
