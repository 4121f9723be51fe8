package jallatec.xsf.mediacenter.session.adapter;

import android.net.Uri;

import jallatec.xsf.mediacenter.session.MediaItem;
import jallatec.xsf.mediacenter.session.MediaQueue;
import jallatec.xsf.mediacenter.session.proto.nano.Mediabean;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps MediaItem to SongInfo (id, title, artist, artwork as coverUrl, sourceType as trackNumber)
 * and Playlist to MediaQueue (id, trackCount as queue type, description as package, title,
 * coverUrl as cover, tracks as items). Nano strings are never null, so null becomes "" on the way
 * in, and "" a missing Uri on the way out.
 */
public final class MediaItemConverter {

    private MediaItemConverter() {
    }

    public static MediaItem toMediaItem(Mediabean.SongInfo songInfo) {
        if (songInfo == null) {
            return null;
        }
        return new MediaItem.Builder()
                .id(songInfo.id)
                .title(songInfo.title)
                .artist(songInfo.artist)
                .artwork(toUri(songInfo.coverUrl))
                .sourceType(songInfo.trackNumber)
                .build();
    }

    public static Mediabean.SongInfo toSongInfo(MediaItem mediaItem) {
        if (mediaItem == null) {
            return null;
        }
        Mediabean.SongInfo songInfo = new Mediabean.SongInfo();
        songInfo.id = orEmpty(mediaItem.getId());
        songInfo.title = orEmpty(mediaItem.getTitle());
        songInfo.artist = orEmpty(mediaItem.getArtist());
        songInfo.coverUrl = mediaItem.getArtwork() != null ? mediaItem.getArtwork().toString() : "";
        songInfo.trackNumber = mediaItem.getSourceType();
        return songInfo;
    }

    public static MediaQueue toMediaQueue(Mediabean.Playlist playlist) {
        if (playlist == null) {
            return null;
        }
        List<MediaItem> items = new ArrayList<>();
        if (playlist.tracks != null) {
            for (Mediabean.SongInfo track : playlist.tracks) {
                if (track != null) {
                    items.add(toMediaItem(track));
                }
            }
        }
        return new MediaQueue.Builder()
                .id(playlist.id)
                .queueType(playlist.trackCount)
                .pkgName(playlist.description)
                .title(playlist.title)
                .cover(toUri(playlist.coverUrl))
                .queue(items)
                .build();
    }

    private static Uri toUri(String value) {
        return value == null || value.isEmpty() ? null : Uri.parse(value);
    }

    private static String orEmpty(String value) {
        return value != null ? value : "";
    }
}
