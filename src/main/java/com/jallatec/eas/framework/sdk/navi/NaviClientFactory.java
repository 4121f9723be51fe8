package com.jallatec.eas.framework.sdk.navi;

import app.navi.NaviApi;
import com.jallatec.eas.framework.sdk.common.internal.SdkType;

public abstract class NaviClientFactory {

    /**
     * OpenAPI yields NaviApiImpl and every other type yields NaviApiClient. The package name is
     * set before return and is stamped on each request.
     */
    public static NaviApi create(SdkType sdkType, String packageName) {
        switch (sdkType) {
            case OpenAPI: {
                NaviApiImpl naviApi = (NaviApiImpl) NaviApiImpl.FACTORY.get();
                naviApi.packageName = packageName;
                return naviApi;
            }
            default: {
                NaviApiClient defaultNaviApi = (NaviApiClient) NaviApiClient.FACTORY.get();
                defaultNaviApi.packageName = packageName;
                return defaultNaviApi;
            }
        }
    }

}
