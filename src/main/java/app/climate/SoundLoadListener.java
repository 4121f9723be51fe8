/*
 * Marks the SoundPoolHelper loaded when its sound finishes loading, then plays a sound requested
 * before that point if the handler is already set.
 */
package app.climate;

import android.media.SoundPool;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final SoundPoolHelper helper;

    public SoundLoadListener(SoundPoolHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onLoadComplete(SoundPool pool, int sampleId, int status) {
        SoundPoolHelper helper = this.helper;
        helper.isLoaded = true;
        if (helper.playPending && helper.handler != null) {
            helper.play();
            helper.playPending = false;
        }
    }
}
