package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.delivery.DeliveryType
import by.dorrinix.catalog.core.backend.model.account.AccountModel
import by.dorrinix.catalog.core.backend.model.cart.CartModel
import by.dorrinix.catalog.core.backend.model.shop.ShopModel
import cart2.CartOrdersEntity
import app.cart.mapping.CartOrderMapper
import io.reactivex.Observable

class OrderInteractor(
    private val accountModel: AccountModel,
    private val cartModel: CartModel,
    private val shopModel: ShopModel,
    private val ordersMapper: CartOrderMapper
) {


    /**
     * Each access token emitted triggers a request for the last order of that delivery type. The
     * response is mapped through ordersMapper.
     */
    fun getLastOrder2(deliveryType: DeliveryType): Observable<CartOrdersEntity> {
        return accountModel.accessTokenOrError()
            .flatMap { accessToken -> cartModel.getLastOrder(accessToken, deliveryType) }
            .map {
               ordersMapper.mapCartOrders(it)
            }
    }

    companion object {
        /**
         * The page size is fixed at 50. The stages run in order: fetch the page, map the shop ids,
         * load the shops, build the result. Each stage takes the previous stage's output.
         */
        fun getOrders2(orderInteractor: OrderInteractor, page: Int): Observable<*> {
            return orderInteractor.accountModel.accessTokenOrError()
                .flatMap(OrdersPageFetcher(orderInteractor, page, 50))
                .map(NewOrderShopIdsMapper.instance)
                .flatMap(OrdersWithShopsMapper(orderInteractor))
                .map(OrdersResultMapper(orderInteractor))
        }
    }
}
