package com.jallatec.eas.sdk.vr.common;

/**
 * 目标播放类型
 *
 */
public class TargetPlayType {
	/**
	 * 默认类型
	 */
	public static final int DEFAULT_PLAY_TYPE = -1;
	/**
	 * 个人收藏列表
	 */
	public static final int COLLECTION_PLAY_TYPE = 1;
	/**
	 * 推荐列表
	 */
	public static final int RECOMMEND_PLAY_TYPE = 2;
}
