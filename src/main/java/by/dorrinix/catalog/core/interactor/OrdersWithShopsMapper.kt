/*
 * Takes the (CartOrdersResult, shop id list) pair that NewOrderShopIdsMapper builds. An empty id
 * list passes the result straight through. Otherwise it fetches those shops and maps them with
 * CartOrdersShopMapper built around the result.
 */
package by.dorrinix.catalog.core.interactor

import by.dorrinix.catalog.core.backend.entity.cart.CartOrdersResult
import io.reactivex.Observable

class OrdersWithShopsMapper(private val orderInteractor: OrderInteractor) : Function1<Pair<*, *>, Observable<*>> {

  override fun invoke(it: Pair<*, *>): Observable<*> {
    return if ((it.second as ArrayList<*>).isEmpty()) {
      Observable.just(it.first)
    } else {
      (it.first as CartOrdersResult).run {
        orderInteractor.shopModel.getShops(it.second as List<Long>).map(CartOrdersShopMapper(this))
      }
    }
  }
}
