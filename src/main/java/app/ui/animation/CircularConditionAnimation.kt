/*
 * Animates a CircularConditionView from the angle it shows when the animation is built to a target
 * angle, while stepping the inner and outer colors along multi-stop gradients. Every frame writes
 * the interpolated values into the view and invalidates it. On the final frame the view refreshes
 * from its own condition instead.
 */
package app.ui.animation

import android.view.animation.Animation
import android.view.animation.Transformation
import app.widget.ColorInterpolator.ColorGradients
import app.widget.ColorInterpolator.MultiStopInterpolator
import by.dorrinix.catalog.ui.view.condition.CircularConditionView

class CircularConditionAnimation(
    private val view: CircularConditionView,
    innerColors: IntArray,
    outerColors: IntArray,
    angle: Int
) : Animation() {

    /**
     * Captured at construction, so changes to the view's angle made afterwards do not move the
     * starting point.
     */
    private val startAngle: Float = view.currentAngle
    private val endAngle: Float = angle.toFloat()

    private val innerColors: MultiStopInterpolator = ColorGradients.gradientOf(innerColors)
    private val outerColors: MultiStopInterpolator = ColorGradients.gradientOf(outerColors)

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        super.applyTransformation(interpolatedTime, t)

        // At the last frame the view's own condition values are applied, so the final state does
        // not depend on the gradients' end colors.
        if (interpolatedTime == 1f) {
            view.updateFromCondition()
        } else {
            // Linear in the interpolated time: from 30 to 90 degrees at time 0.5 this gives 30 +
            // 0.5 × 60 = 60.
            view.currentAngle = startAngle + interpolatedTime * (endAngle - startAngle)
            view.setCurrentInnerColor(innerColors.colorAt(interpolatedTime))
            view.setCurrentOuterColor(outerColors.colorAt(interpolatedTime))
        }
        view.invalidate()
    }
}
