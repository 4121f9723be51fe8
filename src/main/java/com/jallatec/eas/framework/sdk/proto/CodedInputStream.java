/*
 * Decodes protocol-buffer wire data from a byte array. readTag drives parsing and returns 0 at the
 * end; generated messages call the typed readers for each tag and skipField for the rest. Nested
 * messages are read by pushing a byte limit. bufferSize is shrunk to that limit and the cut-off
 * part is held in bufferSizeAfterLimit, so isAtEnd and the raw readers treat the limit as the end;
 * popLimit restores the previous end. lastTag lets callers check that a message or group ended
 * where it should.
 */
package com.jallatec.eas.framework.sdk.proto;

/**
 * Reads protocol-buffer wire data from a byte array. Positions are absolute indexes into the
 * array; bufferStart is where this stream's data begins.
 */
public final class CodedInputStream {

    /**
     * Bounds how deeply mergeFrom may recurse through readMessage before parsing fails.
     */
    private static final int DEFAULT_RECURSION_LIMIT = 64;

    private static final int TAG_TYPE_BITS = 3;
    /**
     * The low three bits of a tag are the wire type, so the mask is 7.
     */
    private static final int TAG_TYPE_MASK = (1 << TAG_TYPE_BITS) - 1;

    static final int WIRETYPE_VARINT = 0;
    static final int WIRETYPE_FIXED64 = 1;
    static final int WIRETYPE_LENGTH_DELIMITED = 2;
    static final int WIRETYPE_START_GROUP = 3;
    static final int WIRETYPE_END_GROUP = 4;
    static final int WIRETYPE_FIXED32 = 5;

    private final byte[] buffer;
    /**
     * rewindToPosition counts positions from this index.
     */
    public int bufferStart;
    public int bufferPos;
    private int bufferSize;
    /**
     * Bytes past currentLimit that are hidden from bufferSize while a limit is pushed.
     */
    private int bufferSizeAfterLimit;
    /**
     * Absolute index where reading stops; Integer.MAX_VALUE means no limit is set.
     */
    private int currentLimit = Integer.MAX_VALUE;
    private int lastTag;
    private int recursionDepth;

    private CodedInputStream(byte[] buffer, int off, int len) {
        this.buffer = buffer;
        this.bufferStart = off;
        this.bufferPos = off;
        // bufferSize is an absolute end index, not a length: off 4 with len 10 gives 14.
        this.bufferSize = off + len;
    }

    public static CodedInputStream newInstance(byte[] buf) {
        return newInstance(buf, 0, buf.length);
    }

    public static CodedInputStream newInstance(byte[] buf, int off, int len) {
        return new CodedInputStream(buf, off, len);
    }

    /**
     * Returns the next tag, or 0 at the end of the input or of the current limit.
     */
    public int readTag() throws ProtoParseException {
        if (isAtEnd()) {
            lastTag = 0;
            return 0;
        }
        lastTag = readRawVarint32();
        // Tag 0 would mean field number 0, which protocol buffers never use, so it is rejected
        // rather than taken as the end.
        if (lastTag == 0) {
            throw ProtoParseException.invalidTag();
        }
        return lastTag;
    }

    /**
     * Checks that the last tag read was the given one; used to check that a message or group
     * ended where it should.
     */
    public void checkLastTagWas(int value) throws ProtoParseException {
        if (lastTag != value) {
            throw ProtoParseException.invalidEndTag();
        }
    }

    /**
     * Skips the field of the given tag. Returns false for an end-group tag, which ends the
     * enclosing message or group.
     */
    public boolean skipField(int tag) throws ProtoParseException {
        switch (tag & TAG_TYPE_MASK) {
            case WIRETYPE_VARINT:
                // Reading the varint as an int32 also consumes the extra bytes of a ten-byte
                // negative value.
                readInt32();
                return true;
            case WIRETYPE_FIXED64:
                readRawLittleEndian64();
                return true;
            case WIRETYPE_LENGTH_DELIMITED:
                skipRawBytes(readRawVarint32());
                return true;
            case WIRETYPE_START_GROUP:
                skipMessage();
                // The matching end-group tag keeps the field number and swaps the wire type to 4;
                // tag 0x0B (field 1, start group) expects 0x0C.
                checkLastTagWas(((tag >>> TAG_TYPE_BITS) << TAG_TYPE_BITS) | WIRETYPE_END_GROUP);
                return true;
            case WIRETYPE_END_GROUP:
                return false;
            case WIRETYPE_FIXED32:
                readRawLittleEndian32();
                return true;
            default:
                throw ProtoParseException.invalidWireType();
        }
    }

