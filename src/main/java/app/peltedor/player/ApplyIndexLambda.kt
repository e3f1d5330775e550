/*
 * Hands a received value to LayerProvider.updateItem for one fixed VideoLayerView, always with the
 * flag true.
 */
package app.peltedor.player

import kotlin.jvm.internal.Lambda

class ApplyIndexLambda(private val owner: LayerProvider, private val target: VideoLayerView) :
    Lambda<Unit>(1), (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // A null value passes through as null, and a non-Int value throws ClassCastException at
        // the cast.
        owner.updateItem(target, p1?.let { p1 as Int }, true)
    }
}
