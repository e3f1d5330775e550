/*
 * Mirrors TellenixUserValidationView as named Moxy commands. Validation errors, the identify
 * request and result, fields, messages, dialogs and button state are recorded for replay to views
 * that attach later. Loading, error codes and hiding progress run once on the next attached view.
 */
package by.dorrinix.catalog.screen.tellenix.create.user_validation

import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixRequest
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.mvp.CommandViewState
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

/**
 * The view state of TellenixUserValidationView: each command is recorded under the strategy the
 * view gives it, then delivered to every attached view.
 */
class UserValidationViewState : CommandViewState<TellenixUserValidationView>(), TellenixUserValidationView {

    /**
     * Runs once, so a view recreated after loading began is not told again by the view state to
     * show loading.
     */
    override fun showLoading() = send("showLoading", OneExecutionStateStrategy::class.java) { it.showLoading() }

    override fun showValidationError(title: String, message: String) =
        send("showValidationError", AddToEndSingleStrategy::class.java) { it.showValidationError(title, message) }

    /**
     * Stays in the queue under AddToEndSingleStrategy, and queued commands are replayed on every
     * attach, so a recreated view receives this request again.
     */
    override fun sendIdentifyRequest(request: IdentifyTellenixRequest) =
        send("sendIdentifyRequest", AddToEndSingleStrategy::class.java) { it.sendIdentifyRequest(request) }

    /**
     * TellenixUserValidationEventConsumer calls this with a null code and the event's message, and
     * the command is not kept once a view has run it.
     */
    override fun showErrorCode(code: Int?, message: String?) =
        send("showErrorCode", OneExecutionStateStrategy::class.java) { it.showErrorCode(code, message) }

    override fun showIdentifyResult(response: IdentifyTellenixResponse, message: String?) =
        send("showIdentifyResult", AddToEndSingleStrategy::class.java) { it.showIdentifyResult(response, message) }

    override fun showFields(fields: List<Pair<String, String>>) =
        send("showFields", AddToEndSingleStrategy::class.java) { it.showFields(fields) }

    override fun showMessage(message: String?) = send("showMessage", AddToEndSingleStrategy::class.java) { it.showMessage(message) }

    override fun hideProgress() = send("hideProgress", OneExecutionStateStrategy::class.java) { it.hideProgress() }

    override fun showDialog(title: String?, message: String?) =
        send("showDialog", AddToEndSingleStrategy::class.java) { it.showDialog(title, message) }

    override fun setButtonEnabled(enabled: Boolean) =
        send("setButtonEnabled", AddToEndSingleStrategy::class.java) { it.setButtonEnabled(enabled) }
}
