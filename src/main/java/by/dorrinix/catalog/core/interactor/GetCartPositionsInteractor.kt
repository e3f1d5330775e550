/*
 * Loads cart positions for a delivery town and reports them to analytics as they pass. An access
 * token from accountModel feeds cartModel.getPositions together with the town id.
 * cartPositionMapping then maps the grouped result, and each emitted list is logged as a view_cart
 * event before it reaches the subscriber.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.analytics.FirebaseAnalytics
import by.dorrinix.catalog.core.analytics.ecommerce.EcommerceEntity
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.mapping.CartPositionMapping
import by.dorrinix.catalog.core.mapping.entity.cart.CartPositionEntity
import by.dorrinix.catalog.core.mapping.entity.town.DeliveryTownEntity

import io.reactivex.Observable

class GetCartPositionsInteractor(
        val cartModel: CartModel,
        val accountModel: AccountModel,
        val cartPositionMapping: CartPositionMapping) {

    fun getCartPosition(deliveryTownEntity: DeliveryTownEntity): Observable<List<CartPositionEntity>> =
            accountModel.accessTokenOrError()
                    .flatMap { cartModel.getPositions(it, deliveryTownEntity.townId) }
                    .map { cartPositionMapping.mapGroups(it) }
                    .doOnNext {
                        // If analytics is not set up, the throw inside doOnNext turns this
                        // emission into an error for the subscriber, and the list is not
                        // delivered.
                        val analytics = FirebaseAnalytics.instance ?: throw RuntimeException("Firebase Analytics not set up")
                        analytics.firebaseAnalytics.logEvent("view_cart", EcommerceEntity.buildItemListBundle(it.flatMap {
                            // Each group's positions become EcommerceEntity items tagged with that
                            // group's shopId. A group with null positions adds nothing, so groups
                            // holding 3 positions and null log 3 items.
                            it.positions?.map { position ->
                                EcommerceEntity(
                                        productKey = position.productKey,
                                        productName = position.product?.fullName,
                                        productDesc = position.product?.microDescription,
                                        productPrice = position.productPrice?.amount,
                                        productCurrency = position.productPrice?.currency,
                                        quantity = position.quantity,
                                        shopId = it.shopId)

                            } ?: listOf()
                        }))
                    }
}
