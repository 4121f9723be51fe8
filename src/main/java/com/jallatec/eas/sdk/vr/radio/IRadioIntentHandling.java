package com.jallatec.eas.sdk.vr.radio;

import com.jallatec.eas.sdk.vr.common.IResponse;
import com.jallatec.eas.sdk.vr.common.MediaCtrlIntent;

/**
 * 设置IRadioIntentHandling到VrAgent
 * <p>
 * VrAgent会调用IRadioIntentHandling处理相关意图
 */
public interface IRadioIntentHandling {
    /**
     * 处理电台指令
     *
     * @param intent 意图
     * @param response 处理结果回调
     */
    void handleCtrlRadio(ICtrlLocalRadioIntent intent, IResponse response);

    /**
     * 处理CtrlApp指令
     *
     * @param intent 意图
     * @param response 处理结果回调
     */
    void handleCtrlApp(MediaCtrlIntent intent, IResponse response);

}
