/*
 * Stand-in for libpag's PAGFile (the PAG animation library). It keeps the bytes it was loaded
 * from and decodes nothing.
 */
package org.libpag;

public class PAGFile {
    private final byte[] mBytes;

    private PAGFile(byte[] bytes) {
        mBytes = bytes;
    }

    /**
     * Returns null for missing or empty data, as the library does for data it cannot read.
     */
    public static PAGFile Load(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        return new PAGFile(bytes.clone());
    }
}
