/*
 * Deprecated single-method listener receiving the new NaviStateType on state changes.
 */
package com.jallatec.sdk.navi.observer;

import com.jallatec.sdk.navi.entitys.NaviStateType;

/**
 * 导航状态
 *
 * @Deprecated 过期
 */
@Deprecated
public interface INaviStateObserver {

    void naviStateChange(NaviStateType naviStateType);

}
