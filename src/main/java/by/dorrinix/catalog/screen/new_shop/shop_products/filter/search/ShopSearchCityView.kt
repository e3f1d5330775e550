/*
 * Moxy view shared by both shop city search screens; it adds nothing to the base search view.
 */
package by.dorrinix.catalog.screen.new_shop.shop_products.filter.search

import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface ShopSearchCityView : BaseSearchCityView
