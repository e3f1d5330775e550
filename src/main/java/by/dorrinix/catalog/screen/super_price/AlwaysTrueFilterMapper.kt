/*
 * Maps every CatalogFilter to an Observable that emits true once and completes; the filter itself
 * is ignored.
 */
package by.dorrinix.catalog.screen.super_price

import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import io.reactivex.Observable

object AlwaysTrueFilterMapper : Function1<CatalogFilter, Observable<Boolean>> {

    override fun invoke(filter: CatalogFilter): Observable<Boolean> = Observable.just(true)
}
