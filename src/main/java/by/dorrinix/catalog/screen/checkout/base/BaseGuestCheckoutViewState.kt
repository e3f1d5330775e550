/*
 * Moxy view state for the guest checkout view, repeating the BaseCheckoutViewState pattern for the
 * shared commands and adding closeScreen. Each method records its command through beforeApply,
 * passes it to every attached view and only then calls afterApply. The strategy on each command
 * decides what a later attach replays.
 */
package by.dorrinix.catalog.screen.checkout.base

import moxy.viewstate.MvpViewState
import moxy.viewstate.ViewCommand
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SkipStrategy

class BaseGuestCheckoutViewState : MvpViewState<BaseGuestCheckoutView>(), BaseGuestCheckoutView {

    override fun showToolbarProgress(show: Boolean) {
        val command = ShowToolbarProgressCommand(show)
        viewCommands.beforeApply(command)

        // When detached, the strategy alone decides whether the command is kept or dropped, and no
        // view is called.
        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showToolbarProgress(show)
        }

        viewCommands.afterApply(command)
    }

    /**
     * One-execution strategy: a close requested while detached waits for the next attach;
     * afterApply then drops it so it is not repeated.
     */
    override fun closeScreen() {
        val command = CloseScreenCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.closeScreen()
        }

        viewCommands.afterApply(command)
    }

    override fun showSnackbarError(messageId: Int?, message: String?) {
        val command = ShowSnackbarErrorCommand(messageId, message)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.showSnackbarError(messageId, message)
        }

        viewCommands.afterApply(command)
    }

    /**
     * Skip strategy, as in BaseCheckoutViewState: a call to move on made while detached is lost.
     */
    override fun moveNextStep() {
        val command = MoveNextStepCommand()
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.moveNextStep()
        }

        viewCommands.afterApply(command)
    }

    override fun updateToolbarSubtitle(titleRes: Int?, price: String) {
        val command = UpdateToolbarSubtitleCommand(titleRes, price)
        viewCommands.beforeApply(command)

        if (hasNotView()) {
            return
        }

        for (view in views) {
            view.updateToolbarSubtitle(titleRes, price)
        }

        viewCommands.afterApply(command)
    }

    /**
     * AddToEndSingleStrategy replaces any earlier progress command, so replay shows only the last
     * flag; e.g. true then false replays false.
     */
    inner class ShowToolbarProgressCommand(val show: Boolean) :
            ViewCommand<BaseGuestCheckoutView>("showToolbarProgress", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BaseGuestCheckoutView) = view.showToolbarProgress(show)
    }

    /**
     * SkipStrategy: never stored, so an error raised while detached is not shown later.
     */
    inner class ShowSnackbarErrorCommand(val messageId: Int?, val message: String?) :
            ViewCommand<BaseGuestCheckoutView>("showSnackbarError", SkipStrategy::class.java) {
        override fun apply(view: BaseGuestCheckoutView) = view.showSnackbarError(messageId, message)
    }

    /**
     * Takes no arguments; being one-shot, it is applied once and then removed.
     */
    inner class CloseScreenCommand :
            ViewCommand<BaseGuestCheckoutView>("closeScreen", OneExecutionStateStrategy::class.java) {
        override fun apply(view: BaseGuestCheckoutView) = view.closeScreen()
    }

    inner class MoveNextStepCommand :
            ViewCommand<BaseGuestCheckoutView>("moveNextStep", SkipStrategy::class.java) {
        override fun apply(view: BaseGuestCheckoutView) {
            view.moveNextStep()
        }
    }

    /**
     * Only the latest subtitle is kept per view state; replay uses the stored titleRes and price.
     */
    inner class UpdateToolbarSubtitleCommand(val titleRes: Int?, val price: String) :
            ViewCommand<BaseGuestCheckoutView>("updateToolbarSubtitle", AddToEndSingleStrategy::class.java) {
        override fun apply(view: BaseGuestCheckoutView) {
            view.updateToolbarSubtitle(titleRes, price)
        }
    }

}
