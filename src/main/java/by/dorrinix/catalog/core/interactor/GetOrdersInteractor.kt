/*
 * Loads a page of the user's cart orders and, for orders with status NEW, fills in each shop's
 * orderProcessing from a separate shop request before mapping through OrdersMapping. getLastOrder
 * does only the token, request and mapping steps. Each request runs inside flatMap on
 * accessTokenOrError, so it starts only after that Observable emits a token.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import by.dorrinix.catalog.core.mapping.OrdersMapping
import io.reactivex.Observable

class GetOrdersInteractor(private val cartModel: CartModel,
                          private val shopModel: ShopModel,
                          private val accountModel: AccountModel,
                          private val ordersMapping: OrdersMapping
) {

    /**
     * Starts at offset and fetches limit orders, 50 when no limit is given.
     */
    fun getOrders(offset: Int, limit: Int = 50) =
            accountModel.accessTokenOrError()
                .flatMap { cartModel.getOrders(it, offset, limit) }
                .map {
                    // Null orders count as an empty list. A NEW order with no shop adds 0L, and
                    // two NEW orders from one shop add its id twice.
                    val fetchShops = (it.orders ?: listOf()).filter {
                        it.status == CartOrderStatus.NEW
                    }.map {
                        it.shop?.id ?: 0L
                    }
                    return@map (it to fetchShops)
                }
                .flatMap {
                    // With no NEW orders the shop request is skipped and the response passes on
                    // unchanged.
                    if (it.second.isEmpty()) Observable.just(it.first) else
                        shopModel.getShops(it.second).map { shops ->
                            it.first.copy(orders = it.first.orders?.map {
                                if (it.status != CartOrderStatus.NEW) it else {
                                    // Shops are matched by id. When none matches, orderProcessing
                                    // becomes null, and an order with a null shop keeps a null
                                    // shop.
                                    val filterShops = shops.firstOrNull {shop -> shop.id == it.shop?.id }
                                    it.copy(shop = it.shop?.copy(orderProcessing = filterShops?.orderProcessing))
                                }

                            } ?: listOf())
                        }
                }
                .map {
                    ordersMapping.mapCartOrders(it)
                }

    fun getLastOrder() =
            accountModel.accessTokenOrError()
                .flatMap { cartModel.getLastOrder(it) }
                .map {
                    ordersMapping.mapCartOrders(it)
                }

}
