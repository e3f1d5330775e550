/*
 * Finishes a cart summary sync on the synchronizer. A success saves the total amount as the count
 * and emits true, and an error is logged and emits false.
 */
package by.dorrinix.catalog.core.storage.cart

import by.dorrinix.catalog.core.backend.entity.cart.CartSummary
import by.dorrinix.core.network.NetworkResult
import logging.Logger

class CartSyncHandler(
    private val synchronizer: CartSynchronizer
): (Any) -> Unit {

    override fun invoke(it: Any) {
        // Any other result type changes nothing and leaves idle false.
        when(it) {
            is NetworkResult.Success<*> -> {
                Logger.tag("COUNT")
                Logger.debug("Cart count ${(it.value as CartSummary).total.amount}")
                // The cart's total amount is stored as the count.
                synchronizer.storage.saveCount(it.value.total.amount)

                // idle is reset in both branches so the next sync can start.
                synchronizer.idle = true
                synchronizer.syncSubject.onNext(true)
            }
            is NetworkResult.Error<*> -> {
                Logger.tag("COUNT")
                Logger.debug("Cart count error")
                Logger.error(it.error)
                synchronizer.idle = true
                synchronizer.syncSubject.onNext(false)
            }
            else -> {}
        }
    }
}
