package com.jallatec.eas.sdk.vr.music;

/**
 * Music相关意图
 *
 */
abstract class MusicIntent {
	/**
	 * This class is package-private, so outside code reads these getters through the public
	 * subclasses MusicPlayIntent and MusicSearchIntent.
	 */
	public MusicIntent() {}

	/**
	 * Intent的触发来源。
	 * 
	 * @return 来源类型
	 */
	public abstract int getSourceType();

	/**
	 * 歌曲唯一ID号
	 * 
	 * @return 特定的歌曲id
	 */
	public abstract String getMediaId();

	/**
	 * 媒体类型
	 * 
	 * @return 媒体类型
	 */
	public abstract int getMediaType();

	/**
	 * 音乐提供商信息
	 * 
	 * @return 音乐提供商
	 */
	public abstract String getMediaCp();

	/**
	 * 媒体标题
	 * 
	 * @return 标题
	 */
	public abstract String getTitle();

	/**
	 * 媒体副标题
	 * 
	 * @return 副标题
	 */
	public abstract String getSubtitle();

	/**
	 * 媒体描述
	 * 
	 * @return 介绍
	 */
	public abstract String getDescription();

	/**
	 * 目标播放类型
	 * 
	 * @return 播放类型
	 * @see com.jallatec.eas.sdk.vr.common.TargetPlayType
	 */
	public abstract int getTargetPlayType();

	/**
	 * 媒体流派
	 * 
	 * @return 流派
	 */
	public abstract String getCategoryStr();

	/**
	 * 媒体子流派
	 * 
	 * @return 流派
	 */
	public abstract String getSubCategoryStr();

	/**
	 * 专辑名称
	 * 
	 * @return 专辑名
	 */
	public abstract String getAlbum();

	/**
	 * 专辑索引
	 * 
	 * @return 专辑索引
	 */
	public abstract int getAlbumIndex();

	/**
	 * 艺术家名称
	 * 
	 * @return 艺术家
	 */
	public abstract String getArtist();

	/**
	 * 作者
	 * 
	 * @return 作者
	 */
	public abstract String getAuthor();

	/**
	 * 作曲家
	 * 
	 * @return 作曲家
	 */
	public abstract String getComposer();

	/**
	 * 评分
	 * 
	 * @return 评分
	 */
	public abstract String getRating();

	/**
	 * 发行年限
	 * 
	 * @return 发行年限
	 */
	public abstract String getYear();

	/**
	 * 集合名称
	 * 
	 * @return 集合名称
	 */
	public abstract String getItems();

	/**
	 * 部分匹配
	 * 
	 * @return 部分匹配
	 */
	public abstract String getWeakMatch();

	/**
	 * Returns a String; this differs from getTargetPlayType, whose int values come from
	 * TargetPlayType.
	 */
	public abstract String getTargetType();
}
