/*
 * Abstract media control request: subclasses report the requested action and a numeric trigger
 * source.
 */
package com.jallatec.eas.sdk.vr.common;

/**
 * CtrlApp相关意图
 *
 */
public abstract class MediaCtrlIntent {
	public abstract MediaCtrlAction getAction();

	/**
	 * Intent的触发来源。
	 * 
	 * @return 来源类型
	 */
	public abstract int getSourceType();
}
