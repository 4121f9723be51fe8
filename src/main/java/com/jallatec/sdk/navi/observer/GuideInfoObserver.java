/*
 * Deprecated adapter giving empty bodies to all three IGuideInfoObserver callbacks, so a subclass
 * overrides only the ones it needs and the others ignore their arguments.
 */
package com.jallatec.sdk.navi.observer;

import com.jallatec.sdk.navi.entitys.IGuideInfo;
import com.jallatec.sdk.navi.entitys.ILocationRoadInfo;
import com.jallatec.sdk.navi.entitys.RoadConditions;

/**
 * 用于担当Navi数据接口回调的实现类
 *
 * @Deprecated 过期
 */
@Deprecated
public abstract class GuideInfoObserver implements IGuideInfoObserver {

    @Override
    public void onGuideInfo(IGuideInfo info) {
    }

    @Override
    public void onLocationRoadInfo(ILocationRoadInfo info) {
    }

    @Override
    public void onRoadConditions(RoadConditions rc) {
    }

}
