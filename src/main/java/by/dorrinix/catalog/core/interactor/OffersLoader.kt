package by.dorrinix.catalog.core.interactor

import android.net.Uri
import app.credit3.CreditInfoEntity
import app.raldavia.entity.RaldaviaEntity
import app.zalderia.TellenixEntity
import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.backend.entity.offer.OffersContainer
import catalog.product.offer.ProductOfferEntity
import io.reactivex.functions.BiFunction
import by.dorrinix.catalog.core.backend.BackendQueries
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import io.reactivex.Observable
import app.cart.mapping.OfferMapper
import catalog.product.offer.ProductOffersContainerEntity

/**
 * Loader which loads offers considering order, filters and the user's cart if he's authorized.
 */
class OffersLoader (
    val shopModel: ShopModel,
    val accountModel: AccountModel,
    val cartModel: CartModel,
    val offersSource: OfferMapper
) {

    /**
     * Load offers considering passed filters.
     * @param shopId target shop which has offers we load
     * @param offersState actual state of offers filters
     */
    @Suppress("UNCHECKED_CAST")
    fun loadOffers(shopId: String?, offersState: OffersState): Observable<ProductOffersContainerEntity> {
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
                    offersState.raldaviaLabel,
                    offersState.cashless,
                    offersState.inStock,
                    if (offersState.dailyDelivery) 1 else null,
                    if (offersState.paymentOnline) true else null,
                    offersState.townId,
                    BackendQueries.createDeliveryType(offersState.deliveryType)
                ),
                BiFunction<List<CartPosition>, OffersContainer, ProductOffersContainerEntity> { positions, container ->
                    toOffers(positions, container)
                }
        ) as Observable<ProductOffersContainerEntity>
    }

    /**
     * One row for each primary offer, in the offers' order. An offer whose shop is missing from
     * the shops map still gets a row, with id 0, zero ratings and Uri.EMPTY as its URL. An offer
     * is in the cart when a cart position has its id (the first such position is taken).
     */
    private fun toOffers(positions: List<CartPosition>, container: OffersContainer): ProductOffersContainerEntity {
        val items = ArrayList<ProductOfferEntity>()
        for (offer in container.primaryOffers) {
            val shop = container.shops?.get(offer.shopId)
            val position = positions.firstOrNull { it.positionId == offer.id }
            val pickupPoints = offer.deliveries?.pickupPoint?.pickupPoints
                ?.map { offersSource.dataSource.toShortPickupPointItem(it) } ?: emptyList()
            val creditInfo = offer.creditInfo
            items.add(
                ProductOfferEntity(
                    offer.id ?: "",
                    shop?.id ?: 0L,
                    shop?.name,
                    shop?.logoUrl,
                    shop?.reviews?.rat ?: 0.0F,
                    shop?.reviews?.rating ?: 0.0F,
                    shop?.reviews?.count ?: 0,
                    offersSource.ratingMapper.mapSuccessRating(shop?.shopSuccessRating),
                    shop?.url ?: Uri.EMPTY,
                    shop?.orderProcessingSchedule,
                    shop?.isNewShop ?: false,
                    offer.price,
                    offer.stockStatus?.code,
                    // Online payment counts when either the courier or the pickup point takes it.
                    offer.deliveries?.courier?.paymentTypes?.online == true ||
                        offer.deliveries?.pickupPoint?.onlinePayment == true,
                    offer.dealerStatus?.name,
                    offer.deliveries?.courier != null,
                    // A missing courier or pickup point gives a time of 1 and no price.
                    offer.deliveries?.courier?.time ?: 1,
                    offer.deliveries?.courier?.price?.amount,
                    offer.deliveries?.pickupPoint != null,
                    offer.deliveries?.pickupPoint?.pickupPoints?.size,
                    offer.deliveries?.pickupPoint?.minDeliveryTime ?: 1,
                    offer.deliveries?.pickupPoint?.minDeliveryPrice?.amount,
                    offer.promoted ?: false,
                    position != null,
                    offer,
                    position?.positionId,
                    pickupPoints,
                    offer.comment,
                    offer.warrantyPeriod,
                    RaldaviaEntity(
                        offer.installmentPrices?.raldaviaPrice?.amountPerMonth,
                        offer.installmentPrices?.raldaviaPrice?.term,
                        offer.installmentPrices?.raldaviaPrice?.amount
                    ),
                    TellenixEntity(
                        offer.tallaZa?.cashbackPercentage,
                        offer.tallaZa?.cashback?.amount,
                        offer.tallaZa?.highCashback,
                        offer.tallaZa?.isMaxCashback ?: false
                    ),
                    offer.promotions?.deliveryPromotion == true,
                    offer.promotions?.masterCardDeliveryAvailable == true,
                    // Both cart flags start as false for every row.
                    Pair(false, false),
                    OfferMapper.PrimeInfoMapper.toPrimeDeliveryInfo(offer),
                    if (creditInfo != null) CreditInfoEntity(creditInfo.term, creditInfo.monthlyPayment?.amount) else null
                )
            )
        }
        return ProductOffersContainerEntity(items, container)
    }

    /**
     * The offers screen's name for [loadOffers], with the product's key.
     */
    fun getOffers(productKey: String?, offersState: OffersState) = loadOffers(productKey, offersState)

}
