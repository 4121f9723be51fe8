package app.log;

/** One entry of a LogBuffer; the printer given with it turns it into text. */
public final class LogMessage {
    public String tag;
    public long timestamp;
    public String label;
    public int primaryValue;
    public String secondaryValue;
    public int extraValue;
    public kotlin.jvm.functions.Function1<LogMessage, String> printer;

    public String getLabel() {
        return label;
    }

    public int getPrimaryValue() {
        return primaryValue;
    }

    public String getSecondaryValue() {
        return secondaryValue;
    }

    public int getExtraValue() {
        return extraValue;
    }
}
