package com.jallatec.eas.sdk.mediacenter;

/**
 * The public media center API. Its calls live in InternalMediaCenterAPI.
 */
public interface IMediaCenterAPI {
}
