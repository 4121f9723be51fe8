package com.jallatec.eas.sdk.vr.news;

/**
 * 新闻播放指令
 *
 */
public abstract class PlayNewsIntent extends NewsIntent {
	/**
	 * ASR原文
	 * @return ASR原文
	 */
	public abstract String getRawText();
}
