/*
 * Immutable holder that bundles a list of Glide image header parsers, an ArrayPool, a
 * HideAlphaUpdater and a ContentResolver so they can be passed around together.
 */
package app.imageload;

import android.content.ContentResolver;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;


public final class ImageDecodeContext {
    public final ContentResolver contentResolver;
    public final HideAlphaUpdater dataLoader;
    public final List<ImageHeaderParser> headerParsers;
    public final ArrayPool resourceDecoder;

    public ImageDecodeContext(ArrayList arrayList, HideAlphaUpdater fileDecoder, ArrayPool byteBufferBitmapDecoder, ContentResolver contentResolver) {
        this.dataLoader = fileDecoder;
        this.resourceDecoder = byteBufferBitmapDecoder;
        this.contentResolver = contentResolver;
        this.headerParsers = arrayList;
    }

    static {
        new FileService();
    }
}
