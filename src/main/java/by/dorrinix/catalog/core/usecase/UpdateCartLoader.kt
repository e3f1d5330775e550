/*
 * Loads the account's cart total when the town changes, saves it as the cart count, then emits the
 * town id. With no available account the count is zero, and that zero is saved too. The work is
 * subscribed on the io scheduler and observed on main.
 */
package by.dorrinix.catalog.core.usecase

import extensions.observeOnMain
import rxutil.subscribeOnIo
import io.reactivex.Observable

class UpdateCartLoader(
    private val useCase: CartTownUseCase,
    private val userId: Long
) : (Int) -> Observable<Int> {

    override operator fun invoke(townId: Int): Observable<Int> {
        val storage = useCase.accountCartStorage
        // Without an account the cart count is zero
        val cartCount = when {
            storage.accountModel.isAccountAvailable() -> {
                val interactor = storage.interactor
                val id: Long? = userId
                // The summary's total amount becomes the count; for example, a total of 3 stores
                // 3.
                interactor.api.getCartSummary(id ?: interactor.userModel.user()?.id)
                    .i()
                    .flatMap { Observable.just(it.total.amount) }
            }
            else -> Observable.just(0)
        }
        return cartCount
            .flatMap { onGetCartCountSucceeded(townId, it) }
            .let { subscribeOnIo(useCase.scheduler, it) }
            .observeOnMain()
    }

    private fun onGetCartCountSucceeded(
        townId: Int,
        cartCount: Int
    ): Observable<Int> {
        // The count is saved before the town id is emitted, so subscribers reacting to the id find
        // it already stored.
        useCase.cartStorage.saveCount(cartCount)
        return useCase.justTownId(townId)
    }
}
