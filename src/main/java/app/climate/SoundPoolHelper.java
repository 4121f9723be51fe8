/*
 * Holds the state for playing one short sound through a SoundPool on a handler thread. init resets
 * the flags and starts a thread running PostedTaskRunnable with this helper and the context. play
 * posts a SoundPlayTask to the handler, or before loading finishes records a pending play that
 * SoundLoadListener replays. SoundReleaseTask tears this down and resets the flags.
 */
package app.climate;

import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.systembar.CommonUtils;

import com.android.car.ui.preference.PostedTaskRunnable;

public final class SoundPoolHelper {
    public android.os.Handler handler;
    public Looper looper;
    public boolean isLoaded;
    public boolean playPending;
    public boolean released;
    public SoundPool soundPool;
    public long startTime;
    public int soundId;
    public int streamId;
    /** Length of the sound in ms plus a small margin, measured when it loads. */
    public int soundDuration;
    /** False once loading failed; then nothing plays. */
    public boolean available = true;

    public SoundPoolHelper() {
        this.handler = null;
        this.looper = null;
        this.startTime = 0;
    }

    public void init(Context context) {
        // Returns early once loaded; a release clears isLoaded, so the helper can be set up again
        // afterwards.
        if (isLoaded) return;
        Log.i("SoundPoolHelper", "initSoundPool: ");
        this.released = false;
        this.isLoaded = false;
        this.playPending = false;
        new Thread(new PostedTaskRunnable(4, this, context)).start();
    }

    public void play() {
        Log.i("SoundPoolHelper", "play: ");
        android.os.Handler handler = this.handler;
        if (handler == null || !isLoaded) {
            StringBuilder sb = new StringBuilder("play: init is not finished yet, mSoundHandler: ");
            sb.append(this.handler);
            sb.append(", mIsFinishedLoad: ");
            CommonUtils.logInfoBool(sb, this.isLoaded, "SoundPoolHelper");
            // Remembered so the load listener plays the sound when loading completes.
            playPending = true;
            return;
        }
        if (handler != null) {
            handler.post(new SoundPlayTask(this));
        }
    }
}
