/*
 * Gives a concrete AbstractContent in which every getter returns null; ContentInfoBean extends it
 * and overrides each getter to return a stored field.
 */
package com.jallatec.eas.sdk.mediacenter;

import android.app.PendingIntent;
import android.net.Uri;

public class ContentInfo extends AbstractContent {
    @Override
    public String getId() {
        return null;
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public Uri getBackground() {
        return null;
    }

    @Override
    public PendingIntent getPendingIntent() {
        return null;
    }
}
