/*
 * Turns a NaviBaseModel into a pipeline command: the constructor sets protocol ID 4104 on the
 * wrapped model, and the sub-protocol ID and map priority live as ints in the model's extra-data
 * Bundle.
 */
package com.jallatec.sdk.navi.model.support;

import com.jallatec.eas.sdk.NonNull;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class NaviPipeLineCmdExt extends BaseExtender<NaviBaseModel> {
    private static final String KEY_INT_SUBPROTOCOL = "INT_SUBPROTOCOL";
    private static final String KEY_INT_MAPPRIORITY = "INT_MAPPRIORITY";

    public NaviPipeLineCmdExt(@NonNull NaviBaseModel navibase)
    {
        super(navibase);
        // Overwrites whatever protocol ID the passed model already had.
        setProtocolID(4104);
    }

    public int getMapPriority() {
        return getExtraData().getInt(KEY_INT_MAPPRIORITY, MapPriorities.DEFAULT_FIRST);
    }

    public int getSubProtocolID() {
        // Returns -1 when no sub-protocol has been stored.
        return getExtraData().getInt(KEY_INT_SUBPROTOCOL, -1);
    }

    public NaviPipeLineCmdExt setMapPriority(int mapPriority) {
        getExtraData().putInt(KEY_INT_MAPPRIORITY, mapPriority);
        return this;
    }

    public NaviPipeLineCmdExt setSubProtocolID(int subProtocolID) {
        getExtraData().putInt(KEY_INT_SUBPROTOCOL, subProtocolID);
        return this;
    }
}
