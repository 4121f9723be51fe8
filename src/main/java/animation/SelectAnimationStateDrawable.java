/*
 * Draws a rounded, tinted highlight that appears with a spring-driven scale and an alpha fade when
 * the drawable becomes both enabled and selected. setupAnimators builds the MaterialShapeDrawable,
 * the scale spring and the press and release animators. It runs lazily from inflate or from the
 * first non-empty state change, and it must run before draw, setAlpha or setColorFilter, because
 * those use shape. onBoundsChange fixes width and height, and draw centres a rectangle of that
 * size times scale on the bounds.
 */
package animation;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.animation.PathInterpolator;

import app.animator.CompositeAnimatorUpdater;
import app.animator.SwitchAnimatorUpdater;
import app.reflect.ReflectHelper;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.android.material.shape.ShapeAppearanceModel;

import androidx.dynamicanimation.animation.DynamicAnimation;
import androidx.dynamicanimation.animation.FloatValueHolder;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class SelectAnimationStateDrawable extends StateListDrawable {

   /**
    * Symmetric ease-in-out curve shared by the press and release animators, which both run for 200
    * ms.
    */
   public static final PathInterpolator INTERPOLATOR = new PathInterpolator(0.33F, 0.0F, 0.67F, 1.0F);
   public boolean animating;
   public ValueAnimator pressAnimator;
   public SpringAnimation springAnimation;
   /**
    * Value from 0 to 255 pushed into the shape on every draw; deactivation resets it to 0.
    */
   public int alpha;
   public final Rect drawBounds;
   public int height;
   public boolean initialized;
   /**
    * Set to true by the only constructor, so onBoundsChange sizes the highlight from the inset
    * bounds rather than from 2 * size.
    */
   public final boolean fixedSize;
   public int insetX;
   public int insetY;
   /**
    * Cleared when the constructor's reflective probe fails, so draw retries the call only if the
    * probe worked.
    */
   public boolean nightModePending;
   public boolean pressed;
   public float highlightAlpha;
   /**
    * Multiplier applied to width and height in draw; AnimationUpdateListener writes it as spring
    * value / 100.
    */
   public float scale;
   public MaterialShapeDrawable shape;
   public int size;
   /**
    * Spring target; together with releasedScale, the spring start, both default to 1.0.
    */
   public float pressedScale;
   public float releasedScale;
   public int tint;
   public float baseAlpha;
   public ValueAnimator releaseAnimator;
   public int width;

   public SelectAnimationStateDrawable() {
      this.drawBounds = new Rect();
      this.nightModePending = true;
      this.size = 0;
      this.pressedScale = 1.0F;
      this.releasedScale = 1.0F;
      this.tint = Color.BLACK;
      this.baseAlpha = 0.0F;
      this.highlightAlpha = 0.03F;
      this.fixedSize = true;
      this.insetX = 0;
      this.insetY = 0;
      // Both entries draw nothing. The selected entry is added first so that state sets containing
      // state_selected match it, while the empty set matches every other state.
      this.addState(new int[]{android.R.attr.state_selected}, new NoopDrawable());
      this.addState(new int[0], new NoopDrawable());

      try {
		  Canvas canvas = new Canvas();
		  // Probes the hidden Canvas method once on a throwaway canvas to learn whether draw can
		  // call it.
		  ReflectHelper.forObject(canvas).findMethod("setNightModeUseOf", int.class).invoke(canvas, 2);
      } catch (Exception e) {
         Log.e("MzSelectAnimationDrawable", "setNightModeUseOf error " + e);
         this.nightModePending = false;
      }
   }

   public final void setupAnimators() {
      ShapeAppearanceModel.Builder builder = ShapeAppearanceModel.builder();
      RoundedCornerTreatment corner = new RoundedCornerTreatment();
      builder.setTopLeftCorner(corner);

      builder.setTopRightCorner(corner);

      builder.setBottomRightCorner(corner);

      builder.setBottomLeftCorner(corner);

      builder.setAllCornerSizes(0.0F);
      ShapeAppearanceModel model = builder.build();
      MaterialShapeDrawable shapeDrawable = new MaterialShapeDrawable(model);
      this.shape = shapeDrawable;
      shapeDrawable.setTint(this.tint);
      // Overrides the zero corner size set above with size, which is 0 unless changed elsewhere.
      this.shape.setCornerSize(this.size);
      // Converts the 0–1 fraction to the 0–255 range; the default baseAlpha of 0.0 gives 0.
      this.shape.setAlpha((int)(this.baseAlpha *255.0F));
      SpringForce force = new SpringForce();
      force.setDampingRatio(0.89F);
      force.setStiffness(250.0F);
      SpringAnimation spring = new SpringAnimation(new FloatValueHolder());
      spring.setSpring(force);
      this.springAnimation = spring;
      spring.setMinimumVisibleChange(DynamicAnimation.MIN_VISIBLE_CHANGE_SCALE);
      // Spring values are percentages, so a scale of 1.0 is 100; AnimationUpdateListener divides
      // by 100 again.
      this.springAnimation.setStartValue(this.releasedScale * 100.0F);
      this.scale = this.releasedScale;
      SpringAnimation scaleSpring = this.springAnimation;
      scaleSpring.getSpring().setFinalPosition(this.pressedScale * 100.0F);
      scaleSpring.addUpdateListener(new AnimationUpdateListener(this, 0));
      // Fades from baseAlpha to highlightAlpha, 0.0 to 0.03 by default.
      ValueAnimator animator = ValueAnimator.ofFloat(new float[]{this.baseAlpha, this.highlightAlpha});
      this.pressAnimator = animator;
      animator.setInterpolator(INTERPOLATOR);
      this.pressAnimator.setDuration((long)200.0F);
      this.pressAnimator.addUpdateListener(new SwitchAnimatorUpdater(4, this));
      this.pressAnimator.addListener(new AnimatorEndListener(this));
      this.releaseAnimator = ValueAnimator.ofFloat(new float[]{this.highlightAlpha, this.baseAlpha});
      this.releaseAnimator.setInterpolator(INTERPOLATOR);
      Float.compare(this.pressedScale, 1.0F);
      this.releaseAnimator.setDuration(200L);
      this.releaseAnimator.addUpdateListener(new CompositeAnimatorUpdater(3, this));
      // Guards inflate and onStateChange so that the animators are built only once.
      this.initialized = true;
   }

   public void draw(Canvas canvas) {
      {
         if (this.nightModePending) {
            try {
				ReflectHelper.forObject(canvas).findMethod("setNightModeUseOf", int.class).invoke(canvas, 2);
			} catch (Exception ignored) {
				// best effort; failures are ignored
            }
         }

         // Example: bounds centred at (50, 30), width 100, height 60, scale 0.9 give 5, 3, 95, 57.
         // width / 2 is integer division, so a width of 101 also uses 50.
         int left = (int) (this.getBounds().centerX() - this.width / 2 * this.scale);
         int top = (int) (this.getBounds().centerY() - this.height / 2 * this.scale);
         int right = (int) (this.width / 2 * this.scale + this.getBounds().centerX());
         int bottom = (int) (this.height / 2 * this.scale + this.getBounds().centerY());
         this.drawBounds.set(left, top, right, bottom);
         // Overwrites any value passed to setAlpha on every frame with the animated alpha.
         this.shape.setAlpha(this.alpha);
         this.shape.setBounds(this.drawBounds);
         this.shape.draw(canvas);
      }
   }

   public int getOpacity() {
      return PixelFormat.TRANSLUCENT;
   }

   public void inflate(Resources resources, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) {
      // XML attributes are ignored; inflating only ensures that the animators exist.
      if (!this.initialized) {
         this.setupAnimators();
      }

   }

   public boolean isProjected() {
      return true;
   }

   public void onBoundsChange(Rect rect) {
      super.onBoundsChange(rect);
      Rect bounds = this.getBounds();
      // Shrinks the bounds rect in place by the insets on each side. For example, 0,0,100,60 with
      // insetX 4 becomes 4,0,96,60, so width becomes 92.
      this.getBounds().set(bounds.left + this.insetX, bounds.top + this.insetY, bounds.right - this.insetX, bounds.bottom - this.insetY);
      if (!this.fixedSize) {
         int size = this.size;
         this.width = size * 2;
         this.height = size * 2;
      } else {
         this.width = this.getBounds().width();
         this.height = this.getBounds().height();
      }

   }

   public boolean onStateChange(int[] stateSet) {
      boolean changed = super.onStateChange(stateSet);
      // A null or empty state set returns false and leaves the animation untouched.
      if (stateSet != null && stateSet.length != 0) {
         if (!this.initialized) {
            this.setupAnimators();
         }

         boolean enabled = false;
         boolean selected = false;
         for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) {
               enabled = true;
            } else if (state == android.R.attr.state_selected) {
               selected = true;
            }
         }

         // The highlight is shown only while the drawable is both enabled and selected
         boolean active = enabled && selected;
         // Acts only on transitions, so repeated state changes with the same result restart
         // nothing.
         if (this.pressed != active) {
            this.pressed = active;
            if (active) {
               ValueAnimator animator = this.pressAnimator;
               if (animator.isRunning()) {
                  animator.cancel();
               }

               // Compares the 0–255 alpha with the baseAlpha fraction. With the default baseAlpha
               // of 0, any visible alpha, such as 4, restarts the fade from 4 / 255 ≈ 0.016
               // instead of from 0.
               if (Float.compare((float) this.alpha, this.baseAlpha) != 0) {
                  animator.setFloatValues(new float[]{(float) this.alpha / 255.0F, this.highlightAlpha});
               }

               animator.start();
               SpringAnimation spring = this.springAnimation;
               // A spring that is in flight is cancelled without resetting its start value, while
               // an idle spring restarts from releasedScale * 100.
               if (spring.isRunning()) {
                  spring.cancel();
               } else {
                  spring.setStartValue(this.releasedScale * 100.0F);
               }

               SpringAnimation scaleSpring = this.springAnimation;
               scaleSpring.getSpring().setFinalPosition(this.pressedScale * 100.0F);
               scaleSpring.start();
               this.invalidateSelf();
            } else {
               SpringAnimation spring = this.springAnimation;
               if (spring.isRunning()) {
                  spring.cancel();
               }

               ValueAnimator animator = this.pressAnimator;
               if (animator.isRunning()) {
                  animator.cancel();
               }

               // Deactivation stops both animations and hides the highlight at once rather than
               // fading it.
               this.alpha = 0;
               this.invalidateSelf();
            }
         }

         return changed;
      } else {
         return false;
      }
   }

   public void setAlpha(int alpha) {
      // Requires setupAnimators to have run, because shape is null before that.
      this.shape.setAlpha(alpha);
      this.invalidateSelf();
   }

   public void setColorFilter(ColorFilter colorFilter) {
      this.shape.setColorFilter(colorFilter);
      this.invalidateSelf();
   }

   public void setTint(int tint) {
      // Stored only; the tint reaches the shape when setupAnimators builds it.
      this.tint = tint;
   }

   /**
    * Placeholder children that give the state list its entries; they draw nothing and ignore alpha
    * and filters.
    */
   public static final class NoopDrawable extends Drawable {
      public void draw(Canvas canvas) {
      }

      public int getOpacity() {
         return PixelFormat.OPAQUE;
      }

      public void inflate(Resources res, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
         super.inflate(res, parser, attrs, theme);
      }

      public void setAlpha(int alpha) {
      }

      public void setColorFilter(ColorFilter colorFilter) {
      }
   }
}
