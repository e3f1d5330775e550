package by.dorrinix.catalog.core.usecase

import extensions.observeOnMain
import rxutil.subscribeOnIo
import io.reactivex.Observable as o_2

class UpdateCartLoader(
    private val useCase: CartTownUseCase,
    private val userId: Long
) : (Int) -> o_2<Int> {

    /**
     * Refreshes the stored cart count, then emits townId unchanged.
     */
    override operator fun invoke(townId: Int): o_2<Int> {
        val storage = useCase.accountCartStorage
        // Without an account the cart count is zero
        val cartCount = when {
            storage.accountModel.isAccountAvailable() -> {
                val interactor = storage.interactor
                val id: Long? = userId
                interactor.api.getCartSummary(id ?: interactor.userModel.user()?.id)
                    .i()
                    .flatMap { o_2.just(it.total.amount) }
            }
            else -> o_2.just(0)
        }
        return cartCount
            .flatMap { onGetCartCountSucceeded(townId, it) }
            .let { subscribeOnIo(useCase.scheduler, it) }
            .observeOnMain()
    }

    private fun onGetCartCountSucceeded(
        townId: Int,
        cartCount: Int
    ): o_2<Int> {
        // The count is stored before townId is emitted, so downstream steps see the new value.
        useCase.cartStorage.saveCount(cartCount)
        return useCase.justTownId(townId)
    }
}
