package com.jallatec.eas.sdk.vr.common;

/**
 * 设置IResponse到应用层
 * <p>
 * VrAgent处理会通过 IResponse回调通知处理结果。
 *
 */
public interface IResponse {
	/**
	 * 告知VrAgent处理成功
	 */
	void success();

	/**
	 * 告知VrAgent处理失败
	 * 
	 * @param tts 失败提示文本
	 */
	void failure(String tts);

	/**
	 * 告知VrAgent，没有可处理该意图的处理者
	 */
	void noHandler();
}
