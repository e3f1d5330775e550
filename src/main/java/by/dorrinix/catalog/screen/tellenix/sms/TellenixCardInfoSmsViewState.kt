/*
 * Mirrors TellenixCardInfoSmsView as named Moxy commands. Card information and the SMS-code, hide
 * and resend screens go under the app's ReplaceSameTagStrategy. Phone, card details, loading,
 * verification success and identify result are recorded for replay on attach, and errors are sent
 * only to a view attached at that moment.
 */
package by.dorrinix.catalog.screen.tellenix.sms

import app.mvp.strategy.ReplaceSameTagStrategy
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import by.dorrinix.catalog.core.mvp.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

/**
 * The view state of TellenixCardInfoSmsView: each command is recorded under the strategy the view
 * gives it, then delivered to every attached view. The screen states share the "STATE" tag.
 */
class TellenixCardInfoSmsViewState : CommandViewState<TellenixCardInfoSmsView>(), TellenixCardInfoSmsView {

    override fun showCardInformation(information: TellenixCardInformation) =
        send("STATE", ReplaceSameTagStrategy::class.java) { it.showCardInformation(information) }

    override fun showSmsCodeScreen() = send("STATE", ReplaceSameTagStrategy::class.java) { it.showSmsCodeScreen() }

    override fun hideSmsCodeScreen() = send("STATE", ReplaceSameTagStrategy::class.java) { it.hideSmsCodeScreen() }

    override fun showResendScreen() = send("STATE", ReplaceSameTagStrategy::class.java) { it.showResendScreen() }

    override fun showPhone(phone: String?) = send("showPhone", AddToEndSingleStrategy::class.java) { it.showPhone(phone) }

    override fun showCardDetails(cardDetails: List<Pair<String, String>>) =
        send("showCardDetails", AddToEndSingleStrategy::class.java) { it.showCardDetails(cardDetails) }

    /**
     * The flag is a parameter, so showLoading(false) is recorded and replayed the same way as
     * showLoading(true).
     */
    override fun showLoading(show: Boolean) = send("showLoading", AddToEndSingleStrategy::class.java) { it.showLoading(show) }

    /**
     * isRetryable goes to the view as given. Under SkipStrategy, a recreated view shows no error,
     * even when a retry was offered.
     */
    override fun showError(messageId: Int?, message: String?, isRetryable: Boolean) =
        send("showError", SkipStrategy::class.java) { it.showError(messageId, message, isRetryable) }

    override fun showVerificationSuccess() =
        send("showVerificationSuccess", AddToEndSingleStrategy::class.java) { it.showVerificationSuccess() }

    /**
     * The response may be null and is passed on as it is.
     */
    override fun showIdentifyResult(response: IdentifyTellenixResponse?) =
        send("showIdentifyResult", AddToEndSingleStrategy::class.java) { it.showIdentifyResult(response) }
}
