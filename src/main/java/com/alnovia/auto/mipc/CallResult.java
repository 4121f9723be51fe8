/*
 * Parcelable outcome of a remote call: an int status code plus an optional extras Bundle, written
 * and read in that order.
 */
package com.alnovia.auto.mipc;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class CallResult implements Parcelable  {

  public Bundle extras;
  public int code;

  public static final int RESULT_UNKNOWN = -100;

  public static final int RESULT_FAILURE = -101;

  static {
    new CallResult().code = RESULT_UNKNOWN;
  }

  /**
   * Leaves code at 0 and extras null.
   */
  public CallResult() {
  }

  public CallResult(Parcel in) {
    this.code = in.readInt();
    Bundle mExtras = in.readBundle();
    // A null Bundle in the parcel leaves extras null. Otherwise its class loader is set to this
    // class's, so Parcelables stored inside can be unmarshalled.
    if (mExtras != null) {
      mExtras.setClassLoader(CallResult.class.getClassLoader());
      this.extras = mExtras;
    }
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order must match the Parcel constructor: code first, then extras.
    dest.writeInt(code);
    dest.writeBundle(extras);
  }

  /**
   * Returns a result with code -101 and null extras.
   */
  public static CallResult createFailure() {
    CallResult result = new CallResult();
    result.code = RESULT_FAILURE;
    return result;
  }

  public static final Parcelable.Creator<CallResult> CREATOR = new Parcelable.Creator<CallResult>() {
    @Override
    public CallResult createFromParcel(Parcel source) {
      return new CallResult(source);
    }

    @Override
    public CallResult[] newArray(int size) {
      return new CallResult[size];
    }
  };
}
