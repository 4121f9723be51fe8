/*
 * Holds one shared boolean flag, initially false, that threads read and set atomically.
 */
package app.state;

import java.util.concurrent.atomic.AtomicBoolean;

public final class StateFlags {
    public static final AtomicBoolean flag = new AtomicBoolean(false);
}
