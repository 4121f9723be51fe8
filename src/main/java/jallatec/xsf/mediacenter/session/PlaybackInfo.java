/*
 * Immutable description of what a media app is playing: app identity, the current MediaItem, a
 * starting progress value and two PendingIntents. It is assembled through Builder;
 * EasMediaController decodes it from an event and passes it to Callback.onPlaybackInfoChange.
 * Builder(PlaybackInfo) starts a copy from an existing one, sharing its item and intents.
 */
package jallatec.xsf.mediacenter.session;

import android.app.PendingIntent;
import android.net.Uri;

/**
 * What a media app is playing: the app (package, icon, name), the item, the progress it started from and the intents that open the app and its player.
 */
public final class PlaybackInfo {
    private final String pkgName;
    private final Uri iconUri;
    private final String appName;
    /**
     * A long, 0 until set; no unit is fixed here.
     */
    private final long initialProgress;
    /**
     * Null unless set; the item itself is immutable, so sharing it between infos is harmless to
     * either.
     */
    private final MediaItem mediaItem;
    /**
     * launchIntent and playerIntent are separate and either may be null.
     */
    private final PendingIntent launchIntent;
    private final PendingIntent playerIntent;

    /**
     * Values are copied out of the builder, so later builder changes do not reach this object.
     */
    private PlaybackInfo(Builder builder) {
        this.pkgName = builder.pkgName;
        this.iconUri = builder.iconUri;
        this.appName = builder.appName;
        this.initialProgress = builder.initialProgress;
        this.mediaItem = builder.mediaItem;
        this.launchIntent = builder.launchIntent;
        this.playerIntent = builder.playerIntent;
    }

    public String getPkgName() {
        return pkgName;
    }

    public Uri getIconUri() {
        return iconUri;
    }

    public String getAppName() {
        return appName;
    }

    public long getInitialProgress() {
        return initialProgress;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }

    public PendingIntent getLaunchIntent() {
        return launchIntent;
    }

    public PendingIntent getPlayerIntent() {
        return playerIntent;
    }

    @Override
    public String toString() {
        // The item is printed through MediaItem's own toString.
        return "PlaybackInfo{" + "pkgName=" + pkgName + ", " + "iconUri=" + iconUri + ", " + "appName=" + appName + ", " + "initialProgress=" + initialProgress + ", " + "mediaItem=" + mediaItem + ", " + "launchIntent=" + launchIntent + ", " + "playerIntent=" + playerIntent + '}';
    }

    public static final class Builder {
        /**
         * pkgName and appName start empty and initialProgress at 0; the Uri, item and both intents
         * stay null until set.
         */
        private String pkgName = "";
        private Uri iconUri;
        private String appName = "";
        private long initialProgress;
        private MediaItem mediaItem;
        private PendingIntent launchIntent;
        private PendingIntent playerIntent;

        public Builder() {
        }

        /**
         * Starts from the values of source; a null source leaves the defaults.
         */
        public Builder(PlaybackInfo source) {
            // Copies references, so the new info shares source's icon Uri, item and intents.
            if (source != null) {
                this.pkgName = source.pkgName;
                this.iconUri = source.iconUri;
                this.appName = source.appName;
                this.initialProgress = source.initialProgress;
                this.mediaItem = source.mediaItem;
                this.launchIntent = source.launchIntent;
                this.playerIntent = source.playerIntent;
            }
        }

        public Builder pkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        public Builder iconUri(Uri iconUri) {
            this.iconUri = iconUri;
            return this;
        }

        public Builder appName(String appName) {
            this.appName = appName;
            return this;
        }

        /**
         * Any long is accepted, including negative values.
         */
        public Builder initialProgress(long initialProgress) {
            this.initialProgress = initialProgress;
            return this;
        }

        /**
         * Stores the item as given; null is accepted and returned by getMediaItem.
         */
        public Builder mediaItem(MediaItem mediaItem) {
            this.mediaItem = mediaItem;
            return this;
        }

        public Builder launchIntent(PendingIntent launchIntent) {
            this.launchIntent = launchIntent;
            return this;
        }

        public Builder playerIntent(PendingIntent playerIntent) {
            this.playerIntent = playerIntent;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values.
         */
        public PlaybackInfo build() {
            return new PlaybackInfo(this);
        }
    }
}
