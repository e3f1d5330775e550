/*
 * Declares the Moxy view for the SMS card-verification screen, and the per-method strategy decides
 * which calls are replayed to a reattached view. The four calls tagged "STATE" replace one
 * another, so only the latest of card info, SMS code, hidden SMS code or resend screen is
 * restored. Other calls keep only their last invocation.
 */
package by.dorrinix.catalog.screen.tellenix.sms

import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType
import app.mvp.strategy.ReplaceSameTagStrategy

@StateStrategyType(SkipStrategy::class)
interface TellenixCardInfoSmsView : MvpView {
    @StateStrategyType(ReplaceSameTagStrategy::class, tag = "STATE")
    fun showCardInformation(information: TellenixCardInformation)

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showSmsCodeScreen()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun hideSmsCodeScreen()

    @StateStrategyType(value = ReplaceSameTagStrategy::class, tag = "STATE")
    fun showResendScreen()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showPhone(phone: String?)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showCardDetails(cardDetails: List<Pair<String, String>>)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showLoading(show: Boolean)

    /**
     * SkipStrategy stores nothing in the view state, so an error reaches only a view that is
     * attached at call time and is not replayed after recreation.
     */
    @StateStrategyType(value = SkipStrategy::class)
    fun showError(messageId: Int? = null, message: String? = null, isRetryable: Boolean = false)

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showVerificationSuccess()

    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showIdentifyResult(response: IdentifyTellenixResponse?)
}
