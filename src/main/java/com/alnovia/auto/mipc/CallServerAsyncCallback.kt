/*
 * Adapts a RemoteCallback to the MCallback binder stub, forwarding each bundle passed to invoke to
 * onResult.
 */
package com.alnovia.auto.mipc

import android.os.Bundle
import proxy.RemoteCallback

internal class CallServerAsyncCallback(callback: RemoteCallback) :
    MCallback.Stub() {
    private var callback: RemoteCallback? = null

    init {
        this.callback = callback
    }

    override fun invoke(bundle: Bundle) {
        callback?.onResult(bundle)
    }
}
