/*
 * Named, typed setting with a default value and a hook that feeds it into a cache key digest; two
 * options are equal when their keys match, whatever their values or updaters.
 */
package app.resource;

import android.text.TextUtils;

import java.security.MessageDigest;

public final class Option<T> {

    public static final CacheKeyUpdater<Object> EMPTY_UPDATER = new CacheKeyUpdater<Object>() {

        @Override
        public final void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
        }
    };
    public final String key;
    /**
     * Options.updateDiskCacheKey fills these key bytes lazily and reuses them afterwards.
     */
    public volatile byte[] cachedKeyBytes;
    public final T value;
    public final CacheKeyUpdater<T> updater;

    public interface CacheKeyUpdater<T> {

        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }

    public Option(String key, T value, CacheKeyUpdater<T> updater) {
        // Null and empty keys are both rejected, since equality and hashing depend on the key
        // alone.
        if (!TextUtils.isEmpty(key)) {
            this.key = key;
            this.value = value;
            this.updater = updater;
            return;
        }
        throw new IllegalArgumentException("Must not be null or empty");
    }

    /**
     * The value comes before the key here, the reverse of the constructor; the no-op updater
     * leaves such an option out of disk cache keys.
     */
    public static Option of(Object value, String key) {
        return new Option<>(key, value, EMPTY_UPDATER);
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof Option) {
            return this.key.equals(((Option) object).key);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.key.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("Option{key='").append(this.key).append("'}").toString();
    }
}
