/*
 * Buffers and forwards the SMS verification screen's commands to attached views, and keeps a queue
 * that Moxy replays to a view when it attaches. Each method builds a command, lets its strategy
 * update the queue, and calls the attached views only if one exists. The timer, countdown,
 * reactivation, progress flag and field errors keep only their latest call per command class.
 * Snackbar errors are never queued, and four screen modes share the tag "STATE" under a project
 * strategy. Each command's strategy mirrors the annotation on the matching interface method.
 */
package by.dorrinix.catalog.screen.tellenix.sms

import by.dorrinix.catalog.core.backend.entity.tellenix.TellenixCardInformation
import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import by.dorrinix.catalog.core.mvp.AddToEndSingleByTagStateStrategy
import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy

// Class name follows Moxy's "$$State" convention, by which the view state is looked up.
class `TellenixCardInfoSmsVerificationView$$State` : MvpViewState<TellenixCardInfoSmsVerificationView>(), TellenixCardInfoSmsVerificationView {

    /**
     * Under add-to-end-single, a new timer response replaces the queued one, so a reattached view
     * sees only the latest response.
     */
    override fun showSmsTimer(response: IdentifyTellenixResponse) {
        val command = ShowSmsTimerCommand(response)
        viewCommands.beforeApply(command)
        // Returning before afterApply when no view is attached leaves the queue as beforeApply
        // left it, ready to be replayed on the next attach.
        if (hasNotView()) { return }
        for (view in views) {
            view.showSmsTimer(response)
        }
        viewCommands.afterApply(command)
    }

    override fun showSmsCodeInput() {
        val command = ShowSmsCodeInputCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        for (view in views) {
            view.showSmsCodeInput()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Countdown text is replaced on each call; e.g. after "0:30" then "0:29", only "0:29" is
     * queued for replay.
     */
    override fun showCountDown(countDownText: String) {
        val command = ShowCountDownCommand(countDownText)
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        for (view in views) {
            view.showCountDown(countDownText)
        }
        viewCommands.afterApply(command)
    }

    override fun showFirstCodeRequest() {
        val command = ShowFirstCodeRequestCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) { return }
        for (view in views) {
            view.showFirstCodeRequest()
        }
        viewCommands.afterApply(command)
    }

    /**
     * This command is add-to-end-single, so it stays queued and runs again on each view that
     * attaches afterwards, not just once.
     */
    override fun reactivationSuccess() {
        val command: ReactivationSuccessCommand = ReactivationSuccessCommand()
        viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) {
            view.reactivationSuccess()
        }
        viewCommands.afterApply(command)
    }

    /**
     * The snackbar command uses SkipStrategy, so it reaches only views attached right now; with
     * none attached, the error is dropped and never shown later.
     */
    override fun showSnackbarError(code: Int?, message: String, cancelable: Boolean) {
        val command: ShowSnackbarErrorCommand = ShowSnackbarErrorCommand(code, message, cancelable)
        viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) {
            view.showSnackbarError(code, message, cancelable)
        }
        viewCommands.afterApply(command)
    }

    /**
     * The command stores the caller's list itself, not a copy, so later changes to that list also
     * appear when the command is replayed.
     */
    override fun showErrorInFields(fieldErrors: MutableList<Pair<String, String>>) {
        val command: ShowErrorInFieldsCommand = ShowErrorInFieldsCommand(fieldErrors)
        viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) {
            view.showErrorInFields(fieldErrors)
        }
        viewCommands.afterApply(command)
    }

    override fun showCardInfo(cardInfo: TellenixCardInformation) {
        val command: ShowCardInfoCommand = ShowCardInfoCommand(cardInfo)
        viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) {
            view.showCardInfo(cardInfo)
        }
        viewCommands.afterApply(command)
    }

    override fun showFirstCodeRequestForActivation() {
        val command: ShowFirstCodeRequestForActivationCommand = ShowFirstCodeRequestForActivationCommand()
        viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) {
            view.showFirstCodeRequestForActivation()
        }
        viewCommands.afterApply(command)
    }

    /**
     * Only the latest flag is kept, so a reattached view receives the last progress state, whether
     * true or false.
     */
    override fun showProgress(show: Boolean) {
        val command: ShowProgressCommand = ShowProgressCommand(show)
        viewCommands.beforeApply(command)
        if (this.hasNotView()) return
        for (view in views) {
            view.showProgress(show)
        }
        viewCommands.afterApply(command)
    }

    /**
     * On commands using AddToEndSingleStrategy the tag string does not decide what is replaced;
     * that strategy matches queued commands by class.
     */
    inner class ReactivationSuccessCommand : ViewCommand<TellenixCardInfoSmsVerificationView>("reactivationSuccess", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixCardInfoSmsVerificationView) {
            view.reactivationSuccess()
        }
    }

    inner class ShowCountDownCommand(val countDownText: String) : ViewCommand<TellenixCardInfoSmsVerificationView>("showCountDown", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixCardInfoSmsVerificationView) {
            view.showCountDown(countDownText)
        }
    }

    /**
     * This command and three others (first code request, card info, SMS code input) share tag
     * "STATE" and AddToEndSingleByTagStateStrategy; the tag must equal the one in the interface
     * annotation.
     */
    inner class ShowFirstCodeRequestForActivationCommand : ViewCommand<TellenixCardInfoSmsVerificationView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TellenixCardInfoSmsVerificationView) {
            view.showFirstCodeRequestForActivation()
        }
    }

    inner class ShowFirstCodeRequestCommand : ViewCommand<TellenixCardInfoSmsVerificationView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TellenixCardInfoSmsVerificationView) {
            view.showFirstCodeRequest()
        }
    }

    inner class ShowErrorInFieldsCommand(val fieldErrors: MutableList<Pair<String, String>>) : ViewCommand<TellenixCardInfoSmsVerificationView>("showErrorInFields", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixCardInfoSmsVerificationView) {
            view.showErrorInFields(fieldErrors)
        }
    }

    inner class ShowSnackbarErrorCommand(val code: Int?, val message: String, val cancelable: Boolean) : ViewCommand<TellenixCardInfoSmsVerificationView>("showSnackbarError", SkipStrategy::class.java) {
        override fun apply(view: TellenixCardInfoSmsVerificationView) {
            view.showSnackbarError(code, message, cancelable)
        }
    }

    inner class ShowSmsTimerCommand(val response: IdentifyTellenixResponse) : ViewCommand<TellenixCardInfoSmsVerificationView>("showSmsTimer", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixCardInfoSmsVerificationView) {
            view.showSmsTimer(response)
        }
    }

    /**
     * cardInfo is held by reference, so it can be replayed to views that attach later for as long
     * as the strategy keeps this command queued.
     */
    inner class ShowCardInfoCommand(val cardInfo: TellenixCardInformation) : ViewCommand<TellenixCardInfoSmsVerificationView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TellenixCardInfoSmsVerificationView) {
            view.showCardInfo(cardInfo)
        }
    }

    inner class ShowProgressCommand(val show: Boolean) : ViewCommand<TellenixCardInfoSmsVerificationView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixCardInfoSmsVerificationView) {
            view.showProgress(show)
        }
    }

    inner class ShowSmsCodeInputCommand : ViewCommand<TellenixCardInfoSmsVerificationView>("STATE", AddToEndSingleByTagStateStrategy::class.java) {
        override fun apply(view: TellenixCardInfoSmsVerificationView) {
            view.showSmsCodeInput()
        }
    }
}
