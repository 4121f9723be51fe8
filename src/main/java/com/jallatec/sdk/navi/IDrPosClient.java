package com.jallatec.sdk.navi;

import app.navi.info.DrFeedback;

/**
 * Client for dr pos feedback
 */
public interface IDrPosClient extends IBaseNaviClient {

    /**
     * Called when dr pos feedback is updated
     * @param feedbackInfo
     */
    void onFeedbackUpdate(DrFeedback feedbackInfo);
}
