package com.jallatec.eas.framework.sdk.common.internal;

/**
 * How a client reaches a service: through the OpenAPI service pool or through the EAS framework
 * service.
 */
public enum SdkType {
    OpenAPI,
    EASFramework
}
