package exception;

/**
 * Thrown when a call needs a connected service and the client is not in that state.
 */
public class EASFrameworkStateException extends EASFrameworkException {

    public EASFrameworkStateException(String msg, int code) {
        super(code, msg);
    }
}
