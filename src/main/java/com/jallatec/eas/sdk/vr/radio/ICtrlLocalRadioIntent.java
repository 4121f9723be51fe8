package com.jallatec.eas.sdk.vr.radio;

/**
 * 电台相关意图
 *
 */
public interface ICtrlLocalRadioIntent extends ILocalRadioIntent {
	/**
	 * ASR原文
	 * @return ASR原文
	 */
	String getRawText();
}
