/*
 * Before each draw, copies r's current rotation into l of the given d and calls k() only when it
 * changed; returning true lets the draw proceed.
 */
package app.fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d;

public final class RotationPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
  public final d fab;

  public RotationPreDrawListener(d impl) {
    this.fab = impl;
  }

  @Override
  public final boolean onPreDraw() {
    d impl = this.fab;
    float rotation = impl.r.getRotation();
    if (impl.l != rotation) {
      impl.l = rotation;
      impl.k();
    }
    return true;
  }
}
