/*
 * Builds the offer list for one product by joining the shop's offer response with the user's cart.
 * getProductOffers picks a cart source first, then zips it with an offers request built from
 * OffersState. For each primary offer, the zip function finds its shop in the container's shop map
 * and a cart position with the same id. It also maps pickup points, success rating and installment
 * data through ProductOfferMapping.
 */
package by.dorrinix.catalog.core.interactor

import android.net.Uri
import by.dorrinix.catalog.core.backend.BackendQueries
import by.dorrinix.catalog.core.backend.entity.cart.CartPosition
import by.dorrinix.catalog.core.backend.entity.offer.OffersContainer
import by.dorrinix.catalog.core.backend.entity.offer.OffersState
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import by.dorrinix.catalog.core.mapping.ProductOfferMapping
import by.dorrinix.catalog.core.mapping.entity.tellenix.TellenixEntity
import by.dorrinix.catalog.core.mapping.entity.pickup_points.PickupPointEntity
import by.dorrinix.catalog.core.mapping.entity.product.ProductOfferEntity
import by.dorrinix.catalog.core.mapping.entity.product.ProductOffersContainerEntity
import by.dorrinix.catalog.core.mapping.entity.product.raldavia.RaldaviaEntity
import io.reactivex.Observable
import io.reactivex.functions.BiFunction

class GetOffersInteractor(
    private val shopModel: ShopModel,
    private val accountModel: AccountModel,
    private val cartModel: CartModel,
    private val productOfferMapping: ProductOfferMapping
) {

    fun getProductOffers(productId: String?, offersState: OffersState): Observable<ProductOffersContainerEntity> {

        // Cart positions are requested only when isAccountAvailable returns true, and the cart
        // call runs only after the token observable emits.
        val cartPositions = if (accountModel.isAccountAvailable()) {
            accountModel.accessTokenOrError()
                .flatMap { cartModel.getPositionsShort(it) }
        } else {
            // With no account the cart source emits one empty list, so zip still gets a left value
            // and every offer is marked as not in the cart.
            Observable.just(emptyList())
        }

        // zip pairs the n-th cart emission with the n-th offers emission, and an error from either
        // source ends the result. Daily delivery and online payment are sent as null when off, so
        // a false value never reaches the request as 0 or false.
        return Observable.zip(
            cartPositions,
            shopModel.getOffers(
                productId,
                BackendQueries.createOrderQuery(offersState.order),
                offersState.official,
                offersState.credit,
                offersState.raldavia_2,
                offersState.cashless,
                offersState.inStock,
                if (offersState.dailyDelivery) 1 else null,
                if (offersState.paymentOnline) true else null,
                offersState.townId,
                BackendQueries.createDeliveryType(offersState.deliveryType)
            ),
            BiFunction<List<CartPosition>, OffersContainer, ProductOffersContainerEntity> { positions, offersContainer ->

                val list = arrayListOf<ProductOfferEntity>()
                // Only primaryOffers become entities, and their order is kept in the output list.
                offersContainer.primaryOffers.forEach { offer ->

                    val shops = offersContainer.shops
                    // An offer counts as in the cart when a position's positionId equals the offer
                    // id; with duplicates the first match wins.
                    val cartPosition = positions.firstOrNull { it.positionId == offer.id }

                    val pickupPointList = arrayListOf<PickupPointEntity>()
                    // If deliveries, pickupPoint or its list is null, the offer gets an empty
                    // pickup point list rather than null.
                    offer.deliveries?.pickupPoint?.pickupPoints?.forEach { item ->
                        pickupPointList.add(productOfferMapping.pickupPointsMapping.mapPickupPoint(item))
                    }

                    // The shop is looked up by shopId each time. When it is absent, numeric fields
                    // fall back to 0, the URL to Uri.EMPTY and isNewShop to false. Elvis binds
                    // tighter than ||, so online payment is true when either the courier or the
                    // pickup point allows it; for example, a null courier and a true pickup flag
                    // give true. Missing courier and pickup times default to 1.
                    list.add(
                        ProductOfferEntity(
                            offer.id ?: "",
                            shops?.get(offer.shopId)?.id ?: 0,
                            shops?.get(offer.shopId)?.name,
                            shops?.get(offer.shopId)?.logoUrl,
                            shops?.get(offer.shopId)?.reviews?.rat ?: 0F,
                            shops?.get(offer.shopId)?.reviews?.rating ?: 0F,
                            shops?.get(offer.shopId)?.reviews?.count ?: 0,
                            productOfferMapping.successRatingMapping.mapSuccessRating(shops?.get(offer.shopId)?.shopSuccessRating),
                            shops?.get(offer.shopId)?.url ?: Uri.EMPTY,
                            shops?.get(offer.shopId)?.orderProcessingSchedule,
                            shops?.get(offer.shopId)?.isNewShop ?: false,
                            offer.price,
                            offer.stockStatus?.code,
                            offer.deliveries?.courier?.paymentTypes?.online ?: false || offer.deliveries?.pickupPoint?.onlinePayment ?: false,
                            offer.dealerStatus?.name,
                            offer.deliveries?.courier != null,
                            offer.deliveries?.courier?.time ?: 1,
                            offer.deliveries?.courier?.price?.amount,
                            offer.deliveries?.pickupPoint != null,
                            offer.deliveries?.pickupPoint?.pickupPoints?.size,
                            offer.deliveries?.pickupPoint?.minDeliveryTime ?: 1,
                            offer.deliveries?.pickupPoint?.minDeliveryPrice?.amount,
                            offer.promoted ?: false,
                            cartPosition != null,
                            offer,
                            cartPosition?.positionId,
                            pickupPointList,
                            offer.comment,
                            offer.warrantyPeriod,
                            RaldaviaEntity(
                                offer.installmentPrices?.raldaviaPrice?.amountPerMonth,
                                offer.installmentPrices?.raldaviaPrice?.term,
                                offer.installmentPrices?.raldaviaPrice?.amount
                            ),
                            TellenixEntity(
                                offer.tallaZa?.cashbackPercentage,
                                offer.tallaZa?.cashback?.amount
                            ),
                            offer.promotions?.deliveryPromotion == true,
                            false to false
                        )
                    )
                }

                // The raw container is kept next to the mapped list.
                return@BiFunction ProductOffersContainerEntity(
                    list,
                    offersContainer
                )
            }
        )
    }
}
