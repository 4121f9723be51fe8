package response;

/**
 * Result of one weather service request: the data the service sent (null on failure), the service's
 * status code (0 is success, -1 a client-side failure such as a timeout) and its message.
 */
public final class IpcResponse<T> {
    public final T data;
    public final int code;
    public final String msg;

    public IpcResponse(T data, int code, String msg) {
        this.data = data;
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "IpcResponse{data=" + data + ", code=" + code + ", msg='" + msg + "'}";
    }
}
