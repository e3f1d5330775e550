package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import by.dorrinix.catalog.core.mapping.OrdersMapping
import by.dorrinix.catalog.core.mapping.entity.cart.CartOrderEntity
import io.reactivex.Observable

class GetOrderInfoIteractor(
    private val accountModel: AccountModel,
    private val cartModel: CartModel,
    private val shopModel: ShopModel,
    private val ordersMapping: OrdersMapping
) {

    fun getOrderInfo(orderKey: String?, summary: Boolean): Observable<CartOrderEntity> {

        // An access token is fetched first. An error from that stream ends this result.
        return accountModel.accessTokenOrError()
            .flatMap { cartModel.getOrder(it, orderKey) }

            //Если статус еще NEW -> подгружаем инфу о шопе
            .map {

                if (it.status == CartOrderStatus.NEW) {
                    // blockingLast waits here until the shop request finishes. A missing shop id
                    // is sent as 0, and the first returned shop, if any, replaces the order's shop.
                    it.copy(
                        shop = shopModel.getShops(listOf(it.shop?.id ?: 0L)).blockingLast().firstOrNull() ?: it.shop
                    )
                } else
                    it
            }

            .map {
                // The summary flag selects the shorter summary mapping instead of the full order
                // mapping.
                if (summary)
                    ordersMapping.mapOrderSummary(it)
                else
                    ordersMapping.mapOrder(it)
            }
    }
}
