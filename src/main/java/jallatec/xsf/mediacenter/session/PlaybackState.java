/*
 * Holds one immutable playback snapshot whose seven values are copied from a Builder when build()
 * is called, so a changed state is made by building a new object. The Builder(PlaybackState)
 * constructor starts from an existing snapshot, so a caller can change one value, e.g. new
 * Builder(old).state(3).build(), and keep all the others.
 */
package jallatec.xsf.mediacenter.session;

/**
 * The player's state (1 playing, 3 buffering, 7 error, ...), loop and radio modes, the queue and item playing, and the last error.
 */
public final class PlaybackState {
    private final int state;
    private final int loopMode;
    private final int radioMode;
    private final String queueId;
    private final String itemId;
    private final int errorCode;
    private final String errorMessage;

    /**
     * Private, so a Builder is the only way to create an instance; each field is copied once here
     * and never reassigned, so later Builder changes do not reach an object already built.
     */
    private PlaybackState(Builder builder) {
        this.state = builder.state;
        this.loopMode = builder.loopMode;
        this.radioMode = builder.radioMode;
        this.queueId = builder.queueId;
        this.itemId = builder.itemId;
        this.errorCode = builder.errorCode;
        this.errorMessage = builder.errorMessage;
    }

    public int getState() {
        return state;
    }

    public int getLoopMode() {
        return loopMode;
    }

    public int getRadioMode() {
        return radioMode;
    }

    public String getQueueId() {
        return queueId;
    }

    public String getItemId() {
        return itemId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        // Strings are printed as they are, so a null id shows as null and an empty one shows
        // nothing after the equals sign.
        return "PlaybackState{" + "state=" + state + ", " + "loopMode=" + loopMode + ", " + "radioMode=" + radioMode + ", " + "queueId=" + queueId + ", " + "itemId=" + itemId + ", " + "errorCode=" + errorCode + ", " + "errorMessage=" + errorMessage + '}';
    }

    /**
     * Mutable and unsynchronized; every setter returns this so calls chain. Unset ints stay 0 and
     * unset strings stay "", though a setter can still store null in a string.
     */
    public static final class Builder {
        private int state;
        private int loopMode;
        private int radioMode;
        private String queueId = "";
        private String itemId = "";
        private int errorCode;
        private String errorMessage = "";

        public Builder() {
        }

        /**
         * Starts from the values of source; a null source leaves the defaults.
         */
        public Builder(PlaybackState source) {
            // A null source is skipped rather than dereferenced, so new Builder(null) behaves like
            // new Builder().
            if (source != null) {
                this.state = source.state;
                this.loopMode = source.loopMode;
                this.radioMode = source.radioMode;
                this.queueId = source.queueId;
                this.itemId = source.itemId;
                this.errorCode = source.errorCode;
                this.errorMessage = source.errorMessage;
            }
        }

        public Builder state(int state) {
            this.state = state;
            return this;
        }

        public Builder loopMode(int loopMode) {
            this.loopMode = loopMode;
            return this;
        }

        public Builder radioMode(int radioMode) {
            this.radioMode = radioMode;
            return this;
        }

        public Builder queueId(String queueId) {
            this.queueId = queueId;
            return this;
        }

        public Builder itemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        public Builder errorCode(int errorCode) {
            this.errorCode = errorCode;
            return this;
        }

        public Builder errorMessage(String errorMessage) {
            this.errorMessage = errorMessage;
            return this;
        }

        /**
         * Can be called more than once; each call returns a new snapshot of the values set so far.
         */
        public PlaybackState build() {
            return new PlaybackState(this);
        }
    }
}
