/*
 * Converts PlaybackInfo to and from the Mediabean.Track message, whose fields are reused. id is
 * the package name, name the icon URI string, artistName the app name and durationMs the initial
 * progress. The nested songInfo holds the current media item, converted through
 * MediaItemConverter. fromBytes parses raw bytes, and toBytes writes the same fields in reverse.
 * fromPacket decodes the bundle's label bytes, read with ISO-8859-1, and then attaches launch and
 * player intents taken from the bundle.
 */
package jallatec.xsf.mediacenter.session.adapter;

import android.app.PendingIntent;
import android.net.Uri;

import com.jallatec.eas.framework.sdk.proto.ProtoMessage;
import com.jallatec.eas.framework.sdk.proto.ProtoParseException;
import com.jallatec.eas.xsf.mediacenter.PendingIntentBundle;
import jallatec.xsf.mediacenter.session.MediaItem;
import jallatec.xsf.mediacenter.session.PlaybackInfo;
import jallatec.xsf.mediacenter.session.proto.nano.Mediabean;

import java.io.UnsupportedEncodingException;
import java.util.List;

/**
 * PlaybackInfo类型的适配器，负责PlaybackInfo与字节数组之间的转换
 *
 */
public final class PlaybackInfoAdapter extends TypeAdapter<PlaybackInfo> {

    public PlaybackInfoAdapter() {
    }

    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final <T> TypeAdapter<T> create(Class<T> type) {
            if (type == PlaybackInfo.class) {
                return (TypeAdapter<T>) new PlaybackInfoAdapter();
            }
            return null;
        }
    };

    /**
     * A null bundle or null label yields null. Otherwise the decoded info is copied into a builder
     * so intents can be added.
     */
    private PlaybackInfo decodePacket(PendingIntentBundle bundle) {
        if (bundle == null) {
            return null;
        }
        List<PendingIntent> pendingIntentList = bundle.pendingIntents;

        PlaybackInfo.Builder info = null;
        try {
            String label = bundle.label;
            if (label == null) {
                return null;
            }
            // One byte per char under ISO-8859-1, so a label whose chars are all at most U+00FF
            // gives back the exact protobuf bytes.
            byte[] data = label.getBytes("ISO-8859-1");

            PlaybackInfo playbackInfo = decode(data);
            info = new PlaybackInfo.Builder(playbackInfo);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // Intents are applied only when the list has exactly two entries: index 0 becomes the
        // launch intent and index 1 the player intent. A list of one or three entries leaves both
        // unset.
        if (pendingIntentList != null && pendingIntentList.size() == 2) {
            info.launchIntent(pendingIntentList.get(0));
            info.playerIntent(pendingIntentList.get(1));
        }

        return info.build();
    }

    private static PlaybackInfo decode(byte[] data) {
        if (data == null || data.length == 0) {
            return null;
        }

        PlaybackInfo playbackInfo = null;
        try {
            Mediabean.Track proto = Mediabean.Track.parseFrom(data);

            PlaybackInfo.Builder build = new PlaybackInfo.Builder();
            build.pkgName(proto.id);
            String iconUri = proto.name;
            // The icon is parsed with Uri.parse only when the name field is present. Otherwise the
            // builder's icon is left unset.
            if (iconUri != null) {
                build.iconUri(Uri.parse(iconUri));
            }

            build.appName(proto.artistName);
            build.initialProgress(proto.durationMs);

            Mediabean.SongInfo songInfo = proto.songInfo;
            // The nested SongInfo is handed to the converter as it is, whether or not the data
            // contained one.
            MediaItem mediaItem = MediaItemConverter.toMediaItem(songInfo);
            build.mediaItem(mediaItem);

            playbackInfo = build.build();
        } catch (ProtoParseException e) {
            e.printStackTrace();
        }

        return playbackInfo;
    }

    @Override
    public final PlaybackInfo fromPacket(PendingIntentBundle packet) {
        PlaybackInfo bundle = decodePacket(packet);
        return bundle;
    }

    @Override
    public final PlaybackInfo fromBytes(byte[] bytes) {
        PlaybackInfo state = decode(bytes);
        return state;
    }

    @Override
    public final byte[] toBytes(PlaybackInfo value) {
        PlaybackInfo state = value;
        Mediabean.Track proto = new Mediabean.Track();
        proto.id = state.getPkgName();
        // Writes the icon as its string form only when present, matching the null check in decode.
        if (state.getIconUri() != null) {
            proto.name = state.getIconUri().toString();
        }

        proto.artistName = state.getAppName();
        proto.durationMs = state.getInitialProgress();

        // The media item travels as a nested SongInfo. The pending intents are not encoded and can
        // only be recovered from a packet.
        Mediabean.SongInfo songInfo = MediaItemConverter.toSongInfo(state.getMediaItem());
        proto.songInfo = songInfo;

        return ProtoMessage.toByteArray(proto);
    }
}
