/*
 * Tears down a SoundPoolHelper's pool and handler thread and resets its flags, so init can run
 * again.
 */
package app.climate;

import android.util.Log;

public final class SoundReleaseTask implements Runnable {
    public final SoundPoolHelper helper;

    public SoundReleaseTask(SoundPoolHelper helper) {
        this.helper = helper;
    }

    @Override
    public void run() {
        SoundPoolHelper helper = this.helper;
        // Cleared first so no queued play runs against the released pool.
        helper.handler.removeCallbacksAndMessages(null);
        if (helper.isLoaded) {
            helper.soundPool.unload(helper.soundId);
        }
        helper.soundPool.release();
        helper.looper.quit();
        helper.released = true;
        helper.isLoaded = false;
        helper.handler = null;
        Log.i("SoundPoolHelper", "release success");
    }
}
