/*
 * Pairs an orders result with the shop ids of its NEW orders, in list order with duplicates kept;
 * a null orders list yields an empty list.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrderStatus
import by.dorrinix.catalog.core.backend.entity.cart.CartOrdersResult

object NewOrderShopIdsMapper : Function1<CartOrdersResult, Pair<CartOrdersResult, ArrayList<Long>>> {

  override fun invoke(data: CartOrdersResult): Pair<CartOrdersResult, ArrayList<Long>> {
    return Pair(data, ArrayList<Long>()
        .apply {
          for (cartOrder in data.orders ?: emptyList()) {
            if (cartOrder.status == CartOrderStatus.NEW) {
              // An order with no shop adds id 0.
              add(cartOrder.shop?.id ?: 0)
            }
          }
        })
  }
}
