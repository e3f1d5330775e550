/*
 * Marks the position as no longer loading by emitting the pair (false, positionId) on loadingFlow.
 */
package by.dorrinix.catalog.screen.accessories.viewmodel

internal class AddToCartLoadingFalseCoroutine(private val viewModel: AccessoriesViewModel,
                                              private val positionId: String) {

    suspend operator fun invoke() {
        viewModel.loadingFlow.emit(false to positionId)
    }
}
