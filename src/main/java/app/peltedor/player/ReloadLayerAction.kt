/*
 * Deferred call that hands one bottom sheet view to the host's refreshLayer.
 */
package app.peltedor.player

internal class ReloadLayerAction constructor(
    private val container: LayerProvider,
    private val item: BottomSheetView
) : Function0<Unit> {
    override fun invoke() {
        container.refreshLayer(
            item
        )
    }
}
