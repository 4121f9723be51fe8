package outcome;

import android.os.Bundle;

import com.alnovia.auto.mipc.CallResult;

/**
 * Outcome of one dispatched MIPC call: code 0 with the Bundle holding the result, or
 * CallResult.RESULT_FAILURE with the Bundle and the error that ended the call.
 */
public final class CallOutcome {
    public final int code;
    public final Object data;
    public final Exception error;

    public CallOutcome(Bundle data) {
        this.code = 0;
        this.data = data;
        this.error = null;
    }

    public CallOutcome(Bundle data, Exception error) {
        this.code = CallResult.RESULT_FAILURE;
        this.data = data;
        this.error = error;
    }
}
