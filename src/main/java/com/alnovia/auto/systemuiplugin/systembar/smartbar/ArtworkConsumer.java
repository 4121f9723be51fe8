/*
 * Holds a media controller, an index and an artwork URI, so that a bitmap emitted later by an
 * RxJava stream can be handed to SmartMediaController.dispatchShowPlaybackInfo along with that
 * context.
 */
package com.alnovia.auto.systemuiplugin.systembar.smartbar;

import android.graphics.Bitmap;
import android.net.Uri;

import io.reactivex.rxjava3.functions.Consumer;

public final class ArtworkConsumer implements Consumer {
    public final SmartMediaController mediaController;
    public final int index;
    public final Uri artUri;

    public ArtworkConsumer(SmartMediaController controller,int i ,Uri uri) {
        this.mediaController = controller;
        this.index = i;
        this.artUri = uri;
    }

    @Override
    public final void accept(Object object) {
        // The emitted value is cast to Bitmap, so any other type arriving here throws
        // ClassCastException.
        SmartMediaController.dispatchShowPlaybackInfo(this.mediaController,this.index,this.artUri, (Bitmap) object);
    }
}
