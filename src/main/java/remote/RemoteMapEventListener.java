package remote;

import android.os.Bundle;

import com.jallatec.eas.mapsdk.IMapEventListener;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import event.MapEventListener;
import model.MapPoiInfo;

/**
 * A map-event receiver in another process, reached through its IMapEventListener binder. A POI
 * travels inside a model's extras under KEY_MAP_POI.
 */
public class RemoteMapEventListener implements MapEventListener {
    public static final String KEY_MAP_POI = "OBJ_MAP_POI";

    private final IMapEventListener remote;

    public RemoteMapEventListener(IMapEventListener remote) {
        this.remote = remote;
    }

    public IMapEventListener getRemote() {
        return remote;
    }

    public boolean isRemoteAlive() {
        return remote != null && remote.asBinder().isBinderAlive();
    }

    /**
     * The POI a received model carries in its extras, or null.
     */
    public static Object transferRemoteData(NaviBaseModel model) {
        if (model == null || model.getExtraData() == null) {
            return null;
        }
        Bundle extras = model.getExtraData();
        extras.setClassLoader(MapPoiInfo.class.getClassLoader());
        return extras.getParcelable(KEY_MAP_POI);
    }

    /**
     * Puts the POI into the model's extras, for sending.
     */
    public static void transferLocalData(NaviBaseModel model, MapPoiInfo mapPoiInfo) {
        Bundle extras = model.getExtraData();
        if (extras == null) {
            extras = new Bundle();
            model.setExtraData(extras);
        }
        extras.putParcelable(KEY_MAP_POI, mapPoiInfo);
    }
}
