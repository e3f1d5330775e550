package app.peltedor.player

import kotlin.jvm.internal.Lambda

/**
 * This zero-argument callback updates target with the flag set to false.
 */
class ClearFlagLambda(private val owner: LayerProvider, private val target: ActionItem) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // mask 2: the index argument keeps its default
        LayerProvider.updateItemWithDefaults(owner, target, false, 2)
    }
}
