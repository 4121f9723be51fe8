package jallatec.xsf.mediacenter.session.adapter;

import com.jallatec.eas.xsf.mediacenter.PendingIntentBundle;

/**
 * Turns one session type into its nano-proto bytes and back, and reads it from a
 * PendingIntentBundle (the bytes in the label, as ISO-8859-1, with the intents alongside).
 */
public abstract class TypeAdapter<T> {

    public abstract T fromPacket(PendingIntentBundle packet);

    public abstract T fromBytes(byte[] bytes);

    public abstract byte[] toBytes(T value);
}
