/*
 * Moxy view contract that the review presenter drives. The strategy annotations decide which
 * commands the view state keeps and replays to a view that attaches or reattaches later.
 */
package app.mvp.email

import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Default strategy: commands without their own annotation are dropped while no view is attached
 * and are never replayed.
 */
@StateStrategyType(SkipStrategy::class)
interface ReviewView : MvpView {
    /**
     * Only the latest call of each of these three methods is kept and replayed after recreation,
     * so progress, prefilled text and button state survive.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setProgressVisible(visible: Boolean)


    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setReviewText(text: String?)


    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSendEnabled(enabled: Boolean)


    /**
     * One-shot commands are delivered once and not replayed, so a snackbar or close is not
     * repeated after recreation.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(message: String)


    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorResource(messageId: Int)


    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showGeneralError()


    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeScreen()
}
