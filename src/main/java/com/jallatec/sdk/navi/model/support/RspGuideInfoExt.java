/*
 * Adds camera, car-direction, turn-by-turn JSON and online-TBT-support fields to an RspGuideInfo
 * by storing them under fixed keys in its extra-data Bundle. Each getter returns a marker value
 * when its key is absent: -1 for the camera ints, -1000 for the direction, null for the JSON and
 * false for the support flag. Setters return this for chaining.
 */
package com.jallatec.sdk.navi.model.support;

import com.jallatec.eas.sdk.NonNull;
import com.jallatec.sdk.navi.model.service.RspGuideInfo;

public class RspGuideInfoExt extends BaseExtender<RspGuideInfo> {

    /**
     * Each key's prefix matches the Bundle type it is stored with; reading a key through a getter
     * of another type yields that getter's default instead.
     */
    private static final String KEY_INT_CAMERA_DISTANCE = "INT_CAMERA_DISTANCE";
    private static final String KEY_INT_CAMERA_SPEEDLIMIT = "INT_CAMERA_SPEEDLIMIT";
    private static final String KEY_STR_TBT_POINT_JSON = "STR_TBT_POINT_JSON";
    private static final String KEY_FLT_CAR_DIRECTION = "FLT_CAR_DIRECTION";
    private static final String KEY_INT_CAMERA_TYPE = "INT_CAMERA_TYPE";
    private static final String KEY_BOOL_SUPPORT_ONLINE_TBT = "BOOL_SUPPORT_ONLINE_TBT";

    public RspGuideInfoExt(@NonNull RspGuideInfo rspGuideInfo)
    {
        super(rspGuideInfo);
    }

    public int getCameraDistance() {
        return getExtraData().getInt(KEY_INT_CAMERA_DISTANCE, -1);
    }

    public int getCameraSpeed() {
        // Backed by the speed-limit key; -1 means nothing stored.
        return getExtraData().getInt(KEY_INT_CAMERA_SPEEDLIMIT, -1);
    }

    public int getCameraType() {
        return getExtraData().getInt(KEY_INT_CAMERA_TYPE, -1);
    }

    public float getCarDirection() {
        // The -1000 default marks an unset direction, so a stored 0 or -1 is not mistaken for
        // missing.
        return getExtraData().getFloat(KEY_FLT_CAR_DIRECTION, -1000);
    }

    public String getTBTInfoJson() {
        // Null here means no JSON has been stored.
        return getExtraData().getString(KEY_STR_TBT_POINT_JSON, null);
    }

    public boolean isSupportOnlineTBT() {
        return getExtraData().getBoolean(KEY_BOOL_SUPPORT_ONLINE_TBT, false);
    }


    public RspGuideInfoExt setCameraDistance(int distance) {
        getExtraData().putInt(KEY_INT_CAMERA_DISTANCE, distance);
        return this;
    }

    public RspGuideInfoExt setCameraSpeed(int speed) {
        getExtraData().putInt(KEY_INT_CAMERA_SPEEDLIMIT, speed);
        return this;
    }

    public RspGuideInfoExt setCameraType(int type) {
        getExtraData().putInt(KEY_INT_CAMERA_TYPE, type);
        return this;
    }

    public RspGuideInfoExt setCarDirection(float direction) {
        getExtraData().putFloat(KEY_FLT_CAR_DIRECTION, direction);
        return this;
    }

    public RspGuideInfoExt setSupportOnlineTBT(boolean isSupport) {
        getExtraData().putBoolean(KEY_BOOL_SUPPORT_ONLINE_TBT, isSupport);
        return this;
    }

    public RspGuideInfoExt setTBTInfoJson(String tbtJson) {
        getExtraData().putString(KEY_STR_TBT_POINT_JSON, tbtJson);
        return this;
    }
}
