/*
 * Glide transformation that runs its list of transformations in order, feeding each result into
 * the next. Each one updates the disk cache digest in that same order, so the key changes if the
 * order does.
 */
package app.resource;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import com.bumptech.glide.load.engine.Resource;

public final class MultiTransformation<T> implements Transformation<T> {
    public final List<? extends Transformation<T>> transformations;

    @SafeVarargs
    public MultiTransformation(Transformation<T>... transformations) {
        // An empty list is rejected here, so transform always runs at least one step.
        if (transformations.length == 0) {
            throw new IllegalArgumentException("MultiTransformation must contain at least one Transformation");
        }
        this.transformations = Arrays.asList(transformations);
    }

    @Override
    public final Resource transform(android.content.Context context, Resource resource, int outWidth, int outHeight) {
        Resource current = resource;
        for (Transformation<T> transformation : this.transformations) {
            Resource transformed = transformation.transform(context, current, outWidth, outHeight);
            // An intermediate result is recycled once it is replaced, except the caller's original
            // input and a result a step handed back unchanged; with input R giving A and then B, A
            // is recycled after the second step while R is left alone.
            if (current != null && !current.equals(resource) && !current.equals(transformed)) {
                current.recycle();
            }
            current = transformed;
        }
        return current;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        Iterator<? extends Transformation<T>> it = this.transformations.iterator();
        while (it.hasNext()) {
            Transformation<T> transformation = it.next();
            transformation.updateDiskCacheKey(messageDigest);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof MultiTransformation) {
            return this.transformations.equals(((MultiTransformation) obj).transformations);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.transformations.hashCode();
    }


}
