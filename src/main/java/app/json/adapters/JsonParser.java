package app.json.adapters;

/**
 * Number checks shared by the floating-point adapters (Gson's own check is package-private).
 */
final class JsonParser {
    private JsonParser() {
    }

    /** JSON has no NaN or infinity: such a value is refused. */
    static void checkNumber(double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            throw new IllegalArgumentException(value
                    + " is not a valid double value as per JSON specification. To override this"
                    + " behavior, use GsonBuilder.serializeSpecialFloatingPointValues() method.");
        }
    }
}
