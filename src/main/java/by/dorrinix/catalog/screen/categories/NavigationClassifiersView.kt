/*
 * Declares this screen's view commands for moxy. The three commands share the tag STATE with
 * AddToEndSingleTagStrategy, so the view state keeps only the latest of them and replays it when a
 * view attaches. Commands without their own annotation fall back to SkipStrategy and are not kept.
 */
package by.dorrinix.catalog.screen.categories

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationResponse
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface NavigationClassifiersView : MvpView {
    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showNavigation(navigation: NavigationResponse)

    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showError(error: Throwable)

    @StateStrategyType(tag = "STATE", value = AddToEndSingleTagStrategy::class)
    fun showProgress()
}
