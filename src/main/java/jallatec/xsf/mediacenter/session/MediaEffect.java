/*
 * Immutable sound-effect value assembled through Builder; Builder(MediaEffect) starts from an
 * existing effect so one field can change in a new copy.
 */
package jallatec.xsf.mediacenter.session;

/**
 * A sound effect of the media center: id and name.
 */
public final class MediaEffect {
    private final int effectId;
    private final String effectName;

    private MediaEffect(Builder builder) {
        this.effectId = builder.effectId;
        this.effectName = builder.effectName;
    }

    public int getEffectId() {
        return effectId;
    }

    public String getEffectName() {
        return effectName;
    }

    @Override
    public String toString() {
        return "MediaEffect{" + "effectId=" + effectId + ", " + "effectName=" + effectName + '}';
    }

    public static final class Builder {
        private int effectId;
        /**
         * Until set, effectName is the empty string and effectId is 0; the setters store null if
         * given it.
         */
        private String effectName = "";

        public Builder() {
        }

        /**
         * Starts from the values of source; a null source leaves the defaults.
         */
        public Builder(MediaEffect source) {
            if (source != null) {
                this.effectId = source.effectId;
                this.effectName = source.effectName;
            }
        }

        public Builder effectId(int effectId) {
            this.effectId = effectId;
            return this;
        }

        public Builder effectName(String effectName) {
            this.effectName = effectName;
            return this;
        }

        /**
         * Reads the builder's current values, so the builder can be changed and built again, each
         * build giving a new object.
         */
        public MediaEffect build() {
            return new MediaEffect(this);
        }
    }
}
