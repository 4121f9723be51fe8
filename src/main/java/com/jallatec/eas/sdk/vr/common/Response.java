/*
 * IResponse whose three callbacks all do nothing; a subclass can override only the outcomes it
 * needs.
 */
package com.jallatec.eas.sdk.vr.common;

/**
 * IResponse的空实现，各业务会通过IResponse回调通知VrAgent处理结果
 */
public class Response implements IResponse {

	@Override
	public void success() {

	}

	@Override
	public void failure(String tts) {

	}

	@Override
	public void noHandler() {

	}
}
