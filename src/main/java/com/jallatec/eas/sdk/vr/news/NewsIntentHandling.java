package com.jallatec.eas.sdk.vr.news;

import com.jallatec.eas.sdk.vr.common.IResponse;

/**
 * 设置NewsIntentHandling到VrAgent
 * <p>
 * VrAgent会调用NewsIntentHandling处理相关意图
 */
abstract class NewsIntentHandling {
	/**
	 * Package-private; apps extend the public NewsIntentListener to receive handlePlayNews.
	 */
	public NewsIntentHandling() {}

	/**
	 * 处理新闻播放意图
	 *
	 * @param intent 新闻相关意图
	 * @param response 处理结果回调
	 */
	public abstract void handlePlayNews(PlayNewsIntent intent,IResponse response);
}
