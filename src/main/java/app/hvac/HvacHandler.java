/*
 * Runs HvacApi's retry messages on the given looper: 202 calls reBind2 once, and reBind2 itself
 * queues the next 202. 201 calls reBind2 and, if it returns false, replaces any queued 201 with
 * one due in 3 s; all other messages are ignored.
 */
package app.hvac;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

public final class HvacHandler extends Handler {
    public final HvacApi owner;

    public HvacHandler(HvacApi hvacApi, Looper looper) {
        super(looper);
        this.owner = hvacApi;
    }

    @Override // android.os.Handler
    public void handleMessage(Message message) {
        super.handleMessage(message);
        int i = message.what;
        HvacApi hvacApi = this.owner;
        if (i != 201) {
            if (i != 202) {
                return;
            }
            HvacApi.reBind2(hvacApi);
        } else {
            if (HvacApi.reBind2(hvacApi)) {
                return;
            }
            Log.d("HvacApi", "requestAutoReBind() called");
            if (hvacApi.handler.hasMessages(201)) {
                hvacApi.handler.removeMessages(201);
            }
            hvacApi.handler.sendEmptyMessageDelayed(201, 3000L);
        }
    }
}
