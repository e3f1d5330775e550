/*
 * Immutable frame holding a size and a position as float pairs, with named accessors for each
 * pair's first and second value.
 */
package app.peltedor.player

data class SafeFrame(
    val size: Pair<Float, Float>,
    val position: Pair<Float, Float>
) {
    val sizeStart get() = size.component1()
    val sizeEnd get() = size.component2()

    val positionStart get() = position.component1()
    val positionEnd get() = position.component2()
}
