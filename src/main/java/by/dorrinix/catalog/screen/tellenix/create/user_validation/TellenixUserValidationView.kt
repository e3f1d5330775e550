/*
 * Declares the Moxy view commands for the TelleNix user-validation screen, and gives each command
 * its own state strategy. AddToEndSingle commands keep only their latest call in the view state
 * and replay it to a view that attaches again. OneExecution commands run once and are not
 * replayed.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_validation

import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixRequest
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

/**
 * Every method below overrides this SkipStrategy default, so the default only applies to commands
 * added later without their own annotation.
 */
@StateStrategyType(SkipStrategy::class)
interface TellenixUserValidationView : MvpView {

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showLoading()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showValidationError(title: String, message: String)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun sendIdentifyRequest(request: IdentifyTellenixRequest)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showErrorCode(code: Int?, message: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showIdentifyResult(response: IdentifyTellenixResponse, message: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showFields(fields: List<Pair<String, String>>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showMessage(message: String?)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun hideProgress()

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDialog(title: String?, message: String?)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setButtonEnabled(enabled: Boolean)
}
