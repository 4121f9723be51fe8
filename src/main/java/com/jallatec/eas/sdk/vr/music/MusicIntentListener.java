/*
 * Empty MusicIntentHandling that ignores play, search and control intents and never calls the
 * given IResponse; a subclass must override a method to act on that intent.
 */
package com.jallatec.eas.sdk.vr.music;

import com.jallatec.eas.sdk.vr.common.IResponse;
import com.jallatec.eas.sdk.vr.common.MediaCtrlIntent;

/**
 * MusicIntentHandling的空实现，用于处理Music相关意图
 */
public class MusicIntentListener extends MusicIntentHandling {

	@Override
	public void handlePlayMusic(MusicPlayIntent intent, IResponse response) {

	}

	@Override
	public void handleSearchMusic(MusicSearchIntent intent, IResponse response) {

	}

	@Override
	public void handleCtrlApp(MediaCtrlIntent intent, IResponse response) {

	}
}
