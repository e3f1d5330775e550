/*
 * Resets the path with the scaled size, then draws one straight line to (interpolation × size, 0),
 * since sin 90° is 1 and sin 0° is 0. For size 20 at interpolation 0.5, the line ends at (10, 0).
 */
package app.shape

import kotlin.jvm.internal.i_2

/**
 * Create a cut corner.
 */
class CutCornerShape : i_2() {

    val unsetSize: Float = -1f

    override fun y(size: Float, interpolation: Float, shapePath: ShapePath) {
        val sizeInterpolated = interpolation * size
        shapePath.reset(sizeInterpolated, 180f, 90f)
        val sin = Math.sin(Math.toRadians(90.0))
        val interpolationDouble = interpolation.toDouble()
        val sizeDouble = size.toDouble()
        shapePath.lineTo(
            (sin * interpolationDouble * sizeDouble).toFloat(),
            (Math.sin(Math.toRadians(0.0)) * interpolationDouble * sizeDouble).toFloat()
        )
    }
}
