/*
 * Cache-keyed operation that turns one Glide resource into another, given a target width and
 * height.
 */
package app.resource;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

public interface Transformation<T> extends Key {

    Resource transform(android.content.Context context, Resource resource, int outWidth, int outHeight);
}
