package com.jallatec.eas.sdk.vr.music;

/**
 * 播放指令意图
 *
 */
public abstract class MusicPlayIntent extends MusicIntent {
	/**
	 * @return ASR原文
	 */
	public abstract String getRawText();
}
