/*
 * Lists the commands the comparison presenter sends to its view. Moxy's strategies decide replay:
 * each showComparison call is kept and replayed to a reattached view, while the other commands run
 * once.
 */
package by.dorrinix.catalog.screen.comparison

import screen.events.ProductClickedEvent
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.StateStrategyType

internal interface ComparisonView : MvpView {
    @StateStrategyType(AddToEndStrategy::class)
    fun showComparison(productClickEvent: ProductClickedEvent?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBookmarkMessage(title: String?, description: String?, isSuccess: Boolean?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showBookmarkAdded()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showComparisonUpdated()
}
