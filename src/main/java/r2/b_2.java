/*
 * A transformation that returns the given resource unchanged whatever the size and adds nothing to
 * the cache-key digest. b is one shared instance.
 */
package r2;

import android.content.Context;

import app.resource.Transformation;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.Resource;

public final class b_2<T> implements Transformation<T> {
    public static final b_2 b = new b_2<>();

    @Override
    public final Resource transform(Context context, Resource resource, int width, int height) {
        return resource;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest digest) {}
}
