package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrdersResult

/**
 * Delegates to orderInteractor.ordersMapper so it can be passed where a mapping function is
 * expected.
 */
class OrdersResultMapper(
    private val orderInteractor: OrderInteractor
) : (CartOrdersResult) -> List<OrderListItemEntity> {
    override fun invoke(entity: CartOrdersResult): List<OrderListItemEntity> {
        return orderInteractor.ordersMapper.mapOrders(entity)
    }
}
