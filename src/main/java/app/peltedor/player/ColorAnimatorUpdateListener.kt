/*
 * On each animation frame, blends from a start to an end ARGB color by the animation's progress
 * and paints the result onto an optional gradient background.
 */
package app.peltedor.player

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable

internal class ColorAnimatorUpdateListener constructor(
    private val colorEvaluator: ArgbEvaluator,
    private val startColor: Int,
    private val endColor: Int,
    private val background: GradientDrawable?,
    private val durationMS: Int
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        // A fraction of 0 gives startColor, 1 gives endColor, and 0.5 gives the color halfway
        // between them.
        val color = colorEvaluator.evaluate(
            animation.animatedFraction, startColor, endColor
        ) as Int
        background?.setColor(color)
    }

}
