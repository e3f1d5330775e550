package app.peltedor.player

import kotlin.jvm.internal.Lambda

/**
 * This zero-argument callback updates request with the flag set to false.
 */
class HideRequestLambda(private val owner: LayerProvider, private val request: ShareRequest) :
    Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // mask 2: the index argument keeps its default
        LayerProvider.updateItemWithDefaults(owner, request, false, 2)
    }
}