    private void skipMessage() throws ProtoParseException {
        while (true) {
            final int tag = readTag();
            // Stops at the end of input or at an end-group tag; that tag stays in lastTag for the
            // check in skipField.
            if (tag == 0 || !skipField(tag)) {
                return;
            }
        }
    }

    public int readInt32() throws ProtoParseException {
        return readRawVarint32();
    }

    public long readInt64() throws ProtoParseException {
        return readRawVarint64();
    }

    public long readFixed64() throws ProtoParseException {
        return readRawLittleEndian64();
    }

    public boolean readBool() throws ProtoParseException {
        return readRawVarint32() != 0;
    }

    public String readString() throws ProtoParseException {
        final int size = readRawVarint32();
        if (size < 0) {
            throw ProtoParseException.negativeSize();
        }
        // bufferSize already reflects any pushed limit, so this check also stops a string from
        // running past its enclosing message.
        if (size > bufferSize - bufferPos) {
            throw ProtoParseException.truncatedMessage();
        }
        final String result = new String(buffer, bufferPos, size, CallResult.charset);
        bufferPos += size;
        return result;
    }

    public byte[] readBytes() throws ProtoParseException {
        final int size = readRawVarint32();
        return readRawBytes(size);
    }

    /**
     * Reads a length-delimited embedded message into msg.
     */
    public void readMessage(ProtoMessage msg) throws ProtoParseException {
        final int length = readRawVarint32();
        if (recursionDepth >= DEFAULT_RECURSION_LIMIT) {
            throw ProtoParseException.recursionLimitExceeded();
        }
        // The limit makes mergeFrom see the end of the embedded message as the end of input, so
        // its readTag returns 0 there.
        final int oldLimit = pushLimit(length);
        ++recursionDepth;
        msg.mergeFrom(this);
        // mergeFrom must have stopped at the limit with tag 0, not at an end-group tag.
        checkLastTagWas(0);
        --recursionDepth;
        popLimit(oldLimit);
    }

    public int readRawVarint32() throws ProtoParseException {
        byte tmp = readRawByte();
        // A single byte below 0x80 is the whole value; otherwise seven bits are taken from each
        // byte until one has its top bit clear.
        if (tmp >= 0) {
            return tmp;
        }
        int result = tmp & 0x7f;
        if ((tmp = readRawByte()) >= 0) {
            result |= tmp << 7;
        } else {
            result |= (tmp & 0x7f) << 7;
            if ((tmp = readRawByte()) >= 0) {
                result |= tmp << 14;
            } else {
                result |= (tmp & 0x7f) << 14;
                if ((tmp = readRawByte()) >= 0) {
                    result |= tmp << 21;
                } else {
                    result |= (tmp & 0x7f) << 21;
                    // The low four bits of the fifth byte fill bits 28 to 31; its higher bits,
                    // including any sign extension, shift out of the int.
                    result |= (tmp = readRawByte()) << 28;
                    if (tmp < 0) {
                        // A negative int32 is sent as ten bytes; the upper five carry no bits.
                        for (int i = 0; i < 5; i++) {
                            if (readRawByte() >= 0) {
                                return result;
                            }
                        }
                        throw ProtoParseException.malformedVarint();
                    }
                }
            }
        }
        return result;
    }

