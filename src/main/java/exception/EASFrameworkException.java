package exception;

/**
 * A failure reported by the EAS framework client: a code and a message, with the cause when there
 * is one.
 */
public class EASFrameworkException extends Exception {
    private final int code;
    private final String msg;

    public EASFrameworkException(int code, String msg) {
        super(msg);
        this.code = code;
        this.msg = msg;
    }

    public EASFrameworkException(int code, String msg, Throwable cause) {
        super(msg, cause);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{code=" + code + ", msg='" + msg + "'}";
    }
}
