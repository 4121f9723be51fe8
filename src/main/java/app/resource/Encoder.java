/*
 * Writes one value to a file under the given options and reports success as a boolean.
 */
package app.resource;

import java.io.File;

public interface Encoder<T> {
    
    boolean encode(T data, File file, Options options);
}
