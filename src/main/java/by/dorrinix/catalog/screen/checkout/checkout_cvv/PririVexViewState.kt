/*
 * Records and forwards every call on the CVV checkout view, so an attached view gets it at once
 * and a view that attaches later can be brought up to date. Each override builds a command and
 * lets the command queue apply that command's strategy. It returns early if no view is attached.
 * Otherwise it calls the same method on all attached views and then lets the queue finish with
 * afterApply. The strategy and tag of each inner command decide what the queue keeps: progress,
 * error and card info share one slot, and the other commands replace earlier ones, run once or are
 * never stored.
 */
package by.dorrinix.catalog.screen.checkout.checkout_cvv

import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.mapping.entity.credit_card.CreditCardEntity
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `PririVexView$$State` : MvpViewState<PririVexView>(), PririVexView {
    override fun showProgress() {
        val command = ShowProgressCommand()
        // beforeApply runs before the view check, so the queue is updated even when no view is
        // attached. A command the strategy keeps there is replayed when a view attaches later.
        viewCommands.beforeApply(command)

        // With no view attached, the method stops here and afterApply is skipped. A
        // OneExecutionStateStrategy command then stays queued until a view receives it.
        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showProgress()
        }
        // afterApply lets the strategy act once the views have run the command. This is the step
        // where a run-once command is dropped from the queue.
        viewCommands.afterApply(command)
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showError(error)
        }
        viewCommands.afterApply(command)
    }

    override fun showCardInfo(entity: CreditCardEntity, cardIndex: Int) {
        val command = ShowCardInfoCommand(entity, cardIndex)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showCardInfo(entity, cardIndex)
        }
        viewCommands.afterApply(command)
    }

    /**
     * returnCvv and returnRequestId are run-once commands. Each goes to the views attached now, or
     * is queued and replayed once to the first view that attaches, and is not replayed after that.
     */
    override fun returnCvv(cvv: String) {
        val command = ReturnCvvCommand(cvv)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.returnCvv(cvv)
        }
        viewCommands.afterApply(command)
    }

    override fun returnRequestId(requestId: String) {
        val command = ReturnRequestIdCommand(requestId)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.returnRequestId(requestId)
        }
        viewCommands.afterApply(command)
    }

    override fun showTellenixRequestSmsCode() {
        val command = ShowTellenixRequestSmsCodeCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showTellenixRequestSmsCode()
        }
        viewCommands.afterApply(command)
    }

    override fun showTellenixSmsCodeVerified(smsCode: String) {
        val command = ShowTellenixSmsCodeVerifiedCommand(smsCode)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showTellenixSmsCodeVerified(smsCode)
        }
        viewCommands.afterApply(command)
    }

    override fun showTellenixSmsCodeInput() {
        val command = ShowTellenixSmsCodeInputCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showTellenixSmsCodeInput()
        }
        viewCommands.afterApply(command)
    }

    /**
     * showSnackbarError uses SkipStrategy, so a snackbar requested while no view is attached is
     * lost rather than queued.
     */
    override fun showSnackbarError(code: Int?, message: String, persistent: Boolean) {
        val command = ShowSnackbarErrorCommand(code, message, persistent)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showSnackbarError(code, message, persistent)
        }
        viewCommands.afterApply(command)
    }

    override fun showToolbarProgress(visible: Boolean) {
        val command = ShowToolbarProgressCommand(visible)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showToolbarProgress(visible)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorInFields(errors: List<Pair<String, String>>) {
        val command = ShowErrorInFieldsCommand(errors)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showErrorInFields(errors)
        }
        viewCommands.afterApply(command)
    }

    override fun showCountDown(countDown: String) {
        val command = ShowCountDownCommand(countDown)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showCountDown(countDown)
        }
        viewCommands.afterApply(command)
    }

    override fun showSmsTimer(response: IdentifyTellenixResponse) {
        val command = ShowSmsTimerCommand(response)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        views.forEach {
            it.showSmsTimer(response)
        }
        viewCommands.afterApply(command)
    }

    /**
     * ShowProgressCommand, ShowErrorCommand and ShowCardInfoCommand share the tag "STATE" under
     * AddToEndSingleTagStrategy, so queuing one removes any queued command with that tag. After
     * showProgress() then showError(e), only the error is replayed to a new view.
     */
    inner class ShowProgressCommand : ViewCommand<PririVexView>(
        "STATE",
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(view: PririVexView) {
            view.showProgress()
        }
    }

    inner class ShowErrorCommand(
        val error: Throwable
    ) : ViewCommand<PririVexView>(
        "STATE",
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(view: PririVexView) {
            view.showError(error)
        }
    }

    inner class ShowCardInfoCommand(
        val entity: CreditCardEntity,
        val cardIndex: Int
    ) : ViewCommand<PririVexView>(
        "STATE",
        AddToEndSingleTagStrategy::class.java
    ) {
        override fun apply(view: PririVexView) {
            view.showCardInfo(entity, cardIndex)
        }
    }

    /**
     * This command is kept in the queue only until one view has received it, so the CVV is not
     * handed back again when a view re-attaches.
     */
    inner class ReturnCvvCommand(
        val cvv: String
    ) : ViewCommand<PririVexView>(
        "returnCvv",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PririVexView) {
            view.returnCvv(cvv)
        }
    }

    inner class ReturnRequestIdCommand(
        val requestId: String
    ) : ViewCommand<PririVexView>(
        "returnRequestId",
        OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: PririVexView) {
            view.returnRequestId(requestId)
        }
    }

    /**
     * AddToEndSingleStrategy keeps only the latest command of this class, so a second call
     * replaces the first queued one. Other SMS-step commands are not removed, so several of them
     * can be replayed in call order.
     */
    inner class ShowTellenixRequestSmsCodeCommand : ViewCommand<PririVexView>(
        "showTellenixRequestSmsCode",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PririVexView) {
            view.showTellenixRequestSmsCode()
        }
    }

    inner class ShowTellenixSmsCodeVerifiedCommand(
        val smsCode: String
    ) : ViewCommand<PririVexView>(
        "showTellenixSmsCodeVerified",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PririVexView) {
            view.showTellenixSmsCodeVerified(smsCode)
        }
    }

    inner class ShowTellenixSmsCodeInputCommand : ViewCommand<PririVexView>(
        "showTellenixSmsCodeInput",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PririVexView) {
            view.showTellenixSmsCodeInput()
        }
    }

    /**
     * This command is never stored in the queue; only views attached at call time see it.
     */
    inner class ShowSnackbarErrorCommand(
        val code: Int?,
        val message: String,
        val persistent: Boolean
    ) : ViewCommand<PririVexView>(
        "showSnackbarError",
        SkipStrategy::class.java
    ) {
        override fun apply(view: PririVexView) {
            view.showSnackbarError(code, message, persistent)
        }
    }

    /**
     * Calling showToolbarProgress(true) and then showToolbarProgress(false) leaves only the false
     * command queued, so a newly attached view gets the toolbar progress hidden.
     */
    inner class ShowToolbarProgressCommand(
        val visible: Boolean
    ) : ViewCommand<PririVexView>(
        "showToolbarProgress",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PririVexView) {
            view.showToolbarProgress(visible)
        }
    }

    inner class ShowErrorInFieldsCommand(
        val errors: List<Pair<String, String>>
    ) : ViewCommand<PririVexView>(
        "showErrorInFields",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PririVexView) {
            view.showErrorInFields(errors)
        }
    }

    /**
     * showCountDown can be called repeatedly, and only the latest countdown text is kept for
     * replay.
     */
    inner class ShowCountDownCommand(
        val countDown: String
    ) : ViewCommand<PririVexView>(
        "showCountDown",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PririVexView) {
            view.showCountDown(countDown)
        }
    }

    inner class ShowSmsTimerCommand(
        val response: IdentifyTellenixResponse
    ) : ViewCommand<PririVexView>(
        "showSmsTimer",
        AddToEndSingleStrategy::class.java
    ) {
        override fun apply(view: PririVexView) {
            view.showSmsTimer(response)
        }
    }
}
