/*
 * Keeps Moxy view state for WelviLioView by wrapping each view call in a command object. The
 * command goes to viewCommands through beforeApply, is sent to every attached view, and is then
 * passed to afterApply. With no view attached, the method stops after beforeApply, so the command
 * stays queued and Moxy replays it when a view attaches. Each command's strategy decides what the
 * queue keeps: AddToEndSingleStrategy keeps only the newest command per tag, and
 * OneExecutionStateStrategy drops a command after its first run.
 */
package by.dorrinix.catalog.screen.add_app_review

import moxy.MvpView
import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

// Records each view call as a command and forwards it to the attached views.
class `WelviLioView$$State` : MvpViewState<WelviLioView>(), WelviLioView {

    override fun showErrorCode(code: Int) {
        val command = ShowError1Command(code)
        // beforeApply has to come first because it lets the strategy put the command into the
        // queue, so the call is kept even when no view is attached.
        viewCommands.beforeApply(command)

        // With no view attached, the loop and afterApply are both skipped, and the queued command
        // waits for the next view to attach.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showErrorCode(code)
        }
        // afterApply runs only after the views have received the call; for a one-shot command,
        // this is where its strategy removes it from the queue.
        viewCommands.afterApply(command)
    }

    override fun showEmailField(email: String) {
        val command = ShowEmailFieldCommand(email)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showEmailField(email)
        }
        viewCommands.afterApply(command)
    }

    override fun enableSendButton(enabled: Boolean) {
        // Under AddToEndSingleStrategy, calling enableSendButton(false) and then
        // enableSendButton(true) while detached leaves only the true command to replay.
        val command = EnableSendButtonCommand(enabled)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.enableSendButton(enabled)
        }
        viewCommands.afterApply(command)
    }

    override fun showSuccessMessage() {
        val command = ShowSuccessMessageCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSuccessMessage()
        }
        viewCommands.afterApply(command)
    }

    override fun finishSuccess() {
        val command = FinishSuccessCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.finishSuccess()
        }
        viewCommands.afterApply(command)
    }

    override fun showSendProgress(inProgress: Boolean) {
        // A newer progress state replaces any queued one, so an attaching view sees only the
        // latest value.
        val command = ShowSendProgressCommand(inProgress)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSendProgress(inProgress)
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorGeneral() {
        val command = ShowErrorGeneralCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showErrorGeneral()
        }
        viewCommands.afterApply(command)
    }

    override fun showErrorMessage(message: String) {
        val command = ShowErrorCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showErrorMessage(message)
        }
        viewCommands.afterApply(command)
    }

    /**
     * Being one-shot, finishing is not repeated on a view that attaches after it already ran.
     */
    inner class FinishSuccessCommand : ViewCommand<WelviLioView>("finishSuccess",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelviLioView) {
            view.finishSuccess()
        }
    }

    inner class ShowSuccessMessageCommand : ViewCommand<WelviLioView>("showSuccessMessage",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelviLioView) {
            view.showSuccessMessage()
        }
    }

    /**
     * This shares the tag "showError" with ShowErrorCommand, but OneExecutionStateStrategy does
     * not match commands by tag. An error code and an error message queued together are therefore
     * both delivered, in call order.
     */
    inner class ShowError1Command(val code: Int) : ViewCommand<WelviLioView>("showError",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelviLioView) {
            view.showErrorCode(code)
        }
    }

    inner class ShowErrorCommand(val message: String) : ViewCommand<WelviLioView>("showError",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelviLioView) {
            view.showErrorMessage(message)
        }
    }

    inner class EnableSendButtonCommand(val enabled: Boolean) : ViewCommand<WelviLioView>("enableSendButton",
        AddToEndSingleStrategy::class.java) {
        override fun apply(view: WelviLioView) {
            view.enableSendButton(enabled)
        }
    }

    inner class ShowErrorGeneralCommand : ViewCommand<WelviLioView>("showErrorGeneral",
        OneExecutionStateStrategy::class.java) {
        override fun apply(view: WelviLioView) {
            view.showErrorGeneral()
        }
    }

    inner class ShowSendProgressCommand(val inProgress: Boolean) : ViewCommand<WelviLioView>("showSendProgress",
        AddToEndSingleStrategy::class.java) {
        override fun apply(view: WelviLioView) {
            view.showSendProgress(inProgress)
        }
    }

    /**
     * The last email shown is kept in the queue, so a recreated view gets its field filled again.
     */
    inner class ShowEmailFieldCommand(val email: String) : ViewCommand<WelviLioView>("showEmailField",
        AddToEndSingleStrategy::class.java) {
        override fun apply(view: WelviLioView) {
            view.showEmailField(email)
        }
    }
}
