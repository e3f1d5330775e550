/*
 * Refreshes each BottomSheetView directly inside the host's container; other children and deeper
 * descendants are skipped.
 */
package app.peltedor.player

import androidx.core.view.children

internal class RefreshChildViewsAction constructor(private val host: LayerProvider) : Function0<Unit> {
    override fun invoke() {
        host.container.children.forEach {
            if (it is BottomSheetView) {
                it.refresh()
            }
        }
    }
}
