package app.temperature;

/**
 * One temperature level: the value in °C with its label, and the same level in °F with its
 * label.
 */
public final class TempItem {
    public final float value;
    public final String label;
    public final int alternateValue;
    public final String alternateLabel;

    public TempItem(float value, String label, int alternateValue, String alternateLabel) {
        this.value = value;
        this.label = label;
        this.alternateValue = alternateValue;
        this.alternateLabel = alternateLabel;
    }
}
