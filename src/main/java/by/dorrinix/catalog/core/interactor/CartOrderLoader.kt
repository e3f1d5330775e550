/*
 * Loads one order by key, attaches its action log and maps it to a CartOrderEntity. After the
 * token is obtained, the order and action-log requests are zipped through CartOrderWithActionLog,
 * so each result needs one emission from both. NEW orders then get their shop reloaded, and
 * fromHistory chooses the mapper method.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import cart2.CartOrderEntity
import app.cart.mapping.CartOrderMapper
import io.reactivex.Observable

class CartOrderLoader(
        val accountModel: AccountModel,
        val cartModel: CartModel,
        val shopModel: ShopModel,
        val cartOrderMapper: CartOrderMapper
) {
    fun getOrder(orderKey: String, fromHistory: Boolean): Observable<CartOrderEntity> {
        return accountModel.accessTokenOrError()
                .flatMap { accessToken ->
                    Observable.zip(
                            cartModel.getOrder(accessToken, orderKey),
                            cartModel.getActionLog(accessToken, orderKey),
                            CartOrderWithActionLog
                    )
                }
                .map {
                    var order = it
                    // blockingLast waits on the thread running this map until the shop request
                    // completes, and throws if it completes without emitting.
                    if (order.status == CartOrderStatus.NEW) {
                        val shopId = order.shop?.id ?: 0L
                        // A missing shop id is looked up as 0, and the first returned shop, if
                        // any, replaces it.
                        order = order.copy(shop = shopModel.getShops(listOf(shopId)).blockingLast().firstOrNull() ?: order.shop)
                    }
                    order
                }
                .map {
                    // History orders go through mapOrderOffers, all others through
                    // mapDeliveredOrder.
                    if (fromHistory) {
                        cartOrderMapper.mapOrderOffers(it)
                    } else {
                        cartOrderMapper.mapDeliveredOrder(it)
                    }
                }

    }

}
