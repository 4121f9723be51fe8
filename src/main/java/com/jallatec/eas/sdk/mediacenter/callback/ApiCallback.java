package com.jallatec.eas.sdk.mediacenter.callback;

/**
 * Receives an API handle once the media center can give it; null when it cannot.
 */
public interface ApiCallback<T> {
    void onResult(T result);
}
