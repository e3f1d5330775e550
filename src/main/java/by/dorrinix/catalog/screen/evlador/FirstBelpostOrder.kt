/*
 * Picks the first order in the list, or BelpostOrder.empty() when the list is empty, so the stream
 * always emits exactly one value.
 */
package by.dorrinix.catalog.screen.evlador

import by.dorrinix.catalog.core.backend.entity.delivery.BelpostOrder
import by.dorrinix.catalog.core.backend.entity.delivery.Orders
import io.reactivex.Observable

object FirstBelpostOrder : (Orders) -> Observable<BelpostOrder> {

    override fun invoke(orders: Orders): Observable<BelpostOrder> {
        return if (orders.list.isEmpty()) {
            Observable.just(BelpostOrder.empty())
        } else Observable.just(orders.list[0])
    }
}
