package app.climate;

import android.os.SystemClock;

/**
 * Plays the loaded sound once on the helper's thread. A request while the previous play is
 * still sounding is dropped, so fast slider steps do not pile up.
 */
public final class SoundPlayTask implements Runnable {
    public final SoundPoolHelper helper;

    public SoundPlayTask(SoundPoolHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        SoundPoolHelper helper = this.helper;
        if (helper.released || !helper.isLoaded || !helper.available) {
            return;
        }
        long now = SystemClock.elapsedRealtime();
        if (helper.startTime != 0 && now - helper.startTime < helper.soundDuration) {
            return;
        }
        helper.startTime = now;
        helper.streamId = helper.soundPool.play(helper.soundId, 1f, 1f, 1, 0, 1f);
    }
}
