package com.jallatec.eas.sdk.vr.news;

/**
 * 新闻相关意图
 *
 */
abstract class NewsIntent {
	/**
	 * Package-private; apps read these fields through the public PlayNewsIntent subclass.
	 */
	public NewsIntent() {}

	/**
	 * 新闻唯一ID
	 * @return 新闻ID
	 */
	public abstract String getNewsId();
	/**
	 * 新闻类别
	 * @return 类别
	 */
	public abstract String getNewsCategory();
}
