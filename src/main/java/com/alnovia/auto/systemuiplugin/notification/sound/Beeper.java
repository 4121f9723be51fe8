package com.alnovia.auto.systemuiplugin.notification.sound;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Plays the short alert sound of a heads-up notification. The sound is the user's default
 * notification sound, played as a notification stream with a transient, ducking audio focus that is
 * given back when the sound ends. One package beeps at most once per MIN_INTERVAL_MS, and nothing
 * plays while the ringer is silent or another beep is still sounding.
 */
public class Beeper {
    private static final String TAG = "Beeper";

    /**
     * Shortest time between two beeps of the same package.
     */
    private static final long MIN_INTERVAL_MS = 1000;

    private final Context mContext;
    private final AudioManager mAudioManager;
    private final AudioAttributes mAttributes;
    private final Map<String, Long> mLastBeepTime;

    private MediaPlayer mPlayer;
    private AudioFocusRequest mFocusRequest;

    public Beeper(Context context, AudioManager audioManager) {
        mContext = context;
        mAudioManager = audioManager;
        mAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        mLastBeepTime = new HashMap<>();
    }

    /**
     * Beeps for a new heads-up of the given package.
     */
    public synchronized void beep(String packageName) {
        if (mAudioManager == null
                || mAudioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            Log.i(TAG, "Beep skipped, ringer is not normal -> " + packageName);
            return;
        }
        if (mPlayer != null) {
            Log.i(TAG, "Beep skipped, another beep is playing -> " + packageName);
            return;
        }
        long now = SystemClock.elapsedRealtime();
        Long last = mLastBeepTime.get(packageName);
        if (last != null && now - last < MIN_INTERVAL_MS) {
            Log.i(TAG, "Beep skipped, too soon for -> " + packageName);
            return;
        }
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        if (sound == null) {
            Log.i(TAG, "Beep skipped, no notification sound");
            return;
        }
        mLastBeepTime.put(packageName, now);

        mFocusRequest = new AudioFocusRequest.Builder(
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK)
                .setAudioAttributes(mAttributes)
                .build();
        if (mAudioManager.requestAudioFocus(mFocusRequest)
                != AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            Log.i(TAG, "Beep skipped, audio focus denied -> " + packageName);
            mFocusRequest = null;
            return;
        }
        try {
            MediaPlayer player = new MediaPlayer();
            mPlayer = player;
            player.setAudioAttributes(mAttributes);
            player.setDataSource(mContext, sound);
            player.setOnPreparedListener(MediaPlayer::start);
            player.setOnCompletionListener(mp -> release());
            player.setOnErrorListener((mp, what, extra) -> {
                Log.w(TAG, "Beep error -> " + what + " - " + extra);
                release();
                return true;
            });
            player.prepareAsync();
            Log.i(TAG, "Beep for -> " + packageName);
        } catch (Exception e) {
            Log.w(TAG, "Beep failed -> " + e.getMessage());
            release();
        }
    }

    private synchronized void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        if (mFocusRequest != null) {
            mAudioManager.abandonAudioFocusRequest(mFocusRequest);
            mFocusRequest = null;
        }
    }
}
