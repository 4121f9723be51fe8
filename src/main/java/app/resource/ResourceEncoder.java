package app.resource;

import app.engine.Resource;

public interface ResourceEncoder<T> extends Encoder<Resource<T>> {
    
    /**
     * Chooses how the resource is encoded under the given options.
     */
    EncodeStrategy getEncodeStrategy(Options options);
}
