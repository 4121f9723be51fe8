package app.report;

import org.json.JSONObject;

import java.util.HashMap;

/**
 * One usage event on its way out: its fields (params) and event id. build() gives the JSON text
 * that is stored and sent to the data service.
 */
public final class Payload {
    public final HashMap<String, Object> params = new HashMap<>();
    public int eventId = 1;

    /** Sets one field (value first, as the events call it). */
    public Payload put(Object value, String key) {
        params.put(key, value);
        return this;
    }

    public String build() {
        return new JSONObject(params).toString();
    }
}
