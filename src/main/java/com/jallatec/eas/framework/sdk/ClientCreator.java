package com.jallatec.eas.framework.sdk;

/**
 * Lazily creates one instance and hands the same one back on every get().
 */
public abstract class ClientCreator<T> {
    private volatile T instance;

    protected abstract T create();

    public final T get() {
        T result = instance;
        if (result == null) {
            synchronized (this) {
                result = instance;
                if (result == null) {
                    result = create();
                    instance = result;
                }
            }
        }
        return result;
    }
}
