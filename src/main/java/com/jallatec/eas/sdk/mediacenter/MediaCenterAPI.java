package com.jallatec.eas.sdk.mediacenter;

import android.content.Context;

import com.jallatec.eas.framework.sdk.EASFrameworkAPI;

/**
 * media center service manager
 */
public abstract class MediaCenterAPI extends EASFrameworkAPI implements InternalMediaCenterAPI {

    /**
     * get the service instance of mediacenter.
     *
     * @param context context
     */
    public static MediaCenterAPI get(Context context) {
        // The context is not used; the result comes only from
        // MediaCenterAPIProvider.getInstance().
        return MediaCenterAPIProvider.getInstance();
    }

    /**
     * @param context context
     * @return the service instance of mediacenter
     * @deprecated please use {@link MediaCenterAPI#get(Context)}
     */
    @Deprecated
    public static MediaCenterAPI createMediaCenterAPI(Context context) {
        // Behaves like get(Context); the context is likewise unused.
        return MediaCenterAPIProvider.getInstance();
    }
}
