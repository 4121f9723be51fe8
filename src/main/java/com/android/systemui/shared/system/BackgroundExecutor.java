package com.android.systemui.shared.system;

import java.util.concurrent.Executors;

public final class BackgroundExecutor {
    public BackgroundExecutor() {
        // Starts a fixed pool of two threads; the pool itself is not kept.
        Executors.newFixedThreadPool(2);
    }

    public static final int POOL_MARKER;

    static {
        POOL_MARKER = 0;
        // The constructor runs exactly once, when the class is loaded.
        new BackgroundExecutor();
    }
}
