/*
 * Keeps a list of MapPoiInfo in an RspPoiResult's extra-data Bundle as a parcelable ArrayList.
 */
package com.jallatec.sdk.navi.model.support;

import com.jallatec.eas.sdk.NonNull;
import com.jallatec.sdk.navi.model.service.RspPoiResult;

import java.util.ArrayList;
import java.util.List;

import model.MapPoiInfo;

public class RspPoiResultExt extends BaseExtender<RspPoiResult> {
    private static final String KEY_LST_MAPPOIS = "LST_MAPPOIS";

    public RspPoiResultExt(@NonNull RspPoiResult rsp)
    {
        super(rsp);
    }
    public List<MapPoiInfo> getMapPoiInfoList() {
        // Returns null when no list has been stored.
        return getExtraData().getParcelableArrayList(KEY_LST_MAPPOIS);
    }

    public RspPoiResultExt setMapPoiInfoList(List<MapPoiInfo> poiInfoList) {
        // A null list leaves any earlier list in place; otherwise entries are copied into a new
        // ArrayList, the type the Bundle call requires.
        if(poiInfoList != null)
            getExtraData().putParcelableArrayList(KEY_LST_MAPPOIS, new ArrayList<>(poiInfoList));
        return this;
    }
}
