/*
 * Serializes MediaItem through the Mediabean.SongInfo message and leaves the field mapping in both
 * directions to MediaItemConverter. fromBytes parses and then converts, toBytes converts and then
 * serializes, and fromPacket always returns null.
 */
package jallatec.xsf.mediacenter.session.adapter;

import com.jallatec.eas.framework.sdk.proto.ProtoMessage;
import com.jallatec.eas.framework.sdk.proto.ProtoParseException;
import com.jallatec.eas.xsf.mediacenter.PendingIntentBundle;
import jallatec.xsf.mediacenter.session.MediaItem;
import jallatec.xsf.mediacenter.session.proto.nano.Mediabean;

/**
 * MediaItem类型的适配器，负责MediaItem与字节数组之间的转换
 *
 */
public final class MediaItemAdapter extends TypeAdapter<MediaItem> {

    public MediaItemAdapter() {
    }

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Class<T> type) {
            // Exact class identity, so a subclass of MediaItem is not served by this factory.
            if (type == MediaItem.class) {
                return (TypeAdapter<T>) new MediaItemAdapter();
            }
            return null;
        }
    };

    private static MediaItem decode(byte[] data) {
        // Null or empty input and a failed parse both end in null. The converter is called only
        // with a parsed SongInfo.
        if (data == null || data.length == 0) {
            return null;
        }
        Mediabean.SongInfo songInfo = null;
        try {
            songInfo = Mediabean.SongInfo.parseFrom(data);
        } catch (ProtoParseException e) {
            e.printStackTrace();
        }
        if (songInfo == null) {
            return null;
        }
        MediaItem mediaItem = MediaItemConverter.toMediaItem(songInfo);
        return mediaItem;
    }

    @Override
    public final MediaItem fromPacket(PendingIntentBundle packet) {
        return null;
    }

    @Override
    public final MediaItem fromBytes(byte[] bytes) {
        MediaItem mediaError = decode(bytes);
        return mediaError;
    }

    @Override
    public final byte[] toBytes(MediaItem value) {
        // Because decode also uses MediaItemConverter, the two converter methods must stay
        // consistent for an item to survive a round trip.
        Mediabean.SongInfo songInfo = MediaItemConverter.toSongInfo(value);
        return ProtoMessage.toByteArray(songInfo);
    }
}
