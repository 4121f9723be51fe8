package com.jallatec.eas.framework.sdk.proto;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Constants shared by the generated messages.
 */
public final class CallResult {

    /**
     * Strings are UTF-8 on the wire.
     */
    public static final Charset charset = StandardCharsets.UTF_8;

    /**
     * Lock for the lazily built emptyArray() caches of the messages.
     */
    public static final Object LAZY_INIT_LOCK = new Object();

    private CallResult() {
    }
}
