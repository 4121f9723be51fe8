/*
 * Holds one LogBuffer. The constructor's null check throws first, so the field is never null.
 */
package app.broadcast;

import app.log.LogBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class LogBufferHolder {
    public final LogBuffer buffer;

    public LogBufferHolder(LogBuffer buffer) {
        Intrinsics.checkNotNullParameter(buffer, "buffer");
        this.buffer = buffer;
    }
}
