/*
 * Subclass of d that drives the shadow with the platform's StateListAnimator: each state set jumps
 * r's elevation to a base value and animates translationZ over 100 ms. The padding rect from
 * d(Rect) depends on the same two conditions that isShadowSizeDisabled() tests, and several hooks
 * of d are left empty.
 */
package app.fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d;

import java.util.ArrayList;

public final class FabImplLollipop extends d {
  public FabImplLollipop(FloatingActionButton button, FloatingActionButton.b_2 shadowDelegate) {
    super(button, shadowDelegate);
  }

  @Override
  public final float c() {
    // Read live from r, so it reflects whatever the state animators last set.
    return this.r.getElevation();
  }

  @Override
  public final void d(Rect rect) {
    if (((FloatingActionButton.b_2) this.s).this$0.i) {
      super.d(rect);
      return;
    }
    boolean z = false;
    // A negative size dimension with b set gives equal padding of half its magnitude: a size of
    // -48 gives (0 - (-48)) / 2 = 24 on every side; any other case gives an empty rect.
    if (this.b && this.r.getSizeDimension() < 0) {
      z = true;
    }
    int sizeDimension = 0;
    if (z) {
      sizeDimension = (0 - this.r.getSizeDimension()) / 2;
    }
    rect.set(sizeDimension, sizeDimension, sizeDimension, sizeDimension);
  }

  @Override
  public final void e() {
  }

  @Override
  public final void f() {
    l();
    throw null;
  }

  @Override
  public final void g(int[] iArr) {
  }

  @Override
  public final void h(float f, float f2, float f3) {
    StateListAnimator stateListAnimator = new StateListAnimator();
    // StateListAnimator uses the first added state set that matches, so the order x, y, z, A, B, C
    // matters; for h(6, 2, 8), x raises translationZ to 8 and y, z and A raise it to 2, each with
    // elevation 6 set at once.
    AnimatorSet createElevationAnimator = createElevationAnimator(f, f3);
    stateListAnimator.addState(d.x, createElevationAnimator);
    AnimatorSet createElevationAnimator2 = createElevationAnimator(f, f2);
    stateListAnimator.addState(d.y, createElevationAnimator2);
    AnimatorSet createElevationAnimator3 = createElevationAnimator(f, f2);
    stateListAnimator.addState(d.z, createElevationAnimator3);
    AnimatorSet createElevationAnimator4 = createElevationAnimator(f, f2);
    stateListAnimator.addState(d.A, createElevationAnimator4);
    AnimatorSet animatorSet = new AnimatorSet();
    ArrayList arrayList = new ArrayList();
    // Unlike the other states, B sets elevation f first and then lowers translationZ to 0, one
    // after the other rather than together.
    arrayList.add(ObjectAnimator.ofFloat(this.r, "elevation", f).setDuration(0));
    arrayList.add(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, 0.0f).setDuration(100));
    animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
    animatorSet.setInterpolator(d.w);
    stateListAnimator.addState(d.B, animatorSet);
    AnimatorSet createElevationAnimator5 = createElevationAnimator(0.0f, 0.0f);
    stateListAnimator.addState(d.C, createElevationAnimator5);
    this.r.setStateListAnimator(stateListAnimator);
    if (isShadowSizeDisabled()) {
      l();
      throw null;
    }
  }

  @Override
  public final void j() {
  }

  @Override
  public final void k() {
  }

  public final AnimatorSet createElevationAnimator(float f, float f2) {
    AnimatorSet animatorSet = new AnimatorSet();
    // play().with() starts both at once; elevation has zero duration so it jumps, while
    // translationZ moves over 100 ms.
    animatorSet.play(ObjectAnimator.ofFloat(this.r, "elevation", f).setDuration(0)).with(ObjectAnimator.ofFloat(this.r, View.TRANSLATION_Z, f2).setDuration(100));
    animatorSet.setInterpolator(d.w);
    return animatorSet;
  }

  public final boolean isShadowSizeDisabled() {
    return ((FloatingActionButton.b_2) this.s).this$0.i || (this.b && this.r.getSizeDimension() < 0);
  }
}
