/*
 * Marks the LayerProvider ready and then calls onReady, in that order.
 */
package app.peltedor.player

import kotlin.jvm.internal.Lambda

class OnEnableLambda(private val owner: LayerProvider) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        owner.isReady = true
        owner.onReady()
    }
}
