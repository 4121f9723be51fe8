/*
 * Callback interface whose single method receives a Bundle argument.
 */
package com.alnovia.auto.mipc;

import android.os.Bundle;

public interface BundleCallback {
  void onResult(Bundle args);
}
