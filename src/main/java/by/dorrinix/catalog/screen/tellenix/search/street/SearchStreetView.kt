/*
 * Declares the street-search screen's view methods and the Moxy strategies the generated view
 * state uses for them.
 */
package by.dorrinix.catalog.screen.tellenix.search.street

import by.dorrinix.catalog.core.mapping.entity.street.StreetEntity
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import by.dorrinix.catalog.screen.tellenix.search.base.BaseSearchView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * SkipStrategy, which stores no command for replay, is the default only for methods here without
 * their own annotation; all three below override it.
 */
@StateStrategyType(SkipStrategy::class)
interface SearchStreetView : BaseSearchView {

    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showChoseButton()

    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showType()

    @StateStrategyType(AddToEndSingleByTagStateStrategy::class, tag = "STATE")
    fun showStreets(streets: List<StreetEntity>?)

}
