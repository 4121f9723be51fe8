package navicallback;

import android.os.RemoteException;
import android.util.Log;

import com.jallatec.sdk.navi.INaviAPICallback;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;

import jallatec.naviservice.INaviAPICallbackInterface;

/**
 * Hands a local client's answer to a service request back across binder: the result, or the
 * error, goes to the service's INaviAPICallbackInterface wrapped in an EASTransferModel. The
 * request is kept so the answer can be built from it when the client gives none.
 */
public final class RemoteCallbackAdapter implements INaviAPICallback<NaviBaseModel> {
    private final NaviBaseModel request;
    private final INaviAPICallbackInterface remote;

    public RemoteCallbackAdapter(NaviBaseModel request, INaviAPICallbackInterface remote) {
        this.request = request;
        this.remote = remote;
    }

    @Override
    public void onSuccess(NaviBaseModel naviBase) {
        if (remote == null) {
            return;
        }
        try {
            remote.onSuccess(new EASTransferModel(naviBase != null ? naviBase : request));
        } catch (RemoteException e) {
            Log.e("EASMapSDK", "onSuccess ex", e);
        }
    }

    @Override
    public void onFail(NaviErrorModel naviErrorModel) {
        if (remote == null) {
            return;
        }
        try {
            remote.onFail(new EASTransferModel(naviErrorModel != null ? naviErrorModel : new NaviErrorModel(request)));
        } catch (RemoteException e) {
            Log.e("EASMapSDK", "onFail ex", e);
        }
    }
}
