/*
 * Sends messages to a remote framework service and turns every non-success outcome into an
 * exception. Each call first requires a non-null service whose binder is alive, then passes the
 * returned answer through check. A dead or missing service gives EASFrameworkStateException with
 * code 1. A RemoteException gives code -1 with the cause attached. A null answer gives code 403,
 * and any answer code other than 200 is rethrown with the service's own code and message.
 */
package ipc;

import android.os.RemoteException;

import com.jallatec.eas.framework.sdk.common.internal.remote.EASFrameworkCallbackRemote;
import com.jallatec.eas.framework.sdk.common.internal.remote.IEASFrameworkRemoteService;
import com.jallatec.sdk.openapi.msg.EASFrameworkMessageRemote;
import com.jallatec.sdk.openapi.msg.SupportServiceRetMessage;

import exception.EASFrameworkException;
import exception.EASFrameworkStateException;

/**
 * Sends a message to a remote framework service and turns any answer other than code 200 into an
 * EASFrameworkException carrying the service's code and message.
 */
public final class RemoteCallHelper {

    /**
     * Only static helpers are offered, so no instance is ever made.
     */
    private RemoteCallHelper() {
    }

    public static void call(IEASFrameworkRemoteService service, EASFrameworkMessageRemote msg,
                            EASFrameworkCallbackRemote callback) throws EASFrameworkException {
        try {
            check(msg, requireService(service).call(msg, callback));
        } catch (RemoteException e) {
            throw new EASFrameworkException(-1, msg.mMethod + " failed", e);
        }
    }

    /**
     * Keeps the callback registered with the service; returns the token that unregisters it.
     */
    public static String callAndRegister(IEASFrameworkRemoteService service, EASFrameworkMessageRemote msg,
                                         EASFrameworkCallbackRemote callback) throws EASFrameworkException {
        try {
            // On success, the answer's message field carries the registration token, which
            // callAndUnregister later takes back.
            return check(msg, requireService(service).callAndRegister(msg, callback)).mMsg;
        } catch (RemoteException e) {
            throw new EASFrameworkException(-1, msg.mMethod + " failed", e);
        }
    }

    public static void callAndUnregister(IEASFrameworkRemoteService service, EASFrameworkMessageRemote msg,
                                         String token) throws EASFrameworkException {
        try {
            check(msg, requireService(service).callAndUnregister(msg, token));
        } catch (RemoteException e) {
            throw new EASFrameworkException(-1, msg.mMethod + " failed", e);
        }
    }

    private static IEASFrameworkRemoteService requireService(IEASFrameworkRemoteService service) throws EASFrameworkStateException {
        // A binder that is no longer alive is refused up front instead of failing inside the call.
        if (service == null || !service.asBinder().isBinderAlive()) {
            throw new EASFrameworkStateException("service is not alive", 1);
        }
        return service;
    }

    private static SupportServiceRetMessage check(EASFrameworkMessageRemote msg, SupportServiceRetMessage ret) throws EASFrameworkException {
        if (ret == null) {
            // 403 is assigned here for a missing answer; it does not come from the service.
            throw new EASFrameworkException(403, msg.mMethod + ": no answer");
        }
        if (ret.mCode != 200) {
            // The service's code and message pass through unchanged, so callers can branch on
            // getCode.
            throw new EASFrameworkException(ret.mCode, ret.mMsg);
        }
        return ret;
    }
}
