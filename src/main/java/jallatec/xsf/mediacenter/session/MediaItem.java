/*
 * Immutable playable item assembled through Builder; PlaybackInfo holds one and MediaQueue holds a
 * list of them. Builder(MediaItem) starts a copy from an existing item.
 */
package jallatec.xsf.mediacenter.session;

import android.net.Uri;

/**
 * One playable item: its id, title, artist, artwork and the source type it comes from.
 */
public final class MediaItem {
    private final String id;
    private final String title;
    private final String artist;
    /**
     * The one field without a non-null default: null unless the builder set it.
     */
    private final Uri artwork;
    private final int sourceType;

    /**
     * Values are copied out of the builder, so later builder changes do not reach this item.
     */
    private MediaItem(Builder builder) {
        this.id = builder.id;
        this.title = builder.title;
        this.artist = builder.artist;
        this.artwork = builder.artwork;
        this.sourceType = builder.sourceType;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public Uri getArtwork() {
        return artwork;
    }

    public int getSourceType() {
        return sourceType;
    }

    @Override
    public String toString() {
        return "MediaItem{" + "id=" + id + ", " + "title=" + title + ", " + "artist=" + artist + ", " + "artwork=" + artwork + ", " + "sourceType=" + sourceType + '}';
    }

    public static final class Builder {
        /**
         * Strings start as empty strings and sourceType as 0, so a bare build gives an item with
         * empty id, title and artist.
         */
        private String id = "";
        private String title = "";
        private String artist = "";
        private Uri artwork;
        private int sourceType;

        public Builder() {
        }

        /**
         * Starts from the values of source; a null source leaves the defaults.
         */
        public Builder(MediaItem source) {
            // Copies references, so an item built from here shares source's artwork Uri.
            if (source != null) {
                this.id = source.id;
                this.title = source.title;
                this.artist = source.artist;
                this.artwork = source.artwork;
                this.sourceType = source.sourceType;
            }
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder artist(String artist) {
            this.artist = artist;
            return this;
        }

        public Builder artwork(Uri artwork) {
            this.artwork = artwork;
            return this;
        }

        public Builder sourceType(int sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        /**
         * Each call makes a new item from the builder's current values.
         */
        public MediaItem build() {
            return new MediaItem(this);
        }
    }
}
