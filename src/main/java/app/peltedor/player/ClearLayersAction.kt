/*
 * Calls clear() on every LayerOwner in the map and ignores the keys.
 */
package app.peltedor.player

object ClearLayersAction : Function1<Map<*, LayerOwner>, Unit> {
    override fun invoke(layers: Map<*, LayerOwner>) {
        layers.values.forEach {
            it.clear()
        }
    }
}
