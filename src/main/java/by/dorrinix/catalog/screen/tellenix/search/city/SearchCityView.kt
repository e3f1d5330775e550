/*
 * Declares the commands the city screen adds to SearchView2. SkipStrategy is the interface
 * default. The three commands here instead share the STATE tag under ReplaceSameTagStrategy.
 */
package by.dorrinix.catalog.screen.tellenix.search.city

import app.model.city.CityEntity
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import search.SearchView2
import app.mvp.strategy.ReplaceSameTagStrategy

@StateStrategyType(value = SkipStrategy::class)
interface SearchCityView : SearchView2 {

    /**
     * The empty list, the choose button and the city list are grouped under one tag, STATE.
     */
    @StateStrategyType(
        value = ReplaceSameTagStrategy::class,
        tag = "STATE"
    )
    fun showEmpty2()

    @StateStrategyType(
        value = ReplaceSameTagStrategy::class,
        tag = "STATE"
    )
    fun showChooseButton()

    @StateStrategyType(
        value = ReplaceSameTagStrategy::class,
        tag = "STATE"
    )
    fun showCities(cities: List<CityEntity>)
}
