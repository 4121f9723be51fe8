/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type, and
 * returns the first answer that is not the unknown value. The two stream methods share one
 * pattern. They make the stream markable, mark it, and reset it after each parser, so every parser
 * reads from the same start.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import com.bumptech.glide.util.ByteBufferUtil;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

public final class a_2 {

    public static int a(ArrayPool updater, InputStream stream, List<ImageHeaderParser> parsers) throws IOException {
        if(stream == null) {
            return -1;
        } else {
            // A stream without mark support is wrapped in a buffering stream that takes its
            // buffers from the given ArrayPool, so that reset can rewind it.
            if(stream.markSupported() == false) {
                stream = new RecyclableBufferedInputStream(stream, updater);
            }

            // The mark is kept for up to 5242880 bytes (5 × 1024 × 1024) of reading.
            stream.mark(5242880);
            int index = 0;
            for(int sizeCus = parsers.size(); index < sizeCus; index = index + 1) {
                ImageHeaderParser imageHeaderParser = (ImageHeaderParser)parsers.get(index);

                int ans;
                try {
                    ans = imageHeaderParser.getOrientation(stream, updater);
                } finally {
                    stream.reset();
                }
                if(ans != -1) {
                    return ans;
                }
            }
            // An empty parser list, or one where every parser answers -1, gives -1, the same
            // result as a null stream.
            return -1;
        }
    }

    public static ImageHeaderParser.ImageType b(List<ImageHeaderParser> list, ByteBuffer buffer) throws IOException {
        if( buffer == null ) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            int size = list.size();
            for( int i = 0;i < size; i = i + 1 ) {
                ImageHeaderParser.ImageType ans;
                try {
                    ans = ((ImageHeaderParser) list.get(i)).getType(buffer);
                } finally {
                    // The buffer is rewound after each parser, even on exception, so the next
                    // parser sees it from its start.
                    ByteBufferUtil.rewind(buffer);
                }
                if(ans != ImageHeaderParser.ImageType.UNKNOWN) {
                    return ans;
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }

    public static ImageHeaderParser.ImageType c(ArrayPool updater, InputStream stream, List<ImageHeaderParser> parsers) throws IOException {
        if(stream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        } else {
            if(stream.markSupported() == false) {
                stream = new RecyclableBufferedInputStream(stream, updater);
            }
            stream.mark(5242880);
            int index = 0;
            for(int sizeCus = parsers.size(); index < sizeCus; index = index + 1) {
                ImageHeaderParser imageHeaderParser = (ImageHeaderParser)parsers.get(index);
                ImageHeaderParser.ImageType ans;
                try {
                    ans = imageHeaderParser.getType(stream);
                } finally {
                    stream.reset();
                }
                if(ans != ImageHeaderParser.ImageType.UNKNOWN) {
                    return ans;
                }
            }
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
    }
}
