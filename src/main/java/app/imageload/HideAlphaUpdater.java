package app.imageload;

import android.database.Cursor;
import android.net.Uri;

/**
 * Looks up the thumbnail of a media-store item (Glide's ThumbnailQuery, which is package-private).
 */
public interface HideAlphaUpdater {
    Cursor query(Uri uri);
}
