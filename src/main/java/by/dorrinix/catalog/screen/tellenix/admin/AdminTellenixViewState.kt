/*
 * Buffers every AdminTellenixView call as a command so that a view attaching later still sees the
 * right state. Each override builds its command and passes it to viewCommands.beforeApply, where
 * the command's strategy updates the replay queue. It then forwards the call to every attached
 * view and calls afterApply so that one-shot commands can leave the queue. The inner command
 * classes hold the call arguments plus the tag and strategy that decide how long each command
 * stays queued.
 */
package by.dorrinix.catalog.screen.tellenix.admin

import by.dorrinix.catalog.core.backend.entity.tellenix.TelleNixCardStatus

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleTagStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class AdminTellenixViewState : MvpViewState<AdminTellenixView>(), AdminTellenixView {

    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)
        // With no view attached the method returns here, leaving the command that beforeApply
        // queued so it runs when a view attaches.
        if (hasNotView()) return

        for (view in views)
            view.showProgress()

        viewCommands.afterApply(command)
    }

    override fun showTelleNixCardInfo() {
        val command = ShowTelleNixCardInfoCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views)
            view.showTelleNixCardInfo()

        viewCommands.afterApply(command)
    }

    override fun showCreateCard(name: String, subtitlePrefix: String, status: TelleNixCardStatus) {
        val command = ShowCreateCardCommand(name, subtitlePrefix, status)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views)
            view.showCreateCard(name, subtitlePrefix, status)

        viewCommands.afterApply(command)
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views)
            view.showError(error)

        viewCommands.afterApply(command)
    }

    override fun closeScreen() {
        val command = CloseScreenCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views)
            view.closeScreen()

        // afterApply runs only after a live delivery; for a OneExecutionStateStrategy command this
        // removes it from the queue, so it is not replayed later.
        viewCommands.afterApply(command)
    }

    override fun showLogin() {
        val command = ShowLoginCommand()
        viewCommands.beforeApply(command)
        if (hasNotView()) return

        for (view in views)
            view.showLogin()

        viewCommands.afterApply(command)
    }


    /**
     * Shares the STATE tag with the card info, create card and error commands.
     * AddToEndSingleTagStrategy drops any queued command with that tag before adding this one, so
     * progress followed by error leaves only the error queued.
     */
    inner class ShowProgressCommand : ViewCommand<AdminTellenixView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: AdminTellenixView) {
            view.showProgress()
        }

    }

    inner class ShowTelleNixCardInfoCommand : ViewCommand<AdminTellenixView>("STATE", AddToEndSingleTagStrategy::class.java) {
        override fun apply(view: AdminTellenixView) {
            view.showTelleNixCardInfo()
        }

    }

    /**
     * Keeps the arguments so that a replay passes the same name, subtitle prefix and status.
     */
    inner class ShowCreateCardCommand(val name: String, val subtitlePrefix: String, val status: TelleNixCardStatus) :
            ViewCommand<AdminTellenixView>("STATE", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: AdminTellenixView) {
            view.showCreateCard(name, subtitlePrefix, status)
        }

    }

    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<AdminTellenixView>("STATE", AddToEndSingleTagStrategy::class.java) {

        override fun apply(view: AdminTellenixView) {
            view.showError(error)
        }

    }

    /**
     * Its own tag keeps it out of the STATE slot, so a later showProgress does not remove a
     * pending close.
     */
    inner class CloseScreenCommand : ViewCommand<AdminTellenixView>("closeScreen", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AdminTellenixView) {
            view.closeScreen()
        }

    }

    inner class ShowLoginCommand : ViewCommand<AdminTellenixView>("showLogin", OneExecutionStateStrategy::class.java) {

        override fun apply(view: AdminTellenixView) {
            view.showLogin()
        }

    }

}
