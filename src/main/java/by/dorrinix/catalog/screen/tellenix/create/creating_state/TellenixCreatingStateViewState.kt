/*
 * Records and forwards calls to TellenixCreatingStateView. Each method wraps its arguments in a
 * command, hands it to viewCommands before and after delivery, and calls the same method on every
 * attached view. With no view attached, delivery stops after beforeApply, so the command's
 * strategy alone decides whether a later view receives it.
 */
package by.dorrinix.catalog.screen.tellenix.create.creating_state

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

open class `TellenixCreatingStateView$$State` : MvpViewState<TellenixCreatingStateView>(), TellenixCreatingStateView {

    override fun showSuccess() {
        val command =
            ShowSuccessCommand()
        // beforeApply runs even when no view is attached, which lets the strategy keep the command
        // for a view that attaches later.
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSuccess() }

        // afterApply follows delivery so that OneExecutionStateStrategy can drop the command and
        // it is not replayed when a view attaches again.
        viewCommands.afterApply(command)
    }

    open inner class ShowSuccessCommand : ViewCommand<TellenixCreatingStateView>(
        "showSuccess",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TellenixCreatingStateView) {
            view.showSuccess()
        }
    }

    override fun showProgress(progress: Int) {
        val command =
            ShowProgressCommand(progress)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showProgress(progress) }

        viewCommands.afterApply(command)
    }

    /**
     * The command holds the progress value, so a replay shows the same number.
     */
    open inner class ShowProgressCommand(val progress: Int) : ViewCommand<TellenixCreatingStateView>(
        "showProgress",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TellenixCreatingStateView) {
            view.showProgress(progress)
        }
    }

    override fun showWaitMoreTime() {
        val command =
            ShowWaitMoreTimeCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showWaitMoreTime() }

        viewCommands.afterApply(command)
    }

    open inner class ShowWaitMoreTimeCommand : ViewCommand<TellenixCreatingStateView>(
        "showWaitMoreTime",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TellenixCreatingStateView) {
            view.showWaitMoreTime()
        }
    }

    override fun showSnackbarError(message: Int?) {
        val command =
            ShowSnackbarErrorCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.showSnackbarError(message) }

        viewCommands.afterApply(command)
    }

    /**
     * SkipStrategy keeps nothing, so a snackbar error raised while no view is attached is lost
     * instead of shown later.
     */
    open inner class ShowSnackbarErrorCommand(val message: Int?) : ViewCommand<TellenixCreatingStateView>(
        "showSnackbarError",
        SkipStrategy::class.java
    ) {

        override fun apply(view: TellenixCreatingStateView) {
            view.showSnackbarError(message)
        }
    }

    override fun closeAfterSuccess(message: String?) {
        val command =
            CloseAfterSuccessCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        views.forEach { it.closeAfterSuccess(message) }

        viewCommands.afterApply(command)
    }

    open inner class CloseAfterSuccessCommand(val message: String?) : ViewCommand<TellenixCreatingStateView>(
        "closeAfterSuccess",
        OneExecutionStateStrategy::class.java
    ) {

        override fun apply(view: TellenixCreatingStateView) {
            view.closeAfterSuccess(message)
        }
    }
}
