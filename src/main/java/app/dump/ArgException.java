package app.dump;

/** A dumpsys argument list that DumpHandler.parse cannot read. */
public final class ArgException extends Exception {
    public ArgException(String message) {
        super(message);
    }
}
