/*
 * For one town id, merges the detached cart into the account cart and sets that town as the
 * delivery town, reducing both results to one Boolean. The detached positions are loaded for that
 * town, flattened into MergeProducts and sent with the formatted access token. The delivery-town
 * request runs alongside, and zip pairs the first value of each.
 */
package by.dorrinix.catalog.core.usecase

import by.dorrinix.catalog.core.backend.entity.cart.MergeProducts
import by.dorrinix.catalog.core.backend.interceptor.BackendAuthenticatorInterceptor

import io.reactivex.Observable
import io.reactivex.functions.Function

class MergeCartForTownFunction(
    private val useCase: MergeCartUseCase,
    private val accessToken: String,
    private val cartId: String
) : Function<Int, Observable<Boolean>> {
    override fun apply(townId: Int): Observable<Boolean> {
        // An empty cartId means there is no detached cart, so the merge half is just true.
        val positions =
            (if (cartId.isEmpty()) useCase.getTrueObservable() else useCase.detachedCartInteractor.getCartPositions(
                cartId, townId
            ).flatMap {
                val mergeProducts = mutableListOf<MergeProducts>()

                it.forEach {
                    // A shop without an id, or any position missing a field, abandons the whole
                    // merge and yields true; a shop with null positions is only skipped.
                    val shopId = it.shopId ?: return@flatMap useCase.getTrueObservable()
                    val shortPositions = it.positions ?: return@forEach

                    shortPositions.forEach {
                        val productId =
                            it.productId ?: return@flatMap useCase.getTrueObservable()
                        val positionId =
                            it.positionId ?: return@flatMap useCase.getTrueObservable()
                        val productKey =
                            it.productKey ?: return@flatMap useCase.getTrueObservable()
                        val quantity =
                            it.quantity ?: return@flatMap useCase.getTrueObservable()

                        mergeProducts += MergeProducts(
                            productId, shopId, productKey, positionId, quantity
                        )
                    }
                }

                // The merge call gets the token through formatAuthorization, while putDeliveryTown
                // below gets the raw token.
                return@flatMap useCase.detachedCartInteractor.cartModel
                    .mergeCart(BackendAuthenticatorInterceptor.formatAuthorization(accessToken), mergeProducts)
                    .subscribeOn(useCase.schedulers.ioScheduler())
                    .observeOn(useCase.schedulers.mainThreadScheduler())
            }).subscribeOn(useCase.schedulers.ioScheduler())
                .observeOn(useCase.schedulers.mainThreadScheduler())

        // The result is true only if both halves emit true, and an error in either half fails the
        // zip.
        return Observable.zip(
            positions,
            useCase.putDeliveryTownInteractor.cartModel.putDeliveryTown(accessToken, townId).toObservable(),
            ZipMergeCartAndPutTown
        )
            .subscribeOn(useCase.schedulers.ioScheduler())
            .observeOn(useCase.schedulers.mainThreadScheduler())
    }
}
