/*
 * Moxy view state for a card confirmation step that loads a URL and then reports success or
 * failure. showUrl, showSuccess and showFailure each queue a command, forward the call to every
 * attached view and then call afterApply. All three commands use OneExecutionStateStrategy, so
 * each call is delivered once, either to the views attached now or to the next view that attaches.
 */
package by.dorrinix.catalog.screen.card_3ds_secure

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.OneExecutionStateStrategy

class DrabelixSecureViewState : MvpViewState<DrabelixSecureView>(), DrabelixSecureView {

    override fun showSuccess() {
        val command = SuccessCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showSuccess()
        }

        viewCommands.afterApply(command)
    }

    override fun showUrl(url: String) {
        val command = ShowUrlCommand(url)
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showUrl(url)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Returning early leaves the command in the queue, so a failure reported while no view is
     * attached is shown once a view attaches.
     */
    override fun showFailure()  {
        val command = FailCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) return

        for (view in views) {
            view.showFailure()
        }

        viewCommands.afterApply(command)
    }

    inner class FailCommand: ViewCommand<DrabelixSecureView>(
            "fail",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: DrabelixSecureView) {
            view.showFailure()
        }
    }

    inner class SuccessCommand: ViewCommand<DrabelixSecureView>(
            "success",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: DrabelixSecureView) {
            view.showSuccess()
        }
    }

    inner class ShowUrlCommand(val url: String): ViewCommand<DrabelixSecureView>(
            "showUrl",
            OneExecutionStateStrategy::class.java
    ) {
        override fun apply(view: DrabelixSecureView) {
            view.showUrl(url)
        }
    }
}
