/*
 * Maps a town id to an Observable of that same id, first merging a detached cart into the
 * account's cart when a cart id is set. With an empty cartId it emits the town id at once.
 * Otherwise it loads the detached cart's entries for that town and builds one MergeProducts per
 * position, for example three for two entries holding three positions in all. It sends them with
 * the formatted access token to mergeCart and then emits the town id. The work is subscribed on
 * the io scheduler and observed on main.
 */
package by.dorrinix.catalog.core.usecase

import by.dorrinix.catalog.core.backend.entity.cart.MergeProducts
import by.dorrinix.catalog.core.backend.interceptor.BackendAuthenticatorInterceptor
import entity.FullCartEntry
import extensions.observeOnMain
import rxutil.subscribeOnIo
import io.reactivex.Observable

class CartAndMeLoader(
    private val useCase: CartTownUseCase,
    private val accessToken: String,
    private val cartId: String
) : (Int) -> Observable<Int> {
    override operator fun invoke(townId: Int) =
        when {
            cartId.isEmpty() -> useCase.justTownId(townId)
            else -> {
                useCase.interactor.getDetachedCart2(
                    townId = townId,
                    cartId = cartId
                ).flatMap { onGetDetachedCartSucceeded(townId, it) }
            }
        }.let { subscribeOnIo(useCase.scheduler,  it) }.observeOnMain()

    private fun onGetDetachedCartSucceeded(
        townId: Int,
        response: List<FullCartEntry>,
    ): Observable<Int> {
        // An entry whose positions are null adds nothing, but it does not stop the merge.
        val merges = ArrayList<MergeProducts>()

        // Any entry or position with a missing field skips the merge entirely
        for (entry in response) {
            val shopId = entry.shopId ?: return useCase.justTownId(townId)
            entry.positions?.forEach {
                // forEach is inline, so these returns leave onGetDetachedCartSucceeded itself and
                // not just the lambda.
                val productId = it.productId ?: return useCase.justTownId(townId)
                val positionId = it.positionId ?: return useCase.justTownId(townId)
                val productKey = it.productKey ?: return useCase.justTownId(townId)
                val quantity = it.quantity ?: return useCase.justTownId(townId)
                merges.add(
                    MergeProducts(
                        productId,
                        shopId,
                        productKey,
                        positionId,
                        quantity
                    )
                )
            }
        }

        val token = BackendAuthenticatorInterceptor.formatAuthorization(accessToken)

        return useCase.interactor.cart.mergeCart(token, merges)
            .let { subscribeOnIo(useCase.scheduler, it) }
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .flatMap { useCase.justTownId(townId) }
    }


}
