/*
 * Declares the street screen's view commands for Moxy. SkipStrategy applies by default, and the
 * three street commands share the STATE tag under ReplaceSameTagStrategy.
 */
package by.dorrinix.catalog.screen.tellenix.search.street

import address.StreetEntity
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import search.SearchView2
import app.mvp.strategy.ReplaceSameTagStrategy

@StateStrategyType(SkipStrategy::class)
interface StreetView : SearchView2 {

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showEmptyStreets()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showChooseButton()

    @StateStrategyType(tag = "STATE", value = ReplaceSameTagStrategy::class)
    fun showStreets(streets: List<StreetEntity>)
}
