package com.jallatec.sdk.navi.observer;

import com.jallatec.sdk.navi.IECarXLocation;

/**
 * 定位信息更新监听接口
 *
 * @Deprecated 过期
 */
@Deprecated
public interface IECarXLocationObserver {

    /**
     * 位置信息更新
     */
    void onLocation(IECarXLocation l);

    /**
     * 城市更新
     */
    void onCityChanged(IECarXLocation l);

    /**
     * 区域信息更新
     */
    void onDistrictChanged(IECarXLocation l);

}
