/*
 * Creates named, non-daemon, normal-priority threads for an executor. Each thread goes into the
 * security manager's thread group if one is installed, else into the creating thread's group.
 */
package app.climate;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ClimatePoolThreadFactory implements ThreadFactory {
    /**
     * Shared by all factories, so each new factory takes the next pool number, while threadNumber
     * counts per factory; the second factory's first thread is named climate-pool-2-thread-1.
     */
    public static final AtomicInteger POOL_NUMBER = new AtomicInteger(1);
    public final AtomicInteger threadNumber = new AtomicInteger(1);
    public final String namePrefix;
    public final ThreadGroup group;

    public ClimatePoolThreadFactory() {
        SecurityManager securityManager = System.getSecurityManager();
        this.group = securityManager != null ? securityManager.getThreadGroup() : Thread.currentThread().getThreadGroup();
        this.namePrefix = "climate-pool-" + POOL_NUMBER.getAndIncrement() + "-thread-";
    }

    @Override
    public Thread newThread(Runnable runnable) {
        // Stack size 0 leaves the size to the VM; daemon status and priority 5 are then forced,
        // since a new thread inherits both from its creator.
        Thread thread = new Thread(this.group, runnable, namePrefix + this.threadNumber.getAndIncrement(), 0);
        if (thread.isDaemon()) {
            thread.setDaemon(false);
        }
        if (thread.getPriority() != 5) {
            thread.setPriority(5);
        }
        return thread;
    }
}
