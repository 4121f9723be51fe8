/*
 * Converts MediaQueue to and from the Mediabean.Playlist message. The whole-playlist decode and
 * the per-track encode both go through MediaItemConverter. The playlist's trackCount carries the
 * queue type and description carries the package name. fromPacket recovers bytes from the bundle's
 * label with ISO-8859-1, decodes them, seeds a MediaQueue.Builder with the result, and sets the
 * bundle's first PendingIntent as the queue intent.
 */
package jallatec.xsf.mediacenter.session.adapter;

import android.app.PendingIntent;

import com.jallatec.eas.framework.sdk.proto.ProtoMessage;
import com.jallatec.eas.framework.sdk.proto.ProtoParseException;
import com.jallatec.eas.xsf.mediacenter.PendingIntentBundle;
import jallatec.xsf.mediacenter.session.MediaItem;
import jallatec.xsf.mediacenter.session.MediaQueue;
import jallatec.xsf.mediacenter.session.proto.nano.Mediabean;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * MediaQueue类型的适配器，负责MediaQueue与字节数组之间的转换
 *
 */
public final class MediaQueueAdapter extends TypeAdapter<MediaQueue> {

    public MediaQueueAdapter() {}

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Class<T> type) {
            if (type == MediaQueue.class) {
                return (TypeAdapter<T>) new MediaQueueAdapter();
            }
            return null;
        }
    };

    /**
     * A null bundle or null label returns null before any builder is created.
     */
    private MediaQueue decodePacket(PendingIntentBundle bundle) {
        if (bundle == null) {
            return null;
        }

        MediaQueue.Builder build = null;
        try {
            String label = bundle.label;
            if (label == null) {
                return null;
            }
            // ISO-8859-1 turns each char of the label into one byte of the same value, for example
            // U+00C8 into 0xC8, so the original protobuf bytes come back.
            byte[] data = label.getBytes("ISO-8859-1");
            MediaQueue mediaQueue = decode(data);
            // The builder is seeded from the decoded queue so the pending intent, which the bytes
            // do not carry, can be set before building.
            build = new MediaQueue.Builder(mediaQueue);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        List<PendingIntent> pendingIntentList = bundle.pendingIntents;
        // Only the first intent is used, and an empty or null list leaves the queue intent as
        // decoded.
        if (pendingIntentList != null && pendingIntentList.size() > 0) {
            build.queueIntent(pendingIntentList.get(0));
        }
        return build.build();
    }

    private static MediaQueue decode(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }
        MediaQueue mediaQueue = null;
        try {
            Mediabean.Playlist playlist = Mediabean.Playlist.parseFrom(data);
            // Playlist-to-queue mapping lives in MediaItemConverter.toMediaQueue. The manual field
            // pairing in toBytes below must match it for a queue to round-trip.
            mediaQueue = MediaItemConverter.toMediaQueue(playlist);
        } catch (ProtoParseException e) {
            e.printStackTrace();
        }
        return mediaQueue;
    }

    @Override
    public final MediaQueue fromPacket(PendingIntentBundle packet) {
        MediaQueue queue = decodePacket(packet);
        return queue;
    }

    @Override
    public final MediaQueue fromBytes(byte[] bytes) {
        MediaQueue queue = decode(bytes);
        return queue;
    }

    @Override
    public final byte[] toBytes(MediaQueue value) {
        MediaQueue queue = value;
        Mediabean.Playlist playlist = new Mediabean.Playlist();
        if (queue != null) {
            // The cover is stored in its string form. A null cover leaves coverUrl at its default.
            if (queue.getCover() != null) {
                playlist.coverUrl = queue.getCover().toString();
            }
            playlist.id = queue.getId();
            playlist.trackCount = queue.getQueueType();
            playlist.description = queue.getPkgName();
            playlist.title = queue.getTitle();
            // The tracks array is created only for a non-empty queue, so an empty or null list
            // leaves tracks at the message default. Items are converted in order, so item i
            // becomes tracks[i]; a queue of three items gives an array of length three.
            if (queue.getQueue() != null && queue.getQueue().size() > 0) {
                playlist.tracks = new Mediabean.SongInfo[queue.getQueue().size()];
                for (int i = 0; i < queue.getQueue().size(); i++) {
                    MediaItem item = (MediaItem) queue.getQueue().get(i);
                    Mediabean.SongInfo songInfo = MediaItemConverter.toSongInfo(item);
                    playlist.tracks[i] = songInfo;
                }
            }
        }
        return ProtoMessage.toByteArray(playlist);
    }
}
