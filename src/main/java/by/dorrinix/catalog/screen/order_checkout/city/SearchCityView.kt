/*
 * Marks all commands of the shared city search view with SkipStrategy, so Moxy does not keep them
 * for views attached later.
 */
package by.dorrinix.catalog.screen.order_checkout.city

import by.dorrinix.catalog.screen.base_search_city.BaseSearchCityView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface SearchCityView : BaseSearchCityView
