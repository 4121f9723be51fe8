/*
 * Executor that runs each task on the thread of a given looper by posting it to a Handler. A false
 * result from post, which happens once the looper is quitting, becomes RejectedExecutionException,
 * so the caller learns the task will never run.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final Handler handler;

    // Cannot be constructed or run; both always throw.
    public final class ExecuteTask implements Runnable {
        public ExecuteTask() {
            throw null;
        }

        @Override // java.lang.Runnable
        public final void run() {
            throw null;
        }
    }

    public HandlerExecutor(Looper looper) {
        // Runnables sent through post run directly on dispatch; this callback only sees messages
        // sent without a Runnable.
        this.handler = new Handler(looper, new HandlerCallback(this));
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        Handler handler = this.handler;
        if (handler.post(runnable)) {
            return;
        }
        throw new RejectedExecutionException(handler + " is shutting down");
    }
}
