/*
 * Exposes the order interactor's orders mapper as a plain function, so a CartOrdersResult maps
 * wherever a lambda is expected.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrdersResult
import cart2.CartOrdersEntity

class OrdersResultMapper(
    private val orderInteractor: OrderInteractor
) : (CartOrdersResult) -> CartOrdersEntity {
    override fun invoke(entity: CartOrdersResult): CartOrdersEntity {
        return orderInteractor.ordersMapper.mapCartOrders(entity)
    }
}
