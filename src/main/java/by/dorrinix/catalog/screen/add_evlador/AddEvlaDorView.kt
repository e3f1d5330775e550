/*
 * Declares the commands the add-offer screen's presenter sends to its view, with Moxy strategies
 * deciding how each command is kept for a view that attaches later. Commands without their own
 * annotation fall back to SkipStrategy from the interface, so they are dropped while no view is
 * attached. Loading, submit-state and result commands use AddToEndSingleStrategy, so only the
 * latest call of each method is replayed. One-shot events such as messages, errors with codes,
 * navigation and closing use OneExecutionStateStrategy.
 */
package by.dorrinix.catalog.screen.add_evlador

import app.view.MessageView
import by.dorrinix.catalog.core.backend.entity.second.EvlaDor
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(value = SkipStrategy::class)
interface AddEvlaDorView : MessageView, MvpView {

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showEvlaDor(evlaDor: EvlaDor)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showLoading()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun hideLoading()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showMessage(message: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showErrorCode(requestCode: Int, error: String)

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showDeliveryUnavailable()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun setSubmitEnabled(enabled: Boolean)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showError(throwable: Throwable)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showDone()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showSuccess()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun closeScreen()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun clearErrors()

    @StateStrategyType(value = OneExecutionStateStrategy::class)
    fun showNextStep()
}
