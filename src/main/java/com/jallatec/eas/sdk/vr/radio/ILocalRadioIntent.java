package com.jallatec.eas.sdk.vr.radio;

/**
 * 电台相关意图的基类型
 *
 */
public interface ILocalRadioIntent {
}
