package by.dorrinix.catalog.screen.super_price

import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import io.reactivex.Observable as o_2

/**
 * Ignores the filter's contents and always yields a single true.
 */
object AlwaysTrueFilterMapper : Function1<CatalogFilter, o_2<Boolean>> {

    override fun invoke(filter: CatalogFilter): o_2<Boolean> = o_2.just(true)
}
