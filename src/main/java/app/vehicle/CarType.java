package app.vehicle;

/**
 * The car model the plug-in runs in. FeatureConfigProvider keys its feature flags on the
 * ordinal. The product's model list is not part of this code, so only the unknown model is
 * listed; it gets every feature flag off.
 */
public enum CarType {
    UNKNOWN(0);

    public final int code;

    CarType(int code) {
        this.code = code;
    }
}
