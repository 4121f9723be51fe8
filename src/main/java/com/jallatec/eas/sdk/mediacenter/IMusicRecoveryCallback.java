package com.jallatec.eas.sdk.mediacenter;

/**
 * Receives the state needed to restore music playback: the playing list, then the status and
 * position.
 */
public interface IMusicRecoveryCallback {
    /**
     * return playing media information
     * @param mediaListInfo playing media information
     */
    void onGetMediaList(MediaListInfo mediaListInfo);

    /**
     * return playback status and playback position
     * @param musicPlaybackInfo playing media information
     */
    void onGetMusicPlaybackInfo(MusicPlaybackInfo musicPlaybackInfo);
}
