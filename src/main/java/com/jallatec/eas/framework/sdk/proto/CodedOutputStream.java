/*
 * Encodes protocol-buffer wire data into a fixed slice of a byte array, alongside static size
 * functions that must agree byte for byte with the writers. A message's size is computed first,
 * the array is made that size, and the write methods then fill it. writeRawByte and writeRawBytes
 * throw WriteException when the slice would overflow, and checkNoSpaceLeft catches a computed size
 * that was too large. writeObject and computeObjectSize choose the encoding from a value's runtime
 * type.
 */
package com.jallatec.eas.framework.sdk.proto;

import java.io.IOException;

/**
 * Writes protocol-buffer wire data into a fixed byte array, together with the static size
 * computations the messages use to size that array.
 */
public final class CodedOutputStream {

    /**
     * Thrown when the array is too small for what is written.
     */
    public static class WriteException extends IOException {
        /**
         * The message gives the absolute position and limit, not counts from the offset.
         */
        WriteException(int position, int limit) {
            super("CodedOutputStream was writing to a flat byte array and ran out of space (pos " + position + " limit " + limit + ").");
        }
    }

    private final byte[] buffer;
    /**
     * Absolute end index, equal to offset + length.
     */
    private final int limit;
    private int position;

    private CodedOutputStream(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        this.limit = offset + length;
    }

    public static CodedOutputStream newInstance(byte[] flatArray) {
        return newInstance(flatArray, 0, flatArray.length);
    }

    public static CodedOutputStream newInstance(byte[] flatArray, int offset, int length) {
        return new CodedOutputStream(flatArray, offset, length);
    }

    // ---------------------------------------------------------------- fields

    public void writeInt32(int fieldNumber, int value) throws WriteException {
        writeTag(fieldNumber, CodedInputStream.WIRETYPE_VARINT);
        writeInt32NoTag(value);
    }

    public void writeInt64(int fieldNumber, long value) throws WriteException {
        writeTag(fieldNumber, CodedInputStream.WIRETYPE_VARINT);
        writeRawVarint64(value);
    }

    public void writeBool(int fieldNumber, boolean value) throws WriteException {
        writeTag(fieldNumber, CodedInputStream.WIRETYPE_VARINT);
        // Writes a single byte, 0 or 1, which is the one byte computeBoolSize counts.
        writeRawByte(value ? 1 : 0);
    }

    public void writeString(int fieldNumber, String value) throws WriteException {
        writeTag(fieldNumber, CodedInputStream.WIRETYPE_LENGTH_DELIMITED);
        // The length prefix is the UTF-8 byte count, not the char count, so "é" counts 2;
        // computeStringSize encodes the string the same way to agree.
        final byte[] bytes = value.getBytes(CallResult.charset);
        writeRawVarint32(bytes.length);
        writeRawBytes(bytes);
    }

    public void writeBytes(int fieldNumber, byte[] value) throws WriteException {
        writeTag(fieldNumber, CodedInputStream.WIRETYPE_LENGTH_DELIMITED);
        writeRawVarint32(value.length);
        writeRawBytes(value);
    }

    public void writeMessage(int fieldNumber, ProtoMessage value) throws WriteException {
        writeTag(fieldNumber, CodedInputStream.WIRETYPE_LENGTH_DELIMITED);
        // The length prefix is the cached size, so the message must not change between its size
        // computation and this write.
        writeRawVarint32(value.getCachedSize());
        value.writeTo(this);
    }

    /**
     * Writes a map key or value of one of the scalar types, a byte array or a message.
     */
    public void writeObject(int fieldNumber, Object value) throws WriteException {
        // The order of checks decides the encoding: an Integer goes as int32 and a Long as int64.
        // A null value matches no instanceof and reaches value.getClass(), which throws
        // NullPointerException.
        if (value instanceof String) {
            writeString(fieldNumber, (String) value);
        } else if (value instanceof Integer) {
            writeInt32(fieldNumber, (Integer) value);
        } else if (value instanceof Long) {
            writeInt64(fieldNumber, (Long) value);
        } else if (value instanceof Boolean) {
            writeBool(fieldNumber, (Boolean) value);
        } else if (value instanceof byte[]) {
            writeBytes(fieldNumber, (byte[]) value);
        } else if (value instanceof ProtoMessage) {
            writeMessage(fieldNumber, (ProtoMessage) value);
        } else {
            throw new IllegalArgumentException("Unknown type " + value.getClass());
        }
    }

    public void writeTag(int fieldNumber, int wireType) throws WriteException {
        writeRawVarint32(makeTag(fieldNumber, wireType));
    }

    /**
     * Writes the length prefix of a length-delimited field.
     */
    public void writeLength(int length) throws WriteException {
        writeRawVarint32(length);
    }

    public void writeInt32NoTag(int value) throws WriteException {
        // Non-negative values take one to five bytes; a negative value is widened to long and
        // sign-extended to ten bytes, so -1 becomes nine 0xFF bytes and then 0x01.
        if (value >= 0) {
            writeRawVarint32(value);
        } else {
            // A negative int32 is sign-extended to ten bytes.
            writeRawVarint64(value);
        }
    }

    public void writeFixed64NoTag(long value) throws WriteException {
        for (int i = 0; i < 8; i++) {
            // Least significant byte first.
            writeRawByte((int) (value >> (8 * i)) & 0xFF);
        }
    }

