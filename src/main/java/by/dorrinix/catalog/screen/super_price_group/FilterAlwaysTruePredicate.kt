/*
 * Answers true for any catalog filter as a single-item Observable, so no filter is ever excluded.
 */
package by.dorrinix.catalog.screen.super_price_group

import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import io.reactivex.Observable

object FilterAlwaysTruePredicate : Function1<CatalogFilter, Observable<Boolean>> {
    override fun invoke(product: CatalogFilter) = Observable.just(true)
}
