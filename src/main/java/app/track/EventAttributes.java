package app.track;

import java.util.concurrent.ConcurrentHashMap;

/** Attributes the host app sets once and every usage event carries as "event_attrib". */
public final class EventAttributes {
    public static final ConcurrentHashMap<String, Object> attributes = new ConcurrentHashMap<>();

    private EventAttributes() {
    }
}
