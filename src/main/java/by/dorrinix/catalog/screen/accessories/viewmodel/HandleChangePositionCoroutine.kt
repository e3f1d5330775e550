/*
 * Relays an event's in-cart flag and position id to changePositionFlow as a pair; emit suspends
 * until the current collectors take it.
 */
package by.dorrinix.catalog.screen.accessories.viewmodel

internal class HandleChangePositionCoroutine(private val viewModel: AccessoriesViewModel,
                                             private val isInCart: Boolean,
                                             private val positionId: String) {

    suspend operator fun invoke() {
        viewModel.changePositionFlow.emit(Pair(isInCart, positionId))
    }
}
