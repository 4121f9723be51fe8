package com.jallatec.eas.sdk.mediacenter;

/**
 * The playing media list handed to IMusicRecoveryCallback.
 */
public class MediaListInfo {
}
