/*
 * After a merge, reloads the cart total amount for the given id, saves it as the cart count, then
 * emits true; the incoming Boolean is ignored.
 */
package by.dorrinix.catalog.core.usecase

import io.reactivex.Observable
import io.reactivex.functions.Function

class SyncCartAfterMergeFunction(
    private val useCase: MergeCartUseCase,
    private val itemId: Long
) : Function<Boolean, Observable<Boolean>> {
    override fun apply(it: Boolean): Observable<Boolean> {
        val cartSynchronizer = useCase.cartSynchronizer
        // The cart amount is only loaded when an account is available, otherwise it is 0
        val cartCount = if (cartSynchronizer.accountModel.isAccountAvailable()) {
            cartSynchronizer.cartRepository.loadCartSummary(itemId).toObservable()
                .flatMap { Observable.just(it.total.amount) }
        } else {
            Observable.just(0)
        }
        return cartCount
            .flatMap {
                // Runs as a side effect inside flatMap, so the count is stored before true is
                // emitted.
                useCase.cartStorage.saveCount(it)
                useCase.getTrueObservable()
            }.subscribeOn(useCase.schedulers.ioScheduler())
            .observeOn(useCase.schedulers.mainThreadScheduler())
    }
}
