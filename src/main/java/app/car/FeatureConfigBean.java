/*
 * Immutable set of five feature flags that describes what a car type supports. The five-argument
 * constructor sets each flag directly, while the three-argument and no-argument constructors only
 * ever set ecoSupport and cycleSupport and leave the hide flags false. equals, hashCode and
 * toString all cover the same five flags, so beans with equal flags compare and hash alike.
 */
package app.car;

public final class FeatureConfigBean {
    public final boolean cycleSupport;
    public final boolean ecoSupport;
    public final boolean hideDriverMessage;
    public final boolean hidePassMessage;
    public final boolean hideSmartEco;

    public FeatureConfigBean() {
        // Mask 31 has bits 4 and 8 set, so the default bean has every flag false.
        this(false, false, 31);
    }

    // Bits 4 and 8 of the mask leave ecoSupport and cycleSupport at false; all other flags are false
    public FeatureConfigBean(boolean ecoSupport, boolean cycleSupport, int mask) {
        // Example: mask 23 has bit 4 set and bit 8 clear, so (false, true, 23) gives only
        // cycleSupport; mask 19 has both bits clear, so (true, true, 19) keeps both.
        this(false, false, (mask & 4) != 0 ? false : ecoSupport, (mask & 8) != 0 ? false : cycleSupport, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FeatureConfigBean)) {
            return false;
        }
        FeatureConfigBean other = (FeatureConfigBean) obj;
        return this.hideDriverMessage == other.hideDriverMessage && this.hidePassMessage == other.hidePassMessage && this.ecoSupport == other.ecoSupport && this.cycleSupport == other.cycleSupport && this.hideSmartEco == other.hideSmartEco;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier fold over the flags in the same order that equals compares them.
        int result = Boolean.hashCode(this.hideDriverMessage) * 31;
        result = (Boolean.hashCode(this.hidePassMessage) + result) * 31;
        result = (Boolean.hashCode(this.ecoSupport) + result) * 31;
        result = (Boolean.hashCode(this.cycleSupport) + result) * 31;
        return Boolean.hashCode(this.hideSmartEco) + result;
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("FeatureConfigBean(hideDriverMassage=");
        builder.append(this.hideDriverMessage);
        builder.append(", hidePassMassage=");
        builder.append(this.hidePassMessage);
        builder.append(", ecoSupport=");
        builder.append(this.ecoSupport);
        builder.append(", cycleSupport=");
        builder.append(this.cycleSupport);
        builder.append(", hideSmartEco=");
        builder.append(this.hideSmartEco);
        builder.append(')');
        return builder.toString();
    }

    public FeatureConfigBean(boolean hideDriverMessage, boolean hidePassMessage, boolean ecoSupport, boolean cycleSupport, boolean hideSmartEco) {
        this.hideDriverMessage = hideDriverMessage;
        this.hidePassMessage = hidePassMessage;
        this.ecoSupport = ecoSupport;
        this.cycleSupport = cycleSupport;
        this.hideSmartEco = hideSmartEco;
    }
}
