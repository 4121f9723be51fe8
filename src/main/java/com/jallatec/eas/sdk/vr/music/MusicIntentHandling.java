package com.jallatec.eas.sdk.vr.music;

import com.jallatec.eas.sdk.vr.common.IResponse;
import com.jallatec.eas.sdk.vr.common.MediaCtrlIntent;

/**
 * 设置MusicIntentHandling给VrAgent
 * <p>
 * VrAgent会调用MusicIntentHandling处理Music相关意图
 */
abstract class MusicIntentHandling {
	/**
	 * Package-private, so apps extend the public MusicIntentListener instead; each handler reports
	 * its outcome through the IResponse it is given.
	 */
	public MusicIntentHandling() {}

	/**
	 * 处理播放歌曲意图
	 * 
	 * @param intent 歌曲播放相关数据
	 * @param response 处理结果回调
	 */
	public abstract void handlePlayMusic(MusicPlayIntent intent,
			IResponse response);

	/**
	 * 处理搜索歌曲意图
	 * 
	 * @param intent 歌曲搜索相关数据
	 * @param response 处理结果回调
	 */
	public abstract void handleSearchMusic(MusicSearchIntent intent,
			IResponse response);

	/**
	 * 处理控制歌曲播放意图
	 * 
	 * @param intent 音乐播放控制相关数据
	 * @param response 处理结果回调
	 */
	public abstract void handleCtrlApp(MediaCtrlIntent intent,
			IResponse response);

}
