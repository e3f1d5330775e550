package by.dorrinix.catalog.core.interactor

import by.dorrinix.authentication.core.backend.interceptor.ScreenEventRouter
import by.dorrinix.catalog.core.backend.BackendQueries
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import io.reactivex.Observable
import app.cart.mapping.OfferMapper as OffersSource
import by.dorrinix.catalog.core.mapping.entity.product.ProductOffersContainerEntity as Offers

/**
 * Loader which loads offers considering order, filters and the user's cart if he's authorized.
 */
class OffersLoader (
    val shopModel: ShopModel,
    val accountModel: AccountModel,
    val cartModel: CartModel,
    val offersSource: OffersSource
) {

    /**
     * Load offers considering passed filters.
     * @param shopId target shop which has offers we load
     * @param offersState actual state of offers filters
     */
    @Suppress("UNCHECKED_CAST")
    fun loadOffers(shopId: String?, offersState: OffersState): Observable<Offers> {
        // Signed-out users get an empty cart list, so zip still has a value to pair with the
        // offers.
        val cartOffersObservable = if (accountModel.isAccountAvailable()) {
            accountModel.accessTokenOrError().flatMap {
                cartModel.getPositionsShort(it)
            }
        } else {
            Observable.just(emptyList())
        }
        // Zip waits for both the cart positions and the offers. An error from either source fails
        // the whole stream.
        return Observable.zip(cartOffersObservable,
                shopModel.getOffers(
                    shopId,
                    BackendQueries.createOrderQuery(offersState.order),
                    offersState.prime,
                    offersState.cashback,
                    offersState.official,
                    offersState.hasPaymentByParts,
                    offersState.raldavia,
                    offersState.cashless,
                    offersState.inStock,
                    if (offersState.dailyDelivery) 1 else null,
                    if (offersState.paymentOnline) true else null,
                    offersState.townId,
                    BackendQueries.createDeliveryType(offersState.deliveryType)
                ),
                ScreenEventRouter(12, this)
        ) as Observable<Offers>
    }

    /**
     * The offers screen's name for [loadOffers], with the product's key.
     */
    fun getOffers(productKey: String?, offersState: OffersState) = loadOffers(productKey, offersState)

}
