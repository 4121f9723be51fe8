package com.jallatec.eas.sdk.mediacenter.callback;

/**
 * An ApiCallback that ignores the result unless onResult is overridden.
 */
public class DefaultCallback<T> implements ApiCallback<T> {
    @Override
    public void onResult(T result) {
    }
}
