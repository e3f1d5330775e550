/*
 * Passes the town id from a successful NetworkResult to every registered TownChangeListener. A
 * null value or a non-success result notifies no one, and null listeners are skipped.
 */
package by.dorrinix.catalog.core.usecase

import by.dorrinix.core.network.NetworkResult

class TownListenerNotifier(private val useCase: CartTownUseCase) : (NetworkResult<Int>) -> Unit {
    override operator fun invoke(it: NetworkResult<Int>) {
        when (it) {
            is NetworkResult.Success -> {
                it.value?.let {
                    for (listener in useCase.listeners) {
                        listener?.onTownChanged(it)
                    }
                }
            }
            else -> {}
        }
    }
}
