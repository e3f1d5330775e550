/*
 * Marks the position as loading by emitting the pair (true, positionId) on loadingFlow.
 */
package by.dorrinix.catalog.screen.accessories.viewmodel

internal class AddToCartLoadingTrueCoroutine(private val viewModel: AccessoriesViewModel,
                                             private val positionId: String) {

    suspend operator fun invoke() {
        viewModel.loadingFlow.emit(true to positionId)
    }
}
