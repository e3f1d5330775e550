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

    /**
     * getPositions receives the token from accountModel and the town's id, so positions are priced
     * for that town.
     */
    fun getCartPosition(deliveryTownEntity: DeliveryTownEntity): Observable<List<CartPositionEntity>> =
            accountModel.accessTokenOrError()
                    .flatMap { cartModel.getPositions(it, deliveryTownEntity.id) }
                    .map { cartPositionMapping.mapGroups(it) }
                    .doOnNext {
                        // Throwing inside doOnNext turns missing analytics into onError, so
                        // subscribers then get no cart positions either.
                        val analytics = FirebaseAnalytics.a ?: throw RuntimeException("Firebase Analytics not set up")
                        // "view_cart" is logged once per emitted list, with positions from all
                        // groups flattened into one parameter set.
                        analytics.b.a("view_cart", EcommerceEntity.buildParams(it.flatMap {
                            // Groups with null positions add nothing. Each item takes storeId from
                            // its own group, which is the outer it here.
                            it.positions?.map { position ->
                                EcommerceEntity(
                                        id = position.productKey,
                                        name = position.product?.fullName,
                                        category = position.product?.microDescription,
                                        price = position.productPrice?.amount,
                                        currency = position.productPrice?.currency,
                                        quantity = position.quantity,
                                        storeId = it.storeId)

                            } ?: listOf()
                        }))
                    }
}
