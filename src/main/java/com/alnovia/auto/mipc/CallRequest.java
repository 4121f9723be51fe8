/*
 * Immutable holder pairing a request id with a required payload Bundle and a callback that may be
 * null.
 */
package com.alnovia.auto.mipc;

import android.os.Bundle;

import kotlin.jvm.internal.Intrinsics;

public final class CallRequest  {

  public final int requestId;
  public final Bundle payload;
  public final MCallback callback;

  public CallRequest() {
    // This constructor always throws, so instances come only from the three-argument constructor.
    throw null;
  }

  public CallRequest(int requestId, Bundle bundle, MCallback callback) {
    // A null bundle throws here, before any field is assigned.
    Intrinsics.checkNotNullParameter(bundle, "bundle");
    this.requestId = requestId;
    this.payload = bundle;
    this.callback = callback;
  }
}
