/*
 * Immutable report of an operation on one queue item, assembled through Builder.
 * EasMediaController decodes it from an event and passes it to
 * Callback.onMediaOperateStateChanged, or passes null when there is no bean.
 */
package jallatec.xsf.mediacenter.session;

/**
 * The outcome of an operation on an item of a queue (collect, download, ...): the operation, its state and a message.
 */
public final class MediaOperateState {
    private final String mediaId;
    private final String queueId;
    /**
     * operate and state are plain ints, 0 until set; nothing here gives their values a meaning.
     */
    private final int operate;
    private final int state;
    private final String message;

    /**
     * Values are copied out of the builder, so later builder changes do not reach this object.
     */
    private MediaOperateState(Builder builder) {
        this.mediaId = builder.mediaId;
        this.queueId = builder.queueId;
        this.operate = builder.operate;
        this.state = builder.state;
        this.message = builder.message;
    }

    public String getMediaId() {
        return mediaId;
    }

    public String getQueueId() {
        return queueId;
    }

    public int getOperate() {
        return operate;
    }

    public int getState() {
        return state;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MediaOperateState{" + "mediaId=" + mediaId + ", " + "queueId=" + queueId + ", " + "operate=" + operate + ", " + "state=" + state + ", " + "message=" + message + '}';
    }

    public static final class Builder {
        /**
         * Strings start empty and ints at 0, so new Builder().build() gives empty ids and message
         * with operate and state 0.
         */
        private String mediaId = "";
        private String queueId = "";
        private int operate;
        private int state;
        private String message = "";

        public Builder() {
        }

        /**
         * Starts from the values of source; a null source leaves the defaults.
         */
        public Builder(MediaOperateState source) {
            // Copies each field of source, so changing one setter then building gives an otherwise
            // equal copy.
            if (source != null) {
                this.mediaId = source.mediaId;
                this.queueId = source.queueId;
                this.operate = source.operate;
                this.state = source.state;
                this.message = source.message;
            }
        }

        public Builder mediaId(String mediaId) {
            this.mediaId = mediaId;
            return this;
        }

        public Builder queueId(String queueId) {
            this.queueId = queueId;
            return this;
        }

        public Builder operate(int operate) {
            this.operate = operate;
            return this;
        }

        public Builder state(int state) {
            this.state = state;
            return this;
        }

        public Builder message(String message) {
            this.message = message;
            return this;
        }

        /**
         * Each call makes a new object from the builder's current values.
         */
        public MediaOperateState build() {
            return new MediaOperateState(this);
        }
    }
}
