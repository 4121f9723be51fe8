/*
 * Wraps a non-null byte array as a Glide Resource: get hands back that same array, getSize reports
 * its length (1024 for a 1024-byte array), and recycle frees nothing.
 */
package app.buffer;

import app.climate.StringUtils;
import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource<byte[]> {
    public final byte[] bytes;

    public ByteArrayResource(byte[] bArr) {
        com.bumptech.glide.util.Preconditions.checkNotNull(bArr);
        this.bytes = bArr;
    }

    @Override
    public final Class<byte[]> getResourceClass() {
        return byte[].class;
    }

    @Override
    public final byte[] get() {
        return this.bytes;
    }

    @Override
    public final int getSize() {
        return this.bytes.length;
    }

    @Override
    public final void recycle() {
    }
}
