/*
 * Declares the commands the presenter sends to the complaint screen, and how Moxy replays them to
 * a view that attaches again.
 */
package by.dorrinix.catalog.screen.add_complaint

import app.view.MessageView
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * The default SkipStrategy drops commands sent while no view is attached; requestAuthentication
 * uses it.
 */
@StateStrategyType(SkipStrategy::class)
interface AddComplaintView : MvpView, MessageView {

    /**
     * Only the latest progress and send button states are kept and replayed to a view that
     * attaches again.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setProgressVisible(visible: Boolean)

    /**
     * One-shot messages and closing are delivered once and not replayed.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showSuccess()

    fun requestAuthentication()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showError(message: String)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun closeScreen()

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showGeneralError()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setSendEnabled(enabled: Boolean)
}
