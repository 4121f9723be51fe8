package com.jallatec.sdk.navi.observer;

import com.jallatec.sdk.navi.entitys.IGuideInfo;
import com.jallatec.sdk.navi.entitys.ILocationRoadInfo;
import com.jallatec.sdk.navi.entitys.RoadConditions;

/**
 * 用于引导信息的数据回调接口
 *
 * @Deprecated 过期
 */
@Deprecated
public interface IGuideInfoObserver {

    /**
     * 引导信息回调接口
     */
    void onGuideInfo(IGuideInfo gi);

    /**
     * 定位信息回调接口
     */
    void onLocationRoadInfo(ILocationRoadInfo lri);

    /**
     * 路况信息回调接口
     */
    void onRoadConditions(RoadConditions rc);

}