    public void writeRawVarint32(int value) throws WriteException {
        while (true) {
            // Writes seven bits per byte, lowest first, with the top bit set on all but the last
            // byte; 300 gives 0xAC 0x02.
            if ((value & ~0x7F) == 0) {
                writeRawByte(value);
                return;
            } else {
                writeRawByte((value & 0x7F) | 0x80);
                // The unsigned shift makes a negative int end after five bytes instead of looping
                // forever.
                value >>>= 7;
            }
        }
    }

    public void writeRawVarint64(long value) throws WriteException {
        while (true) {
            if ((value & ~0x7FL) == 0) {
                writeRawByte((int) value);
                return;
            } else {
                writeRawByte(((int) value & 0x7F) | 0x80);
                // The unsigned shift makes a negative long end after ten bytes.
                value >>>= 7;
            }
        }
    }

    public void writeRawByte(int value) throws WriteException {
        // position is absolute, so it is checked against limit rather than against a length.
        if (position == limit) {
            throw new WriteException(position, limit);
        }
        buffer[position++] = (byte) value;
    }

    public void writeRawBytes(byte[] value) throws WriteException {
        // Checked before copying, so a failed call writes nothing.
        if (limit - position < value.length) {
            throw new WriteException(position, limit);
        }
        System.arraycopy(value, 0, buffer, position, value.length);
        position += value.length;
    }

    /**
     * Bytes left in the array.
     */
    public int spaceLeft() {
        return limit - position;
    }

    /**
     * Checks that the message filled the array exactly, as its computed size promised.
     */
    public void checkNoSpaceLeft() {
        // An array that is too small fails in writeRawByte or writeRawBytes; one that is too large
        // is caught here.
        if (spaceLeft() != 0) {
            throw new IllegalStateException("Did not write as much data as expected.");
        }
    }

    // ---------------------------------------------------------------- sizes

    static int makeTag(int fieldNumber, int wireType) {
        // The field number goes in the high bits and the wire type in the low three; field 2 with
        // wire type 2 gives 18.
        return (fieldNumber << 3) | wireType;
    }

    public static int computeTagSize(int fieldNumber) {
        // Every wire type gives the same size because it only fills the low three bits, so 0 is
        // used.
        return computeRawVarint32Size(makeTag(fieldNumber, 0));
    }

    public static int computeInt32Size(int fieldNumber, int value) {
        return computeTagSize(fieldNumber) + computeInt32SizeNoTag(value);
    }

    public static int computeInt64Size(int fieldNumber, long value) {
        return computeTagSize(fieldNumber) + computeRawVarint64Size(value);
    }

    /**
     * A bool takes its tag and one byte.
     */
    public static int computeBoolSize(int fieldNumber) {
        return computeTagSize(fieldNumber) + 1;
    }

    public static int computeStringSize(int fieldNumber, String value) {
        // Encodes the string to count its UTF-8 bytes, the same count writeString uses.
        final int length = value.getBytes(CallResult.charset).length;
        return computeTagSize(fieldNumber) + computeLengthSize(length) + length;
    }

    public static int computeBytesSize(int fieldNumber, byte[] value) {
        return computeTagSize(fieldNumber) + computeLengthSize(value.length) + value.length;
    }

    public static int computeMessageSize(int fieldNumber, ProtoMessage value) {
        // getSerializedSize also refreshes the cached size that writeMessage writes as the prefix,
        // so sizing must happen before writing.
        final int size = value.getSerializedSize();
        return computeTagSize(fieldNumber) + computeLengthSize(size) + size;
    }

    /**
     * The size of a map key or value written by writeObject.
     */
    public static int computeObjectSize(int fieldNumber, Object value) {
        if (value instanceof String) {
            return computeStringSize(fieldNumber, (String) value);
        } else if (value instanceof Integer) {
            return computeInt32Size(fieldNumber, (Integer) value);
        } else if (value instanceof Long) {
            return computeInt64Size(fieldNumber, (Long) value);
        } else if (value instanceof Boolean) {
            return computeBoolSize(fieldNumber);
        } else if (value instanceof byte[]) {
            return computeBytesSize(fieldNumber, (byte[]) value);
        } else if (value instanceof ProtoMessage) {
            return computeMessageSize(fieldNumber, (ProtoMessage) value);
        }
        throw new IllegalArgumentException("Unknown type " + value.getClass());
    }

    /**
     * The size of the length prefix of a length-delimited field.
     */
    public static int computeLengthSize(int length) {
        return computeRawVarint32Size(length);
    }

    public static int computeInt32SizeNoTag(int value) {
        // Must match writeInt32NoTag, which takes ten bytes for any negative value.
        if (value >= 0) {
            return computeRawVarint32Size(value);
        }
        // Negative values are sign-extended to ten bytes.
        return 10;
    }

    public static int computeRawVarint32Size(int value) {
        // Each test asks whether the value fits in 7, 14, 21 or 28 bits, so 127 takes 1 byte and
        // 128 takes 2; a negative int has bit 31 set and always takes 5.
        if ((value & (0xffffffff << 7)) == 0) return 1;
        if ((value & (0xffffffff << 14)) == 0) return 2;
        if ((value & (0xffffffff << 21)) == 0) return 3;
        if ((value & (0xffffffff << 28)) == 0) return 4;
        return 5;
    }

    public static int computeRawVarint64Size(long value) {
        // Counts seven-bit groups using an unsigned shift, so a negative long takes ten bytes.
        int size = 1;
        while ((value & ~0x7FL) != 0) {
            size++;
            value >>>= 7;
        }
        return size;
    }
}