    public long readRawVarint64() throws ProtoParseException {
        int shift = 0;
        long result = 0;
        // Takes at most ten bytes, at shifts 0 to 63; if the tenth byte still has its top bit set,
        // the varint is malformed.
        while (shift < 64) {
            final byte b = readRawByte();
            result |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return result;
            }
            shift += 7;
        }
        throw ProtoParseException.malformedVarint();
    }

    public int readRawLittleEndian32() throws ProtoParseException {
        final byte b1 = readRawByte();
        final byte b2 = readRawByte();
        final byte b3 = readRawByte();
        final byte b4 = readRawByte();
        // Least significant byte first, so bytes 01 02 03 04 give 0x04030201.
        return (b1 & 0xff) | ((b2 & 0xff) << 8) | ((b3 & 0xff) << 16) | ((b4 & 0xff) << 24);
    }

    public long readRawLittleEndian64() throws ProtoParseException {
        long result = 0;
        for (int i = 0; i < 8; i++) {
            // The & 0xff keeps a negative byte's sign extension from filling the upper bits.
            result |= ((long) readRawByte() & 0xff) << (8 * i);
        }
        return result;
    }

    /**
     * Limits reading to the next byteLimit bytes and returns the previous limit, to be given back
     * to popLimit.
     */
    public int pushLimit(int byteLimit) throws ProtoParseException {
        if (byteLimit < 0) {
            throw ProtoParseException.negativeSize();
        }
        // The limit becomes an absolute index; it may not reach past an outer limit, because a
        // nested message can't be longer than its parent.
        byteLimit += bufferPos;
        final int oldLimit = currentLimit;
        if (byteLimit > oldLimit) {
            throw ProtoParseException.truncatedMessage();
        }
        currentLimit = byteLimit;
        recomputeBufferSizeAfterLimit();
        return oldLimit;
    }

    private void recomputeBufferSizeAfterLimit() {
        // bufferSize is first restored to the true end, then cut back to currentLimit if the limit
        // is nearer; an end of 100 with a limit of 40 gives bufferSize 40 and holds 60 aside.
        bufferSize += bufferSizeAfterLimit;
        final int bufferEnd = bufferSize;
        if (bufferEnd > currentLimit) {
            bufferSizeAfterLimit = bufferEnd - currentLimit;
            bufferSize -= bufferSizeAfterLimit;
        } else {
            bufferSizeAfterLimit = 0;
        }
    }

    /**
     * oldLimit must be the value the matching pushLimit returned, so limits are popped in the
     * reverse order they were pushed.
     */
    public void popLimit(int oldLimit) {
        currentLimit = oldLimit;
        recomputeBufferSizeAfterLimit();
    }

    /**
     * Bytes left before the current limit, or -1 when no limit is set.
     */
    public int bytesUntilLimit() {
        if (currentLimit == Integer.MAX_VALUE) {
            return -1;
        }
        return currentLimit - bufferPos;
    }

    public boolean isAtEnd() {
        return bufferPos == bufferSize;
    }

    /**
     * Moves back (or forward) to position, counted from bufferStart.
     */
    public void rewindToPosition(int position) {
        // Only moves within the bytes already read are allowed, so position can go back but never
        // past the current point.
        if (position > bufferPos - bufferStart) {
            throw new IllegalArgumentException("Position " + position + " is beyond current " + (bufferPos - bufferStart));
        }
        if (position < 0) {
            throw new IllegalArgumentException("Bad position " + position);
        }
        bufferPos = bufferStart + position;
    }

    public byte readRawByte() throws ProtoParseException {
        if (bufferPos == bufferSize) {
            throw ProtoParseException.truncatedMessage();
        }
        return buffer[bufferPos++];
    }

    public byte[] readRawBytes(int size) throws ProtoParseException {
        if (size < 0) {
            throw ProtoParseException.negativeSize();
        }
        // When size would cross the limit, the stream first moves to the limit and then fails.
        if (bufferPos + size > currentLimit) {
            skipRawBytes(currentLimit - bufferPos);
            throw ProtoParseException.truncatedMessage();
        }
        if (size > bufferSize - bufferPos) {
            throw ProtoParseException.truncatedMessage();
        }
        final byte[] bytes = new byte[size];
        System.arraycopy(buffer, bufferPos, bytes, 0, size);
        bufferPos += size;
        return bytes;
    }

    public void skipRawBytes(int size) throws ProtoParseException {
        if (size < 0) {
            throw ProtoParseException.negativeSize();
        }
        if (bufferPos + size > currentLimit) {
            skipRawBytes(currentLimit - bufferPos);
            throw ProtoParseException.truncatedMessage();
        }
        if (size > bufferSize - bufferPos) {
            throw ProtoParseException.truncatedMessage();
        }
        bufferPos += size;
    }
}
