/*
 * A RelativeLayout that shows one centered image for a circulation state: auto, inner or outer.
 * Setting `state` picks that state's static drawable. Unless `froze.isFroze(true)` returns true,
 * it first plays the state's transition resource held in `auto`, `inner` or `outer`, once. Setting
 * any of those three resource fields redraws the current state without animation. All redraws go
 * through updateRes, and every image change replaces the drawable of the single child `img`.
 */
package com.alnovia.auto.hvacapi.widget

import android.content.Context
import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.Gravity
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import com.alnovia.auto.systemuiplugin.R

class HvacCycleView : RelativeLayout {
    private val TAG: String = "HvacCycleView"

    /**
     * Drawable resource id played as the transition into CYCLE_AUTO; 0 means the static image is
     * shown instead.
     */
    var auto = 0
        set(value) {
            field = value
            // Redraws at once without animation. For example, setting auto while state is
            // CYCLE_INNER just shows cycle_inner_static again.
            updateRes(false)
        }

    //内循环
    var inner = 0
        set(value) {
            field = value
            updateRes(false)
        }

    //外循环
    var outer = 0
        set(value) {
            field = value
            updateRes(false)
        }

    private val img by lazy {
        AppCompatImageView(context)
    }

    /**
     * Read only by the state setter, to decide whether a state change animates.
     */
    val froze = ViewFroze(1000)

    companion object {
        const val CYCLE_AUTO = 0
        const val CYCLE_INNER = 2
        const val CYCLE_OUTER = 3
    }

    /**
     * The initializer writes the backing field without running the setter, so `img` stays empty
     * until one of the four properties is set. Values other than 0, 2 or 3 fall back to the inner
     * images.
     */
    var state = CYCLE_INNER
        set(value) {
            // Assigning the current state again does nothing, so it never replays a transition.
            if (field == value) return
            field = value
            updateRes(!froze.isFroze(true))
        }


    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    init {
        //imageView居中
        this.gravity = Gravity.CENTER
        // Gravity CENTER keeps this fixed-size image in the middle of the layout.
        addView(
            img,
            ViewGroup.LayoutParams(
                context.resources.getDimensionPixelSize(R.dimen.hvac_logo_width),
                context.resources.getDimensionPixelSize(R.dimen.hvac_logo_height)
            )
        )
    }

    // 动画回调
    private val callback = object : Animatable2.AnimationCallback() {}

    /**
     * 更新资源（切换动画效果）
     * @param showAnim 是否播放动画
     */
    private fun updateRes(showAnim: Boolean) {
        // Any exception from resource loading or drawable calls is printed and swallowed, so a bad
        // resource id leaves the previous image in place.
        try {
            Log.e("CycleV2", "updateRes state = $state")
            val res = when (state) {
                CYCLE_AUTO -> R.drawable.cycle_auto_static
                CYCLE_INNER -> R.drawable.cycle_inner_static
                CYCLE_OUTER -> R.drawable.cycle_outer_static
                else -> R.drawable.cycle_inner_static
            }
            if (res == 0) return
            (img.drawable as? AnimatedImageDrawable)?.let {
                // Callbacks from an earlier transition are dropped and the drawable is stopped
                // before it is replaced, so the old animation does not keep running.
                it.clearAnimationCallbacks()
                Log.i(TAG, "updateRes: clearAnimationCallbacks, " + Thread.currentThread().name)
                it.registerAnimationCallback(callback)

                //先停止动画
                it.stop()
            }

            //播放渐变效果
            if ((state == CYCLE_INNER || state == CYCLE_OUTER || state == CYCLE_AUTO) && showAnim) {
                // For example, state CYCLE_OUTER with outer = 0 falls through to the else branch
                // below and shows cycle_outer_static.
                val gradientRes = when (state) {
                    CYCLE_INNER -> inner
                    CYCLE_OUTER -> outer
                    CYCLE_AUTO -> auto
                    else -> auto
                }
                // With a 0 transition ID the static image of the new state is shown instead.
                if (gradientRes != 0) {
                    img.setImageResource(gradientRes)
                } else {
                    img.setImageResource(res)
                }
                (img.drawable as? AnimatedImageDrawable)?.let {
                    // repeatCount 0 plays the animated image once without looping.
                    it.repeatCount = 0
                    it.start()

                    // Clears every callback on this drawable when the single play ends.
                    it.registerAnimationCallback(object : Animatable2.AnimationCallback() {
                        override fun onAnimationEnd(drawable: Drawable?) {
                            (it as AnimatedImageDrawable).clearAnimationCallbacks()
                        }
                    })
                }

            } else {
                // Used when showAnim is false, for example when a resource field changes or the
                // freeze gate is active.
                img.setImageResource(res)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 返回动画播放状态
     */
    fun getAnimateRunning(): Boolean {
        // True only while an AnimatedImageDrawable transition is playing; a static drawable or no
        // drawable gives false.
        return if (img.drawable != null && img.drawable is AnimatedImageDrawable) {
            val draw = img.drawable
            (draw as AnimatedImageDrawable).isRunning
        } else {
            false
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled view is drawn at 30% opacity and stops taking clicks.
        alpha = if (enabled) 1f else 0.3f
        isClickable = enabled
    }
}
