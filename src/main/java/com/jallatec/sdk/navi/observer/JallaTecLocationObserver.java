/*
 * Deprecated adapter implementing the three IECarXLocationObserver callbacks as no-ops, so
 * subclasses override only the location, city or district events they need.
 */
package com.jallatec.sdk.navi.observer;

import com.jallatec.sdk.navi.IECarXLocation;

/**
 * 定位信息更新监听接口适配器
 *
 * @Deprecated 过期
 */
@Deprecated
public abstract class JallaTecLocationObserver implements IECarXLocationObserver {
    @Override
    public void onLocation(IECarXLocation jallatec) {
    }

    @Override
    public void onCityChanged(IECarXLocation jallatec) {
    }

    @Override
    public void onDistrictChanged(IECarXLocation jallatec) {
    }

}
