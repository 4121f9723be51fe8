package event;

/**
 * A receiver of map events that MapEventForwarder hands them on to.
 */
public interface MapEventListener {
}
