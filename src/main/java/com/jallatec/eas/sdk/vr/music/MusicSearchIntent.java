package com.jallatec.eas.sdk.vr.music;

/**
 * 搜索指令意图
 *
 */
public abstract class MusicSearchIntent extends MusicIntent {
	/**
	 * @return ASR原文
	 */
	public abstract String getRawText();
}
