package exception;

/**
 * Thrown when received data cannot be decoded.
 */
public class DataException extends EASFrameworkException {

    public DataException(String msg, int code) {
        super(code, msg);
    }
}
