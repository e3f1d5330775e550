/*
 * Resets the path, then adds a 90° arc starting at 180° inside a square whose side is twice
 * interpolation × size. Size 20 at interpolation 0.5 gives a side of 20.
 */
package app.shape

import kotlin.jvm.internal.i_2

/**
 * Create a rounded corner.
 */
class RoundedCornerShape : i_2() {

    val unsetSize = -1f

    override fun y(size: Float, interpolation: Float, shapePath: ShapePath) {
        shapePath.reset(interpolation * size, 180f, 90f)
        val sizeDouble = interpolation * 2.0f * size
        shapePath.addArc(0f, 0f, sizeDouble, sizeDouble, 180f, 90f)
    }
}
