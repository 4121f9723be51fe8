/*
 * Glide cache key built from a map of options to chosen values. get falls back to each option's
 * default, and the disk cache key is formed by letting every stored option's updater write into
 * the digest in map order.
 */
package app.resource;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class Options implements Key {

    public final com.bumptech.glide.util.CachedHashCodeArrayMap<Option<?>, Object> values = new com.bumptech.glide.util.CachedHashCodeArrayMap<>();

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {
        for (int i = 0; i < this.values.size(); i++) {
            Option<?> option = (Option) this.values.keyAt(i);
            Object value = this.values.valueAt(i);
            Option.CacheKeyUpdater updater = option.updater;
            // The key is encoded to bytes once per option and cached on that option for later
            // digests.
            if (option.cachedKeyBytes == null) {
                option.cachedKeyBytes = option.key.getBytes(Key.CHARSET);
            }
            updater.update(option.cachedKeyBytes, value, digest);
        }
    }

    @SuppressWarnings("unchecked")
    public final <T> T get(Option<T> option) {
        androidx.collection.SimpleArrayMap map = this.values;
        // containsKey is checked instead of testing for a null result, so an option explicitly
        // stored with null returns null rather than its default.
        if (map.containsKey(option)) {
            return (T) map.get(option);
        }
        return option.value;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof Options)) {
            return false;
        }
        return this.values.equals(((Options) o).values);
    }

    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }

    @Override
    public final String toString() {
        return "Options{values=" + this.values + "}";
    }
}
