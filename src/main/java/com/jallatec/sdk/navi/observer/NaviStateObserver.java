/*
 * Deprecated no-op INaviStateObserver; subclasses override naviStateChange to react to state
 * changes.
 */
package com.jallatec.sdk.navi.observer;

import com.jallatec.sdk.navi.entitys.NaviStateType;

/**
 * 导航状态监听类
 *
 * @Deprecated 过期
 */
@Deprecated
public abstract class NaviStateObserver implements INaviStateObserver {

    @Override
    public void naviStateChange(NaviStateType naviStateType) {

    }
}
