/*
 * Records each call to the cancel-order screen's view in a Moxy command queue and forwards it to
 * every attached view, so a view attached later gets the queued state replayed. Each view method
 * builds a matching command object, passes it through the queue's strategy and then calls the live
 * views. Screen state such as progress, reasons and errors uses a strategy that keeps only the
 * latest command of each type. Error messages, error codes and finishing are one-shot events that
 * are dropped once they have been delivered.
 */
package by.dorrinix.catalog.screen.cart_order_details.cancel

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy

class `CartOrderCancelView$$State` : MvpViewState<CartOrderCancelView>(), CartOrderCancelView {

    /**
     * AddToEndSingleStrategy removes any earlier command of the same class before adding this one,
     * so the queue holds at most one progress command.
     */
    inner class ShowProgressCommand : ViewCommand<CartOrderCancelView>("showProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartOrderCancelView) {
            view.showProgress()
        }
    }

    inner class ShowConflictModifyDialogCommand : ViewCommand<CartOrderCancelView>("showConflictModifyDialog", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartOrderCancelView) {
            view.showConflictModifyDialog()
        }
    }

    /**
     * The Throwable is held by the queued command until a newer ShowErrorCommand replaces it.
     */
    inner class ShowErrorCommand(val error: Throwable) : ViewCommand<CartOrderCancelView>("showError", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartOrderCancelView) {
            view.showError(error)
        }
    }

    inner class ShowReasonsCommand(val reasons: List<CancelReason>) : ViewCommand<CartOrderCancelView>("showReasons", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartOrderCancelView) {
            view.showReasons(reasons)
        }
    }

    /**
     * Example: after showCancelProgress(true) then showCancelProgress(false), the queue keeps only
     * the false command, so a re-attached view does not show the spinner.
     */
    inner class ShowCancelProgressCommand(val show: Boolean) : ViewCommand<CartOrderCancelView>("showCancelProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: CartOrderCancelView) {
            view.showCancelProgress(show)
        }
    }

    /**
     * OneExecutionStateStrategy keeps the command only until it has reached the views once. The
     * "onError" tag it shares with OnErrorCodeCommand is not used for replacement here.
     */
    inner class OnErrorMessageCommand(val message: String) : ViewCommand<CartOrderCancelView>("onError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CartOrderCancelView) {
            view.onErrorMessage(message)
        }
    }

    inner class OnErrorCodeCommand(val code: Int) : ViewCommand<CartOrderCancelView>("onError", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CartOrderCancelView) {
            view.onErrorCode(code)
        }
    }

    /**
     * One-shot, so a view recreated after finishing is not told to finish again.
     */
    inner class OnFinishCommand : ViewCommand<CartOrderCancelView>("onFinish", OneExecutionStateStrategy::class.java) {
        override fun apply(view: CartOrderCancelView) {
            view.onFinish()
        }
    }

    /**
     * beforeApply runs first so the command is queued even when no view is attached. The early
     * return then leaves it queued for replay on attach. afterApply lets the strategy drop
     * commands that only need one delivery.
     */
    override fun showProgress() {
        val command = ShowProgressCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showProgress()
        }

        viewCommands.afterApply(command)
    }

    override fun showConflictModifyDialog() {
        val command = ShowConflictModifyDialogCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showConflictModifyDialog()
        }

        viewCommands.afterApply(command)
    }

    override fun showError(error: Throwable) {
        val command = ShowErrorCommand(error)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showError(error)
        }

        viewCommands.afterApply(command)
    }

    override fun showReasons(reasons: List<CancelReason>) {
        val command = ShowReasonsCommand(reasons)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showReasons(reasons)
        }

        viewCommands.afterApply(command)
    }

    override fun showCancelProgress(show: Boolean) {
        val command = ShowCancelProgressCommand(show)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showCancelProgress(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * With no view attached the message stays queued and is shown once, on the next attach.
     */
    override fun onErrorMessage(message: String) {
        val command = OnErrorMessageCommand(message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onErrorMessage(message)
        }

        viewCommands.afterApply(command)
    }

    override fun onErrorCode(code: Int) {
        val command = OnErrorCodeCommand(code)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onErrorCode(code)
        }

        viewCommands.afterApply(command)
    }

    /**
     * If several views are attached, each receives onFinish before the command is removed from the
     * queue.
     */
    override fun onFinish() {
        val command = OnFinishCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.onFinish()
        }

        viewCommands.afterApply(command)
    }

}
