package codec;

/**
 * Base of the decoders that turn bytes received from a service into SDK models.
 */
public abstract class BaseCodec {
}
