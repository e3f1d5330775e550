/*
 * Queues and forwards the SMS validation screen's view calls to attached views under Moxy's
 * command strategies. Each override builds a command and passes it to beforeApply so its strategy
 * can add it to, or replace it in, the queue. It then calls the method on every attached view and
 * calls afterApply; with no view it stops after beforeApply. Timer, countdown, toolbar progress
 * and field errors keep only their newest value for replay, the bank screen and snackbar are lost
 * if no view is present, and moveNextStep is held until a view applies it once.
 */
package by.dorrinix.catalog.screen.tellenix.create.sms_validation

import by.dorrinix.catalog.core.backend.entity.tellenix.IdentifyTellenixResponse
import kotlin.Pair
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class `TellenixSmsValidationView$$State` : MvpViewState<TellenixSmsValidationView>(), TellenixSmsValidationView {
    override fun showSmsTimer(response: IdentifyTellenixResponse) {
        val command = ShowSmsTimerCommand(response)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showSmsTimer(response)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Each call replaces the previous countdown command in the queue, so a view attaching
     * mid-countdown sees only the latest text, not every tick.
     */
    override fun showCountDown(text: String) {
        val command = ShowCountDownCommand(text)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showCountDown(text)
        }
        viewCommands.afterApply(command)
    }

    override fun showToolbarProgress(visible: Boolean) {
        val command = ShowToolbarProgressCommand(visible)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showToolbarProgress(visible)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Because ShowGoToBankScreenCommand uses SkipStrategy, a call made while no view is attached
     * opens nothing, even after a view attaches.
     */
    override fun showGoToBankScreen(url: String) {
        val command = ShowGoToBankScreenCommand(url)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showGoToBankScreen(url)
        }
        viewCommands.afterApply(command)
    }

    override fun showSnackbarError(messageRes: Int?, message: String) {
        val command = ShowSnackbarErrorCommand(messageRes, message)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showSnackbarError(messageRes, message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * A later call replaces the queued command, so calling with an empty list makes a reattached
     * view receive the empty list instead of the older errors.
     */
    override fun showErrorInFields(errors: List<Pair<String, String>>) {
        val command = ShowErrorInFieldsCommand(errors)
        viewCommands.beforeApply(command)
        if (hasNotView()) return
        views.forEach { view ->
            view.showErrorInFields(errors)
        }
        viewCommands.afterApply(command)
    }

    override fun moveNextStep() {
        val command = MoveNextStepCommand()
        viewCommands.beforeApply(command)
        // Stopping here means afterApply is not called, so the one-execution command stays queued
        // until a view attaches and runs it once.
        if (hasNotView()) return
        views.forEach { view ->
            view.moveNextStep()
        }
        viewCommands.afterApply(command)
    }

    class ShowSmsTimerCommand(val response: IdentifyTellenixResponse) :
        ViewCommand<TellenixSmsValidationView>("showSmsTimer", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixSmsValidationView) {
            view.showSmsTimer(response)
        }
    }

    class ShowCountDownCommand(val text: String) :
        ViewCommand<TellenixSmsValidationView>("showCountDown", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixSmsValidationView) {
            view.showCountDown(text)
        }
    }

    class ShowToolbarProgressCommand(val visible: Boolean) :
        ViewCommand<TellenixSmsValidationView>("showToolbarProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixSmsValidationView) {
            view.showToolbarProgress(visible)
        }
    }

    class ShowGoToBankScreenCommand(val url: String) :
        ViewCommand<TellenixSmsValidationView>("showGoToBankScreen", SkipStrategy::class.java) {
        override fun apply(view: TellenixSmsValidationView) {
            view.showGoToBankScreen(url)
        }
    }

    class ShowSnackbarErrorCommand(val messageRes: Int?, val message: String) :
        ViewCommand<TellenixSmsValidationView>("showSnackbarError", SkipStrategy::class.java) {
        override fun apply(view: TellenixSmsValidationView) {
            view.showSnackbarError(messageRes, message)
        }
    }

    class ShowErrorInFieldsCommand(val errors: List<Pair<String, String>>) :
        ViewCommand<TellenixSmsValidationView>("showErrorInFields", AddToEndSingleStrategy::class.java) {
        override fun apply(view: TellenixSmsValidationView) {
            view.showErrorInFields(errors)
        }
    }

    /**
     * OneExecutionStateStrategy removes this command from the queue after its single apply, so a
     * recreated view does not move forward a second time.
     */
    class MoveNextStepCommand : ViewCommand<TellenixSmsValidationView>(
        "moveNextStep",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: TellenixSmsValidationView) {
            view.moveNextStep()
        }
    }

}
