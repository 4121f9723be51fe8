package com.jallatec.eas.framework.sdk.proto;

/**
 * Base of the generated protocol messages. A subclass counts its fields in computeSerializedSize,
 * writes them in writeTo and reads them in mergeFrom(CodedInputStream); each adds its own to what
 * this base counts and writes (nothing).
 */
public abstract class ProtoMessage {

    /**
     * Size computed by the last getSerializedSize(), or -1 before the first.
     */
    protected volatile int cachedSize = -1;

    /**
     * The size of the message as last computed, computing it if it never was.
     */
    public int getCachedSize() {
        if (cachedSize < 0) {
            getSerializedSize();
        }
        return cachedSize;
    }

    /**
     * Computes the size of the message and caches it for writeTo.
     */
    public int getSerializedSize() {
        int size = computeSerializedSize();
        cachedSize = size;
        return size;
    }

    /**
     * The number of bytes writeTo emits. Subclasses start from super.computeSerializedSize().
     */
    protected int computeSerializedSize() {
        return 0;
    }

    /**
     * Writes the fields. Subclasses end with super.writeTo(out).
     */
    public void writeTo(CodedOutputStream out) throws CodedOutputStream.WriteException {
    }

    /**
     * Reads fields from the input until its end or an end-group tag, merging them into this
     * message.
     */
    public abstract ProtoMessage mergeFrom(CodedInputStream in) throws ProtoParseException;

    /**
     * Serializes the message into a new array.
     */
    public static byte[] toByteArray(ProtoMessage msg) {
        final byte[] result = new byte[msg.getSerializedSize()];
        toByteArray(msg, result, 0, result.length);
        return result;
    }

    /**
     * Serializes the message into data[offset, offset + length), which must hold exactly
     * getSerializedSize() bytes.
     */
    public static void toByteArray(ProtoMessage msg, byte[] data, int offset, int length) {
        try {
            final CodedOutputStream output = CodedOutputStream.newInstance(data, offset, length);
            msg.writeTo(output);
            output.checkNoSpaceLeft();
        } catch (CodedOutputStream.WriteException e) {
            throw new RuntimeException("Serializing to a byte array threw an IOException (should never happen).", e);
        }
    }

    /**
     * Parses data into msg and returns msg.
     */
    public static <T extends ProtoMessage> T mergeFrom(T msg, byte[] data) throws ProtoParseException {
        return mergeFrom(msg, data, 0, data.length);
    }

    public static <T extends ProtoMessage> T mergeFrom(T msg, byte[] data, int off, int len) throws ProtoParseException {
        final CodedInputStream input = CodedInputStream.newInstance(data, off, len);
        msg.mergeFrom(input);
        input.checkLastTagWas(0);
        return msg;
    }

    @Override
    public String toString() {
        final StringBuffer buf = new StringBuffer();
        try {
            ProtoTextFormat.printField(null, this, new StringBuffer(), buf);
        } catch (ReflectiveOperationException e) {
            return "Error printing proto: " + e.getMessage();
        }
        return buf.toString();
    }
}
