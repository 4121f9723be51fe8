/*
 * Empty NewsIntentHandling: news play intents are dropped and the response callback is never
 * invoked.
 */
package com.jallatec.eas.sdk.vr.news;

import com.jallatec.eas.sdk.vr.common.IResponse;

/**
 * NewsIntentHandling的空实现，用于处理新闻相关意图
 */
public class NewsIntentListener extends NewsIntentHandling {

	@Override
	public void handlePlayNews(PlayNewsIntent intent, IResponse response) {
		
	}

}
