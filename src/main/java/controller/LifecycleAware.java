package controller;

/**
 * A controller that tells registered listeners about its changes; listeners are added and removed
 * by the code that lives as long as it needs them.
 */
public interface LifecycleAware<T> {
    void addCallback(T listener);

    void removeCallback(T listener);
}
