package policy;

/**
 * A source that keeps listeners of type T (SystemUI's CallbackController).
 */
public interface CallbackController<T> {
    void addCallback(T listener);

    void removeCallback(T listener);
}
