package app.imageload;

import android.content.ContentResolver;

import app.decode.ResourceDecoder;

import com.bumptech.glide.load.ImageHeaderParser;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.internal.f_2;

public final class ImageDecodeContext {
    public final ContentResolver contentResolver;
    public final HideAlphaUpdater dataLoader;
    public final List<ImageHeaderParser> headerParsers;
    public final ResourceDecoder resourceDecoder;

    /**
     * The list is stored as given, not copied, so later changes the caller makes to it show
     * through headerParsers.
     */
    public ImageDecodeContext(ArrayList arrayList, HideAlphaUpdater fileDecoder, ResourceDecoder byteBufferBitmapDecoder, ContentResolver contentResolver) {
        this.dataLoader = fileDecoder;
        this.resourceDecoder = byteBufferBitmapDecoder;
        this.contentResolver = contentResolver;
        this.headerParsers = arrayList;
    }

    static {
        new f_2(0);
    }
}
