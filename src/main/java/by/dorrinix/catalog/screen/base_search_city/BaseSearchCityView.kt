/*
 * Declares the commands the presenter sends to the search screen through Moxy's view state.
 * Methods without their own annotation, such as addCities, take SkipStrategy from the interface
 * annotation, so they are dropped if no view is attached.
 */
package by.dorrinix.catalog.screen.base_search_city

import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy
import app.delivery.town.TownEntity

@StateStrategyType(SkipStrategy::class)
interface BaseSearchCityView : MvpView{
    /**
     * The five methods tagged STATE are alternatives for the main screen state, while FOOTER_STATE
     * groups the two footer commands apart from them.
     */
    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showCities(selectedCityId: Int, cities: List<TownEntity>)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showSearchHint()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showError(error: Throwable)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showProgress()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showEmpty()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "FOOTER_STATE")
    fun showFooterError(error: Throwable?)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "FOOTER_STATE")
    fun hideFooter()

    fun addCities(items: List<TownEntity>)
}
