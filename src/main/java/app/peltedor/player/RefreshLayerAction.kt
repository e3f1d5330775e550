/*
 * Deferred call that asks the host to refresh one specific layer view.
 */
package app.peltedor.player

internal class RefreshLayerAction constructor(
    private val host: LayerProvider,
    private val layerView: LayerItemView
) : Function0<Unit> {
    override fun invoke() {
        host.refreshLayer(layerView)
    }
}
