/*
 * Attaches a route's start point, end point and via points, all MapPoiInfo, to an
 * RspRoutePlanResult by storing them in its extra-data Bundle; each getter returns null for a
 * point or list not stored.
 */
package com.jallatec.sdk.navi.model.support;

import com.jallatec.eas.sdk.NonNull;
import com.jallatec.sdk.navi.model.service.RspRoutePlanResult;

import java.util.ArrayList;
import java.util.List;

import model.MapPoiInfo;

public class RspRoutePlanResultExt extends BaseExtender<RspRoutePlanResult> {
    private static final String KEY_OBJ_START_MAPPOI = "OBJ_START_MAPPOI";
    private static final String KEY_OBJ_END_MAPPOI = "OBJ_END_MAPPOI";
    private static final String KEY_LIST_VIA_MAPPOIS = "LIST_VIA_MAPPOIS";

    public RspRoutePlanResultExt(@NonNull RspRoutePlanResult rsp)
    {
        super(rsp);
    }

    public MapPoiInfo getStartMapPoi() {
        return getExtraData().getParcelable(KEY_OBJ_START_MAPPOI);
    }

    public MapPoiInfo getEndMapPoi() {
        return getExtraData().getParcelable(KEY_OBJ_END_MAPPOI);
    }

    public List<MapPoiInfo> getViaMapPois() {
        return getExtraData().getParcelableArrayList(KEY_LIST_VIA_MAPPOIS);
    }

    public RspRoutePlanResultExt setStartMapPoi(MapPoiInfo info) {
        // Unlike setViaMapPois, a null info is stored as given rather than skipped.
        getExtraData().putParcelable(KEY_OBJ_START_MAPPOI, info);
        return this;
    }

    public RspRoutePlanResultExt setEndMapPoi(MapPoiInfo info) {
        getExtraData().putParcelable(KEY_OBJ_END_MAPPOI, info);
        return this;
    }

    public RspRoutePlanResultExt setViaMapPois(List<MapPoiInfo> list) {
        // A null list is skipped, so earlier via points remain; a non-null list is copied into a
        // new ArrayList as the Bundle call requires.
        if(list != null)
            getExtraData().putParcelableArrayList(KEY_LIST_VIA_MAPPOIS, new ArrayList<>(list));
        return this;
    }
}
