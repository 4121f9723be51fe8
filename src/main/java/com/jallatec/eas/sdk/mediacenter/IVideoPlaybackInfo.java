package com.jallatec.eas.sdk.mediacenter;

/**
 * Deprecated. Status codes 0 to 3 match INewsPlaybackInfo one to one, so a change to either set
 * should be mirrored in the other.
 */
@Deprecated
public interface IVideoPlaybackInfo {


    int PLAYBACK_STATUS_PAUSED = 0;

    int PLAYBACK_STATUS_PLAYING = 1;


    int PLAYBACK_STATUS_INTERRUPT = 2;

    /**
     * The media that is being prepared to prepare for the playback stage is currently not able to operate
     */
    int PLAYBACK_STATUS_PREPARE = 3;


    /**
     * Get the current playback status
     * @return status {@link #PLAYBACK_STATUS_PAUSED} {@link #PLAYBACK_STATUS_PLAYING}
     * {@link #PLAYBACK_STATUS_INTERRUPT} {@link #PLAYBACK_STATUS_PREPARE}
     */
    int getPlaybackStatus();

}
