package jallatec.xsf.mediacenter;

import android.app.PendingIntent;
import android.net.Uri;

/**
 * One content entry of the media widget: an id, a title, a background picture and the intent that
 * opens it.
 */
public interface IContent {
    String getId();

    String getTitle();

    Uri getBackground();

    PendingIntent getPendingIntent();
}
