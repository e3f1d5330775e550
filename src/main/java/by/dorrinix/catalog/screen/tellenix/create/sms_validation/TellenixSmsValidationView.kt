/*
 * Declares what the presenter can show in the SMS step, with a Moxy strategy for each command.
 * Data, timer text, validation errors and loading use AddToEndSingleStrategy, so only their latest
 * call is kept and replayed to a reattached view. Errors and the blocked message run only while a
 * view is attached. navigateToNextStep runs once, even if it is delivered after the view attaches.
 */
package by.dorrinix.catalog.screen.tellenix.create.sms_validation

import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

@StateStrategyType(SkipStrategy::class)
interface TellenixSmsValidationView : MvpView {

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTellenixData(response: IdentifyTellenixResponse?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showTimerText(text: String)

    @StateStrategyType(SkipStrategy::class)
    fun showError(code: Int? = null, message: String? = null)

    @StateStrategyType(SkipStrategy::class)
    fun showBlockedMessage(message: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showValidationErrors(errors: List<Pair<String, String>>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setLoading(isLoading: Boolean)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun navigateToNextStep()

}
