package com.jallatec.eas.sdk.mediacenter;

import jallatec.xsf.mediacenter.IMusicPlaybackInfo;

/**
 * The playback status and position handed to IMusicRecoveryCallback.
 */
public class MusicPlaybackInfo implements IMusicPlaybackInfo {
}
