package com.jallatec.eas.framework.sdk.navi;

import app.navi.NaviApi;
import com.jallatec.eas.framework.sdk.common.internal.SdkType;

public abstract class NaviClientFactory {

    /**
     * LOCAL yields NaviApiImpl and every other type yields DefaultNaviApiImpl. The package name is
     * set before return and is stamped on each request.
     */
    public static NaviApi create(SdkType sdkType, String packageName) {
        switch (sdkType) {
            case LOCAL: {
                NaviApiImpl naviApi = (NaviApiImpl) NaviApiImpl.FACTORY.get();
                naviApi.packageName = packageName;
                return naviApi;
            }
            default: {
                DefaultNaviApiImpl defaultNaviApi = (DefaultNaviApiImpl) DefaultNaviApiImpl.FACTORY.get();
                defaultNaviApi.packageName = packageName;
                return defaultNaviApi;
            }
        }
    }

}
