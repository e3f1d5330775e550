/*
 * Commands FiltersPresenter sends to the filters screen. The interface default, SkipStrategy,
 * drops commands sent while no view is attached. Both methods override it with
 * AddToEndSingleStrategy, so only the latest showFilters and setSubtitle are kept and replayed to
 * a reattached view.
 */
package by.dorrinix.catalog.screen.filter_products.filters

import by.dorrinix.catalog.core.backend.entity.filter.CatalogFilter
import by.dorrinix.catalog.core.backend.entity.filter.FilterType
import by.dorrinix.catalog.core.backend.entity.product.Order
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface FiltersView : MvpView {
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFilters(
        filterType: FilterType,
        filter: CatalogFilter,
        originalFilter: CatalogFilter,
        order: Order
    )

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSubtitle(subtitle: String)
}
