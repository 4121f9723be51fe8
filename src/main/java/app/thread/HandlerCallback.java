/*
 * Message callback for HandlerExecutor's handler. A message with what 0 carries an ExecuteTask,
 * which is run; any other what throws IllegalStateException. Returning true marks the message as
 * handled.
 */
package app.thread;

import android.os.Handler;
import android.os.Message;

public final class HandlerCallback implements Handler.Callback {
    public final HandlerExecutor owner;

    public HandlerCallback(HandlerExecutor handlerExecutor) {
        this.owner = handlerExecutor;
    }

    @Override // android.os.Handler.Callback
    public final boolean handleMessage(Message message) {
        this.owner.getClass();
        if (message.what != 0) {
            throw new IllegalStateException("Unrecognized message: " + message.what);
        }
        ((HandlerExecutor.ExecuteTask) message.obj).run();
        return true;
    }
}
