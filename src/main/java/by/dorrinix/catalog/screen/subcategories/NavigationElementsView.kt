/*
 * Defines the calls the presenter makes on the navigation elements screen. By default every
 * command uses SkipStrategy, as openElement does explicitly. The three screen states, progress,
 * error and elements, all use ReplaceSameTagStrategy with the shared tag "STATE".
 */
package by.dorrinix.catalog.screen.subcategories

import by.dorrinix.catalog.core.backend.entity.navigation.NavigationElementGroup
import moxy.MvpView
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy

@StateStrategyType(SkipStrategy::class)
interface NavigationElementsView : MvpView {

    /**
     * Delivered once to the attached view and not replayed to a re-attached view.
     */
    @StateStrategyType(SkipStrategy::class)
    fun openElement(position: Int)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showError(throwable: Throwable)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showProgress()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showElements(elements: List<NavigationElementGroup>)

}
