/*
 * Fetches the signed-in user's orders once the account model emits an access token. getLastOrder2
 * loads the last order for a delivery type and maps it with CartOrderMapper. getOrders runs a
 * companion-object chain of mappers over one page.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import by.dorrinix.catalog.core.backend.entity.cart.CartOrdersResult
import cart2.CartOrdersEntity
import app.cart.mapping.CartOrderMapper
import io.reactivex.Observable

class OrderInteractor(
    private val accountModel: AccountModel,
    val cartModel: CartModel,
    val shopModel: ShopModel,
    val ordersMapper: CartOrderMapper
) {


    fun getLastOrder2(deliveryType: DeliveryType): Observable<CartOrdersEntity> {
        return accountModel.accessTokenOrError()
            .flatMap { accessToken -> cartModel.getLastOrder(accessToken, deliveryType) }
            .map {
               ordersMapper.mapCartOrders(it)
            }
    }

    fun getOrders(page: Int): Observable<CartOrdersEntity> = getOrders2(this, page)

    companion object {
        // The steps run in order: page fetch with page and 50, shop-id mapping, the shop-joining
        // flatMap, a cast, then result mapping.
        fun getOrders2(orderInteractor: OrderInteractor, page: Int): Observable<CartOrdersEntity> {
            return orderInteractor.accountModel.accessTokenOrError()
                .flatMap(OrdersPageFetcher(orderInteractor, page, 50))
                .map(NewOrderShopIdsMapper)
                .flatMap(OrdersWithShopsMapper(orderInteractor)).cast(CartOrdersResult::class.java)
                .map(OrdersResultMapper(orderInteractor))
        }
    }
}
