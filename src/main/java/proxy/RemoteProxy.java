package proxy;

/**
 * Marker for the object through which an MIPC client reaches the remote side.
 */
public interface RemoteProxy {
}
