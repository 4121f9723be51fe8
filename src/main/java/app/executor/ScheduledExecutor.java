package app.executor;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;

/**
 * One shared single-thread scheduler for the usage-data SDK's delayed work (session timeouts,
 * resending stored payloads).
 */
public final class ScheduledExecutor {
    public static final ScheduledThreadPoolExecutor instance = new ScheduledThreadPoolExecutor(1);

    private ScheduledExecutor() {
    }

    /**
     * Runs task once after the delay; the returned future cancels it.
     */
    public static ScheduledFuture<?> schedule(long delay, TimeUnit unit, Function0<?> task) {
        return instance.schedule(task::invoke, delay, unit);
    }
}
