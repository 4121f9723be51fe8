/*
 * Encoder for Glide resources that also reports which encode strategy applies under the given
 * options.
 */
package app.resource;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    
    EncodeStrategy getEncodeStrategy(Options options);
}
