/*
 * Immutable play queue assembled through Builder, holding its items as a list of MediaItem.
 * EasMediaController decodes it from an event and passes it to Callback.onMediaQueueChanged.
 * Builder(MediaQueue) starts a copy from an existing queue, sharing its item list.
 */
package jallatec.xsf.mediacenter.session;

import android.app.PendingIntent;
import android.net.Uri;
import java.util.List;

/**
 * A play queue: id, type, owning package, title, cover, its items and the intent that opens it.
 */
public final class MediaQueue {
    private final String id;
    private final int queueType;
    private final String pkgName;
    private final String title;
    private final Uri cover;
    /**
     * Holds the list it was given, not a copy: whoever still has that list can change what
     * getQueue returns.
     */
    private final List<MediaItem> queue;
    private final PendingIntent queueIntent;

    /**
     * Copies the builder's field values; the list itself is shared with the builder.
     */
    private MediaQueue(Builder builder) {
        this.id = builder.id;
        this.queueType = builder.queueType;
        this.pkgName = builder.pkgName;
        this.title = builder.title;
        this.cover = builder.cover;
        this.queue = builder.queue;
        this.queueIntent = builder.queueIntent;
    }

    public String getId() {
        return id;
    }

    public int getQueueType() {
        return queueType;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getTitle() {
        return title;
    }

    public Uri getCover() {
        return cover;
    }

    /**
     * May be null when the builder never set a queue.
     */
    public List<MediaItem> getQueue() {
        return queue;
    }

    public PendingIntent getQueueIntent() {
        return queueIntent;
    }

    @Override
    public String toString() {
        // The list is printed through each MediaItem's own toString.
        return "MediaQueue{" + "id=" + id + ", " + "queueType=" + queueType + ", " + "pkgName=" + pkgName + ", " + "title=" + title + ", " + "cover=" + cover + ", " + "queue=" + queue + ", " + "queueIntent=" + queueIntent + '}';
    }

    public static final class Builder {
        /**
         * Strings start empty and queueType at 0; cover, queue and queueIntent stay null until
         * set.
         */
        private String id = "";
        private int queueType;
        private String pkgName = "";
        private String title = "";
        private Uri cover;
        private List<MediaItem> queue;
        private PendingIntent queueIntent;

        public Builder() {
        }

        /**
         * Starts from the values of source; a null source leaves the defaults.
         */
        public Builder(MediaQueue source) {
            if (source != null) {
                this.id = source.id;
                this.queueType = source.queueType;
                this.pkgName = source.pkgName;
                this.title = source.title;
                this.cover = source.cover;
                // Takes the same list object, so the new queue and source share their items.
                this.queue = source.queue;
                this.queueIntent = source.queueIntent;
            }
        }

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder queueType(int queueType) {
            this.queueType = queueType;
            return this;
        }

        public Builder pkgName(String pkgName) {
            this.pkgName = pkgName;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder cover(Uri cover) {
            this.cover = cover;
            return this;
        }

        /**
         * Stores the reference as given; null is accepted.
         */
        public Builder queue(List<MediaItem> queue) {
            this.queue = queue;
            return this;
        }

        public Builder queueIntent(PendingIntent queueIntent) {
            this.queueIntent = queueIntent;
            return this;
        }

        /**
         * Each call makes a new queue from the builder's current values, all built ones sharing
         * one list until queue is set again.
         */
        public MediaQueue build() {
            return new MediaQueue(this);
        }
    }
}
