package payload;

/**
 * One stored usage payload: its row id in the local payload table (-1 when it has none) and the
 * payload body as sent to the data service.
 */
public final class Payload {
    public final long indexId;
    public final String body;

    public Payload(long indexId, String body) {
        this.indexId = indexId;
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
