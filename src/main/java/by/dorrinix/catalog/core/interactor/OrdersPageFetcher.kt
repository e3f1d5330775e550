/*
 * Given a token, fetches one page of orders from the interactor's cart model, with page and limit
 * fixed at construction.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrdersResult
import io.reactivex.Observable

class OrdersPageFetcher(private val orderInteractor: OrderInteractor, private val page: Int, private val limit: Int) : Function1<String, Observable<CartOrdersResult>> {
  override fun invoke(token: String): Observable<CartOrdersResult> {
    return orderInteractor.cartModel.getOrders(token, page, limit)
  }
}
