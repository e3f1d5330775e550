/*
 * Wraps a CartSummary's total amount in a one-item Observable; any other input fails the cast.
 */
package by.dorrinix.catalog.core.storage.cart

import by.dorrinix.catalog.core.backend.entity.cart.CartSummary
import io.reactivex.Observable
import io.reactivex.functions.Function

object CartSummaryCountMapper : Function<Any, Observable<Int>> {
    override fun apply(summary: Any): Observable<Int> {
        return Observable.just((summary as CartSummary).total.amount)
    }
}
