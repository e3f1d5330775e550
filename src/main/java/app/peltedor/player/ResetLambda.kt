package app.peltedor.player

import kotlin.jvm.internal.Lambda

/**
 * Unlike the true/false callbacks, this one leaves the flag at its default too.
 */
class ResetLambda(private val owner: LayerProvider, private val target: PlayerTask) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // mask 6: the index and flag arguments keep their defaults
        LayerProvider.updateItemWithDefaults(owner, target, null, 6)
    }
}
