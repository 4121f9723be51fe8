/*
 * Builds an analytics payload for an activity scene by adding type, scene type and page entries to
 * the common fields that BaseEvent.build collects.
 */
package app.analytics;

import android.app.Application;

import app.report.Payload;

public final class ActivityEvent extends BaseEvent {
    public final String sceneType;
    public final String page;

    public ActivityEvent(Application application, String appId, String keySha1) {
        super(application, appId, keySha1);
        this.sceneType = "activity";
        this.page = null;
    }

    @Override
    public final Payload build() {
        Payload payload = super.build();
        payload.put("action_x", "type");
        payload.put(this.sceneType, "scene_type");
        String page = this.page;
        if (page == null) {
            page = "";
        }
        // page is never given a non-null value here, so the page entry is always the empty string.
        payload.put(page, "page");
        return payload;
    }
}
