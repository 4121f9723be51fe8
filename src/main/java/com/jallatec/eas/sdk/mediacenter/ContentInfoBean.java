/*
 * Mutable holder for a content id, title, background URI and PendingIntent, where each getter
 * overrides ContentInfo's null default and returns whatever its setter last stored. Fields start
 * null, so an unset value reads as null just as in the parent. Setters accept null and store the
 * given reference without copying or validation.
 */
package com.jallatec.eas.sdk.mediacenter;

import android.app.PendingIntent;
import android.net.Uri;

public class ContentInfoBean extends ContentInfo {
    private String id;

    private String title;

    private Uri background;

    private PendingIntent pendingIntent;

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public Uri getBackground() {
        return background;
    }

    public void setBackground(Uri background) {
        this.background = background;
    }

    @Override
    public PendingIntent getPendingIntent() {
        return pendingIntent;
    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }
}
