package app.resource;

import app.engine.Resource;

public interface Transformation<T> extends Key {

    /**
     * Returns the transformed resource, which may be the input itself.
     */
    Resource transform(com.bumptech.glide.d context, Resource resource, int outWidth, int outHeight);
}
