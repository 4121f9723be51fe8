/*
 * An IOException subtype for bytes that do not decode as the expected message. Because it extends
 * IOException, code that already catches I/O failures also catches parse failures. The
 * package-private static factories give parsers in this package one fixed message for each kind of
 * malformed input.
 */
package com.jallatec.eas.framework.sdk.proto;

import java.io.IOException;

/**
 * Thrown when bytes given to a ProtoMessage are not a valid encoding of that message.
 */
public class ProtoParseException extends IOException {

    public ProtoParseException(String message) {
        super(message);
    }

    /**
     * The factories are package-private, so only code in this package can build these fixed
     * errors; other code uses the public constructor with its own message.
     */
    static ProtoParseException truncatedMessage() {
        return new ProtoParseException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }

    static ProtoParseException negativeSize() {
        return new ProtoParseException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    static ProtoParseException malformedVarint() {
        return new ProtoParseException("CodedInputStream encountered a malformed varint.");
    }

    static ProtoParseException invalidTag() {
        return new ProtoParseException("Protocol message contained an invalid tag (zero).");
    }

    static ProtoParseException invalidEndTag() {
        return new ProtoParseException("Protocol message end-group tag did not match expected tag.");
    }

    static ProtoParseException invalidWireType() {
        return new ProtoParseException("Protocol message tag had invalid wire type.");
    }

    static ProtoParseException recursionLimitExceeded() {
        return new ProtoParseException("Protocol message had too many levels of nesting.");
    }
}
